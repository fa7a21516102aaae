// Stand-in for the Pangle/CSJ ad SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager): creates ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** 广告管理：为页面创建广告加载器。 */
public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
