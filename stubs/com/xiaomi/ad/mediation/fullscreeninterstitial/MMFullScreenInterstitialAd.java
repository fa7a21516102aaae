// Plain stand-in for the Xiaomi ad mediation SDK (not available here): a loaded full-screen interstitial (com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd), no ad service behind it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;

/**
 * 全屏插屏：showAd 把一个铺满的广告视图盖在 Activity 上，在主线程回调 onAdShown，随后移除视图并回调 onAdClosed；
 * 视图被点击时回调 onAdClicked。每个广告只能展示一次，展示过或已销毁的广告（isExpired 为 true）再展示回调 onAdRenderFail。
 */
public class MMFullScreenInterstitialAd {
    private static final int NOT_READY = -102;

    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MMAdConfig config;
    public String dspName = "";
    /** 没有聚合竞价，权重为 0（即“无权重”）。 */
    public int weight;
    private FullScreenInterstitialAdInteractionListener listener;
    private boolean used;

    MMFullScreenInterstitialAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return dspName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return used;
    }

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (used || activity == null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdRenderFail(this, NOT_READY, used ? "ad already shown or destroyed" : "activity is null");
                }
            });
            return;
        }
        used = true;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FrameLayout adView = new FrameLayout(activity);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
        decor.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> {
            if (listener != null) {
                listener.onAdShown(this);
            }
        });
        handler.post(() -> {
            decor.removeView(adView);
            if (listener != null) {
                listener.onAdClosed(this);
            }
        });
    }

    public void onDestroy() {
        used = true;
    }
}
