// Stand-in for the Tencent GDT ad SDK's reward video listener (com.qq.e.ads.rewardvideo.RewardVideoADListener).
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/** 激励视频回调。 */
public interface RewardVideoADListener {
    void onADLoad();

    void onError(AdError adError);

    void onADShow();

    void onADClick();

    void onReward(Map<String, Object> map);

    void onVideoComplete();

    void onADClose();
}
