package com.dorvazo.ads;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Orders map entries of feed ad lists by the weight of each list's first ad, highest first.
 */
public class WeightComparator implements Comparator {
    // compares the first ads of two entries
    public final Comparator adComparator;

    public WeightComparator() {
        this(new FeedAdWeightComparator());
    }

    public WeightComparator(Comparator adComparator) {
        this.adComparator = adComparator;
    }

    @Override
    public int compare(Object o1, Object o2) {
        Object ad1 = firstAd(o1);
        Object ad2 = firstAd(o2);
        return ad1 == null || ad2 == null ? 0 : adComparator.compare(ad1, ad2);
    }

    public static Object firstAd(Object entry) {
        List list = entry == null ? null : (List) ((Map.Entry) entry).getValue();
        return list == null || list.isEmpty() ? null : list.get(0);
    }
}
