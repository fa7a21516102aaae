/*
 * Lets one listener serve both the mediation full-screen interstitial callbacks, which subclasses
 * handle, and TTAdNative full-screen video callbacks. A TT load error is turned into an MMAdError
 * on the interstitial error path, and a loaded TT video is shown at once.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * 全屏广告加载回调基类：小米聚合的结果由子类处理；穿山甲预加载（AdPreloader）的全屏视频
 * 到达时在当前 Activity 上展示，出错时走子类的加载失败流程。
 */
public abstract class AbstractFullScreenAd extends AbstractFullScreenAdListener
        implements TTAdNative.FullScreenVideoAdListener {

    @Override
    public void onError(int code, String message) {
        // The TT code fills both the MMAdError constructor and externalErrorCode, so a subclass
        // reading either field sees it.
        MMAdError error = new MMAdError(code);
        error.errorMessage = message;
        error.externalErrorCode = String.valueOf(code);
        onFullScreenInterstitialAdLoadError(error);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        if (ad != null && ut.ooOooO0O() != null) {
            ad.showFullScreenVideoAd(ut.ooOooO0O());
        }
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
    }
}
