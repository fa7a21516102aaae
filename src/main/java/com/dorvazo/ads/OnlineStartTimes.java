/*
 * Counts starts in the private preferences file online_start: each onStart call reads times, adds
 * one, writes it back and returns the new value.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 游戏联网启动次数，保存在 SharedPreferences 中。
 */
public final class OnlineStartTimes {

    public interface Callback {
        /** 记一次启动，返回累计次数。 */
        int onStart(Context context);
    }

    public static final Callback CALLBACK = new Callback() {
        @Override
        public int onStart(Context context) {
            SharedPreferences sp = context.getSharedPreferences("online_start", Context.MODE_PRIVATE);
            // A first call reads the default 0 and returns 1; apply writes in the background, so
            // the count is returned before it is on disk.
            int times = sp.getInt("times", 0) + 1;
            sp.edit().putInt("times", times).apply();
            return times;
        }
    };
}
