package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.AdContainerLayout;
import com.wc.ads.CloseButtonView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * Loads a template ad and shows it over the decor view or in the given container.
 * 加载模版广告并展示
 */
public class TemplateLoader extends AbstractTemplateAdListener {

    public final SdkConfig sdkConfig;
    public final Activity activity;
    public final int scaleLevel;
    public final String adTag;
    public final ViewGroup container;
    public int sourcePriority;
    public boolean sourceReady;
    public FrameLayout containerView;
    public String sourceTag, sourceName;
    public final int width;
    public String positionId;
    public boolean handled;
    public final AdCallback callback;

    public TemplateLoader(SdkConfig sdkConfig, String positionId, Activity activity, int scaleLevel, int width, AdCallback adCallback, String adTag, ViewGroup container) {
        this.sourcePriority = -1;
        this.sourceReady = false;
        this.sdkConfig = sdkConfig;
        this.activity = activity;
        this.scaleLevel = scaleLevel;
        this.width = width;
        this.callback = adCallback;
        this.adTag = adTag;
        this.container=container;
        this.positionId=positionId;
        handled=false;
    }


    /**
     * Called when template ad fails to load.
     * 模版广告加载失败时调用
     *
     */
    @Override
    public void onTemplateAdLoadError(MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        SdkConfig.notifyCallbackError(sdkConfig, callback, 3, errorCode);//加载失败
        sdkConfig.reportLoadError(activity, slotId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), adTag, 3, UiHelper.concatError(error, ""));
        hideAdView(true);
    }

    /**
     * Called when template ad is successfully loaded.
     * 模版广告加载成功时调用
     *
     */
    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> ads) {
        MMTemplateAd ad = (ads != null && ads.size() > 0) ? ads.get(0) : null;
        if (ad == null || (sdkConfig.checkExpired && ad.isExpired())){
            SdkConfig.notifyCallback(sdkConfig, callback, 3);
            sdkConfig.reportEvent(activity, slotId, sourceName, sourceTag, ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                    adTag, 3, "");
            return;

        }
        positionId = slotId;
        if (sdkConfig.useAdConfigPosition && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }

        Object extractedData = AdDataHelper.extractData(ad);
        if (extractedData != null) {
            sourceName = AdDataHelper.getSourceName(extractedData);
            sourceTag = AdDataHelper.getSourceTag(extractedData);
            sourcePriority = AdDataHelper.getSourcePriority(extractedData);
            sourceReady = BannerConstants.isPlayable(activity, sourceTag);
            if (sdkConfig.isEnabled() && sdkConfig.isSlotAllowed(7)) {
                SdkConfig.bindTemplate(sdkConfig, extractedData);
            }
        }
        if (sdkConfig.hasSlot(7)) {
            int bannerType = BannerConstants.BANNER_TYPE;
            if (AppSettings.getSettings().useFloat
                    && sdkConfig.tryLoadFloat(activity, 7, positionId, sourceName, sourceTag, ut.oOO0oO0(ad.getWeight()), sourcePriority, sourceReady)) {
                handled = true;
            }
        }
        if (!handled && sdkConfig.isEnabled()) {
            handled = sdkConfig.tryLoadSource(sdkConfig.primarySource, 7, true);
        }
        if (!handled && sdkConfig.isEnabled()) {
            FrequencyManager freqManager = FrequencyManager.InstanceHolder.INSTANCE;
            if (freqManager.meetsClickRule(sdkConfig.impressionKey, positionId, 7) || freqManager.meetsConversionRule(sdkConfig.clickKey, positionId, 7)) {
                handled = true;
            }
        }
        boolean templateLoaded = (sdkConfig.isTemplateEnabled(7) && sdkConfig.tryLoadTemplate(this.activity, 7, positionId, this.sourceName, this.sourceTag, ut.oOO0oO0(ad.getWeight()), this.sourcePriority));
        boolean canCache = sdkConfig.isCached(7);
        boolean useFallback = !templateLoaded && sdkConfig.hasFallback(7);
        int slotA = (templateLoaded || !sdkConfig.isEnabled()||!useFallback) ? -1 : 7;

        int slotB = (templateLoaded || !sdkConfig.isEnabled() || !canCache) ? -1 : 7;

        boolean secondaryLoaded = false;
        if (sdkConfig.isEnabled() && slotA < 0 && slotB < 0 && this.scaleLevel <= 0) {
            secondaryLoaded = sdkConfig.tryLoadSource(sdkConfig.secondarySource, 7, true);
            if (secondaryLoaded) {
                handled = true;
            }
        }
        String dspInfo = ad.getDspName() + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + ad.getWeight();
        TemplateAdListenerProxy adListener = new TemplateAdListenerProxy(new TemplateAdListener(this, dspInfo, canCache, useFallback));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.width, -2);
        params.gravity = sdkConfig.gravity;
        if (!handled || !sdkConfig.isEnabled()) {
            this.hideAdView(true);
            if (this.sdkConfig.resultListener != null) {
                this.sdkConfig.resultListener.onResult(positionId, this.sourceName, this.sourceTag, this.sourcePriority, this.sourceReady);
            }
            int bannerType = BannerConstants.BANNER_TYPE;
            boolean useFloat = AppSettings.getSettings().useFloat;
            ViewGroup parent;
            if (this.sdkConfig.isEnabled() && !useFloat) {
                parent = BannerContainerFactory.getInstance().show(activity, Gravity.BOTTOM, container);
            }else{
                parent=container;
            }
            containerView.setLayoutParams(params);
            View adView = this.containerView;

            if (sdkConfig.tryLoadSource(sdkConfig.templateSource, 7, true)) {
                adView = AdDataHelper.wrapView(this.containerView, this.containerView, this.sdkConfig.gravity, slotA, slotB);
            } else if (this.sdkConfig.tryLoadSource(this.sdkConfig.nativeSource, 7, true)) {
                adView = AdDataHelper.wrapView(this.containerView, null, this.sdkConfig.gravity, slotA, slotB);
            }

            if (this.sdkConfig.overlayAd != null) {
                this.sdkConfig.overlayAd.destroy();
            }
            this.sdkConfig.overlayAd = ad;
            this.sdkConfig.removeView(this.sdkConfig.overlayView);
            this.sdkConfig.overlayView = adView;
            parent.addView(adView);

            ad.showAd(adListener);
        } else {
            ViewGroup decorView = (ViewGroup) this.activity.getWindow().getDecorView();
            int bannerType = BannerConstants.BANNER_TYPE;
            boolean useFloat = AppSettings.getSettings().useFloat;
            if (this.sdkConfig.isEnabled() && !useFloat) {
                decorView = BannerContainerFactory.getInstance().show(this.activity, this.sdkConfig.gravity, decorView);
            }

            if (this.sdkConfig.currentTemplateAd != null) {
                this.sdkConfig.currentTemplateAd.destroy();
            }
            this.sdkConfig.currentTemplateAd=ad;
            this.sdkConfig.removeView(this.sdkConfig.currentView);
            decorView.addView(this.sdkConfig.currentView = this.containerView, 0, params);
            ad.showAd(adListener);
            if (this.sdkConfig.isEnabled() && secondaryLoaded) {
                SdkConfig.notifyCallback(this.sdkConfig, this.callback, 8888);
            }
        }

    }
    public final void hideAdView(boolean freeSlot) {
        FrameLayout frameLayout = this.containerView;
        if (frameLayout != null) {
            this.sdkConfig.removeView(frameLayout);
        }
        this.sdkConfig.releaseSlot(7);
        if (freeSlot) {
            this.sdkConfig.resetSlot(7);
        }
    }
    /**
     * Called when template ad view is ready (after SDK wrapping).
     * 模版广告视图准备就绪时调用（SDK 包装后）
     *
     * @param tag the loaded template ads and their view
     */
    @Override
    public void onAdLoaded(AdTemplateData tag) {
        List<MMTemplateAd> adList = tag.ads;

        // Create wrapper layout
        FrameLayout wrapper = new AdContainerLayout(activity);
        FrameLayout.LayoutParams wrapperParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        wrapperParams.gravity = Gravity.CENTER;
        wrapper.setLayoutParams(wrapperParams);

        // Create inner layout for white bg
        FrameLayout innerLayout = new AdContainerLayout(activity);
        FrameLayout.LayoutParams innerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        innerParams.gravity = Gravity.CENTER;
        innerLayout.setLayoutParams(innerParams);
        wrapper.addView(innerLayout);
        innerLayout.setBackgroundColor(Color.WHITE);

        // Replace the previous container
        sdkConfig.removeView(containerView);
        containerView = wrapper;

        // Scale the layouts when enabled
        if (sdkConfig.isEnabled() && this.scaleLevel > 0
                && sdkConfig.isScaleEnabled(this.scaleLevel)) {
            sdkConfig.scaleView(wrapper, 0.1F);
            sdkConfig.scaleView(innerLayout, 0.1F);
        } else {
            innerLayout.setBackgroundColor(Color.WHITE);
        }

        // Add the ad view
        View adView = tag.adView;
        innerLayout.addView(adView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Add a label and a close button at the top right when enabled
        if (sdkConfig.isEnabled()) {
            boolean useCustom = sdkConfig.isTemplateEnabled(7);
            boolean customHandled = useCustom && sdkConfig.tryLoadTemplate(
                    activity, 7, positionId,
                    sourceName, sourceTag, 0L, sourcePriority);
            if (!customHandled && sdkConfig.isCloseEnabled(7)) {
                Context context = innerLayout.getContext();
                TextView label = new TextView(context);
                label.setBackgroundColor(Color.GRAY);
                label.setText(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                label.setTextSize(12.0F);
                label.setTextColor(Color.WHITE);
                int labelPadding = ut.oo0oOoOo(2.0F, context);
                label.setPadding(labelPadding, labelPadding, labelPadding, labelPadding);
                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                labelParams.gravity = Gravity.TOP | Gravity.RIGHT;
                labelParams.topMargin = labelParams.rightMargin = (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, sdkConfig.getLabelMargin(7, 4));
                innerLayout.addView(label, labelParams);
                int buttonPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0F, context.getResources().getDisplayMetrics());
                int buttonMargin = (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 25.0F);
                int buttonSize = (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, 18.0F);
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, context.getResources().getDisplayMetrics());
                View closeButton = new CloseButtonView(context);
                closeButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
                closeParams.rightMargin = buttonMargin;
                closeParams.topMargin = buttonMargin;
                closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
                innerLayout.addView(closeButton, closeParams);
            }
        }

        // Continue with the loaded ads
        onTemplateAdLoaded(adList);
    }
}
