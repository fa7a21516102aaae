package com.dorvazo.ads;

import com.xiaomi.ad.mediation.feedad.MMAdFeed;

/**
 * 信息流广告加载监听器抽象类
 */
public abstract class AbstractFeedAd extends AdSlotInfo implements MMAdFeed.FeedAdListener {
}
