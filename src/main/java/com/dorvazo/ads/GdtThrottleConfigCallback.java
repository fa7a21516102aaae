package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class GdtThrottleConfigCallback implements Gs.ConfigCallback {
    public final GdtAdManager adManager;
    public final AdCallback callback;
    public final String adType;
    public final Activity activity;

    public GdtThrottleConfigCallback(GdtAdManager adManager, AdCallback callback, String unusedTag, String adType, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    GdtAdManager.notifyCallback(adManager, callback, 3);
                }
                return;
            }

            JSONObject json = new JSONObject("" + result);
            int ver = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            String tmpStr = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));

            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 0);

            this.adManager.adEnabled = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), this.adManager.adEnabled ? 1 : 0) == 1;

            String admob = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(admob) && !TextUtils.isEmpty("") && "".contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))) admob = "";
            String fb = GdtAdManager.getSettingValue(adManager, ut.OOO0000, admob);
            if (!TextUtils.isEmpty(fb)) {
                tmpStr = fb;
            }

            if (TextUtils.isEmpty(tmpStr)) tmpStr = "";

            AdConfigHolder holder = adManager.defaultThrottle;
            if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(adType)) {
                holder = adManager.rewardThrottle;
            } else if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(adType)) {
                holder = adManager.interstitialThrottle;
            }
            holder.parseConfig(tmpStr, "");

            if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(adType)) {
                holder.removeTypes(5);
                holder.removeTypes(4);
            }

            AdConfigHolder.AdItem nextItem = holder.nextItem();
            if (ver == 0 || nextItem == null) {
                if (callback != null) GdtAdManager.notifyCallback(adManager, callback, 3);
                return;
            }

            final AdCallback adCallback = new AdCallback() {
                @Override
                public void result(int status) {
                    if (callback != null) {
                        GdtAdManager.notifyCallback(adManager, callback, status);
                        if (4 == status || 5 == status) {
                            GdtAdManager.notifyCallback(adManager, callback, 6);
                        }
                    }
                }
            };

            String configStr = holder.getConfigString();
            if (nextItem.type == 3) {
                int ruleValue = adManager.getRuleValue(nextItem.type, nextItem.timeout);
                adManager.loadRewardAd(activity, nextItem.key, configStr, ruleValue, callback);
            } else if (nextItem.type == 2) {
                adManager.loadNativeAd(activity, nextItem.key, configStr, callback);
            } else if (nextItem.type == 8) {
                int ruleValue = adManager.getRuleValue(nextItem.type, nextItem.timeout);
                adManager.loadExpressAd(activity, nextItem.key, configStr, ruleValue, callback);
            } else if (nextItem.type == 4) {
                adManager.loadBannerAd(activity, nextItem.key, configStr, adCallback);
            } else if (nextItem.type == 5) {
                adManager.loadInterstitialAd(activity, nextItem.key, configStr, callback, true);
            } else {
                if (callback != null) GdtAdManager.notifyCallback(adManager, callback, 3);
            }
        } catch (Throwable ignored) {
            GdtAdManager.notifyCallback(adManager, callback, 3);
        }
    }
}
