// Plain stand-in for the Xiaomi ad mediation SDK (not available here): a loaded template ad (com.xiaomi.ad.mediation.template.MMTemplateAd), no ad service behind it.
package com.xiaomi.ad.mediation.template;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

/**
 * 模板广告：showAd 把广告视图（空白 FrameLayout，右上角一个关闭钮）加进 config 的模板容器，在主线程回调
 * onAdLoaded，视图挂到窗口时回调一次 onAdShow；点击视图回调 onAdClicked，点关闭钮移除视图并回调 onAdDismissed。
 * 没有模板容器时回调 onAdRenderFailed，已销毁的广告回调 onError。销毁后 isExpired 为 true。
 */
public class MMTemplateAd {
    private static final int DESTROYED = -101;

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onError(MMAdError error);

        void onAdShow();

        void onAdRenderFailed();

        void onAdClicked();

        void onAdDismissed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MMAdConfig config;
    public String dspName = "";
    /** 没有聚合竞价，权重为 0（即“无权重”）。 */
    public int weight;
    private FrameLayout adView;
    private boolean shown;
    private boolean destroyed;

    MMTemplateAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getDspName() {
        return dspName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        if (destroyed) {
            handler.post(() -> listener.onError(new MMAdError(DESTROYED, "", "template ad destroyed")));
            return;
        }
        ViewGroup container = config.getTemplateContainer();
        if (container == null) {
            handler.post(listener::onAdRenderFailed);
            return;
        }
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout view = new FrameLayout(container.getContext());
        adView = view;
        view.setOnClickListener(v -> listener.onAdClicked());
        View closeView = new View(view.getContext());
        closeView.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onAdDismissed();
        });
        int size = (int) (24 * view.getResources().getDisplayMetrics().density);
        view.addView(closeView, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> expose(listener));
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        handler.post(listener::onAdLoaded);
        container.addView(view, new ViewGroup.LayoutParams(-1, -2));
    }

    private void expose(TemplateAdInteractionListener listener) {
        if (!shown && !destroyed) {
            shown = true;
            listener.onAdShow();
        }
    }

    public void destroy() {
        destroyed = true;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
