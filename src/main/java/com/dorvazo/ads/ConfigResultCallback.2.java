package com.dorvazo.ads;

import android.text.TextUtils;

import com.android.support.sdk.Gs;

public class ConfigResultCallback implements Gs.ConfigCallback {
    public final Gs.ConfigCallback callback;
    public final SdkConfig config;
    public final String key;

    public ConfigResultCallback(SdkConfig config, Gs.ConfigCallback callback, String key) {
        this.config = config;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onResult(String json) {
        String value = json;
        if (callback != null) {
            if (TextUtils.isEmpty(json)) {
                value = config.fallbackCache.get(key);
            }

            callback.onResult(value);
        }

        config.executor.execute(new ConfigParseTask(this, json));
    }
}
