package com.game.BallBlast;

import android.os.Bundle;
import android.view.Window;

import com.gamelt.mdtsj.mi.StringFog;
import com.math.test.Helper;
import com.unity3d.player.UnityPlayer;

public class GameActivity extends UnityPlayerActivity {

    @Override
    public void AD_QuitGame() {
        GameSdk.exit(this);
    }

    public void ShowRewardAd() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        Loading.getInstance().show();
        GameSdk.showRewardAd(this, new MyAdCallback() {
            @Override
            public void onSuccess() {
                Helper.setADCallback(true);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        "");
                Loading.getInstance().hide();
            }

            @Override
            public void onFailed() {
                Helper.setADCallback(false);
                UnityPlayer.UnitySendMessage(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}),
                        "");
                Loading.getInstance().hide();
            }
        });
    }

    public void showInterstitial() {
        StringFog.decrypt(new byte[]{}, new byte[]{});
        StringFog.decrypt(new byte[]{}, new byte[]{});
        GameSdk.showInterstitial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        GameSdk.activityOnCreate(this);
        UnitySplashSDK.getInstance().onCreate(this,null);
    }

}
