/*
 * A single shared AdContainerLayout that show moves into a parent as a full-width, wrap-height
 * child at the requested gravity.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wc.ads.AdContainerLayout;

/**
 * 横幅容器：在父布局中按 gravity 放一个整宽的容器，横幅广告加到容器里。
 */
public class BannerContainerFactory {
    private static final BannerContainerFactory INSTANCE = new BannerContainerFactory();

    public AdContainerLayout container;

    public static BannerContainerFactory getInstance() {
        return INSTANCE;
    }

    /** 把容器（同一页面复用）移到 parent 的 gravity 处，返回容器 */
    public ViewGroup show(Activity activity, int gravity, ViewGroup parent) {
        // A new container is built when none exists or the old one belongs to another context, so
        // one activity's view is never reused in another.
        if (container == null || container.getContext() != activity) {
            container = new AdContainerLayout(activity);
        }
        // Detaching first lets show be called again with the same or a new parent without addView
        // throwing.
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        parent.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }
}
