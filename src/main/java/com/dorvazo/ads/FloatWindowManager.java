package com.dorvazo.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows a floating container over the activity's content, at the given gravity. */
public class FloatWindowManager {
    public static final FloatWindowManager INSTANCE = new FloatWindowManager();

    public static FloatWindowManager getInstance() {
        return INSTANCE;
    }

    public ViewGroup show(Activity activity, int gravity, ViewGroup fallback) {
        try {
            FrameLayout layout = new FrameLayout(activity);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_HORIZONTAL);
            decorView.addView(layout, params);
            return layout;
        } catch (Throwable th) {
            return fallback;
        }
    }
}
