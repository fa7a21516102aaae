package com.dorvazo.ads;

/**
 * Orders map entries of reward video ad lists by the weight of each list's first ad, highest first.
 */
public class RewardEntryComparator extends WeightComparator {

    public RewardEntryComparator() {
        super(new RewardAdWeightComparator());
    }
}
