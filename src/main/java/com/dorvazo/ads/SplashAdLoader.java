/*
 * Splash ad loads go out through this class, and each load gets a fresh loader built from a
 * SplashAdListener's manager, posId, callback and container. When the load succeeds, onAdLoaded
 * makes that loader the ad's event listener and shows the ad in its container. Later events turn
 * into callback statuses: exposure 1, dismiss 2, load error 3 and click 4. The SDK's own load and
 * no-ad events are left empty because SplashListener already covers those outcomes.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/** Loads a splash ad through GdtAdLoader and shows it in its container, reporting to the callback. */
public class SplashAdLoader implements SplashAd.SplashListener, SplashADListener {
    /**
     * Built with null fields and used only to start loads; if an event arrived on it, the callback
     * would be null and would be skipped.
     */
    public static final SplashAdLoader INSTANCE = new SplashAdLoader(null, null, null, null, 0, null);

    public static SplashAdLoader getInstance() {
        return INSTANCE;
    }

    public final GdtAdManager manager;
    public final Activity activity;
    public final String adUnitId;
    public final AdCallback callback;
    public final int clickThreshold;
    public final ViewGroup container;

    public SplashAdLoader(GdtAdManager manager, Activity activity, String adUnitId, AdCallback callback, int clickThreshold, ViewGroup container) {
        this.manager = manager;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.callback = callback;
        this.clickThreshold = clickThreshold;
        this.container = container;
    }

    /**
     * The new loader is the one that receives results, so this instance's own fields are not used;
     * clickThreshold is always 0 here.
     */
    public void loadSplashAd(Activity activity, String config, SplashAdListener listener) {
        GdtAdLoader.getInstance().loadSplash(activity, config, new SplashAdLoader(listener.manager, activity,
                listener.posId, listener.callback, 0, listener.container));
    }

    @Override
    public void onAdLoaded(String posId, SplashAd ad) {
        // The listener is set before showAd so that the exposure, click and dismiss events fired
        // during the show reach this loader.
        ad.listener = this;
        ad.splashAd.showAd(container);
    }

    @Override
    public void onError(int code, String msg) {
        // The code and message are not passed on; the callback gets status 3 only.
        GdtAdManager.notifyCallback(manager, callback, 3);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
    }

    @Override
    public void onNoAD(AdError adError) {
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADExposure() {
        GdtAdManager.notifyCallback(manager, callback, 1);
    }

    @Override
    public void onADClicked() {
        GdtAdManager.notifyCallback(manager, callback, 4);
    }

    @Override
    public void onADDismissed() {
        GdtAdManager.notifyCallback(manager, callback, 2);
    }
}
