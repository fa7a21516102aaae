// Stand-in for the Pangle/CSJ ad SDK's ad loader (com.bytedance.sdk.openadsdk.TTAdNative): loads answer on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/** 广告加载器：代码位为空时回调错误，否则在主线程回调一个可展示的广告对象。 */
public class TTAdNative {
    public static final int ERROR_NO_CODE_ID = 1;
    public static final String ERROR_NO_CODE_ID_MSG = "code id is empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout is ignored. A non-empty code id always loads and renders at the next main-looper
     * turn, while the SDK loads over the network and can fail or time out.
     */
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeout) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd();
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    /**
     * With any non-empty code id the ad always loads and caches at once; the SDK's reward request
     * can also fail for reasons other than a missing code id.
     */
    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadNativeExpressAd(slot, listener);
    }

    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                // Always delivers max(1, adCount) ads of the requested express size, so an adCount
                // of 0 still gives one ad.
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
