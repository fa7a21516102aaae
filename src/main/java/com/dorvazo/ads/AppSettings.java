/*
 * A process-wide holder of two display switches; getInstance and getSettings return the same
 * object.
 */
package com.dorvazo.ads;

/**
 * 广告展示开关：enabled 允许替换/竞价展示，useFloat 让横幅直接放在页面上（不套横幅容器）。
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public boolean enabled;
    public boolean useFloat;

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static AppSettings getSettings() {
        return INSTANCE;
    }
}
