package com.dorvazo.ads;

import com.android.support.sdk.Gs;

public class ConfigResultRunnable implements Runnable {
    public final String value;
    public final Gs.ConfigCallback callback;

    public ConfigResultRunnable(Gs.ConfigCallback callback, String value) {
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void run() {
        callback.onResult(value);
    }
}
