// Stand-in for the Tencent GDT ad SDK's interstitial listener (com.qq.e.ads.interstitial2.UnifiedInterstitialADListener).
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

/** 插屏广告回调。 */
public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();

    void onRenderSuccess();

    void onRenderFail();
}
