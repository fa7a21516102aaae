package com.dorvazo.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CounterStore {

    public static volatile CounterStore INSTANCE;

    public static Map<String, Integer> counts = new HashMap<>();

    public void addCount(String key, int num) {
        try {
            if (!TextUtils.isEmpty(key)) {
                int total = num;
                if (counts.containsKey(key)) {
                    total = counts.get(key) + num;
                }
                counts.put(key, total);
            }
        } catch (Throwable th) {
        }
    }
}
