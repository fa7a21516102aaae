package com.dorvazo.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 穿山甲 Banner / 原生模板广告预加载结果监听器
 */
public abstract class NativeExpressAdListener extends AdSlotInfo implements TTAdNative.NativeExpressAdListener {
}
