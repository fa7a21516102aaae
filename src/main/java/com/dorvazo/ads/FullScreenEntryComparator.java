package com.dorvazo.ads;

/**
 * Orders map entries of full-screen ad lists by the weight of each list's first ad, highest first
 * (the order of FullScreenWeightComparator).
 */
public class FullScreenEntryComparator extends FullScreenWeightComparator {
}
