package com.game.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dorvazo.ads.ResourceIds;
import com.dorvazo.ads.ViewIds;
import com.dorvazo.ads.UiHelper;
import com.dorvazo.ads.StyleIds;

public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, StyleIds.PrivacyThemeDialog);
        setContentView(ResourceIds.dialog_privacy);
        if (findViewById(ViewIds.btn_enter) != null) {
            ViewGroup.LayoutParams layoutParams = findViewById(ViewIds.btn_enter).getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = dp2Px(PrivacyManager.getInstance().getDialogEnterBtnHeight(), getContext());
            }
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 滚动区域高度不超过屏幕高度的一半
        findViewById(ViewIds.dialogScrollView).post(new Runnable() {
            @Override
            public void run() {
                View dialogScrollView = findViewById(ViewIds.dialogScrollView);
                if (dialogScrollView == null) {
                    return;
                }
                int realHeight = dialogScrollView.getHeight();
                int maxHeight = ScreenUtils.getScreenHeight(getContext()) / 2;
                if (realHeight > maxHeight) {
                    ViewGroup.LayoutParams params = dialogScrollView.getLayoutParams();
                    if (params == null) {
                        params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    params.height = maxHeight;
                    dialogScrollView.setLayoutParams(params);
                }
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = getWindow();
                window.setGravity(PrivacyManager.getInstance().getDialogGravity());
                window.getDecorView().setPadding(0, 0, 0, 0);
                int screenWidth = ScreenUtils.getScreenWidth(getContext());
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                int width = screenWidth > screenHeight ? screenHeight : screenWidth;
                getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

    }

    public static int dp2Px(float dipValue, Context context) {
        return (int) UiHelper.applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dipValue);
    }

}
