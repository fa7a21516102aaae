// Stand-in for the Pangle/CSJ ad SDK entry point (com.bytedance.sdk.openadsdk.TTAdSdk): hands out the one ad manager.
package com.bytedance.sdk.openadsdk;

/** 穿山甲 SDK 入口。 */
public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
