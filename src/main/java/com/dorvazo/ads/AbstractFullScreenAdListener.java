package com.dorvazo.ads;

import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;

/**
 * 全屏插屏广告加载监听器抽象类
 */
public abstract class AbstractFullScreenAdListener extends AdSlotInfo
        implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener {
}
