package com.wc.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 广告容器：横幅和模板广告的外层与内层布局。
 */
public class AdContainerLayout extends FrameLayout {

    public AdContainerLayout(Context context) {
        super(context);
    }
}
