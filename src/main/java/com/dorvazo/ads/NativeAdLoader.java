/*
 * Turns the native ad result into a single callback call: a non-empty list is stored in ads and
 * reported together with the loader itself, so the receiver can read the ads from it.
 */
package com.dorvazo.ads;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 广点通自渲染原生广告请求：加载到的广告数据保存在 ads，结果交给 callback。
 */
public class NativeAdLoader implements NativeADUnifiedListener {

    public interface AdLoadCallback {
        void onAdReady(String posId, NativeAdLoader ad);
        void onError(int code, String msg);
    }

    public String posId;
    public NativeUnifiedAD nativeAd;
    public AdLoadCallback callback;
    public List<NativeUnifiedADData> ads;

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        // A null or empty list is reported as error code 0 with an empty message, and ads keeps
        // its previous value.
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onError(0, "");
            }
            return;
        }
        // ads is set before onAdReady runs, so the callback can already read it.
        ads = list;
        if (callback != null) {
            callback.onAdReady(posId, this);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (callback != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        }
    }
}
