package com.dorvazo.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * 监听代理类
 */
public class InterstitialListenerProxy implements UnifiedInterstitialADListener {
    // 实际的监听者
    public UnifiedInterstitialADListener delegate;
    public UnifiedInterstitialAD ad;
    public boolean ready = false;

    // posId
    public String posId;

    // 插屏的回调
    public InterstitialCallback callback;


    @Override
    public void onADClicked() {
        // 转发点击事件
        if (delegate != null) {
            delegate.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        // 转发关闭事件
        if (delegate != null) {
            delegate.onADClosed();
        }
    }

    @Override
    public void onADExposure() {
        // 转发展示
        if (delegate != null) {
            delegate.onADExposure();
        }
    }

    @Override
    public void onADLeftApplication() {
        // 转发
        if (delegate != null) {
            delegate.onADLeftApplication();
        }
    }

    @Override
    public void onADOpened() {
        // 转发
        if (delegate != null) {
            delegate.onADOpened();
        }
    }

    @Override
    // 这个就是广告加载完毕了
    public void onADReceive() {
        // 转发
        if (delegate != null) {
            delegate.onADReceive();
        }
        // 回调
        if (callback != null) {
            callback.onAdLoaded(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        // 转发
        if (delegate != null) {
            delegate.onNoAD(adError);
        }

        // 回调
        if (callback != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }

    @Override
    public void onRenderFail() {
        // 转发
        if (delegate != null) {
            delegate.onRenderFail();
        }
    }

    @Override
    public void onRenderSuccess() {
        // 转发
        if (delegate != null) {
            delegate.onRenderSuccess();
        }
    }

    @Override
    public void onVideoCached() {
        // 转发
        if (delegate != null) {
            delegate.onVideoCached();
        }
    }

    public interface InterstitialCallback {
        // 加载完毕
        void onAdLoaded(String posId, InterstitialListenerProxy ad);
        // 错误
        void onError(int code, String errorMsg);
    }
}
