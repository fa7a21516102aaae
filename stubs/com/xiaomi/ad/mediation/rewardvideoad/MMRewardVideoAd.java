// Plain stand-in for the Xiaomi ad mediation SDK (not available here): a loaded reward video (com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd), no ad service behind it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 已加载的激励视频：showAd 在主线程依次回调 onAdShown、onAdReward、onAdClosed；每个广告只能展示一次，
 * 展示过的广告（isExpired 为 true）再展示回调 onAdError。
 */
public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, com.xiaomi.ad.mediation.MMAdError error);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoAdInteractionListener listener;
    /** 没有聚合竞价，权重为 0（即“无权重”）。 */
    public int weight;
    /** 置为 true 表示广告已不可用。 */
    public boolean expired;

    MMRewardVideoAd() {
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final boolean shown = expired || activity == null;
        expired = true;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (shown) {
                listener.onAdError(this, new com.xiaomi.ad.mediation.MMAdError(-102));
                return;
            }
            listener.onAdShown(this);
            listener.onAdReward(this);
            listener.onAdClosed(this);
        });
    }
}
