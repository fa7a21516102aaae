package com.game.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.dorvazo.ads.ResourceIds;
import com.dorvazo.ads.UiHelper;
import com.dorvazo.ads.StyleIds;

public class LoginDialog extends Dialog {

    public LoginDialog(Context context) {
        super(context, StyleIds.PrivacyThemeDialog);
        setContentView(ResourceIds.dialog_login);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = getWindow();
                window.setGravity(Gravity.CENTER);
                window.getDecorView().setPadding(0, 0, 0, 0);
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                int smallEdge = screenWidth > screenHeight ? screenHeight : screenWidth;
                getWindow().setLayout(smallEdge / 7 * 6, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    public static int dp2Px(float dipValue, Context context) {
        return (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dipValue);
    }

}
