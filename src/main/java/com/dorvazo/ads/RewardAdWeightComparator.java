package com.dorvazo.ads;

/**
 * Orders reward video ads by weight, highest first (the order of RewardVideoWeightComparator).
 */
public class RewardAdWeightComparator extends RewardVideoWeightComparator {
}
