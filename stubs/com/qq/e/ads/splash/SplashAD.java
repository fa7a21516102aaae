// Stand-in for the Tencent GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD): a plain view, no ad service behind it.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * 开屏广告：fetchAdOnly 在主线程回调 onADLoaded 或 onNoAD；showAd 把广告视图铺满容器，
 * 回调 present、exposure 后 dismissed 并移除视图；视图被点击时回调 clicked。
 */
public class SplashAD {
    /** How long a loaded splash stays valid. */
    public static final long EXPIRE_MS = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError error = AdError.check(context, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
            } else {
                loaded = true;
                listener.onADLoaded(System.currentTimeMillis() + EXPIRE_MS);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            handler.post(() -> listener.onNoAD(new AdError(AdError.NOT_READY, "splash ad not loaded")));
            return;
        }
        loaded = false;
        FrameLayout adView = new FrameLayout(container.getContext());
        adView.setOnClickListener(v -> listener.onADClicked());
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
        });
        handler.post(() -> {
            container.removeView(adView);
            listener.onADDismissed();
        });
    }
}
