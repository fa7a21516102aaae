/*
 * Click handler that tells the request's state listener that the ad was closed.
 */
package com.dorvazo.ads;

import android.view.View;

import com.dorvazo.ads.AdRequest;

/**
 * <p>点击事件监听
 */
public class RequestCloseClickListener implements View.OnClickListener {
    public final AdRequest holder;

    public RequestCloseClickListener(AdRequest holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so a listener set on the request after this handler
        // was attached is still called. A null listener makes the click do nothing.
        final AdStateListener listener = holder.listener;
        if (null != listener) {
            listener.onAdClose();
        }
    }
}
