// Stand-in for the Tencent GDT ad SDK's banner listener (com.qq.e.ads.banner2.UnifiedBannerADListener).
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

/** 横幅广告回调。 */
public interface UnifiedBannerADListener {
    void onADReceive();

    void onNoAD(AdError adError);

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
