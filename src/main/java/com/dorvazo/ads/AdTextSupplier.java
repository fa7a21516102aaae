/*
 * Pass-through FeedAdInteractionListener: each of its four callbacks forwards the same arguments
 * to the wrapped listener. This lets it be handed to FeedAdRenderer.bind in place of the inner
 * listener.
 */
package com.dorvazo.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * 信息流广告交互回调的包装，把事件转给内部监听器。
 */
public class AdTextSupplier implements MMFeedAd.FeedAdInteractionListener {
    public final MMFeedAd.FeedAdInteractionListener listener;

    /**
     * listener must be non-null, because every forward calls it without a check.
     */
    public AdTextSupplier(MMFeedAd.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(MMFeedAd ad) {
        listener.onAdClicked(ad);
    }

    @Override
    public void onAdError(MMFeedAd ad, MMAdError error) {
        listener.onAdError(ad, error);
    }

    @Override
    public void onAdShown(MMFeedAd ad) {
        listener.onAdShown(ad);
    }

    @Override
    public void onAdClosed(MMFeedAd ad) {
        listener.onAdClosed(ad);
    }
}
