/*
 * Process-wide singleton; enabled starts false and is read and written directly, with no
 * synchronization.
 */
package com.dorvazo.ads;

/**
 * 悬浮窗广告开关：打开时模板广告改在悬浮窗中展示。
 */
public class FloatAdSettings {
    private static final FloatAdSettings INSTANCE = new FloatAdSettings();

    public boolean enabled;

    public static FloatAdSettings getInstance() {
        return INSTANCE;
    }
}
