// Stand-in for the Tencent GDT ad SDK's native unified ad data (com.qq.e.ads.nativ.NativeUnifiedADData): no ad service behind it.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染广告数据（1 图片、2 视频、3 多图；非应用类广告）。bindAdToView 绑定到容器：
 * 容器挂到窗口时回调 onADExposed，点击绑定的视图回调 onADClicked，已销毁则回调 onADError。
 */
public class NativeUnifiedADData {
    private final Handler handler = new Handler(Looper.getMainLooper());
    public int adPatternType = 1;
    public String iconUrl = "";
    public List<String> imgList = new ArrayList<>();
    public boolean appAd;
    public int appStatus;
    public int progress;
    private NativeADEventListener eventListener;
    private boolean exposed;
    private boolean destroyed;

    public int getAdPatternType() {
        return adPatternType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews) {
        if (destroyed) {
            handler.post(() -> {
                if (eventListener != null) {
                    eventListener.onADError(new AdError(AdError.NOT_READY, "ad data destroyed"));
                }
            });
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (eventListener != null) {
                    eventListener.onADClicked();
                }
            });
        }
        if (container.isAttachedToWindow()) {
            handler.post(this::expose);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose() {
        if (!exposed && !destroyed && eventListener != null) {
            exposed = true;
            eventListener.onADExposed();
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
