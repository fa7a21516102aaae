package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.Comparator;

/**
 * Orders reward video ads by weight, highest first.
 */
public class RewardVideoWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        MMRewardVideoAd ad1 = (MMRewardVideoAd) o1;
        MMRewardVideoAd ad2 = (MMRewardVideoAd) o2;
        if (ad1 != null && ad2 != null) {
            long w1 = ut.oOO0oO0(ad1.getWeight());
            long w2 = ut.oOO0oO0(ad2.getWeight());
            result = Long.compare(w2, w1);
        }
        return result;
    }

}
