// Stand-in for the Pangle/CSJ ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** 全屏视频广告：展示时依次回调展示、点击、播放完成与关闭。 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdVideoBarClick();
            listener.onVideoComplete();
            listener.onAdClose();
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        void onAdClose();
    }
}
