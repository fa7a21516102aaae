/*
 * Close-button handler for a NativeAdView: it detaches the view from its ViewGroup parent, then
 * destroys its adData if there is any.
 */
package com.dorvazo.ads;

import android.view.View;
import android.view.ViewGroup;

import com.wc.ads.NativeAdView;

/**
 * 原生广告关闭：把广告视图从父布局移除并销毁广告数据。
 */
public class AdCloseClickListener implements View.OnClickListener {
    public final NativeAdView adView;

    public AdCloseClickListener(NativeAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View v) {
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Destroy still runs when the view had no parent.
        if (adView.adData != null) {
            adView.adData.destroy();
        }
    }
}
