/*
 * Receives the loaded reward video, registers itself as its interaction listener and shows it at
 * once in the stored activity, so loading and playing form one step. Each outcome goes to the
 * callback through SdkConfig's static helpers.
 */
package com.dorvazo.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * Shows the reward video that MMAdLoader hands over and reports it to the callback:
 * 1 shown, 5 rewarded, 2 closed, 3 failed to load or show.
 */
public class RewardVideoListener extends AbstractMMRewardVideoListener implements MMRewardVideoAd.RewardVideoAdInteractionListener {
    public final SdkConfig sdkConfig;
    public final Activity activity;
    public final AdCallback callback;

    public RewardVideoListener(SdkConfig sdkConfig, Activity activity, AdCallback callback) {
        this.sdkConfig = sdkConfig;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        // Registering before showAd lets the shown, reward and closed events of this showing reach
        // this object.
        ad.setInteractionListener(this);
        ad.showAd(activity);
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError error) {
        // A load error passes its external code, or an empty string when the error is null; a show
        // error through onAdError reports 3 with no code.
        SdkConfig.notifyCallbackError(sdkConfig, callback, 3, error != null ? error.externalErrorCode : "");
    }

    @Override
    public void onAdShown(MMRewardVideoAd ad) {
        SdkConfig.notifyCallback(sdkConfig, callback, 1);
    }

    @Override
    public void onAdReward(MMRewardVideoAd ad) {
        SdkConfig.notifyCallback(sdkConfig, callback, 5);
    }

    @Override
    public void onAdClosed(MMRewardVideoAd ad) {
        // Closing reports 2 whether or not a reward came first; the caller can tell the cases
        // apart by whether 5 was reported before it.
        SdkConfig.notifyCallback(sdkConfig, callback, 2);
    }

    @Override
    public void onAdError(MMRewardVideoAd ad, MMAdError error) {
        SdkConfig.notifyCallback(sdkConfig, callback, 3);
    }
}
