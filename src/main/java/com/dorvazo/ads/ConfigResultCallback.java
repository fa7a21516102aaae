package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 配置获取回调。
 * 解析配置后加载开屏广告。
 * 以 (SdkConfig, Gs.ConfigCallback, String) 构造时，转交结果并缓存配置。
 */
public class ConfigResultCallback implements Gs.ConfigCallback {

    public final GdtAdManager owner;
    public final AdCallback callback;
    public final Activity activity;
    public final SdkConfig config;
    public final Gs.ConfigCallback resultCallback;
    public final String key;

    public ConfigResultCallback(GdtAdManager owner, AdCallback callback, String unitId, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
        this.config = null;
        this.resultCallback = null;
        this.key = unitId;
    }

    public ConfigResultCallback(SdkConfig config, Gs.ConfigCallback callback, String key) {
        this.owner = null;
        this.callback = null;
        this.activity = null;
        this.config = config;
        this.resultCallback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String result) {
        if (config != null) {
            String value = result;
            if (resultCallback != null) {
                if (TextUtils.isEmpty(result)) {
                    value = config.fallbackCache.get(key);
                }

                resultCallback.onResult(value);
            }

            config.executor.execute(new ConfigParseTask(this, result));
            return;
        }
        try {
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    GdtAdManager.notifyCallback(owner, callback, 3);
                }
                return;
            }
            JSONObject json = new JSONObject("" + result);

            int status = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));

            owner.adEnabled = json.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), owner.adEnabled ? 1 : 0) == 1;

            String fallback = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            String configKey = json.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));

            // 解析配置键名
            if (TextUtils.isEmpty(configKey) && !TextUtils.isEmpty("")) {
                String key = "";
                if (key.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))) {
                    configKey = key;
                }
            }

            // 从配置映射中取值
            String resolved = GdtAdManager.resolveConfigValue(owner, ut.OOO0000, configKey);
            if (!TextUtils.isEmpty(resolved)) {
                fallback = resolved;
            }
            if (TextUtils.isEmpty(fallback)) {
                fallback = "";
            }

            if (status == 0 || TextUtils.isEmpty(fallback)) {
                if (callback != null) {
                    GdtAdManager.notifyCallback(owner, callback, 3);
                }
                return;
            }

            // 补全配置串
            if (!TextUtils.isEmpty(fallback) && !fallback.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))) {
                fallback = fallback + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + "10";
            }

            // 加载开屏广告
            owner.bannerThrottle.parseConfig(fallback, "");
            AdThrottle.AdItem target = owner.bannerThrottle.nextItem();

            if (status != 0 && target != null) {
                GdtAdManager manager = owner;
                Activity activity = this.activity;
                String adUnitId = target.key;
                AdCallback callback = this.callback;
                int clickThreshold = target.timeout;
                ViewGroup splashContainer = (ViewGroup) activity.getWindow().getDecorView();
                GdtAdLoader.getInstance().loadSplash(activity, fallback,
                        new SplashAdLoader(manager, activity, adUnitId, callback, clickThreshold, splashContainer));
                return;
            }

            if (callback != null) {
                GdtAdManager.notifyCallback(owner, callback, 3);
            }
        } catch (Throwable ignored) {
            if (callback != null) {
                GdtAdManager.notifyCallback(owner, callback, 3);
            }
        }
    }
}
