// Stand-in for the Tencent GDT ad SDK's reward video (com.qq.e.ads.rewardvideo.RewardVideoAD): no video, no ad service behind it.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 激励视频：loadAD 在主线程回调 onADLoad 或 onError；showAD 把视频播完，
 * 依次回调 show、reward（带 transId）、videoComplete、close。每次加载只能展示一次。
 */
public class RewardVideoAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError error = AdError.check(context, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                loaded = true;
                listener.onADLoad();
            }
        });
    }

    public boolean isValid() {
        return loaded;
    }

    /**
     * No video plays: all four callbacks fire in one posted task; the real ad plays the video in
     * its own screen before rewarding.
     */
    public void showAD() {
        if (!loaded) {
            handler.post(() -> listener.onError(new AdError(AdError.NOT_READY, "reward video not loaded")));
            return;
        }
        loaded = false;
        Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        handler.post(() -> {
            listener.onADShow();
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
