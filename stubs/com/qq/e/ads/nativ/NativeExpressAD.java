// Stand-in for the Tencent GDT ad SDK's native express ad request (com.qq.e.ads.nativ.NativeExpressAD): no ad service behind it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** 原生模板广告请求：loadAD(count) 在主线程回调 count 个 NativeExpressADView，或 onNoAD。 */
public class NativeExpressAD {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    public final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;
    public VideoOption videoOption;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onNoAD(AdError adError);

        void onRenderSuccess(NativeExpressADView adView);

        void onRenderFail(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);
    }

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored only; the real SDK applies it to video playback.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        AdError error = AdError.check(context, posId);
        handler.post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            // Always yields at least one view, even for count zero or below; the real SDK may
            // return fewer than count.
            for (int i = 0; i < Math.max(count, 1); i++) {
                views.add(new NativeExpressADView(context, adSize, listener));
            }
            listener.onADLoaded(views);
        });
    }
}
