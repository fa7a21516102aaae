package com.dorvazo.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class ConfigParseTask implements Runnable {
    public final String json;
    public final ConfigResultCallback owner;

    public ConfigParseTask(ConfigResultCallback owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject root = new JSONObject(json);

                int flagDefault = root.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 0);
                int flag = flagDefault == 1 ? 1 : 0;
                flag = root.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}), flag);
                if (flag == 1) {
                    long ttl = root.optLong(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 0L);
                    if (ttl > 0) {
                        owner.config.responseCache.setTtl(ttl);
                    }

                    root.remove(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                    root.remove(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                    owner.config.responseCache.put(owner.key, root.toString());
                } else {
                    owner.config.fallbackCache.put(owner.key, json);
                }
            }
        } catch (Throwable ignored) { }
    }
}
