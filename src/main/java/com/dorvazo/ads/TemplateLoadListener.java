package com.dorvazo.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.AdContainerLayout;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;
import java.util.Objects;

public class TemplateLoadListener extends AbstractTemplateAdListener {
    public final SdkConfig sdkConfig;
    public final String slotKey;
    public final AdCallback callback;
    public String positionId;
    public final String sceneId;
    public String adTitle;
    public String adDesc;
    public ViewGroup adContainer;
    public int price = -1;
    public boolean isValid = false;
    public final Activity activity;
    public final int adWidth;
    public final int loopCount;
    public boolean adShown;
    public final ViewGroup container;

    public TemplateLoadListener(SdkConfig sdkConfig, String sceneId, Activity activity, int loopCount, int adWidth, AdCallback callback, String slotKey, ViewGroup container) {
        this.sdkConfig = sdkConfig;
        this.sceneId = sceneId;
        this.activity = activity;
        this.loopCount = loopCount;
        this.adWidth = adWidth;
        this.callback = callback;
        this.slotKey = slotKey;
        this.container = container;
        positionId = sceneId;
        adShown = false;
    }

    // Removes the current ad and, if requested, clears the pending state as well.
    public static void dismissAd(TemplateLoadListener listener, boolean clearPending) {
        listener.sdkConfig.dismissCurrent();
        if (clearPending) {
            listener.sdkConfig.clearPending();
        }
    }

    @Override
    public void onTemplateAdLoadError(final MMAdError mmAdError) {
        String code = mmAdError != null ? mmAdError.externalErrorCode : "";
        SdkConfig.notifyCallbackWithError(sdkConfig, callback, 3, code);
        sdkConfig.reportEvent(activity, sceneId, adTitle, adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), slotKey, 3, UiHelper.concatError(mmAdError, ""));
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        MMTemplateAd ad = list != null && list.size() > 0 ? list.get(0) : null;
        if (ad == null || (sdkConfig.checkExpiry && ad.isExpired())) {
            SdkConfig.notifyCallback(sdkConfig, callback, 3);
            sdkConfig.reportEvent(activity, slotId, adTitle, adDesc,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                slotKey, 3, "");
            return;
        }
        positionId = slotId;
        if (sdkConfig.usePositionId && ad.getConfig() != null) {
            positionId = ad.getConfig().adPositionId;
        }
        Object mmTTAdData = AdDataHelper.getTemplateData(ad);
        if (mmTTAdData != null) {
            adTitle = AdDataHelper.getTitle(mmTTAdData);
            adDesc = AdDataHelper.getDesc(mmTTAdData);
            price = AdDataHelper.getPrice(mmTTAdData);
            isValid = BannerConstants.isValidAd(activity, adDesc);

            if (sdkConfig.isNativeMode() && sdkConfig.isSlotEnabled(8)) {
                SdkConfig.cacheAdData(sdkConfig, mmTTAdData);
            }
        }
        if (sdkConfig.isSourceEnabled(8)) {
            if (AppSettings.getSettings().enabled) {
                if (sdkConfig.tryLoadCache(activity, 8, positionId, adTitle, adDesc, ut.oOO0oO0(ad.getWeight()), price, isValid)) {
                    adShown = true;
                }
                if (!adShown && loopCount > 0 && sdkConfig.canShowFallback(activity)) {
                    adShown = true;
                }
            }
        }
        if (!adShown && sdkConfig.isNativeMode()) {
            if (sdkConfig.isAllowed(sdkConfig.fallbackKey, 8, true)) {
                adShown = true;
            }
        }
        if (!adShown && sdkConfig.isNativeMode()) {
            FrequencyManager manager = FrequencyManager.InstanceHolder.INSTANCE;
            if (manager.meetsClickRule(sdkConfig.impressionKey, positionId, 8)
                || manager.meetsConversionRule(sdkConfig.conversionKey, positionId, 8)) {
                adShown = true;
            }
        }
        boolean completeEnabled = sdkConfig.isCacheEnabled(8)
            && sdkConfig.tryCacheShow(activity, 8, positionId, adTitle, adDesc, ut.oOO0oO0(ad.getWeight()), price);
        boolean clickEnabled = sdkConfig.isClickEnabled(8);
        boolean cacheEnabled = false;
        if(!completeEnabled)
        {
            cacheEnabled = sdkConfig.isOverlayEnabled(8);
        }
        TemplateAdListenerProxy listener = new TemplateAdListenerProxy(new TemplateInteractionListener(this,
                adShown,
                ad.getDspName()
                        + ut.oOOoOOoO(new byte[]{}, new byte[]{})
                        + ad.getWeight(), clickEnabled, cacheEnabled));
        final FrameLayout.LayoutParams childParams = new FrameLayout.LayoutParams(adWidth, -2);
        childParams.gravity = Gravity.CENTER;
        childParams.gravity = sdkConfig.isNativeMode() ? sdkConfig.gravity : Gravity.CENTER;
        childParams.leftMargin = ut.oOo00Oo(activity, 10.0F);
        childParams.rightMargin = ut.oOo00Oo(activity, 10.0F);

        ViewGroup parent;
        if(container != null)
        {
            parent = container;
        }
        else {
            parent = (ViewGroup) activity.getWindow().getDecorView();
        }
        ViewGroup decorView = parent;
        boolean showAd = AppSettings.getSettings().enabled;
        if (sdkConfig.isNativeMode() && !showAd) {
            decorView = BannerContainerFactory.getInstance().show(activity, Gravity.BOTTOM, parent);
        }
        int overlayType = -1;
        if (!completeEnabled && sdkConfig.isNativeMode() && cacheEnabled) {
            overlayType = 8;
        }
        int clickType = -1;
        if (!completeEnabled && sdkConfig.isNativeMode() && clickEnabled) {
            clickType = 8;
        }
        boolean tryFallback = false;
        if (sdkConfig.isNativeMode() && overlayType < 0 && clickType < 0 && loopCount <= 0) {
            if (sdkConfig.isAllowed(sdkConfig.retryKey, 8, true)) {
                tryFallback = true;
                adShown = true;
            }
        }
        if (adShown && sdkConfig.isNativeMode()) {
            if (sdkConfig.currentTemplateAd != null) {
                sdkConfig.currentTemplateAd.destroy();
            }
            sdkConfig.currentTemplateAd = ad;

            sdkConfig.removeView(sdkConfig.templateContainer);
            sdkConfig.templateContainer = adContainer;

            decorView.addView(sdkConfig.templateContainer, 0, childParams);
            ad.showAd(listener);
            if (sdkConfig.isNativeMode() && tryFallback) {
                if (sdkConfig.currentView == null || sdkConfig.currentView.getParent() == null) {
                    SdkConfig.notifyCallback(sdkConfig, callback, 8888);
                    return;
                }
            }
            return;
        }
        sdkConfig.dismissCurrent();
        sdkConfig.clearPending();
        if (sdkConfig.resultListener != null) {
            sdkConfig.resultListener.onResult(positionId, adTitle, adDesc, price, isValid);
        }
        if (sdkConfig.needsRefresh) {
            if (sdkConfig.isNativeMode()) {
                if (Objects.equals(sdkConfig.currentListener, sdkConfig.resultListener)) {
                    sdkConfig.updateVisibility(0);
                }
            } else {
                sdkConfig.updateVisibility(0);
            }
        }
        adContainer.setLayoutParams(childParams);

        View wrappedView = adContainer;
        if (sdkConfig.isAllowed(sdkConfig.bannerKey, 8, true)) {
            wrappedView = AdDataHelper.wrapView(adContainer, adContainer, sdkConfig.gravity, overlayType, clickType);
        } else if (sdkConfig.isAllowed(sdkConfig.nativeKey, 8, true)) {
            wrappedView = AdDataHelper.wrapView(adContainer, null, sdkConfig.gravity, overlayType, clickType);
        }
        sdkConfig.price = ad;
        sdkConfig.removeView(sdkConfig.currentView);
        sdkConfig.currentView = wrappedView;

        decorView.addView(wrappedView);
        ad.showAd(listener);
    }

    @Override
    public void onAdLoaded(AdTemplateData adTemplateData) {
        List<MMTemplateAd> list = adTemplateData.ads;
        if (list != null && list.size() > 0){
            AdContainerLayout fr = new AdContainerLayout(activity);
            final FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flParam.gravity = Gravity.CENTER;
            fr.setLayoutParams(flParam);
            AdContainerLayout root = new AdContainerLayout(activity);
            final FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParam.gravity = Gravity.CENTER;
            root.setLayoutParams(layoutParam);
            fr.addView(root);
            adContainer = fr;
            if (sdkConfig.isNativeMode() && loopCount > 0 && sdkConfig.isRotating(loopCount)) {
                sdkConfig.setScale(fr, 0.1F);
                sdkConfig.setScale(root, 0.1F);
            } else {
                root.setBackgroundColor(Color.WHITE);
            }
            root.addView(adTemplateData.adView, new ViewGroup.LayoutParams(adWidth, -2));
            if (sdkConfig.isNativeMode()) {
                if (!sdkConfig.isCacheEnabled(8) ||
                    !sdkConfig.tryCacheShow(activity, 8, positionId, adTitle, adDesc, 0L, price)) {
                    if (sdkConfig.isCloseEnabled(8)) {
                        sdkConfig.addCloseButton(root);
                    }
                }
            }
            onTemplateAdLoaded(list);
        } else {
            MMAdError er = new MMAdError(0);
            er.errorMessage = ut.oOOoOOoO(new byte[]{}, new byte[]{});
            onTemplateAdLoadError(er);
        }
    }
}
