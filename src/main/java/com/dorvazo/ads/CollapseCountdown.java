/*
 * Timer that, when it finishes, swaps an open side panel back for the floating logo and sets the
 * logo to a half-hidden state; ticks do nothing.
 */
package com.dorvazo.ads;

import android.os.CountDownTimer;

/**
 * 倒计时结束后收起菜单，悬浮球变暗并半隐藏到吸附的一侧。
 */
public class CollapseCountdown extends CountDownTimer {
    public final FloatLogoManager owner;

    public CollapseCountdown(FloatLogoManager owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (owner.menuShown) {
            try {
                // dockSide 0 picks the left panel and any other value the right. A failed swap is
                // only printed, and the menu is still marked closed.
                owner.windowManager.removeViewImmediate(owner.dockSide == 0 ? owner.leftPanel : owner.rightPanel);
                owner.windowManager.addView(owner.logoView, owner.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.menuShown = false;
        }
        owner.logoView.setDrawDarkBg(false);
        // 1：半隐藏在左侧，2：半隐藏在右侧
        owner.logoView.setStatus(owner.dockSide == 0 ? 1 : 2);
    }
}
