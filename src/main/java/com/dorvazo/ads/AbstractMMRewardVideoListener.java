package com.dorvazo.ads;

import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;

public abstract class AbstractMMRewardVideoListener extends AdSlotInfo implements MMAdRewardVideo.RewardVideoAdListener {
}
