// Stand-in for the Pangle/CSJ ad SDK's template (express) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** 模板广告：render() 回调渲染成功并交出广告视图，视图被点击时回调点击。 */
public class TTNativeExpressAd {
    /**
     * The interaction type is fixed at 2 here.
     */
    public int interactionType = 2;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private final View view;
    private final float width, height;
    private ExpressAdInteractionListener listener;

    public TTNativeExpressAd(Context context, float width, float height) {
        this.view = new FrameLayout(context);
        this.width = width;
        this.height = height;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v, interactionType);
                }
            }
        });
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /**
     * Reports success and a show at once with an empty view; the real SDK renders the template
     * asynchronously.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, interactionType);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int type);

        void onRenderSuccess(View view, float width, float height);
    }
}
