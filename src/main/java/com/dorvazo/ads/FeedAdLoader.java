package com.dorvazo.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.PopupHelper;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 信息流广告加载回调。
 * 负责：提取广告数据→绑定浮层→显示锚点弹窗。
 */
public class FeedAdLoader extends AbstractFeedAd {

    public final MMAdManager adManager;
    public final AdCallback adCallback;
    public final Activity activity;
    public final String posId;
    public final int index;
    public final int viewWidth;
    public final int viewHeight;
    public String dspInfo;
    public String adTitle;
    public String adCode;
    public boolean shouldSkipReport = false;

    public FeedAdLoader(MMAdManager adManager, String adUnitId,
                        AdCallback adCallback, Activity activity,
                        String posId, int index, int viewWidth, int viewHeight) {
        this.adManager = adManager;
        this.adCallback = adCallback;
        this.activity = activity;
        this.posId = posId;
        this.index = index;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.dspInfo = adUnitId;
    }

    // ==================== 加载回调 ====================

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> adList) {
        MMFeedAd mmFeedAd = (adList != null && adList.size() > 0) ? adList.get(0) : null;

        if (mmFeedAd == null || (adManager.checkExpired && mmFeedAd.isExpired())) {
            MMAdManager.reportStatus(adManager, adCallback, 3);
            adManager.reportAdEvent(activity, slotId, adTitle, adCode, ut.oOOoOOoO(new byte[]{}, new byte[]{}), posId, 3, "");
            return;
        }

        // --- 提取广告数据 ---
        this.dspInfo = slotId;
        if (adManager.useAdPositionId && mmFeedAd.getConfig() != null) {
            this.dspInfo = mmFeedAd.getConfig().adPositionId;
        }
        Object nativeAd = AdDataHelper.extractAdObject(mmFeedAd);
        if (nativeAd != null) {
            this.adTitle = AdDataHelper.getTitle(nativeAd);
            this.adCode = AdDataHelper.getCode(nativeAd);
            this.shouldSkipReport = AdCacheChecker.isCached(activity, adCode);
            if (adManager.isAdEnabled() && adManager.isFeatureEnabled(9)) {
                MMAdManager.bindNativeAd(adManager, nativeAd);
            }
        }
        final String dspSummary = mmFeedAd.getDspName() + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + mmFeedAd.getWeight();
        final int interactionType = mmFeedAd.getInteractionType();

        if (TextUtils.isEmpty(adTitle)) {
            adTitle = mmFeedAd.getTitle();
        }

        // --- 关闭已有弹窗，绑定浮层视图 ---
        dismissAd(true);

        PopupHelper popupHelper = new PopupHelper(activity);
        AdTextSupplier textSupplier = new AdTextSupplier(new MMFeedAd.FeedAdInteractionListener() {
            public boolean clicked = false;
            public boolean shown = false;
            public boolean timeoutSent = false;
            public boolean cpmReported = false;

            @Override
            public void onAdClicked(MMFeedAd mmFeedAd) {
                // 统计点击
                MMAdManager.reportStatus(adManager, adCallback, 4);
                if (!clicked) {
                    clicked = true;
                    adManager.reportAdEvent(activity, dspInfo, UiHelper.newBuilder("").append(index).toString(), adCode,
                            ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                            posId, 4, adCode);

                    // 延迟展示
                    if (!cpmReported) {
                        if (adManager.isAdEnabled()) {
                            int delay = adManager.showDelay;
                            if (delay > 2000) {
                                cpmReported = true;
                                adManager.delayShow(activity, delay);
                            }
                        }
                    }

                    // 延迟上报
                    if (!timeoutSent && !shouldSkipReport && adManager.isAdEnabled()) {
                        timeoutSent = true;
                        adManager.scheduleReport(activity, dspInfo,
                                ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                                adCode, adTitle, posId, 10000);
                    }

                    // 记录点击计数
                    String tag = AdShowCounter.TAG;
                    AdShowCounter.Holder.INSTANCE.recordClick(activity, 9, 4);
                }
                // 点击后自动关闭弹窗
                dismissAd(false);
            }

            @Override
            public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                String errCode = mmAdError != null ? mmAdError.externalErrorCode : "";
                MMAdManager.reportLoadStatus(adManager, adCallback, 3, errCode);
                adManager.reportAdEvent(activity, dspInfo, adTitle, adCode, ut.oOOoOOoO(new byte[]{}, new byte[]{}), posId, 3, UiHelper.concatError(mmAdError, ""));
            }

            @Override
            public void onAdShown(MMFeedAd mmFeedAd) {
                if (!shown) {
                    shown = true;
                    MMAdManager.reportStatus(adManager, adCallback, 1);
                    adManager.reportAdEvent(activity, dspInfo, adTitle, adCode,
                            ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                            posId, 1,
                            dspSummary + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + interactionType + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + shouldSkipReport);
                }
            }

            @Override
            public void onAdClosed(MMFeedAd mmFeedAd) {
                MMAdManager.reportStatus(adManager, adCallback, 2);
            }
        });

        // --- 绑定广告数据到浮层 ---
        popupHelper.bindFeedAd(mmFeedAd, textSupplier, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAd(true);
                MMAdManager.reportStatus(adManager, adCallback, 2);
            }
        });

        // --- 显示锚点弹窗 ---
        adManager.feedAd = mmFeedAd;
        adManager.popup = new AnchoredPopup(activity, viewWidth, viewHeight);
        AnchoredPopup popup = adManager.popup;
        popup.popupView = popupHelper;
        popupHelper.setDragListener(popup.dragListener);
        popup.setContentView(popup.popupView);
        // 未指定位置时，默认放在屏幕右侧、高度四分之一处
        if (popup.offsetX < 0 || popup.offsetY < 0) {
            Rect rect = new Rect();
            popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = rect.width();
            int height = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            popup.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = width <= 0 ? metrics.widthPixels : width;
            popup.offsetY = (height <= 0 ? metrics.heightPixels : height) / 4;
            popup.offsetX = screenWidth - ut.oOo00Oo(popup.activity, 14.0F) - ut.oOo00Oo(popup.activity, 65.0F);
        }
        popup.showAtLocation(popup.activity.getWindow().getDecorView(), 51, popup.offsetX, popup.offsetY);
        adManager.adView = popupHelper;
    }

    @Override
    public void onFeedAdLoadError(MMAdError mmAdError) {
        String errMsg = mmAdError.externalErrorCode;
        MMAdManager.reportLoadStatus(adManager, adCallback, 3, errMsg);
        adManager.reportErrorEvent(activity, slotId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), posId, 3, UiHelper.concatError(mmAdError, ""));
    }

    // 移除已展示的信息流广告（解绑+隐藏）
    public final void dismissAd(boolean destroyAd) {
        try {
            AnchoredPopup popup = adManager.popup;
            if (popup != null) {
                popup.release();
                adManager.popup = null;
            }
            View adView = adManager.adView;
            if (adView != null) {
                adManager.removeAdView(adView);
                adManager.adView = null;
            }
        } catch (Throwable ignored) {
        }
        if (destroyAd) {
            try {
                MMFeedAd feedAd = adManager.feedAd;
                if (feedAd != null) {
                    feedAd.destroy();
                    adManager.feedAd = null;
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
