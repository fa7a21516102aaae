// Stand-in for the Pangle/CSJ ad SDK's reward video ad (com.bytedance.sdk.openadsdk.TTRewardVideoAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** 激励视频广告：展示时依次回调展示、播放完成、发放奖励与关闭。 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * All callbacks fire at once, reward valid; the real ad plays a video first.
     */
    public void showRewardVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardArrived(true);
            listener.onAdClose();
        }
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onRewardArrived(boolean isRewardValid);

        void onAdClose();
    }
}
