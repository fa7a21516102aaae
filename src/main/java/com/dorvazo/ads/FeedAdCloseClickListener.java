package com.dorvazo.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class FeedAdCloseClickListener implements View.OnClickListener {
    public final FeedAdLoadCallback loadCallback;

    public FeedAdCloseClickListener(FeedAdLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onClick(View v) {
        loadCallback.sdkConfig.dismissCurrent();
        SdkConfig.notifyCallback(loadCallback.sdkConfig, loadCallback.callback, 2);
        loadCallback.sdkConfig.reportEvent(loadCallback.activity, loadCallback.positionId, loadCallback.adTitle, loadCallback.adDesc, ut.oOOoOOoO(new byte[]{}, new byte[]{}), loadCallback.sceneId, 2, loadCallback.adDesc);
    }
}
