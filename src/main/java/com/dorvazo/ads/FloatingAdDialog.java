/*
 * A popup for a draggable floating ad. adView reports drag deltas to dragListener, which clamps
 * the new position, moves the popup and stores the position in the static lastX and lastY, so the
 * next dialog opens where the last one was left.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wc.ads.FloatingAdView;

/**
 * 悬浮信息流广告弹窗：可拖动，位置限制在 displayWidth x displayHeight 内，并记住上次位置。
 */
public class FloatingAdDialog extends PopupWindow {
    /**
     * -1 means no position has been saved yet, because no drag has happened.
     */
    public static int lastX = -1, lastY = -1;

    public final Activity activity;
    public int displayHeight, displayWidth;
    public FloatingAdView adView;
    /**
     * A new dialog starts at the last dragged position.
     */
    public int posX = lastX, posY = lastY;
    public final FloatingAdView.DragListener dragListener = (dx, dy) -> {
        // Example: posX 100, dx 50, displayWidth 1080 and a view width of 300 give clamp(150, 780)
        // = 150; a dx of 800 would give 780 instead.
        lastX = posX = clamp(posX + dx, this.displayWidth - adView.getWidth());
        lastY = posY = clamp(posY + dy, this.displayHeight - adView.getHeight());
        // Passing -1 for width and height keeps the popup's current size and moves only its
        // position.
        update(posX, posY, -1, -1);
    };

    public FloatingAdDialog(Activity activity, int displayHeight, int displayWidth) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
    }

    /** 限制在 [0, max]，max 无效时不限制 */
    static int clamp(int value, int max) {
        // A max of zero or less, as when the view is as wide as or wider than the display, returns
        // value unclamped.
        return max > 0 ? Math.max(0, Math.min(value, max)) : value;
    }
}
