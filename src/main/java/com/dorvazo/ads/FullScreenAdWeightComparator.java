/*
 * Sorts MMFullScreenInterstitialAd objects by converted weight, highest first; a null on either
 * side compares as equal.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Comparator;

/**
 * Orders full-screen interstitial ads by weight, highest first.
 */
public class FullScreenAdWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        MMFullScreenInterstitialAd ad1 = (MMFullScreenInterstitialAd) o1;
        MMFullScreenInterstitialAd ad2 = (MMFullScreenInterstitialAd) o2;
        if (ad1 == null || ad2 == null) {
            return 0;
        }
        // ad2 comes first to get descending order. Example: weights converting to 10 and 2 give
        // Long.compare(2, 10) < 0, so the weight-10 ad stays ahead.
        return Long.compare(ut.oOO0oO0(ad2.getWeight()), ut.oOO0oO0(ad1.getWeight()));
    }
}
