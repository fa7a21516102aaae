/*
 * Two int constants plus installed-app checks. isValidAd, isPlayable and isMediaSource all return
 * isInstalled for the given package.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 横幅广告常量，以及判断广告推广的应用是否已安装。
 */
public class BannerConstants {
    public static final int DEFAULT_VALUE = 0;
    public static final int BANNER_TYPE = 1;

    public static boolean isValidAd(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isPlayable(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    public static boolean isMediaSource(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * Package-private; it repeats AdCacheChecker.isInstalled.
     */
    static boolean isInstalled(Context context, String packageName) {
        // A null context or an empty package gives false without asking PackageManager.
        // NameNotFoundException, the only exception caught, also gives false.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
