package com.dorvazo.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.mi.mobilead.activity.SplashHorActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashAdListener implements MMAdSplash.SplashAdInteractionListener {
    public final SplashHorActivity activity;

    public SplashAdListener(SplashHorActivity splashHorActivity) {
        this.activity = splashHorActivity;
        this.clicked = false;
    }
    public boolean clicked;
    public GdtAdManager manager;
    public String posId;
    public AdCallback callback;
    public ViewGroup container;

    public SplashAdListener(GdtAdManager manager, Activity activity, String posId, AdCallback callback, ViewGroup container) {
        this.activity = activity instanceof SplashHorActivity ? (SplashHorActivity) activity : null;
        this.manager = manager;
        this.posId = posId;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onAdClicked() {
        if (!clicked) {
            clicked = true;
            SdkConfig sdkConfig = SdkConfig.Holder.INSTANCE;
            String listId = "";
            String extraId = "";
            String localTs =  ut.oOOoOOoO(new byte[0], new byte[0]);
            sdkConfig.reportAdEvent(activity.getApplicationContext(), listId, extraId, "", localTs, "", 4, "");
        }
    }

    @Override
    public void onAdDismissed() {

        if (activity.oo0oOO0O) {
            activity.oo0oOO0O();
        } else {
            SplashHorActivity.oo0oOO0O(activity, true);
        }
    }

    @Override
    public void onAdShow() {
        SdkConfig sdkConfig = SdkConfig.Holder.INSTANCE;
        String listId = "";
        String extraId = "";
        String localTs = ut.oOOoOOoO(new byte[0], new byte[0]);
        sdkConfig.reportAdEvent(
                activity.getApplicationContext(),
                listId,
                extraId,
                "",
                localTs,
                "", 1, ""
        );
    }
    @Override
    public void onAdSkip() {
        if (activity.oo0oOO0O) {
            activity.oo0oOO0O();
        } else {
            SplashHorActivity.oo0oOO0O(activity, true);
        }
    }
    @Override
    public void onError(MMAdError error) {


        activity.oo0oOO0O();
        String listId = "";
        String extraId = "";
        String localTs = ut.oOOoOOoO(new byte[0], new byte[0]);
        SdkConfig.Holder.INSTANCE.reportAdEvent(
                activity.getApplicationContext(),
                listId, extraId,
                "", localTs, "",
                3, UiHelper.concatError(error, ""));
    }
}
