package com.dorvazo.ads;

/** Holds the reporter that the ad listeners send their events to. */
public class AdConfigManager {
    public static final String TAG = "AdConfigManager";
    public static final AdConfigManager INSTANCE = new AdConfigManager();

    public final SdkConfig reporter = SdkConfig.Holder.INSTANCE;
}
