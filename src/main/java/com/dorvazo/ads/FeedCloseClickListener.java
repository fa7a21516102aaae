package com.dorvazo.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

/**
 * 信息流广告关闭点击监听器。
 */
public class FeedCloseClickListener implements View.OnClickListener {

    // ------------------------------------------------------------------
    // 外部封装上下文（构造时传入）
    // ------------------------------------------------------------------
    public final FeedLoadCallback feedLoadCallback;

    @Override
    public void onClick(View v) {
        feedLoadCallback.sdkConfig.onAdDismissed();
        feedLoadCallback.sdkConfig.onFeedClosed();
        SdkConfig.reportCallback(feedLoadCallback.sdkConfig, feedLoadCallback.callback, 2);
        feedLoadCallback.sdkConfig.reportFeedEvent(feedLoadCallback.activity, feedLoadCallback.positionId, feedLoadCallback.title, feedLoadCallback.packageName,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), feedLoadCallback.posId, 2, "");
    }

    public FeedCloseClickListener(FeedLoadCallback feedLoadCallback) {
        this.feedLoadCallback = feedLoadCallback;
    }
}
