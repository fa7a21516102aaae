/*
 * A popup whose content is an empty FrameLayout. Callers add ad views to container, then call show
 * to place the popup over the activity's decor view. show also schedules a dismiss on the main
 * thread after duration milliseconds.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 悬浮窗广告：按 gravity 显示在页面上，duration 毫秒后自动关闭；同一时间只有一个（current）。
 */
public class FloatAdWindow extends PopupWindow {
    /**
     * Static slot for the single active window, read by dismissCurrent.
     */
    public static FloatAdWindow current;

    public final Activity activity;
    public final int gravity;
    public final long duration;
    public final ViewGroup container;

    public FloatAdWindow(Activity activity, int gravity, long duration) {
        super(new FrameLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.gravity = gravity;
        this.duration = duration;
        // container is the FrameLayout passed to the super constructor, so views added here become
        // the popup's content.
        this.container = (ViewGroup) getContentView();
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
        // The delay starts when show is called, so a duration of 3000 closes the popup three
        // seconds after it appears.
        new Handler(Looper.getMainLooper()).postDelayed(this::dismiss, duration);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This check stops an older window that is closing from clearing a newer window that has
        // taken its place in current.
        if (current == this) {
            current = null;
        }
    }

    /**
     * Does nothing when no window is registered.
     */
    public static void dismissCurrent() {
        if (current != null) {
            current.dismiss();
        }
    }
}
