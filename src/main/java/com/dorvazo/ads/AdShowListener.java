package com.dorvazo.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;

public class AdShowListener implements AdStateListener {
    public final String adUnitId, adSlot, scene;
    public final AdCallback callback;
    public final Activity activity;
    public final AdRequestTracker tracker;

    public AdShowListener(AdRequestTracker tracker, Activity activity, String adUnitId, String adSlot, String adScene, AdCallback callback) {
        this.tracker = tracker;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.scene = adScene;
        this.callback = callback;
    }

    @Override
    public void onAdClose() {
        tracker.dismiss();
        AdRequestTracker.notifyResult(tracker, callback, 2);
    }

    @Override
    public void onAdShow() {
        String tag = AdConfigManager.TAG;
        AdConfigManager.INSTANCE.reporter.reportEvent(activity, "", adUnitId, adSlot, ut.oOOoOOoO(new byte[]{}, new byte[]{}), scene, 1, "");
        AdRequestTracker.notifyResult(tracker, callback, 1);
    }

    @Override
    public void onAdFailed(String msg) {
        String tag = AdConfigManager.TAG;
        AdConfigManager.INSTANCE.reporter.reportEvent(activity, "", adUnitId, adSlot, ut.oOOoOOoO(new byte[]{}, new byte[]{}), scene, 3, "");
        AdRequestTracker.notifyResult(tracker, callback, 3);
    }

    @Override
    public void onAdClick() {
        String tag = AdConfigManager.TAG;
        AdConfigManager.INSTANCE.reporter.reportEvent(activity, "", adUnitId, adSlot, ut.oOOoOOoO(new byte[]{}, new byte[]{}), scene, 4, "");
        AdRequestTracker.notifyResult(tracker, callback, 4);
        tracker.dismiss();
    }
}
