/*
 * Sorts MMFeedAd objects by converted weight, highest first; a null on either side counts as
 * equal.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.Comparator;

/**
 * Orders feed ads by weight, highest first.
 */
public class FeedAdWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MMFeedAd ad1 = (MMFeedAd) o1;
        MMFeedAd ad2 = (MMFeedAd) o2;
        if (ad1 == null || ad2 == null) {
            return 0;
        }
        // The arguments are swapped to get descending order. Example: weights converting to 3 and
        // 7 give Long.compare(7, 3) > 0, so the weight-7 ad sorts first.
        return Long.compare(ut.oOO0oO0(ad2.getWeight()), ut.oOO0oO0(ad1.getWeight()));
    }
}
