// Plain stand-in for the Xiaomi ad mediation SDK (not available here): a loaded reward video (com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd), no ad service behind it.
package com.xiaomi.ad.mediation.rewardvideoad;

/**
 * 已加载的激励视频。项目代码目前只读取权重和是否过期（缓存筛选、排序），不展示它，
 * 所以这里没有展示 / 奖励回调。
 */
public class MMRewardVideoAd {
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
}
