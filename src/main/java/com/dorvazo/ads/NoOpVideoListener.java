package com.dorvazo.ads;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class NoOpVideoListener implements MMFeedAd.FeedAdVideoListener {
    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoLoaded(int duration) {
    }

    @Override
    public void onVideoError(MMAdError error) {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVolumeChanged(boolean muted) {
    }

    @Override
    public void onProgressUpdate(long current, long total) {
    }
}
