/*
 * Listener for one unified banner load. On receive, it adds GdtAdManager's bannerView to the given
 * container. It maps banner events to callback status codes: 1 for exposure, 2 for closed, 3 for
 * no ad and 4 for clicked.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/** Puts a received banner into its container and reports the banner's events to the callback. */
public class BannerAdListener implements UnifiedBannerADListener {
    public final GdtAdManager adManager;
    public final Activity activity;
    public final String posId;
    public final AdCallback callback;
    public final ViewGroup container;

    public BannerAdListener(GdtAdManager adManager, Activity activity, String posId, AdCallback callback, ViewGroup container) {
        this.adManager = adManager;
        this.activity = activity;
        this.posId = posId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onADReceive() {
        // The view is added only when it has no parent, so a repeated receive of the same view
        // does not make addView throw.
        if (adManager.bannerView != null && container != null && adManager.bannerView.getParent() == null) {
            container.addView(adManager.bannerView);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // On no-ad and on close, the banner is destroyed first and the status is sent after.
        adManager.destroyBannerAd();
        GdtAdManager.notifyCallback(adManager, callback, 3);
    }

    @Override
    public void onADExposure() {
        GdtAdManager.notifyCallback(adManager, callback, 1);
    }

    @Override
    public void onADClicked() {
        GdtAdManager.notifyCallback(adManager, callback, 4);
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADClosed() {
        adManager.destroyBannerAd();
        GdtAdManager.notifyCallback(adManager, callback, 2);
    }
}
