package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class GdtPreloadConfigCallback implements Gs.ConfigCallback {

    public final GdtAdManager manager;
    public final AdCallback callback;
    public final String adType;
    public final Activity activity;

    @Override
    public void onResult(String configJson) {
        try {
            if (TextUtils.isEmpty(configJson)) {
                GdtAdManager.notifyCallback(manager, callback, 3);
                return;
            }
            JSONObject obj = new JSONObject(configJson);
            int isShowNative = obj.optInt(ut.oOOoOOoO(new byte[] {}, new byte[] {}));
            obj.optString(ut.oOOoOOoO(new byte[] {}, new byte[] {}));
            String cfg = obj.optString(ut.oOOoOOoO(new byte[] {}, new byte[] {}));
            String sdk = obj.optString(ut.oOOoOOoO(new byte[] {}, new byte[] {}));
            String override = GdtAdManager.resolveOverride(manager, ut.ooooOO0O, sdk);
            if (!TextUtils.isEmpty(override)) {
                cfg = override;
            }
            if (TextUtils.isEmpty(cfg)) {
                GdtAdManager.notifyCallback(manager, callback, 3);
                return;
            }
            if (ut.oOOoOOoO(new byte[] {}, new byte[] {}).equals(adType)) {
                if (!cfg.contains(ut.oOOoOOoO(new byte[] {}, new byte[] {}))) {
                    cfg += ut.oOOoOOoO(new byte[] {}, new byte[] {}) + "10";
                }
            }

            AdConfigQueue queue = new AdConfigQueue();
            queue.parseConfig(cfg, "");

            if (isShowNative != 0 && queue.getAllItems().size() > 0) {
                if (queue.getItemsByType(0).size() > 0) {
                    GdtAdLoader.getInstance().loadNativeUnified(activity, cfg, null);
                }
                if (queue.getItemsByType(10).size() > 0) {
                    GdtAdLoader.getInstance().loadSplash(activity, cfg, null);
                }
                if (queue.getItemsByType(4).size() > 0) {
                    GdtAdLoader.getInstance().loadReward(activity, cfg, null);
                }
                if (queue.getItemsByType(5).size() > 0) {
                    GdtAdLoader.getInstance().loadInterstitial(activity, cfg, null);
                }
                if (queue.getItemsByType(2).size() > 0) {
                    GdtAdLoader.getInstance().loadInterstitial(activity, cfg, null);
                }
                if (queue.getItemsByType(8).size() > 0) {
                    GdtAdLoader.getInstance().loadNativeExpress(activity, cfg, null);
                }
            } else {
                GdtAdManager.notifyCallback(manager, callback, 3);
            }
        } catch (Throwable ignored) {
            GdtAdManager.notifyCallback(manager, callback, 3);
        }
    }

    public GdtPreloadConfigCallback(GdtAdManager manager, AdCallback callback, String adType, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.adType = adType;
        this.activity = activity;
    }
}
