package com.dorvazo.ads;

/** The ad-config queue of one ad type: an AdConfigHolder under the name its callers use. */
public class AdConfigQueue extends AdConfigHolder {
}
