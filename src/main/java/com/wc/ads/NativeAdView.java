package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.adsdk.p.p.p.ut;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.dorvazo.ads.AdCloseClickListener;
import com.dorvazo.ads.ImageLoaderManager;
import com.dorvazo.ads.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends FrameLayout {

    public MediaView mediaView;
    public NativeUnifiedADData adData;
    public LinearLayout adLayout;
    public NativeAdContainer adContainer;
    public List<View> clickViews = new ArrayList<>();
    public OnClickListener listener;

    public NativeAdView(Context context) {
        super(context);
    }

    public void bind(NativeUnifiedADData data, OnClickListener listener) {
        this.adData = data;
        this.listener = listener;
        Context context = getContext();
        adContainer = new NativeAdContainer(context);
        LayoutParams layoutParams1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        addView(adContainer, layoutParams1);

        adLayout = new LinearLayout(context);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        adLayout.setGravity(Gravity.CENTER);
        adLayout.setBackgroundColor(Color.TRANSPARENT);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT
                , LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx(5), dpToPx(2), dpToPx(5), dpToPx(2));
        layoutParams.gravity = Gravity.CENTER;
        adContainer.addView(adLayout, layoutParams);

        clickViews.add(adLayout);

        FrameLayout innerAdContainer = new FrameLayout(getContext());
        innerAdContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adLayout.addView(innerAdContainer);

        mediaView = new MediaView(context);
        mediaView.setBackgroundColor(Color.BLACK);
        ImageView imageView = new ImageView(context);
        LayoutParams general = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        innerAdContainer.addView(imageView, general);
        innerAdContainer.addView(mediaView, general);

        // 2: video, 1 and 4: one image, 3: image list
        int adPatternType = adData.getAdPatternType();
        if (adPatternType == 2) {
            imageView.setVisibility(GONE);
            mediaView.setVisibility(VISIBLE);
        } else if (adPatternType == 1 || adPatternType == 4) {
            ImageLoaderManager.getInstance(context).displayImage(imageView, adData.getImgUrl());
            imageView.setVisibility(VISIBLE);
            mediaView.setVisibility(GONE);
        } else if (adPatternType == 3) {
            ImageLoaderManager.getInstance(context).displayImage(imageView, adData.getImgList().get(0));
            imageView.setVisibility(VISIBLE);
            mediaView.setVisibility(GONE);
        }

        TextView downloadText = new TextView(context);
        downloadText.setTextSize(18);
        downloadText.setTextColor(Color.WHITE);
        downloadText.setSingleLine(true);
        downloadText.setGravity(Gravity.CENTER);
        int padding = dpToPx(5);
        downloadText.setPadding(padding, padding, padding, padding);
        clickViews.add(downloadText);
        String text;
        if (!adData.isAppAd()) {
            text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        } else {
            int appStatus = adData.getAppStatus();
            switch (appStatus) {
                case 4:
                    text = adData.getProgress() + ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                case 8:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                case 16:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                case 0:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                case 1:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                case 2:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
                default:
                    text = ut.oOOoOOoO(new byte[]{}, new byte[]{});
                    break;
            }
        }
        downloadText.setText(text);
        downloadText.setBackgroundDrawable(getDownloadViewGradientDrawable());
        downloadText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        adLayout.addView(downloadText);

        clickClose(adContainer, dpToPx(4), dpToPx(15));
    }


    private void clickClose(ViewGroup parent, int padding, int size) {
        CloseButtonView closeView = new CloseButtonView(getContext());
        closeView.setPadding(padding, padding, padding, padding);
        LayoutParams closeButtonParam =
                new LayoutParams(size, size);
        closeButtonParam.gravity = Gravity.TOP | Gravity.RIGHT;
        if (listener == null) {
            listener = new AdCloseClickListener(this);
        }
        closeView.setOnClickListener(listener);
        parent.addView(closeView, closeButtonParam);
    }

    private GradientDrawable getDownloadViewGradientDrawable() {
        int with = dpToPx(1);
        int dpToPx = dpToPx(5);
        int strokeColor = Color.parseColor(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
        int solidColor = Color.parseColor(ut.oOOoOOoO(new byte[]{}, new byte[]{}));

        GradientDrawable normalGradientDrawable = UiHelper.createSolidDrawable(solidColor);
        normalGradientDrawable.setCornerRadius(dpToPx);
        normalGradientDrawable.setCornerRadii(new float[]{0,
                0, 0, 0, dpToPx, dpToPx, dpToPx, dpToPx});
        normalGradientDrawable.setStroke(with, strokeColor);

        return normalGradientDrawable;
    }


    public List<View> getClickableViews() {
        return clickViews;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    public NativeAdContainer getNativeAdContainer() {
        return adContainer;
    }

    public int dpToPx(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getContext().getResources().getDisplayMetrics());
    }


}
