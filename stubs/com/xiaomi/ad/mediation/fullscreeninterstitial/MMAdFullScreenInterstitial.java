// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the full-screen interstitial request (com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial), no ad service behind it.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** 全屏插屏请求：load 在主线程回调一条 MMFullScreenInterstitialAd，或在缺少 context / 广告位 id 时回调错误。 */
public class MMAdFullScreenInterstitial {
    private static final int INVALID_REQUEST = -100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String positionId;

    public interface FullScreenInterstitialAdListener {
        void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad);

        void onFullScreenInterstitialAdLoadError(MMAdError error);
    }

    public MMAdFullScreenInterstitial(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FullScreenInterstitialAdListener listener) {
        if (context == null || TextUtils.isEmpty(positionId) || config == null) {
            handler.post(() -> listener.onFullScreenInterstitialAdLoadError(
                    new MMAdError(INVALID_REQUEST, "", "context, position id or config missing")));
            return;
        }
        config.adPositionId = positionId;
        handler.post(() -> listener.onFullScreenInterstitialAdLoaded(new MMFullScreenInterstitialAd(config)));
    }
}
