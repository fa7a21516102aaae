package com.dorvazo.ads;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 原生模板广告监听器包装。
 */
public class NativeAdListenerWrapper implements NativeExpressAD.NativeExpressADListener {

    public interface NativeAdCallback {
        void onError(int errorCode, String errorMsg);
        void onAdsReady(String posId, NativeAdListenerWrapper adListener);
    }

    public String posId;
    public NativeExpressAD nativeAd;
    public NativeExpressAD.NativeExpressADListener listener;
    public NativeAdCallback callback;
    public List<NativeExpressADView> adViews;

    @Override
    public void onADClicked(NativeExpressADView adView) {
        if (listener != null) {
            listener.onADClicked(adView);
        }
    }

    @Override
    public void onADClosed(NativeExpressADView adView) {
        if (listener != null) {
            listener.onADClosed(adView);
        }
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {
        if (listener != null) {
            listener.onADExposure(adView);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {
        if (listener != null) {
            listener.onADLeftApplication(adView);
        }
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> views) {
        adViews = views;
        if (listener != null) {
            listener.onADLoaded(views);
        }
        if (callback != null) {
            callback.onAdsReady(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onNoAD(adError);
        }
        if (callback != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {
        if (listener != null) {
            listener.onRenderFail(adView);
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {
        if (listener != null) {
            listener.onRenderSuccess(adView);
        }
    }
}
