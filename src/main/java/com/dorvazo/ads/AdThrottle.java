package com.dorvazo.ads;

/** The banner ad-config queue: an AdConfigHolder under the name its callers use. */
public class AdThrottle extends AdConfigHolder {
}
