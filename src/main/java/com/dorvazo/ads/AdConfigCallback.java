package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.json.JSONObject;

public class AdConfigCallback implements Gs.ConfigCallback {
    public final GdtAdManager adapter;
    public final Activity activity;
    public final AdCallback callback;
    public final ViewGroup container;
    public final String defaultValue;

    public AdConfigCallback(GdtAdManager adapter, AdCallback callback, String defaultValue, Activity activity, ViewGroup container) {
        this.adapter = adapter;
        this.callback = callback;
        this.defaultValue = defaultValue;
        this.activity = activity;
        this.container = container;
    }

    @Override // com.android.support.sdk.Gs.ConfigCallback
    public void onResult(String result) {
        try {
            if (TextUtils.isEmpty(result)) {
                if (this.callback != null) {
                    GdtAdManager.notifyCallback(this.adapter, this.callback, 3);
                    return;
                }
                return;
            }
            JSONObject json = new JSONObject(result);
            int status = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 0);
            this.adapter.adEnabled = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), this.adapter.adEnabled ? 1 : 0) == 1;
            String config = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            String responseKey = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            // Without a key in the response, fall back to the default value when it qualifies
            String configKey = TextUtils.isEmpty(responseKey) && !TextUtils.isEmpty(this.defaultValue)
                    && this.defaultValue.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))
                    ? this.defaultValue : responseKey;
            String resolved = GdtAdManager.resolveConfigValue(this.adapter, ut.OOO0000, configKey);
            if (!TextUtils.isEmpty(resolved)) {
                config = resolved;
            }
            if (TextUtils.isEmpty(config)) {
                config = this.defaultValue;
            }
            this.adapter.loaderState.parseConfig(config, "");
            AdConfigQueue.AdItem nextItem = this.adapter.loaderState.nextItem();
            if (status == 0 || nextItem == null) {
                this.adapter.destroyBannerAd();
                if (this.callback != null) {
                    GdtAdManager.notifyCallback(this.adapter, this.callback, 3);
                    return;
                }
                return;
            }
            String configString = this.adapter.loaderState.getConfigString();
            if (nextItem.type == 0) {
                // Prefer the container's own activity for the banner when it has one
                Activity bannerActivity = this.activity;
                if (this.container.getContext() instanceof Activity) {
                    bannerActivity = (Activity) this.container.getContext();
                }
                this.adapter.bannerView = new UnifiedBannerView(bannerActivity, nextItem.key,
                        new BannerAdListener(this.adapter, bannerActivity, nextItem.key, this.callback, this.container));
                this.adapter.bannerView.setRefresh(0);
                this.adapter.bannerView.loadAD();
            } else if (nextItem.type == 1) {
                AdPreloader.prepare(this.activity, nextItem.limit);
                SplashAdLoader.getInstance().loadSplashAd(this.activity, configString,
                        new SplashAdListener(this.adapter, this.activity, nextItem.key, this.callback, this.container));
            } else if (nextItem.type == 8) {
                this.adapter.loadExpressAd(this.activity, nextItem.key, configString, this.adapter.getRuleValue(nextItem.type, nextItem.timeout), this.callback);
            } else if (nextItem.type == 3) {
                this.adapter.loadRewardAd(this.activity, nextItem.key, configString, this.adapter.getRuleValue(nextItem.type, nextItem.timeout), this.callback);
            } else if (nextItem.type != 2) {
                if (nextItem.type == 4) {
                    this.adapter.loadBannerAd(this.activity, nextItem.key, configString, this.callback);
                } else if (nextItem.type == 5) {
                    this.adapter.loadInterstitialAd(this.activity, nextItem.key, configString, this.callback, true);
                } else if (this.callback != null) {
                    GdtAdManager.notifyCallback(this.adapter, this.callback, 3);
                }
            } else {
                this.adapter.loadNativeAd(this.activity, nextItem.key, configString, this.callback);
            }
        } catch (Throwable th) {
            if (this.callback != null) {
                GdtAdManager.notifyCallback(this.adapter, this.callback, 3);
            }
        }
    }
}
