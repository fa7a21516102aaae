// Stand-in for the Tencent GDT ad SDK's native express ad view (com.qq.e.ads.nativ.NativeExpressADView): a plain FrameLayout.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 原生模板广告视图：render 回调 onRenderSuccess（已销毁则 onRenderFail），挂到窗口时回调 exposure，
 * 点击回调 clicked，右上角关闭钮把视图移出父容器并回调 closed。
 */
public class NativeExpressADView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    public final View closeView;
    private boolean destroyed;
    private boolean exposed;

    public NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(adSize.width, adSize.height == ADSize.AUTO_HEIGHT ? -2 : adSize.height));
        setOnClickListener(v -> listener.onADClicked(this));
        closeView = new View(context);
        closeView.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            listener.onADClosed(this);
        });
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * Renders nothing: success is reported unless destroy() ran; the real view lays out the ad
     * template.
     */
    public void render() {
        handler.post(() -> {
            if (destroyed) {
                listener.onRenderFail(this);
            } else {
                listener.onRenderSuccess(this);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    /**
     * Only marks the view; the real destroy releases the ad's resources.
     */
    public void destroy() {
        destroyed = true;
    }
}
