/*
 * Click handler that swaps the owner's expanded left panel back for the logo view in the window
 * manager.
 */
package com.dorvazo.ads;

import android.view.View;

/**
 * 点击左侧展开菜单中的悬浮球：收起菜单，换回悬浮球。
 */
public class FloatingViewClickListener implements View.OnClickListener {
    public final FloatLogoManager owner;

    public FloatingViewClickListener(FloatLogoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the menu is already collapsed, so repeated clicks never add the logo
        // view twice.
        if (owner.menuShown) {
            try {
                owner.windowManager.removeViewImmediate(owner.leftPanel);
                owner.windowManager.addView(owner.logoView, owner.layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is cleared even when the view swap throws, so the owner treats the menu as
            // closed either way.
            owner.menuShown = false;
        }
    }
}
