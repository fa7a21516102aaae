/*
 * Routes the game's ad requests into the shared SdkConfig. initApp and init store the application
 * context, the activity, percent and gravity. Each show method then calls config.loadAd with an ad
 * kind and a position id from Constans. init must run first, because showInsert does nothing while
 * no activity is stored.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;

import com.android.gs.mi.AdCallback;
import com.dorvazo.ads.SdkConfig;
import com.game.BallBlast.MiAdCallback;

/**
 * The game's ad entry: keeps the game activity, and hands the splash,
 * interstitial and reward video ads to SdkConfig, whose loaders end in the callbacks.
 */
public class MiAdManager {
    public static final MiAdManager INSTANCE = new MiAdManager();

    public static MiAdManager getInstance() {
        return INSTANCE;
    }

    public final SdkConfig config = SdkConfig.Holder.INSTANCE;
    public Activity activity;
    public int percent;

    /**
     * Only the application is kept. appId, appKey, channel and extra are not read here.
     */
    public void initApp(Application application, String appId, String appKey, String channel, String extra) {
        config.context = application;
    }

    public void init(Activity activity, int gravity, int percent) {
        this.activity = activity;
        this.percent = percent;
        config.gravity = gravity;
    }

    public void showAdSplash(Activity activity) {
        config.loadAd(activity, "splash", Constans.SPLASH_POSITION_ID, null);
    }

    public void showInsert() {
        if (activity != null) {
            config.loadAd(activity, "interstitial", Constans.DEFAULT_INTERSTIAL_POSITION_ID, null);
        }
    }

    public void displayRewardVideoAd(Activity activity, final MiAdCallback callback) {
        config.loadAd(activity, "reward", Constans.DEFAULT_RewardVideo_POSITION_ID, new AdCallback() {
            @Override
            public void result(int status) {
                // The reward loader's status 5 counts as earned and 3 as failed. Any other status,
                // such as 4 or 6, reaches neither callback method.
                if (status == 5) {
                    callback.onSuccess();
                } else if (status == 3) {
                    callback.onFailed();
                }
            }
        });
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
