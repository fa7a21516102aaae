package com.dorvazo.ads;

import android.view.View;

import com.bytedance.adsdk.p.p.p.ut;

public class FeedClickListener implements View.OnClickListener {
    public final BottomFeedAdLoader loader;

    public FeedClickListener(BottomFeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View v) {
        loader.config.setAdState(1);
        loader.config.reportState(1);
        loader.config.trackEvent(loader.activity,
                loader.positionId,
                loader.title,
                loader.imageUrl,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                loader.extraInfo,
                2,
                "");

        SdkConfig.notifyCallback(loader.config, loader.callback, 2);
    }
}
