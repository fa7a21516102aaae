package com.wc.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dorvazo.ads.AdTextSupplier;
import com.dorvazo.ads.NoOpVideoListener;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 锚点弹窗里的信息流广告：图片加右上角关闭按钮，可拖动。
 */
public class PopupHelper extends FloatingAdView {

    public CloseButtonView closeButton;

    public PopupHelper(Context context) {
        super(context);
    }

    public void bindFeedAd(MMFeedAd ad, AdTextSupplier listener, OnClickListener closeListener) {
        this.feedAd = ad;
        this.interactionListener = listener;
        this.closeListener = closeListener;
        Context context = getContext();
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(image, new LayoutParams(dp(60), dp(60), Gravity.CENTER));
        FeedAdRenderer.showImage(image, ad);
        closeButton = new CloseButtonView(context);
        closeButton.setPadding(dp(4), dp(4), dp(4), dp(4));
        closeButton.setOnClickListener(closeListener);
        addView(closeButton, new LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.RIGHT));
        List<View> clickViews = new ArrayList<>();
        clickViews.add(this);
        ad.registerView(context, this, image, clickViews, clickViews, new LayoutParams(0, 0), listener, new NoOpVideoListener());
    }
}
