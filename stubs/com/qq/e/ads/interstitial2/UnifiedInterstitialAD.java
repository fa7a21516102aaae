// Stand-in for the Tencent GDT ad SDK's interstitial ad (com.qq.e.ads.interstitial2.UnifiedInterstitialAD): a plain view, no ad service behind it.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * 插屏 / 全屏插屏：加载在主线程回调 onADReceive（全屏的另回调 onVideoCached）、onRenderSuccess 或 onNoAD；
 * 展示时把广告视图盖在 Activity 上，回调 opened、exposure 后 closed 并移除视图；视图被点击时回调 clicked。
 */
public class UnifiedInterstitialAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    /**
     * No request is made; only AdError.check decides.
     */
    private void load(boolean fullScreen) {
        AdError error = AdError.check(activity, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            if (fullScreen) {
                listener.onVideoCached();
            }
            listener.onRenderSuccess();
        });
    }

    public boolean isValid() {
        return loaded;
    }

    public void show() {
        showFullScreenAD(activity);
    }

    /**
     * The overlay is an empty view and is removed with onADClosed right after exposure, without
     * user action; the real ad shows content until the user closes it.
     */
    public void showFullScreenAD(Activity host) {
        if (!loaded || host == null) {
            handler.post(() -> listener.onNoAD(new AdError(AdError.NOT_READY, "interstitial ad not loaded")));
            return;
        }
        loaded = false;
        ViewGroup decor = (ViewGroup) host.getWindow().getDecorView();
        FrameLayout adView = new FrameLayout(host);
        adView.setOnClickListener(v -> listener.onADClicked());
        decor.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
        handler.post(() -> {
            decor.removeView(adView);
            listener.onADClosed();
        });
    }
}
