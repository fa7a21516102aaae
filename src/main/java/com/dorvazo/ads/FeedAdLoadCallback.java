package com.dorvazo.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.AdContainerLayout;
import com.wc.ads.FeedAdRenderer;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

public class FeedAdLoadCallback extends AbstractFeedAd {
    public final SdkConfig sdkConfig;
    public final AdCallback callback;
    public final Activity activity;
    public String positionId;
    public final String sceneId;
    public final int loopCount;
    public String adTitle;
    public String adDesc;
    public int price = -1;
    public boolean isValid = false;

    public FeedAdLoadCallback(SdkConfig sdkConfig, String positionId, AdCallback callback, Activity activity, String sceneId, int loopCount) {
        this.sdkConfig = sdkConfig;
        this.callback = callback;
        this.activity = activity;
        this.sceneId = sceneId;
        this.loopCount = loopCount;
        this.positionId = positionId;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        String code = mmAdError.externalErrorCode;
        SdkConfig.notifyCallbackWithError(sdkConfig, callback, 3, code);
        sdkConfig.reportFailure(activity, slotId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), sceneId, 3, UiHelper.concatError(mmAdError, ""));
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        MMFeedAd feedAd = null;
        if (list != null && list.size() > 0) {
            feedAd = list.get(0);
        }
        if (feedAd == null || (sdkConfig.checkExpiry && feedAd.isExpired())) {
            SdkConfig.notifyCallback(sdkConfig, callback, 3);
            sdkConfig.reportEvent(activity, slotId, adTitle, adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), sceneId, 3, "");
            return;
        }
        sdkConfig.dismissCurrent();
        sdkConfig.clearPending();

        positionId = slotId;
        if (sdkConfig.usePositionId && feedAd.getConfig() != null) {
            positionId = feedAd.getConfig().adPositionId;
        }
        sdkConfig.feedAd = feedAd;
        String dspInfo = feedAd.getDspName() + ut.oOOoOOoO(new byte[]{}, new byte[]{})
            + feedAd.getWeight();
        Object ttFeedAd = AdDataHelper.getFeedData(feedAd);
        if (ttFeedAd != null) {
            adTitle = AdDataHelper.getTitle(ttFeedAd);
            adDesc = AdDataHelper.getDesc(ttFeedAd);
            price = AdDataHelper.getPrice(ttFeedAd);
            isValid = BannerConstants.isValidAd(activity, adDesc);

            if (sdkConfig.isNativeMode() && sdkConfig.isSlotEnabled(6)) {
                SdkConfig.cacheAdData(sdkConfig, ttFeedAd);
            }
        }
        int interactionType = feedAd.getInteractionType();
        if (TextUtils.isEmpty(adTitle)) {
            adTitle = feedAd.getTitle();
        }
        if (sdkConfig.isSourceEnabled(6)) {
            if (AppSettings.getSettings().enabled &&
                sdkConfig.tryLoadCache(activity, 6, positionId, adTitle, adDesc, ut.oOO0oO0(feedAd.getWeight()), price, isValid)) {
                SdkConfig.notifyCallback(sdkConfig, callback,3);
                sdkConfig.showFallback(activity, slotId, callback, sceneId, feedAd);
                sdkConfig.reportEvent(activity,
                    positionId,
                    adTitle,
                    adDesc,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), sceneId, 3,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}) + isValid);
                return;
            }
        }
        FeedAdRenderer adRowsView = new FeedAdRenderer(activity, 5);
        adRowsView.bind(feedAd, new AdTextSupplier(new FeedAdInteractionListener(this, dspInfo, interactionType)), new FeedAdCloseClickListener(this));

        AdContainerLayout wrapper = new AdContainerLayout(activity);
        final FrameLayout.LayoutParams flParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flParam.gravity = Gravity.CENTER;
        wrapper.setLayoutParams(flParam);
        AdContainerLayout layout = new AdContainerLayout(activity);
        final FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParam);
        wrapper.addView(layout);
        sdkConfig.removeView(sdkConfig.feedLayout);
        sdkConfig.feedLayout = wrapper;

        if (sdkConfig.isNativeMode() && loopCount > 0 && sdkConfig.isRotating(loopCount)) {
            sdkConfig.setScale(wrapper, 0.1F);
            sdkConfig.setScale(layout, 0.1F);
        } else {
            layout.setBackgroundColor(Color.WHITE);
        }

        layout.addView(adRowsView);
        final FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        if(sdkConfig.isNativeMode())
            param.gravity = sdkConfig.gravity;
        else {
            param.gravity = Gravity.CENTER;
        }
        param.leftMargin = ut.oOo00Oo(activity, 10.0F);
        param.rightMargin = ut.oOo00Oo(activity, 10.0F);
        ViewGroup windowDecor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorView = windowDecor;
        boolean showAd = AppSettings.getSettings().enabled;
        if (sdkConfig.isNativeMode() && !showAd) {
            decorView = BannerContainerFactory.getInstance().show(activity, Gravity.BOTTOM, windowDecor);
        }
        decorView.addView(sdkConfig.feedLayout, param);
    }


}
