/*
 * Wraps another interstitial listener and re-posts each of its four events as a Runnable through
 * SdkConfig.Holder.INSTANCE, rather than calling delegate on the caller's thread. delegate is read
 * inside each Runnable when it runs, not when the event arrives, so clearing it in between drops
 * the event.
 */
package com.dorvazo.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告交互事件代理：把事件转到 SdkConfig 的线程上交给 delegate。
 */
public class FullScreenAdListenerProxy implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {
    /**
     * Left mutable so that it can be replaced or set to null after construction; GdtAdManager
     * assigns this field after loading on the proxy type it uses.
     */
    public MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate;

    public FullScreenAdListenerProxy(MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdShown(final MMFullScreenInterstitialAd ad) {
        // ad is final so the anonymous Runnable can capture it.
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdShown(ad);
                }
            }
        });
    }

    @Override
    public void onAdClicked(final MMFullScreenInterstitialAd ad) {
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdClicked(ad);
                }
            }
        });
    }

    @Override
    public void onAdClosed(final MMFullScreenInterstitialAd ad) {
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdClosed(ad);
                }
            }
        });
    }

    @Override
    public void onAdRenderFail(final MMFullScreenInterstitialAd ad, final int code, final String msg) {
        // code and msg are captured too, so the failure details reach delegate unchanged.
        SdkConfig.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.onAdRenderFail(ad, code, msg);
                }
            }
        });
    }
}
