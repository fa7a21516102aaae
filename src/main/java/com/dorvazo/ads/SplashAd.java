/*
 * Receives the splash SDK's events and forwards each one to listener when it is set. Only the load
 * and no-ad results also go to callback: a load hands over posId and this wrapper, and a no-ad
 * hands over the error code and message. Setting listener after the load, as SplashAdLoader does,
 * lets the later show events reach it.
 */
package com.dorvazo.ads;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告请求：加载结果交给 callback，展示事件转发给 listener。
 */
public class SplashAd implements SplashADListener {

    public interface SplashListener {
        void onAdLoaded(String posId, SplashAd ad);
        void onError(int code, String msg);
    }

    /**
     * Returned to callback so the receiver knows which position loaded.
     */
    public String posId;
    public SplashAD splashAd;
    public SplashListener callback;
    // 展示时设置的监听者
    public SplashADListener listener;

    @Override
    public void onADLoaded(long expireTimestamp) {
        // listener hears the load before callback, so a listener set beforehand is told first.
        if (listener != null) {
            listener.onADLoaded(expireTimestamp);
        }
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (listener != null) {
            listener.onNoAD(adError);
        }
        if (callback != null) {
            // adError is read only here, when a callback is set.
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onADPresent() {
        if (listener != null) {
            listener.onADPresent();
        }
    }

    @Override
    public void onADExposure() {
        if (listener != null) {
            listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADDismissed() {
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}
