package com.android.mi;

/** The ad position ids that the game hands to MiAdManager (set by GameSdk). */
public class Constans {
    public static String SPLASH_POSITION_ID = "";
    public static String DEFAULT_BANNER_POSITION_ID = "";
    public static String SUPPLY_BANNER_POSITION_ID = "";
    public static String DEFAULT_INTERSTIAL_POSITION_ID = "";
    public static String SUPPLY_INTERSTIAL_POSITION_ID = "";
    public static String DEFAULT_RewardVideo_POSITION_ID = "";
}
