package com.dorvazo.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class FullScreenAdListener extends AdSlotInfo implements TTAdNative.FullScreenVideoAdListener {}
