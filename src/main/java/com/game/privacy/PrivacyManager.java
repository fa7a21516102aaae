/*
 * A lazily created singleton that shows the privacy dialog and a floating privacy menu. Every
 * dialog goes through show, which attaches a close handler to the enter button, or to the whole
 * window when that button is missing, then displays the dialog. The optional runnable runs after
 * dismissal. showFloatPrivacy builds a FloatLogoManager whose three menu items open the privacy,
 * login and prevention dialogs by position.
 */
package com.game.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;

import com.dorvazo.ads.DrawableIds;
import com.dorvazo.ads.FloatItem;
import com.dorvazo.ads.FloatLogoManager;
import com.dorvazo.ads.ViewIds;
import com.yw.game.floatmenu.FloatMenuView;

/**
 * 隐私入口：启动时的隐私弹窗，以及游戏界面上的悬浮菜单（隐私政策、实名登录、防沉迷提示）。
 */
public class PrivacyManager {

    private static PrivacyManager instance;

    /**
     * Holds the FloatLogoManager from the latest showFloatPrivacy call; each call replaces it.
     */
    public FloatLogoManager floatLogo;

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized PrivacyManager getInstance() {
        if (instance == null) {
            instance = new PrivacyManager();
        }
        return instance;
    }

    /** 同意按钮高度（dp）。 */
    public int getDialogEnterBtnHeight() {
        return 44;
    }

    public int getDialogGravity() {
        return Gravity.CENTER;
    }

    /** 显示隐私弹窗；点击按钮关闭弹窗并执行 onAgree（可为 null）。 */
    public PrivacyDialog showPrivacyDialog(Activity activity, final Runnable onAgree) {
        PrivacyDialog dialog = new PrivacyDialog(activity);
        show(dialog, onAgree);
        return dialog;
    }

    /** 弹窗不可取消：点确认按钮（没有按钮时点弹窗本身）关闭。 */
    private void show(final Dialog dialog, final Runnable onClose) {
        View closer = dialog.findViewById(ViewIds.btn_enter);
        if (closer == null) {
            // The decor view covers the whole window, so a tap anywhere then closes the dialog.
            closer = dialog.getWindow().getDecorView();
        }
        closer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes first, so onClose runs after the dialog is closed.
                dialog.dismiss();
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        dialog.show();
    }

    /** 游戏界面上的悬浮隐私入口，菜单项依次打开隐私、登录、防沉迷弹窗。 */
    public void showFloatPrivacy(final Activity activity) {
        FloatLogoManager.FloatLogoConfig config = new FloatLogoManager.FloatLogoConfig();
        config.context = activity;
        config.logo = BitmapFactory.decodeResource(activity.getResources(), DrawableIds.privacyicon);
        // Opaque ARGB background colour for the floating logo.
        config.bgColor = 0xffe4e3e1;
        config.menuItems.add(new FloatItem("Privacy", null));
        config.menuItems.add(new FloatItem("Sign in", null));
        config.menuItems.add(new FloatItem("Play time", null));
        config.menuCallback = new FloatMenuView.u391() {
            @Override
            public void onItemClick(int position, String title) {
                // Positions 0 and 1 open privacy and login. Any other position, including
                // out-of-range ones, opens the prevention dialog.
                if (position == 0) {
                    // Reuses the privacy dialog path with no follow-up action after closing.
                    showPrivacyDialog(activity, null);
                } else if (position == 1) {
                    show(new LoginDialog(activity), null);
                } else {
                    show(new PreventionDialog(activity), null);
                }
            }
        };
        floatLogo = new FloatLogoManager(config);
    }
}
