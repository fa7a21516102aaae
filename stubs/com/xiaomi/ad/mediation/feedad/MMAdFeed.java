// Plain stand-in for the Xiaomi ad mediation SDK (not available here): the feed ad request (com.xiaomi.ad.mediation.feedad.MMAdFeed), no ad service behind it.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

/** 信息流广告请求：load 在主线程回调 config.adCount 条（至少 1 条）MMFeedAd，或在缺少 context / 广告位 id 时回调错误。 */
public class MMAdFeed {
    private static final int INVALID_REQUEST = -100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String positionId;

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }

    public MMAdFeed(Context context, String positionId) {
        this.context = context;
        this.positionId = positionId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        if (context == null || TextUtils.isEmpty(positionId) || config == null) {
            handler.post(() -> listener.onFeedAdLoadError(new MMAdError(INVALID_REQUEST, "", "context, position id or config missing")));
            return;
        }
        config.adPositionId = positionId;
        handler.post(() -> {
            List<MMFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(config.adCount, 1); i++) {
                ads.add(new MMFeedAd(config));
            }
            listener.onFeedAdLoaded(ads);
        });
    }
}
