package com.dorvazo.ads;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class CounterStore {

    public static volatile CounterStore INSTANCE;

    public static Map<String, Integer> counts = new HashMap();

    public void addCount(String str, int num) {
        try {
            if (!TextUtils.isEmpty(str)) {
                int total = num;
                if (counts.containsKey(str)) {
                    total = counts.get(str).intValue() + num;
                }
                counts.put(str, Integer.valueOf(total));
            }
        } catch (Throwable th) {
        }
    }
}
