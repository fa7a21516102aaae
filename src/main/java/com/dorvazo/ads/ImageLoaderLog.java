/*
 * Writes image loader messages to Logcat under the tag ImageLoader; debug and error both route
 * through log.
 */
package com.dorvazo.ads;

import android.util.Log;

/**
 * 图片加载的日志
 */
public final class ImageLoaderLog {

    public static void debug(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public static void error(Throwable t) {
        log(Log.ERROR, t, null);
    }

    /**
     * @param priority android.util.Log 的级别
     */
    public static void log(int priority, Throwable t, String message, Object... args) {
        // Formats only when arguments are given, so a message containing % with no args is printed
        // as written.
        if (message != null && args.length > 0) {
            message = String.format(message, args);
        }
        if (t != null) {
            // The stack trace follows the message on a new line; with no message, only the trace
            // is printed.
            message = (message == null ? "" : message + "\n") + Log.getStackTraceString(t);
        }
        // String.valueOf turns a null message into the text "null".
        Log.println(priority, "ImageLoader", String.valueOf(message));
    }
}
