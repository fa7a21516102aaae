package com.dorvazo.ads;

import com.bytedance.sdk.openadsdk.TTAdNative;

public abstract class AbstractRewardVideoListener extends AdSlotInfo implements TTAdNative.RewardVideoAdListener {
}
