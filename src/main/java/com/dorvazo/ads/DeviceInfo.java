/*
 * Static device checks: emulator detection by build fingerprint and hardware name, and a
 * small-screen test.
 */
package com.dorvazo.ads;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * 设备信息：是否真机、是否小屏。
 */
public class DeviceInfo {
    /** 模拟器上不上报点击和错误 */
    public static boolean isSupported() {
        return !(Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu"));
    }

    /** 最短边小于 360dp 为小屏 */
    public static boolean isSmallScreen() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // Compares the shortest side in dp. For example, 720 px at density 2.0 is 360 dp, which is
        // not small; 700 px is 350 dp, which is small.
        return Math.min(dm.widthPixels, dm.heightPixels) / dm.density < 360;
    }

    public static void handleClick() {
    }
}
