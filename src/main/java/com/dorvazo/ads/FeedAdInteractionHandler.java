package com.dorvazo.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 信息流广告交互回调监听器。
 */
public class FeedAdInteractionHandler implements MMFeedAd.FeedAdInteractionListener {

    // ------------------------------------------------------------------
    // 外部封装上下文（构造时传入）
    // ------------------------------------------------------------------
    public final FeedLoadCallback feedLoadCallback;
    public final String label;
    public final int index;

    public boolean clickReported;
    public boolean shownReported;
    public boolean extraReported;
    public boolean highValueReported;

    @Override
    public void onAdClicked(MMFeedAd ad) {
        SdkConfig.reportCallback(feedLoadCallback.sdkConfig, feedLoadCallback.callback, 4);
        if (!clickReported) {
            clickReported = true;
            feedLoadCallback.sdkConfig.reportFeedEvent(feedLoadCallback.activity, feedLoadCallback.positionId, UiHelper.newBuilder("").append(feedLoadCallback.adIndex).toString(), feedLoadCallback.packageName,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), feedLoadCallback.posId, 4, feedLoadCallback.packageName);
            if (!highValueReported && feedLoadCallback.sdkConfig.isRequestActive()) {
                int waitTime = feedLoadCallback.sdkConfig.waitTime;
                if (waitTime > 2000) {
                    highValueReported = true;
                    feedLoadCallback.sdkConfig.waitForDelay(feedLoadCallback.activity, waitTime);
                }
            }
            if (!extraReported && !feedLoadCallback.installed && feedLoadCallback.sdkConfig.isRequestActive()) {
                extraReported = true;
                feedLoadCallback.sdkConfig.reportWithDelay(feedLoadCallback.activity, feedLoadCallback.positionId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), feedLoadCallback.packageName, feedLoadCallback.title, feedLoadCallback.posId, 10000);
            }
            String counterTag = AdShowCounter.TAG;
            AdShowCounter.Holder.INSTANCE.recordShow(feedLoadCallback.activity, 9, 4);
        }
        feedLoadCallback.sdkConfig.onAdDismissed();
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        String configTag = SdkConfig.TAG;
        feedLoadCallback.sdkConfig.reportState(feedLoadCallback.callback, 2);
        feedLoadCallback.sdkConfig.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        String configTag = SdkConfig.TAG;
        feedLoadCallback.sdkConfig.reportState(feedLoadCallback.callback, 3);
        feedLoadCallback.sdkConfig.reportFeedEvent(feedLoadCallback.activity, feedLoadCallback.positionId, feedLoadCallback.title, feedLoadCallback.packageName,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), feedLoadCallback.posId, 3, UiHelper.concatError(error, ""));
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        if (!shownReported) {
            shownReported = true;
            SdkConfig.reportCallback(feedLoadCallback.sdkConfig, feedLoadCallback.callback, 1);
            feedLoadCallback.sdkConfig.reportFeedEvent(feedLoadCallback.activity, feedLoadCallback.positionId, feedLoadCallback.title, feedLoadCallback.packageName,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), feedLoadCallback.posId, 1,
                    label + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + index + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + feedLoadCallback.installed);
        }
    }

    public FeedAdInteractionHandler(FeedLoadCallback feedLoadCallback, String label, int index) {
        this.feedLoadCallback = feedLoadCallback;
        this.label = label;
        this.index = index;
        this.clickReported = false;
        this.shownReported = false;
        this.extraReported = false;
        this.highValueReported = false;
    }
}
