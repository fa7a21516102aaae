// Stand-in for the Pangle/CSJ ad SDK's full-screen video ad (com.bytedance.sdk.openadsdk.TTFullScreenVideoAd).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** 全屏视频广告：无人设置交互监听，展示时无回调。 */
public class TTFullScreenVideoAd {

    public void showFullScreenVideoAd(Activity activity) {
    }
}
