// Stand-in for the Tencent GDT ad SDK's native unified load listener (com.qq.e.ads.nativ.NativeADUnifiedListener).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

/** 自渲染广告加载回调。 */
public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> list);

    void onNoAD(AdError adError);
}
