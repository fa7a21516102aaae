/*
 * Keeps per-key counts of shows and clicks in two PreferenceStore instances, one for each kind of
 * event.
 */
package com.dorvazo.ads;

import android.content.Context;

/** Counts the shows and clicks of each ad type and event. */
public class AdShowCounter {
    public static final String TAG = "AdShowCounter";
    public static final String KEY_PREFIX = "ad_show_";

    public static class Holder {
        public static final AdShowCounter INSTANCE = new AdShowCounter();
    }

    public static class InstanceHolder {
        /**
         * Both holders give the same object, so either path shares one set of counts.
         */
        public static final AdShowCounter INSTANCE = Holder.INSTANCE;
    }

    public final PreferenceStore shows = new PreferenceStore(null, false, true, "shows");
    public final PreferenceStore clicks = new PreferenceStore(null, false, true, "clicks");

    public void recordShow(Context context, int adType, int event) {
        // The key joins the prefix, the ad type and the event; for example, type 2 with event 1
        // gives ad_show_2_1. Clicks use the same key in their own store.
        shows.incrementCount(context, KEY_PREFIX + adType + "_" + event);
    }

    public void recordClick(Context context, int adType, int event) {
        clicks.incrementCount(context, KEY_PREFIX + adType + "_" + event);
    }
}
