package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gamelt.mdtsj.mi.StringFog;
import com.dorvazo.ads.OnlineStartTimes;

public class GameSdk {


    public static void initialization(Application application, Runnable runnable) {
        StartActivity.sUserAgreedPrivacyCallback = () -> runnable.run();
        StartActivity.onlineStartTimeCallback = OnlineStartTimes.CALLBACK;


        com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;
        com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
        MiAdManager.getInstance().initApp(application, Constans.AppId, Constans.AppKey,
                StringFog.decrypt(new byte[]{}, new byte[]{}),
                StringFog.decrypt(new byte[]{}, new byte[]{}));
    }

    public static void activityOnCreate(GameActivity activity) {
        PrivacyManager.getInstance().showFloatPrivacy(activity);
        MiAdManager.getInstance().init(activity, 80, 75);
        MiAdManager.getInstance().showAdSplash(activity);
    }


    public static void showInterstitial() {
        MiAdManager.getInstance().showInsert();
    }


    public static void exit(GameActivity activity) {
        MiAdManager.getInstance().exit(activity);
    }

    public static void showRewardAd(GameActivity activity, MyAdCallback adCallback) {
        MiAdManager.getInstance().displayRewardVideoAd(activity, new MiAdCallback() {
            @Override
            public void onSuccess() {
                adCallback.onSuccess();
            }

            @Override
            public void onFailed() {
                adCallback.onFailed();
            }
        });
    }
}
