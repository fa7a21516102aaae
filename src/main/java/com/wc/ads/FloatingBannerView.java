package com.wc.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.dorvazo.ads.DetachOnClickListener;

/**
 * 悬浮横幅：右上角的关闭按钮把横幅从父布局中移除。
 */
public class FloatingBannerView extends FrameLayout {

    public final CloseButtonView closeButton;

    public FloatingBannerView(Context context) {
        super(context);
        closeButton = new CloseButtonView(context);
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        closeButton.setOnClickListener(new DetachOnClickListener(this));
        addView(closeButton, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }
}
