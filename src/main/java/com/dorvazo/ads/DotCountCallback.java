/*
 * Holds the FloatLogoManager whose collapseTimer it starts each time it runs, so every badge
 * update restarts the countdown.
 */
package com.dorvazo.ads;

/**
 * 角标数字更新后开始收起倒计时。
 */
public class DotCountCallback implements Runnable {
    public final FloatLogoManager owner;

    public DotCountCallback(FloatLogoManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.collapseTimer.start();
    }
}
