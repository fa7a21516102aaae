/*
 * Click listener that closes the FloatingAdView it was built with; AdButtonClickListener reuses
 * it.
 */
package com.dorvazo.ads;

import android.view.View;

import com.wc.ads.FloatingAdView;

/**
 * 悬浮信息流广告的关闭按钮：关闭广告视图。
 */
public class CloseClickHandler implements View.OnClickListener {
    public final FloatingAdView container;

    public CloseClickHandler(FloatingAdView container) {
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        container.close();
    }
}
