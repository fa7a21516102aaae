/*
 * Sits between the ad SDK and two receivers: every SDK event goes first to listener, and load and
 * error results then also go to callback with the position id and this object. Either receiver may
 * be null and is then skipped.
 */
package com.dorvazo.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * 广点通激励视频请求：加载结果交给 callback，展示、奖励、关闭等事件转发给 listener。
 */
public class RewardAd implements RewardVideoADListener {

    public interface RewardListener {
        void onAdLoaded(String posId, RewardAd ad);
        void onError(int code, String msg);
    }

    public String posId;
    public RewardVideoAD rewardAd;
    public RewardListener callback;
    // 展示时设置的监听者
    public RewardVideoADListener listener;

    @Override
    public void onADLoad() {
        // listener hears the load before callback does, so a listener set before the load sees
        // onADLoad first.
        if (listener != null) {
            listener.onADLoad();
        }
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onError(AdError adError) {
        // The error goes whole to listener but is split into code and message for callback.
        if (listener != null) {
            listener.onError(adError);
        }
        if (callback != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADShow() {
        // Show, click, reward, completion and close reach only listener; with no listener set,
        // these events are dropped.
        if (listener != null) {
            listener.onADShow();
        }
    }

    @Override
    public void onADClick() {
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        if (listener != null) {
            listener.onReward(map);
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onADClose() {
        if (listener != null) {
            listener.onADClose();
        }
    }
}
