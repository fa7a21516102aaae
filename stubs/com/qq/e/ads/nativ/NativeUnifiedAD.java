// Stand-in for the Tencent GDT ad SDK's native unified ad request (com.qq.e.ads.nativ.NativeUnifiedAD): no ad service behind it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** 自渲染广告请求：loadData(count) 在主线程回调 count 条 NativeUnifiedADData，或 onNoAD。 */
public class NativeUnifiedAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final NativeADUnifiedListener listener;
    public int maxVideoDuration;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored only, unlike the real limit on video length.
     */
    public void setMaxVideoDuration(int seconds) {
        maxVideoDuration = seconds;
    }

    public void loadData(int count) {
        AdError error = AdError.check(context, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            // At least one blank ad, even for count zero; the real SDK returns fetched ads.
            for (int i = 0; i < Math.max(count, 1); i++) {
                list.add(new NativeUnifiedADData());
            }
            listener.onADLoaded(list);
        });
    }
}
