package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class SimpleAdConfigCallback implements Gs.ConfigCallback {

    public final PangleAdManager adManager;
    public final AdCallback callback;
    public final String fallbackUrl;
    public final String adType;
    public final Activity activity;

    public SimpleAdConfigCallback(PangleAdManager adManager, AdCallback callback, String fallbackUrl, String adType, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.fallbackUrl = fallbackUrl;
        this.adType = adType;
        this.activity = activity;
    }

    @Override
    public void onResult(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                if (callback != null) {
                    callback.result(3);
                }
                return;
            }
            final JSONObject jsonObject = new JSONObject("" + string);
            final int SWITCH = jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            String enc = jsonObject.optString(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            final String localUrl = jsonObject.optString(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            String url = TextUtils.isEmpty(localUrl) && !TextUtils.isEmpty(fallbackUrl) &&
                    fallbackUrl.contains(ut.oOOoOOoO(new byte[]{},
                            new byte[]{})) ? fallbackUrl : localUrl;
            String gen = PangleAdManager.resolveAdUrl(adManager, ut.ooooOO0O, url);
            if (!TextUtils.isEmpty(gen)) enc = gen;
            if (TextUtils.isEmpty(enc)) {
                enc = fallbackUrl;
            }
            if (!TextUtils.isEmpty(enc) && !enc.contains(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}))) {
                enc = enc + ut.oOOoOOoO(new byte[]{},
                        new byte[]{}) + "10";
            }
            AdConfigHolder configHolder = adManager.primaryHolder;
            if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(adType)) {
                configHolder = adManager.secondaryHolder;
            }
            configHolder.parseConfig(enc, "");

            AdConfigHolder.AdItem item = configHolder.nextItem();
            if (SWITCH != 0 && item != null) {
                adManager.showAd(activity, item.key, enc, callback, item.timeout);
            } else {
                if (SWITCH != 0)
                    adManager.reportFailure(activity, "", "", adType, 3, ut.oOOoOOoO(new byte[]{},
                            new byte[]{}));
                PangleAdManager.notifyCallback(adManager, callback, 3);
            }
        } catch (Throwable ignored) {
            PangleAdManager.notifyCallback(adManager, callback, 3);
        }
    }
}
