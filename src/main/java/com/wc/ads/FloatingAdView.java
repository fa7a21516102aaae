package com.wc.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorvazo.ads.AdTextSupplier;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 可拖动的悬浮信息流广告视图：拖动距离交给 dragListener，点击照常传给广告。
 */
public class FloatingAdView extends FrameLayout {

    /** 拖动回调，dx/dy 为本次移动的像素 */
    public interface DragListener {
        void onDrag(int dx, int dy);
    }

    public MMFeedAd feedAd;
    public OnClickListener closeListener;
    public AdTextSupplier interactionListener;
    public DragListener dragListener;
    public float lastX, lastY;
    public boolean dragging;

    public FloatingAdView(Context context) {
        super(context);
    }

    public void setDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    public int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** 关闭：从父布局移除并销毁广告 */
    public void close() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float dx = ev.getRawX() - lastX, dy = ev.getRawY() - lastY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getRawX();
                lastY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    if (dragListener != null) {
                        dragListener.onDrag((int) dx, (int) dy);
                    }
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
