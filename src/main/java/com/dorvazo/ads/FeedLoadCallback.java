package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.wc.ads.CloseButtonView;
import com.wc.ads.FloatingAdView;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class FeedLoadCallback extends FeedAdLoadCallback {
    public int ecpm = -1;
    public String title;
    public String packageName;
    public boolean installed = false;

    public String positionId;
    public String posId;
    public int adIndex;
    public final MMAdManager outer;
    public final int adType;
    public final int displayHeight;
    public final int displayWidth;
    public final String unitId;
    public final AdCallback callback;
    public final Activity activity;

    @Override
    public void onFeedAdLoadError(MMAdError error) {
        outer.onLoadFailed(callback, 3);
        outer.reportLoadError(activity, slotId, ut.oOOoOOoO(new byte[]{}, new byte[]{}), unitId, 3, UiHelper.concatError(error, ""));
    }

    @Override
    public void onFeedAdLoaded(List<MMFeedAd> list) {
        MMFeedAd ad = null;
        if (list != null && list.size() > 0) {
            ad = list.get(0);
        }
        if (ad == null || (outer.checkExpired && ad.isExpired())) {
            outer.onLoadFailed(callback, 3);
            String failedPositionId = slotId;
            String failedTitle = title;
            outer.reportEvent(activity, failedPositionId, failedTitle, packageName, ut.oOOoOOoO(new byte[]{}, new byte[]{}), unitId, 3, "");
            return;
        }
        this.positionId = slotId;
        if (outer.useConfigPositionId) {
            if (ad.getConfig() != null) {
                this.positionId = ad.getConfig().adPositionId;
            }
        }
        Object adObject = AdDataHelper.getAdObject(ad);
        if (adObject != null) {
            this.title = AdDataHelper.getTitle(adObject);
            this.packageName = AdDataHelper.getPackageName(adObject);
            this.ecpm = AdDataHelper.getEcpm(adObject);
            this.installed = AdCacheChecker.isInstalled(this.activity, this.packageName);
            if (outer.isControlEnabled() && outer.shouldRecord(9)) {
                MMAdManager.recordAdData(this.outer, adObject);
            }
        }
        String tag = ad.getDspName() + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + ad.getWeight();
        int interactionType = ad.getInteractionType();
        if (TextUtils.isEmpty(this.title)) {
            this.title = ad.getTitle();
        }
        if (this.outer.isReplaceEnabled(9)) {
            int mode = AdCacheChecker.mode;
            if (GlobalSwitch.getInstance().enabled && this.outer.shouldReplace(this.activity, 9, this.positionId, this.title, this.packageName, ut.oOO0oO0(ad.getWeight()), this.ecpm, this.installed) && this.outer.floatingDialog != null) {
                this.outer.showCachedAd(this.activity, slotId, this.callback, this.unitId, ad);
                this.outer.reportEvent(this.activity, this.positionId, this.title, this.packageName, ut.oOOoOOoO(new byte[]{}, new byte[]{}), this.unitId, 3, ut.oOOoOOoO(new byte[]{}, new byte[]{}) + this.installed);
                return;
            }
        }
        if (this.outer.isControlEnabled() && this.outer.rateLimitEnabled) {
            RateConfig rateConfig = MMAdManager.Holder.instance.rateConfig;
            // a rate of 100 always hits, other rates are decided by the config
            boolean hit;
            if (!TextUtils.isEmpty(rateConfig.configName) && rateConfig.rates.containsKey(rateConfig.currentKey)) {
                int rate = rateConfig.rates.get(rateConfig.currentKey);
                hit = rate == 100 || rateConfig.isHit(rate);
            } else {
                hit = false;
            }
            if (!hit && this.outer.floatingDialog != null && this.outer.currentAd != null) {
                this.outer.showCachedAd(this.activity, slotId, this.callback, this.unitId, ad);
                return;
            }
        }
        this.outer.dismissDialog();
        this.outer.releaseView();
        FloatingAdView container = new FloatingAdView(this.activity);

        AdTextSupplier interactionWrapper = new AdTextSupplier(new FeedAdInteractionListener(this, tag, interactionType));
        FeedCloseClickListener closeListener = new FeedCloseClickListener(this);
        container.feedAd = ad;
        container.closeListener = closeListener;
        container.interactionListener = interactionWrapper;
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.CENTER;
        container.setLayoutParams(containerParams);
        Context context = container.getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(0);
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        container.addView(linearLayout, contentParams);
        int adSize = ut.ϊ;
        if (adSize <= 60) {
            adSize = 60;
        } else if (adSize >= 150) {
            adSize = 150;
        }
        int adIconLength = container.dp(adSize);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(adIconLength, adIconLength);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(0);
        linearLayout.addView(imageView);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (container.feedAd.getImageList() == null || container.feedAd.getImageList().size() <= 0) {
            MMAdImage icon = container.feedAd.getIcon();
            if (icon != null && !TextUtils.isEmpty(icon.getUrl())) {
                ImageLoaderManager.getInstance(context).displayImage(imageView, icon.getUrl());
            }
        } else {
            MMAdImage image = (MMAdImage) container.feedAd.getImageList().get(0);
            ImageLoaderManager.getInstance(context).displayImage(imageView, image.getUrl());
            layoutParamsWidth(imageParams, adIconLength, image);
            imageParams.height = adIconLength;
        }
        String brand = container.feedAd.getBrand();
        TextView textView = new TextView(context);
        textView.setTextSize(8.0f);
        textView.setTextColor(-1);
        textView.setSingleLine(true);
        textView.setText(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
        textView.setBackgroundColor(Color.argb(80, 0, 0, 0));
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        labelParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        labelParams.rightMargin = container.dp(3.0f);
        labelParams.bottomMargin = container.dp(1.0f);
        textView.setLayoutParams(labelParams);
        container.addView(textView);
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(container);
        ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(container);
        FrameLayout.LayoutParams registerParams = new FrameLayout.LayoutParams(0, 0);
        container.feedAd.registerView(context, container, linearLayout, clickViews, creativeViews, registerParams, container.interactionListener, new NoOpVideoListener());
        MMAdManager manager;
        if (!DeviceInfo.isSmallScreen() || (manager = MMAdManager.Holder.instance).compactDisabled) {
            int padding = container.dp(4.0f);
            int size = container.dp(16.0f);
            View cancelBtn = new CloseButtonView(container.getContext());
            cancelBtn.setPadding(padding, padding, padding, padding);
            final FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(size, size);
            closeParams.topMargin = closeParams.rightMargin = container.dp(5.0f);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (container.closeListener == null) {
                container.closeListener = new CloseClickHandler(container);
            }
            cancelBtn.setOnClickListener(container.closeListener);
            container.addView(cancelBtn, closeParams);
        } else {
            int compactPadding = container.dp(3.0f);
            int compactSize = container.dp(11.0f);
            View compactCancelBtn = new CloseButtonView(container.getContext());
            compactCancelBtn.setPadding(compactPadding, compactPadding, compactPadding, compactPadding);
            final FrameLayout.LayoutParams compactCloseParams = new FrameLayout.LayoutParams(compactSize, compactSize);
            compactCloseParams.topMargin = compactCloseParams.rightMargin = container.dp(5.0f);
            compactCloseParams.gravity = Gravity.TOP | Gravity.RIGHT;
            if (container.closeListener == null) {
                container.closeListener = new AdButtonClickListener(container);
            }
            String managerTag = MMAdManager.TAG;
            if (!manager.isControlEnabled() || !manager.isCloseBlocked(9)) {
                compactCancelBtn.setOnClickListener(container.closeListener);
            }
            container.addView(compactCancelBtn, compactCloseParams);
        }
        this.outer.currentAd = ad;
        this.outer.floatingDialog = new FloatingAdDialog(this.activity, this.displayHeight, this.displayWidth);
        FloatingAdDialog dialog = this.outer.floatingDialog;
        dialog.adView = container;
        container.setDragListener(dialog.dragListener);
        dialog.setContentView(dialog.adView);
        if (dialog.posX < 0 || dialog.posY < 0) {
            // default position: near the right edge, a quarter down the visible frame
            Rect rect = new Rect();
            dialog.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int frameWidth = rect.width();
            int frameHeight = rect.height();
            DisplayMetrics metrics = new DisplayMetrics();
            dialog.activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int screenWidth = frameWidth <= 0 ? metrics.widthPixels : frameWidth;
            dialog.posY = (frameHeight <= 0 ? metrics.heightPixels : frameHeight) / 4;
            dialog.posX = screenWidth - ut.oOo00Oo(dialog.activity, 14.0f) - ut.oOo00Oo(dialog.activity, 65.0f);
        }
        dialog.showAtLocation(dialog.activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, dialog.posX, dialog.posY);
        this.outer.floatingView = container;
    }

    private static void layoutParamsWidth(LinearLayout.LayoutParams imageParams, int adIconLength, MMAdImage image) {
        imageParams.width = (int) (((float) adIconLength) * ((image.getWidth() <= 0 || image.getHeight() <= 0) ? 1.5f : ((float) image.getWidth()) * 1.0f / ((float) image.getHeight())));
    }

    public FeedLoadCallback(MMAdManager outer, String positionId, AdCallback callback, Activity activity, String unitId, int adType, int displayHeight, int displayWidth) {
        super(SdkConfig.Holder.INSTANCE, positionId, callback, activity, unitId, 0);
        this.outer = outer;
        this.posId = unitId;
        this.callback = callback;
        this.activity = activity;
        this.unitId = unitId;
        this.adType = adType;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
        this.positionId = positionId;
    }
}
