package com.dorvazo.ads;

import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;

/** Tracks one shown ad request: its view, and hands its results to the callback. */
public class AdRequestTracker {
    public View adView;

    public void dismiss() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }

    public static void notifyResult(AdRequestTracker tracker, AdCallback callback, int status) {
        if (callback != null) {
            callback.result(status);
        }
    }
}
