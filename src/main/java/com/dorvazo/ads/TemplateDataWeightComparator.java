package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Comparator;

/**
 * Orders template ad results by the weight of their first ad, highest first.
 */
public class TemplateDataWeightComparator implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {
        AdTemplateData data1 = (AdTemplateData) o1;
        AdTemplateData data2 = (AdTemplateData) o2;
        if (data1 == null || data2 == null) {
            return 0;
        }
        return Long.compare(ut.oOO0oO0(data2.getWeight()), ut.oOO0oO0(data1.getWeight()));
    }
}
