package com.dorvazo.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 穿山甲开屏广告预加载结果监听器
 */
public abstract class PangleSplashPreloadListener extends AdSlotInfo implements TTAdNative.CSJSplashAdListener {
}
