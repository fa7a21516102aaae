/*
 * Feed-ad load listener. On success it takes the first ad and records its title, its icon URL and
 * whether its advertised package is installed. It then binds the ad into a FeedAdRenderer added at
 * the bottom centre of the window's decor view. Interaction events go through AdTextSupplier to
 * FeedAdListener, and the close action goes to FeedClickListener. Failures report status 3 to the
 * callback and log a tracking event.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.FeedAdRenderer;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

/**
 * 信息流广告加载回调：把加载到的第一个广告渲染在屏幕底部，
 * 交互交给 FeedAdListener，关闭按钮交给 FeedClickListener。
 */
public class BottomFeedAdLoader extends AbstractFeedAd {
    public final SdkConfig config;
    public final AdCallback callback;
    public final Activity activity;
    public final String extraInfo;
    public String positionId;
    public String title;
    public String imageUrl;
    public boolean isCached;
    public FeedAdRenderer adView;

    public BottomFeedAdLoader(SdkConfig config, AdCallback callback, Activity activity, String extraInfo) {
        this.config = config;
        this.callback = callback;
        this.activity = activity;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        // A null error still reports status 3, with an empty code.
        SdkConfig.notifyError(config, callback, 3, error != null ? error.externalErrorCode : "");
        config.trackEvent(activity, slotId, title, imageUrl, ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                extraInfo, 3, UiHelper.concatError(error, ""));
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        MMFeedAd ad = list != null && list.size() > 0 ? list.get(0) : null;
        // A null or empty list, or a null first item, becomes an error with code 0 so it takes the
        // same failure path.
        if (ad == null) {
            onFeedAdLoadError(new MMAdError(0));
            return;
        }
        positionId = slotId;
        title = ad.getTitle();
        MMAdImage icon = ad.getIcon();
        imageUrl = icon != null ? icon.getUrl() : null;
        Object data = AdDataHelper.getAdObject(ad);
        // isCached is left unchanged when the wrapped ad object cannot be read.
        if (data != null) {
            isCached = AdCacheChecker.isInstalled(activity, AdDataHelper.getPackageName(data));
        }
        adView = new FeedAdRenderer(activity, 5);
        // The label given to FeedAdListener joins the DSP name, a ut.oOOoOOoO string and the
        // weight, along with the ad's interaction type.
        adView.bind(ad, new AdTextSupplier(new FeedAdListener(this,
                ad.getDspName() + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + ad.getWeight(), ad.getInteractionType())),
                new FeedClickListener(this));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(adView, params);
    }
}
