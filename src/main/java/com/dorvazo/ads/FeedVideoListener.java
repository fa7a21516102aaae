package com.dorvazo.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * <p>广告视频状态监听
 */
public class FeedVideoListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoLoaded(int videoDuration) {
        // 视频加载完成
    }

    @Override
    public void onVideoError(MMAdError error) {
        // 视频播放失败
    }

    @Override
    public void onVideoStart() {
        // 视频开始播放
    }

    @Override
    public void onVideoPause() {
        // 视频暂停播放
    }

    @Override
    public void onVideoResume() {
        // 恢复播放
    }

    @Override
    public void onVideoCompleted() {
        // 视频播放结束
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // 播放进度更新
    }

    @Override
    public void onVolumeChanged(boolean mute) {
        // 当视频音量发生变化时会回调该方法
    }
}
