/*
 * Stores one integer count per slot in the private preferences file ad_counts_ plus the store
 * name; with daily set, the key carries the current UTC day number, so every day starts from 0.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.content.SharedPreferences;

/** Counts per slot, kept in the shared preferences named by the store. */
public class PreferenceStore {
    public final boolean daily;
    public final String name;

    /**
     * The context and persistent arguments are not kept; only daily and name shape the keys.
     */
    public PreferenceStore(Context context, boolean daily, boolean persistent, String name) {
        this.daily = daily;
        this.name = name;
    }

    public SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("ad_counts_" + name, Context.MODE_PRIVATE);
    }

    public String key(String slotId) {
        // Milliseconds divided by 86400000 give days since the epoch, so slot s on day 19000 uses
        // key s_19000; days change at UTC midnight, not local midnight.
        return daily ? slotId + "_" + System.currentTimeMillis() / 86400000L : slotId;
    }

    public Integer getCount(Context context, String slotId) {
        // A null context yields null, not 0.
        if (context == null) return null;
        return prefs(context).getInt(key(slotId), 0);
    }

    public void incrementCount(Context context, String slotId) {
        if (context == null) return;
        // context is already known to be non-null, so getCount returns a value and count + 1
        // unboxes it.
        Integer count = getCount(context, slotId);
        prefs(context).edit().putInt(key(slotId), count + 1).apply();
    }
}
