/*
 * Handles the interaction events of a template ad that TemplateLoader shows. Each event notifies
 * the loader's callback, and shows, clicks, render failures and errors are also reported through
 * the config. A show is handled only once. Clicks notify on every tap but report only the first.
 * Clicks, dismissals and errors then hide the ad view, while a render failure leaves it in place.
 */
package com.dorvazo.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * TemplateLoader 展示的模板广告的交互回调：通知回调、上报事件，点击或关闭后移除广告视图。
 */
public class TemplateAdListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateLoader loader;
    public final String dspInfo;
    public final boolean canCache;
    public final boolean useFallback;
    /**
     * Guards onAdShow, so a repeated show event neither notifies nor reports again.
     */
    public boolean shown;
    /**
     * Only the first click is reported, but every click still notifies the callback and hides the
     * view.
     */
    public boolean clicked;

    public TemplateAdListener(TemplateLoader loader, String dspInfo, boolean canCache, boolean useFallback) {
        this.loader = loader;
        this.dspInfo = dspInfo;
        this.canCache = canCache;
        this.useFallback = useFallback;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdShow() {
        if (shown) {
            return;
        }
        shown = true;
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 1);
        loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.sourceName, loader.sourceTag,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.adTag, 1, dspInfo);
        // Report the shown view unless a template or native source takes over
        if (loader.sdkConfig.isEnabled() && (useFallback || canCache)
                && !loader.sdkConfig.tryLoadSource(loader.sdkConfig.templateSource, 7, false)
                && !loader.sdkConfig.tryLoadSource(loader.sdkConfig.nativeSource, 7, false)) {
            AdDataHelper.reportShown(loader.containerView, useFallback, canCache);
        }
    }

    @Override
    public void onAdClicked() {
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 4);
        if (!clicked) {
            clicked = true;
            loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.sourceName, loader.sourceTag,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.adTag, 4, loader.sourceTag);
        }
        // Clicks call hideAdView with false, while dismissals and errors pass true.
        loader.hideAdView(false);
    }

    @Override
    public void onAdDismissed() {
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 2);
        loader.hideAdView(true);
        // Stamped after the view is hidden, using the same clock as the config's other close
        // times.
        loader.sdkConfig.lastDismissTime = SystemClock.elapsedRealtime();
    }

    /**
     * Unlike onError, the view is not hidden here.
     */
    @Override
    public void onAdRenderFailed() {
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 3);
        loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.sourceName, loader.sourceTag,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.adTag, 3, "");
    }

    @Override
    public void onError(MMAdError error) {
        // A null error sends "" as the error text, which only reaches the log.
        SdkConfig.notifyCallbackError(loader.sdkConfig, loader.callback, 3, error != null ? error.externalErrorCode : "");
        loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.sourceName, loader.sourceTag,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.adTag, 3, UiHelper.concatError(error, ""));
        loader.hideAdView(true);
    }
}
