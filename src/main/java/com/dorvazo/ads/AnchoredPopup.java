/*
 * A WRAP_CONTENT PopupWindow that its dragListener moves by drag deltas. Each new offset is passed
 * to FloatingAdDialog.clamp together with the free space, which is the area size minus the popup
 * size.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wc.ads.FloatingAdView;

/**
 * 锚定在页面上的信息流广告弹窗：可拖动，位置限制在 viewWidth x viewHeight 内。
 */
public class AnchoredPopup extends PopupWindow {
    public final Activity activity;
    public int viewWidth, viewHeight;
    public View popupView;
    /**
     * Both offsets start at -1, so the first drag adds its delta to -1 before clamping.
     */
    public int offsetX = -1, offsetY = -1;
    public final FloatingAdView.DragListener dragListener = (dx, dy) -> {
        // For example, a 1080 px wide area and a 300 px popup give an x limit of 780. popupView
        // must be set before any drag arrives.
        offsetX = FloatingAdDialog.clamp(offsetX + dx, this.viewWidth - popupView.getWidth());
        offsetY = FloatingAdDialog.clamp(offsetY + dy, this.viewHeight - popupView.getHeight());
        update(offsetX, offsetY, -1, -1);
    };

    public AnchoredPopup(Activity activity, int viewWidth, int viewHeight) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /** 关闭弹窗并释放内容视图 */
    public void release() {
        dismiss();
        popupView = null;
    }
}
