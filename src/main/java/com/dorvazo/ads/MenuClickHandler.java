/*
 * Forwards each float menu click to the owner's current menuCallback, read at click time; with
 * none set, the click is dropped.
 */
package com.dorvazo.ads;

import com.yw.game.floatmenu.FloatMenuView;

/**
 * 菜单项点击：转给配置中的回调。
 */
public class MenuClickHandler implements FloatMenuView.u391 {
    public final FloatLogoManager owner;

    public MenuClickHandler(FloatLogoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(int position, String title) {
        if (owner.menuCallback != null) {
            owner.menuCallback.onItemClick(position, title);
        }
    }
}
