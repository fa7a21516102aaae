package com.android.support.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorvazo.ads.HttpUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetches the ad configuration of a key from the config server and hands it to a ConfigCallback
 * on the main thread; a failed fetch hands on an empty result.
 */
public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }

    /** The config server's address: a setting, empty unless the app sets one. */
    public static String configUrl = "";
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void requestConfig(final Context context, final String key, final ConfigCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String result = "";
                try {
                    if (!TextUtils.isEmpty(configUrl)) {
                        result = HttpUtil.postData(configUrl, "key=" + key + "&package=" + context.getPackageName());
                    }
                } catch (Throwable ignored) {
                }
                final String response = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(response);
                    }
                });
            }
        });
    }
}
