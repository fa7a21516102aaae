// Stand-in for the Tencent GDT ad SDK's banner view (com.qq.e.ads.banner2.UnifiedBannerView): a plain FrameLayout, no ad service behind it.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * 横幅广告视图：loadAD 在主线程回调 onADReceive 或 onNoAD；加载后挂到窗口时回调 exposure，
 * 点击回调 clicked，右上角关闭钮把视图移出父容器并回调 closed。
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    public final View closeView;
    public int refreshSeconds;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
        closeView = new View(activity);
        closeView.setOnClickListener(v -> {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            listener.onADClosed();
        });
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
    }

    /**
     * The interval is only stored; the real banner rotates ads at this interval.
     */
    public void setRefresh(int seconds) {
        refreshSeconds = seconds;
    }

    /**
     * No ad content is fetched and only AdError.check decides the outcome, unlike the real banner,
     * which requests an ad over the network.
     */
    public void loadAD() {
        AdError error = AdError.check(getContext(), posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) {
                expose();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        expose();
    }

    private void expose() {
        if (loaded && !exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
