/*
 * Process-wide singleton flag; enabled starts false and is accessed directly, with no
 * synchronization.
 */
package com.dorvazo.ads;

/**
 * 全局开关：打开时悬浮信息流广告可换成缓存的广告展示。
 */
public class GlobalSwitch {
    private static final GlobalSwitch INSTANCE = new GlobalSwitch();

    public boolean enabled;

    public static GlobalSwitch getInstance() {
        return INSTANCE;
    }
}
