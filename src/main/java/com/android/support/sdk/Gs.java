package com.android.support.sdk;

/** Hands the ad configuration to the callbacks that parse it. */
public class Gs {
    public interface ConfigCallback {
        void onResult(String result);
    }
}
