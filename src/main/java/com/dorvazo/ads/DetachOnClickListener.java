package com.dorvazo.ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.FloatingBannerView;

public class DetachOnClickListener implements View.OnClickListener {
    public final FloatingBannerView adView;

    public DetachOnClickListener(FloatingBannerView adView) {
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        try {
            ViewParent parent = adView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
        } catch (Throwable e) {
            ut.oOOoOOoO(new byte[]{}, new byte[]{});
            Log.getStackTraceString(e);
        }
    }
}
