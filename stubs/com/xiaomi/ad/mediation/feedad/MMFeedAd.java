// Plain stand-in for the Xiaomi ad mediation SDK (not available here): a loaded feed ad (com.xiaomi.ad.mediation.feedad.MMFeedAd), no ad service behind it.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 自渲染信息流广告（图片类，无视频）。内容字段默认为空，可直接改写。registerView 绑定后：
 * 容器挂到窗口时回调一次 onAdShown，点击 clickViews 回调 onAdClicked；已销毁的广告回调 onAdError。
 * 销毁后 isExpired 为 true。
 */
public class MMFeedAd {
    private static final int DESTROYED = -101;

    public interface FeedAdInteractionListener {
        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);

        void onAdClosed(MMFeedAd ad);
    }

    public interface FeedAdVideoListener {
        void onVideoLoaded(int duration);

        void onVideoError(MMAdError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onProgressUpdate(long current, long duration);

        void onVolumeChanged(boolean mute);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MMAdConfig config;
    public String title = "";
    public String brand = "";
    public MMAdImage icon;
    public List<MMAdImage> imageList = new ArrayList<>();
    public int interactionType;
    public String dspName = "";
    /** 没有聚合竞价，权重为 0（即“无权重”）。 */
    public int weight;
    private boolean shown;
    private boolean destroyed;

    MMFeedAd(MMAdConfig config) {
        this.config = config;
    }

    public MMAdConfig getConfig() {
        return config;
    }

    public String getTitle() {
        return title;
    }

    public String getBrand() {
        return brand;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getDspName() {
        return dspName;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isExpired() {
        return destroyed;
    }

    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams params,
                             FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        if (destroyed) {
            handler.post(() -> listener.onAdError(this, new MMAdError(DESTROYED, "", "feed ad destroyed")));
            return;
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onAdClicked(this);
                }
            });
        }
        if (container.isAttachedToWindow()) {
            handler.post(() -> expose(listener));
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    expose(listener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    private void expose(FeedAdInteractionListener listener) {
        if (!shown && !destroyed) {
            shown = true;
            listener.onAdShown(this);
        }
    }

    public void destroy() {
        destroyed = true;
    }
}
