/*
 * Forwards full-screen interstitial events to the owner's callback with codes 1 shown, 2 closed, 3
 * render failed and 4 clicked. Shown, clicked and render-fail events are also reported through the
 * owner's SdkConfig, together with the position id, slot and a detail string. The shown and
 * clicked flags limit those two reports to once per handler.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

/**
 * 全屏插屏广告交互回调：展示 / 点击 / 关闭 / 渲染失败通知回调并上报。
 */
public class FullScreenAdInteractionHandler implements MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener {

    public final FullScreenAdListener owner;
    public final String tag;
    // 加载时决定的缓存 / 预加载标记
    public final boolean hasCache;
    public final boolean toPreload;
    public final boolean toCache;
    /**
     * Set on the first onAdShown, so later shown events reach neither the callback nor the report.
     */
    public boolean shown;
    /**
     * Guards only the report; the callback still hears every click.
     */
    public boolean clicked;

    public FullScreenAdInteractionHandler(FullScreenAdListener owner, String tag, boolean hasCache, boolean toPreload, boolean toCache) {
        this.owner = owner;
        this.tag = tag;
        this.hasCache = hasCache;
        this.toPreload = toPreload;
        this.toCache = toCache;
    }

    @Override
    public void onAdShown(MMFullScreenInterstitialAd ad) {
        if (!shown) {
            shown = true;
            SdkConfig.reportCallback(owner.sdkConfig, owner.callback, 1);
            owner.sdkConfig.reportAdEvent(owner.activity, owner.posId,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), owner.adSlot, 1, tag);
        }
    }

    @Override
    public void onAdClicked(MMFullScreenInterstitialAd ad) {
        // Sent before the flag check, so each click reaches the callback.
        SdkConfig.reportCallback(owner.sdkConfig, owner.callback, 4);
        if (!clicked) {
            clicked = true;
            owner.sdkConfig.reportAdEvent(owner.activity, owner.posId,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), owner.adSlot, 4, tag);
        }
    }

    @Override
    public void onAdClosed(MMFullScreenInterstitialAd ad) {
        SdkConfig.reportCallback(owner.sdkConfig, owner.callback, 2);
    }

    @Override
    public void onAdRenderFail(MMFullScreenInterstitialAd ad, int code, String msg) {
        SdkConfig.reportCallback(owner.sdkConfig, owner.callback, 3);
        // Render failures report the error code joined with the message instead of tag. Example:
        // code 40 and message "timeout" give "40timeout".
        owner.sdkConfig.reportAdEvent(owner.activity, owner.posId,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), owner.adSlot, 3, code + msg);
    }
}
