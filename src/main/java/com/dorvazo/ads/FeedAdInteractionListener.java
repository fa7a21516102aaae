package com.dorvazo.ads;

import android.os.SystemClock;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

public class FeedAdInteractionListener implements MMFeedAd.FeedAdInteractionListener {
    public final String dspInfo;
    public final int interactionType;
    public final FeedAdLoadCallback loadCallback;
    public boolean timeoutReported;
    public boolean clickReported;
    public boolean shownReported;
    public boolean overtimeReported;

    public FeedAdInteractionListener(FeedAdLoadCallback callback, String dspInfo, int interactionType) {
        this.loadCallback = callback;
        this.dspInfo = dspInfo;
        this.interactionType = interactionType;

        timeoutReported = false;
        clickReported = false;
        shownReported = false;
        overtimeReported = false;
    }

    @Override
    public void onAdClicked(MMFeedAd feedAd) {
        SdkConfig.notifyCallback(loadCallback.sdkConfig, loadCallback.callback, 4);
        if (!clickReported) {
            clickReported = true;
            loadCallback.sdkConfig.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loadCallback.sceneId, 4, loadCallback.adDesc);

            if (!overtimeReported && loadCallback.sdkConfig.isNativeMode()) {
                int wait = loadCallback.sdkConfig.waitTime;
                if (wait > 2000) {
                    overtimeReported = true;
                    loadCallback.sdkConfig.reportOvertime(loadCallback.activity, wait);
                }
            }
            if (!timeoutReported && !loadCallback.isValid && loadCallback.sdkConfig.isNativeMode()) {
                timeoutReported = true;
                loadCallback.sdkConfig.reportTimeout(loadCallback.activity, loadCallback.positionId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loadCallback.adDesc, loadCallback.adTitle, loadCallback.sceneId, 10000);
            }
            String KEY_PREFIX = AdShowCounter.KEY_PREFIX;
            AdShowCounter.InstanceHolder.INSTANCE.recordShow(loadCallback.activity, 3, 4);
        }
        loadCallback.sdkConfig.dismissCurrent();
    }

    @Override
    public void onAdClosed(MMFeedAd feedAd) {
        SdkConfig.notifyCallback(loadCallback.sdkConfig, loadCallback.callback, 2);
        loadCallback.sdkConfig.lastCloseTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onAdError(MMFeedAd feedAd, MMAdError mmAdError) {
        String code = mmAdError != null ? mmAdError.externalErrorCode : "";
        SdkConfig.notifyCallbackWithError(loadCallback.sdkConfig, loadCallback.callback, 3, code);
        loadCallback.sdkConfig.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loadCallback.sceneId, 3, UiHelper.concatError(mmAdError, ""));
    }

    @Override
    public void onAdShown(MMFeedAd feedAd) {
        if (!shownReported) {
            shownReported = true;
            SdkConfig.notifyCallback(loadCallback.sdkConfig, loadCallback.callback, 1);
            loadCallback.sdkConfig.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loadCallback.sceneId, 1, dspInfo + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + interactionType + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + loadCallback.isValid);
        }
    }
}
