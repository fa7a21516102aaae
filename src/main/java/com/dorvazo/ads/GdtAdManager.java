/*
 * Singleton that loads GDT ads through GdtAdLoader and shows them in the activity itself. Native
 * and express views are added to the decor view; interstitial and reward ads are shown once
 * loaded. Each path reports to the caller's AdCallback through notifyCallback with status 1 shown,
 * 2 closed, 3 failed, 4 clicked or 5 rewarded. Settings lookups join group and key into one map
 * key.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.wc.ads.NativeAdView;

import java.util.HashMap;
import java.util.Map;

/**
 * The GDT ad manager: holds the config queues that AdConfigCallback and GdtThrottleConfigCallback fill, and loads and shows
 * the banner, express, interstitial, native and reward ads through GdtAdLoader.
 */
public class GdtAdManager {
    public static final String unusedTag = "AdManager";
    public static final GdtAdManager INSTANCE = new GdtAdManager();

    public static GdtAdManager getInstance() {
        return INSTANCE;
    }

    public boolean adEnabled = true;
    public UnifiedBannerView bannerView;
    public final AdConfigQueue loaderState = new AdConfigQueue();
    public final AdConfigHolder defaultThrottle = new AdConfigHolder();
    public final AdConfigHolder rewardThrottle = new AdConfigHolder();
    public final AdConfigHolder interstitialThrottle = new AdConfigHolder();
    public final AdThrottle bannerThrottle = new AdThrottle();
    public final Map<String, String> settings = new HashMap<>();
    public long percent = 5000L;

    public long getPercent() {
        return percent;
    }

    /**
     * Passes status on only when callback is non-null, so callers may omit a callback.
     */
    public static void notifyCallback(GdtAdManager manager, AdCallback callback, int status) {
        if (callback != null) {
            callback.result(status);
        }
    }

    /**
     * Returns an empty string for a null manager, a null or empty key, or a missing entry.
     * Example: group "banner" and key "Id" look up "bannerId"; a null group joins as the text
     * "null".
     */
    public static String getSettingValue(GdtAdManager manager, String group, String key) {
        if (manager == null || TextUtils.isEmpty(key)) return "";
        String value = manager.settings.get(group + key);
        return value == null ? "" : value;
    }

    /**
     * Same lookup as getSettingValue.
     */
    public static String resolveConfigValue(GdtAdManager manager, String group, String key) {
        return getSettingValue(manager, group, key);
    }

    /**
     * Same lookup as getSettingValue.
     */
    public static String resolveOverride(GdtAdManager manager, String group, String key) {
        return getSettingValue(manager, group, key);
    }

    /**
     * Falls back to type when value is zero or negative: (2, 0) gives 2 and (2, 5) gives 5.
     */
    public int getRuleValue(int type, int value) {
        return value > 0 ? value : type;
    }

    /**
     * The view is detached from its parent before destroy, and the reference is then cleared, so a
     * second call does nothing.
     */
    public void destroyBannerAd() {
        if (bannerView != null) {
            if (bannerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            bannerView.destroy();
            bannerView = null;
        }
    }

    public void loadBannerAd(final Activity activity, String posId, String config, final AdCallback callback) {
        // Banner loads take the express path with rule 0.
        loadExpressAd(activity, posId, config, 0, callback);
    }

    public void loadNativeAd(final Activity activity, String posId, String config, final AdCallback callback) {
        GdtAdLoader.getInstance().loadNativeUnified(activity, config, new NativeAdShower(activity, callback));
    }

    /** Shows a loaded GDT native ad in a NativeAdView over the activity; its close button removes it. */
    public class NativeAdShower implements NativeAdLoader.AdLoadCallback {
        public final Activity activity;
        public final AdCallback callback;

        public NativeAdShower(Activity activity, AdCallback callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onAdReady(String posId, NativeAdLoader ad) {
            NativeAdView view = new NativeAdView(activity);
            // ad.ads must hold at least one ad; only the first is bound, with null as the second
            // argument.
            view.bind(ad.ads.get(0), null);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
            // Status 1 is sent as soon as the view is attached, not on an exposure event.
            notifyCallback(GdtAdManager.this, callback, 1);
        }

        @Override
        public void onError(int code, String msg) {
            notifyCallback(GdtAdManager.this, callback, 3);
        }
    }

    public void loadExpressAd(final Activity activity, String posId, String config, int rule, final AdCallback callback) {
        GdtAdLoader.getInstance().loadNativeExpress(activity, config, new NativeAdListenerWrapper.NativeAdCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                notifyCallback(GdtAdManager.this, callback, 3);
            }

            @Override
            public void onAdsReady(String posId, NativeAdListenerWrapper ad) {
                // A success with no views is reported as failure 3, and nothing is added to the
                // screen.
                if (ad.adViews == null || ad.adViews.isEmpty()) {
                    notifyCallback(GdtAdManager.this, callback, 3);
                    return;
                }
                NativeExpressADView view = ad.adViews.get(0);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
                // render is called after the view is attached, and status 1 follows without
                // waiting for any render result.
                view.render();
                notifyCallback(GdtAdManager.this, callback, 1);
            }
        });
    }

    public void loadInterstitialAd(final Activity activity, String posId, String config, final AdCallback callback, boolean fullScreen) {
        GdtAdLoader.getInstance().loadInterstitial(activity, config, new InterstitialListenerProxy.InterstitialCallback() {
            @Override
            public void onAdLoaded(String posId, InterstitialListenerProxy ad) {
                // Events of the shown ad reach the caller through a ResultListener, which is set
                // before show is called.
                ad.delegate = new ResultListener(callback);
                ad.ad.show();
            }

            @Override
            public void onError(int code, String errorMsg) {
                notifyCallback(GdtAdManager.this, callback, 3);
            }
        });
    }

    public void loadRewardAd(final Activity activity, String posId, String config, int rule, final AdCallback callback) {
        GdtAdLoader.getInstance().loadReward(activity, config, new RewardAd.RewardListener() {
            @Override
            public void onAdLoaded(String posId, RewardAd ad) {
                // As with interstitials, the listener is attached before showAD so the caller gets
                // shown, click, reward and close statuses.
                ad.listener = new ResultListener(callback);
                ad.rewardAd.showAD();
            }

            @Override
            public void onError(int code, String msg) {
                notifyCallback(GdtAdManager.this, callback, 3);
            }
        });
    }

    /** Hands the events of a shown interstitial or reward ad to the callback: 1 shown, 4 clicked, 5 rewarded, 2 closed. */
    public class ResultListener implements com.qq.e.ads.interstitial2.UnifiedInterstitialADListener,
            com.qq.e.ads.rewardvideo.RewardVideoADListener {
        /**
         * The callback may be null; every status goes through notifyCallback, which skips a null
         * callback.
         */
        public final AdCallback callback;

        public ResultListener(AdCallback callback) {
            this.callback = callback;
        }

        /**
         * Receive, open, render, cache and load events send nothing, because this listener is
         * attached only after the ad has loaded.
         */
        public void onADReceive() {
        }

        /**
         * A missing ad maps to failure 3, like onError.
         */
        public void onNoAD(com.qq.e.comm.util.AdError adError) {
            notifyCallback(GdtAdManager.this, callback, 3);
        }

        public void onADOpened() {
        }

        /**
         * Interstitial exposure counts as shown, status 1.
         */
        public void onADExposure() {
            notifyCallback(GdtAdManager.this, callback, 1);
        }

        public void onADClicked() {
            notifyCallback(GdtAdManager.this, callback, 4);
        }

        public void onADLeftApplication() {
        }

        public void onADClosed() {
            notifyCallback(GdtAdManager.this, callback, 2);
        }

        public void onRenderSuccess() {
        }

        public void onRenderFail() {
        }

        public void onVideoCached() {
        }

        public void onADLoad() {
        }

        /**
         * A reward video show also maps to status 1.
         */
        public void onADShow() {
            notifyCallback(GdtAdManager.this, callback, 1);
        }

        /**
         * The reward map is not inspected; any reward event gives status 5.
         */
        public void onReward(Map<String, Object> map) {
            notifyCallback(GdtAdManager.this, callback, 5);
        }

        public void onADClick() {
            notifyCallback(GdtAdManager.this, callback, 4);
        }

        public void onVideoComplete() {
        }

        public void onADClose() {
            notifyCallback(GdtAdManager.this, callback, 2);
        }

        public void onError(com.qq.e.comm.util.AdError adError) {
            notifyCallback(GdtAdManager.this, callback, 3);
        }
    }
}
