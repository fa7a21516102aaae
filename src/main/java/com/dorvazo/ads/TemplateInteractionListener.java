package com.dorvazo.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Handles template ad interaction events.
 * 处理模版广告交互事件
 */
public class TemplateInteractionListener implements MMTemplateAd.TemplateAdInteractionListener {

    public final TemplateLoadListener loader;

    public final boolean firstSource;
    public final String dspInfo;
    public boolean landingOpened;
    public final boolean useFallback;
    public final boolean useTemplate;
    public boolean shown;
    public boolean clicked;
    public boolean timeoutReported;

    public TemplateInteractionListener(TemplateLoadListener loader, boolean firstSource, String dspInfo, boolean useFallback, boolean useTemplate) {
        landingOpened = false;
        clicked = false;
        shown = false;
        timeoutReported = false;
        this.loader = loader;
        this.firstSource = firstSource;
        this.dspInfo = dspInfo;
        this.useFallback = useFallback;
        this.useTemplate = useTemplate;
    }

    /**
     * Called when template ad is clicked.
     * 模版广告被点击时调用
     */
    @Override
    public void onAdClicked() {
        // Notify callback of click
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 4);

        if (!clicked) {
            clicked = true;

            // Report click event
            String clickTag = loader.isValid
                    ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : "";
            loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.adTitle, loader.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                    loader.slotKey, 4,
                    clickTag + loader.adDesc);

            // Track click time if long enough
            if (!timeoutReported && loader.sdkConfig.isEnabled()
                    && loader.sdkConfig.lastClickDelay > 2000) {
                timeoutReported = true;
                loader.sdkConfig.recordClickTime(loader.activity, loader.sdkConfig.lastClickDelay);
            }

            // Open landing page if configured
            if (!landingOpened && !loader.isValid && loader.sdkConfig.isEnabled()) {
                landingOpened = true;
                String landingTag = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                loader.sdkConfig.tryOpenLanding(loader.activity, loader.positionId, landingTag, loader.adDesc, loader.adTitle, loader.slotKey, 10000);
            }
        }

        TemplateLoadListener.dismissAd(loader, false);
    }

    /**
     * Called when template ad is closed/dismissed.
     * 模版广告被关闭/移除时调用
     */
    @Override
    public void onAdDismissed() {
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 2);
        TemplateLoadListener.dismissAd(loader, true);
        loader.sdkConfig.lastDismissTime = SystemClock.elapsedRealtime();
    }

    /**
     * Called when template ad fails to render.
     * 模版广告渲染失败时调用
     */
    @Override
    public void onAdRenderFailed() {
        SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 3);
        loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.adTitle, loader.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.slotKey, 3, "");
    }

    /**
     * Called when template ad view is shown.
     * 模版广告视图展示时调用
     */
    @Override
    public void onAdShow() {
        if (!shown) {
            shown = true;
            SdkConfig.notifyCallback(loader.sdkConfig, loader.callback, 1);

            // Report show event with source type
            String sourceType = firstSource
                    ? ut.oOOoOOoO(new byte[]{}, new byte[]{})
                    : ut.oOOoOOoO(new byte[]{}, new byte[]{});
            String posType = loader.isValid
                    ? ut.oOOoOOoO(new byte[]{}, new byte[]{})
                    : ut.oOOoOOoO(new byte[]{}, new byte[]{});
            String reportTag = sourceType
                    + ut.oOOoOOoO(new byte[]{}, new byte[]{})
                    + posType
                    + ut.oOOoOOoO(new byte[]{}, new byte[]{})
                    + dspInfo;
            loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.adTitle, loader.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                    loader.slotKey, 1,
                    reportTag);

            // Report the shown view unless a template or native source takes over
            if (loader.sdkConfig.isEnabled() && (useFallback || useTemplate)) {
                if (!loader.sdkConfig.tryLoadSource(loader.sdkConfig.templateSource, 8, false)) {
                    if (!loader.sdkConfig.tryLoadSource(loader.sdkConfig.nativeSource, 8, false)) {
                        AdDataHelper.reportShown(loader.adContainer, useFallback, useTemplate);
                    }
                }
            }
        }
    }

    /**
     * Called when the template ad reports an error.
     * 模版广告出错时调用
     */
    @Override
    public void onError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        SdkConfig.notifyCallbackError(loader.sdkConfig, loader.callback, 3, errorCode);
        loader.sdkConfig.reportEvent(loader.activity, loader.positionId, loader.adTitle, loader.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loader.slotKey, 3, UiHelper.concatError(error, ""));
        TemplateLoadListener.dismissAd(loader, true);
    }

    @Override
    public void onAdLoaded() {
    }
}
