// Stand-in for the Xiaomi OneTrack SDK's internal log helper (com.xiaomi.onetrack.util.p): hands on to android.util.Log.
package com.xiaomi.onetrack.util;

/** 日志工具：b 为错误日志。 */
public class p {
    public static void b(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
