// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the reward video request (com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo), no ad service behind it.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/** 激励视频请求：load 在主线程回调一条 MMRewardVideoAd，或在缺少 context / 广告位 id 时回调错误。 */
public class MMAdRewardVideo {
    private static final int INVALID_REQUEST = -100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String positionId;

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (context == null || TextUtils.isEmpty(positionId) || config == null) {
            handler.post(() -> listener.onRewardVideoAdLoadError(
                    new MMAdError(INVALID_REQUEST, "", "context, position id or config missing")));
            return;
        }
        config.adPositionId = positionId;
        handler.post(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }
}
