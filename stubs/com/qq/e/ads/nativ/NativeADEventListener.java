// Stand-in for the Tencent GDT ad SDK's native ad event listener (com.qq.e.ads.nativ.NativeADEventListener).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** 自渲染广告展示事件回调。 */
public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError adError);
}
