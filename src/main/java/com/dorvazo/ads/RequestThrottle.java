package com.dorvazo.ads;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestThrottle {

    public final Map<String, Long> timestamps = new HashMap<>();
    public int intervalMillis = 120000;

    public RequestThrottle(int intervalMs) {
        intervalMillis = intervalMs;
    }

    public void setIntervalMillis(int intervalMs) {
        intervalMillis = intervalMs;
    }

    public synchronized void markShown(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!isRecent(key)) {
            timestamps.put(key, SystemClock.elapsedRealtime());
        }
    }

    public synchronized boolean isRecent(String key) {
        if (TextUtils.isEmpty(key) || !timestamps.containsKey(key)) {
            return false;
        }
        Long time = timestamps.get(key);
        if (time == null) {
            return false;
        }
        if (time == 0L) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        return (now - time) < intervalMillis;
    }
}
