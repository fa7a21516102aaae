package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders map entries by the weight of the first ad in each entry's list, highest first.
 */
public class FullScreenWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        int result = 0;
        Map.Entry ad1 = (Map.Entry) o1;
        Map.Entry ad2 = (Map.Entry) o2;
        if (ad1 != null && ad2 != null) {
            List<MMFullScreenInterstitialAd> list1 = (List<MMFullScreenInterstitialAd>) ad1.getValue();
            List<MMFullScreenInterstitialAd> list2 = (List<MMFullScreenInterstitialAd>) ad2.getValue();
            if (list1 != null && list1.size() > 0 && list2 != null && list2.size() > 0) {
                MMFullScreenInterstitialAd v1 = list1.get(0);
                MMFullScreenInterstitialAd v2 = list2.get(0);
                if (v1 != null && v2 != null) {
                    long w1 = ut.oOO0oO0(v1.getWeight());
                    long w2 = ut.oOO0oO0(v2.getWeight());
                    result = Long.compare(w2, w1);
                }
            }
        }
        return result;
    }
}
