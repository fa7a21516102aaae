package com.dorvazo.ads;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Lets an action under a key through at most once per interval. */
public class TimeGate {
    public static final Map<String, Long> lastTimes = new HashMap<>();

    public static synchronized boolean allow(String key, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMillis) return false;
        lastTimes.put(key, now);
        return true;
    }
}
