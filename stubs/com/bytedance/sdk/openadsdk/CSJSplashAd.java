// Stand-in for the Pangle/CSJ ad SDK's splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd): holds a plain splash view.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** 开屏广告：提供可加入界面的开屏视图。 */
public class CSJSplashAd {
    private final View splashView;

    public CSJSplashAd(Context context) {
        splashView = new FrameLayout(context);
    }

    public View getSplashView() {
        return splashView;
    }
}
