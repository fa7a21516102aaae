/*
 * Static helpers: an installed-package test through PackageManager, a mode switch, and stack-trace
 * text for errors.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Checks on the device that the ad loaders make: installed apps and error texts. */
public class AdCacheChecker {
    public static int mode = 0;
    public static int cacheLimit = 0;

    public static boolean isInstalled(Context context, String packageName) {
        // A null context or an empty name counts as not installed instead of throwing.
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Gives the same result as isInstalled; no cache is read.
     */
    public static boolean isCached(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean check() {
        // True for any nonzero mode; cacheLimit is not read here.
        return mode != 0;
    }

    public static String getStackTrace(Throwable th) {
        StringWriter writer = new StringWriter();
        th.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * Returns the full printStackTrace text, including the cause chain.
     */
    public static String toErrorString(Throwable th) {
        return getStackTrace(th);
    }
}
