package com.dorvazo.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdListener implements MMFeedAd.FeedAdInteractionListener {
    public final String label;
    public final int count;
    public final BottomFeedAdLoader loader;
    public boolean clicked;
    public boolean shown;
    public boolean secondaryLoadStarted;
    public boolean rewardStarted;

    public FeedAdListener(BottomFeedAdLoader loader, String label, int count) {
        this.loader = loader;
        this.label = label;
        this.count = count;
        this.clicked = false;
        this.shown = false;
        this.secondaryLoadStarted = false;
        this.rewardStarted = false;
    }

    @Override
    public void onAdClicked(MMFeedAd mmFeedAd) {
        SdkConfig.notifyCallback(loader.config, loader.callback, 4);
        if (!clicked) {
            clicked = true;
            loader.config.trackEvent(loader.activity,
                    loader.positionId,
                    loader.title,
                    loader.imageUrl,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                    loader.extraInfo,
                    4,
                    loader.imageUrl);
            if (!rewardStarted) {
                if (loader.config.canRetry() && loader.config.pendingDelay > 2000) {
                    rewardStarted = true;
                    loader.config.scheduleDelay(loader.activity, loader.config.pendingDelay);
                }
            }

            if (!secondaryLoadStarted) {
                if (!loader.isCached && loader.config.canRetry()) {
                    secondaryLoadStarted = true;
                    String key = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    loader.config.retryLoad(loader.activity,
                            loader.positionId,
                            key,
                            loader.imageUrl,
                            loader.title,
                            loader.extraInfo,
                            10000);
                }
            }

            AdShowCounter.Holder.INSTANCE.recordShow(loader.activity, 1, 4);
        }

        if (!loader.config.adLocked) {
            loader.config.setAdState(1);
        }
    }

    @Override
    public void onAdClosed(MMFeedAd mmFeedAd) {
        SdkConfig.notifyCallback(loader.config, loader.callback, 2);
        loader.config.lastClosedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
        String errorCode = error != null ? error.externalErrorCode : "";
        SdkConfig.notifyError(loader.config, loader.callback, 3, errorCode);

        String errorMsg = UiHelper.concatError(error, "");
        loader.config.trackEvent(loader.activity,
                loader.positionId,
                loader.title,
                loader.imageUrl,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                loader.extraInfo,
                3,
                errorMsg);
    }

    @Override
    public void onAdShown(MMFeedAd mmFeedAd) {
        if (!shown) {
            shown = true;

            SdkConfig.notifyCallback(loader.config, loader.callback, 1);
            if (loader.callback != null) {
                loader.callback.result(12);
            }

            String eventName = ut.oOOoOOoO(new byte[]{}, new byte[]{});
            String info = label + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + count + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + loader.isCached;
            loader.config.trackEvent(loader.activity,
                    loader.positionId,
                    loader.title,
                    loader.imageUrl,
                    eventName,
                    loader.extraInfo,
                    1,
                    info);
        }
    }
}
