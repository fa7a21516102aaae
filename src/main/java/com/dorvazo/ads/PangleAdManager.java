/*
 * Keeps one shared instance in INSTANCE with the config holders, a settings map, per-key queues of
 * JSON events and the current express ad view. Reward video and express loads go through
 * AdPreloader: the reward listener attaches its own interaction listener and shows the ad at once,
 * while the express listener takes the first ad, gives it an ExpressAdHandler with a bottom banner
 * container and starts rendering. Status codes reach the caller's AdCallback only through
 * notifyCallback, and events are written to the log.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Pangle ad manager: loads the express ads, holds the config queues that PangleConfigCallback and SimpleAdConfigCallback
 * fill, the settings that they and PangleConfigResultHandler read, the shown express ad of ExpressAdHandler, and the queued
 * events that EventRecordTask collects. The config callbacks report their results through notifyCallback.
 */
public class PangleAdManager {
    public static final String TAG = "AdManager3";
    public static final PangleAdManager INSTANCE = new PangleAdManager();

    public static PangleAdManager getInstance() {
        return INSTANCE;
    }

    public final AdConfigHolder defaultHolder = new AdConfigHolder();
    public final AdConfigHolder firstHolder = new AdConfigHolder();
    public final AdConfigHolder secondHolder = new AdConfigHolder();
    public final AdConfigHolder primaryHolder = new AdConfigHolder();
    public final AdConfigHolder secondaryHolder = new AdConfigHolder();
    /**
     * flushEvents locks this map while it logs and clears it, so code adding events should lock
     * the same object.
     */
    public final Map<Integer, List<JSONObject>> pendingEvents = new HashMap<>();
    public final List<String> recentRequests = new ArrayList<>();
    /**
     * Keys are group and key joined with no separator, so group "a" with key "bc" and group "ab"
     * with key "c" share one entry.
     */
    public final Map<String, String> settings = new HashMap<>();
    public View expressView;
    public TTNativeExpressAd expressAd;
    public boolean useFloatWindow = false;
    public int closeMode = 0;
    public long timeout = 5000L;
    public float defaultSize = 360F;

    public long getTimeout() {
        return timeout;
    }

    public float getDefaultSize(Context context) {
        return defaultSize;
    }

    /**
     * A null callback makes the call a no-op; deliverResult and every listener in this class
     * report through here.
     */
    public static void notifyCallback(PangleAdManager manager, AdCallback callback, int status) {
        if (callback != null) {
            callback.result(status);
        }
    }

    public static void deliverResult(PangleAdManager manager, AdCallback callback, int status) {
        notifyCallback(manager, callback, status);
    }

    public static String resolveConfig(PangleAdManager manager, String group, String key) {
        // A null manager or an empty key returns "" without a lookup, and a missing entry also
        // gives "", so unset and empty look the same to callers.
        if (manager == null || TextUtils.isEmpty(key)) return "";
        String value = manager.settings.get(group + key);
        return value == null ? "" : value;
    }

    /**
     * Reads the same settings map as resolveConfig, with the same rules for empty results.
     */
    public static String resolveAdUrl(PangleAdManager manager, String group, String key) {
        return resolveConfig(manager, group, key);
    }

    public static void flushEvents(PangleAdManager manager, Context context) {
        // Each key's event list is logged and then the whole map is cleared under the same lock,
        // so events queued by code holding that lock are either logged or still waiting.
        synchronized (manager.pendingEvents) {
            for (Map.Entry<Integer, List<JSONObject>> entry : manager.pendingEvents.entrySet()) {
                Log.d(TAG, "events " + entry.getKey() + " " + entry.getValue());
            }
            manager.pendingEvents.clear();
        }
    }

    /**
     * Detaches the express view from its parent before dropping both references.
     */
    public void clearAd() {
        removeView(expressView);
        expressView = null;
        expressAd = null;
    }

    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void reportEvent(Context context, String adUnitId, String placement, String event, int status, String extra) {
        Log.d(TAG, event + " " + adUnitId + " " + placement + " " + status + " " + extra);
    }

    /**
     * These wrappers fill the unused parts of reportEvent with empty strings and pass everything
     * else on.
     */
    public void reportFailure(Activity activity, String adUnitId, String placement, String adType, int status, String extra) {
        reportEvent(activity, adUnitId, placement, adType, status, extra);
    }

    public void reportResult(Activity activity, String adUnitId, String event, int status) {
        reportEvent(activity, adUnitId, "", event, status, "");
    }

    public void loadSplash(Activity activity, String key, String config, AdCallback callback) {
        // The activity's decor view serves as the splash container.
        SdkConfig.Holder.INSTANCE.loadSplash(activity, key, config, (ViewGroup) activity.getWindow().getDecorView(), callback);
    }

    /** Loads a Pangle reward video and shows it: 1 shown, 4 clicked, 5 rewarded, 2 closed, 3 failed. */
    public void loadWithParams(final Activity activity, String key, String config, int weight, final AdCallback callback, int timeout) {
        // Only activity and config are passed to AdPreloader; key, weight and timeout are not part
        // of the request.
        AdPreloader.getInstance().loadRewardVideoAds(activity, config, new AbstractRewardVideoListener() {
            @Override
            public void onError(int code, String message) {
                notifyCallback(PangleAdManager.this, callback, 3);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The interaction listener is attached before showRewardVideoAd, so show, click,
                // reward and close events of this showing reach the callback.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        notifyCallback(PangleAdManager.this, callback, 1);
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        notifyCallback(PangleAdManager.this, callback, 4);
                    }

                    // Completion alone reports nothing; the reward is signalled through
                    // onRewardArrived.
                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid) {
                        // An invalid reward reports nothing, so the caller then sees 1 and 2
                        // without 5.
                        if (isRewardValid) {
                            notifyCallback(PangleAdManager.this, callback, 5);
                        }
                    }

                    @Override
                    public void onAdClose() {
                        notifyCallback(PangleAdManager.this, callback, 2);
                    }
                });
                ad.showRewardVideoAd(activity);
            }

            // Both cached overloads do nothing; the ad is shown as soon as it loads.
            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }
        });
    }

    public void loadAdCallback(Activity activity, String key, String config, AdCallback callback) {
        // loadAdCallback and showAd both run loadTemplate; showAd's timeout does not change the
        // request.
        loadTemplate(activity, key, config, callback);
    }

    /** Loads a Pangle express ad; ExpressAdHandler shows it once rendered and reports its events. */
    public void loadTemplate(final Activity activity, final String key, String config, final AdCallback callback) {
        AdPreloader.getInstance().loadNativeExpressAds(activity, config, new NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                notifyCallback(PangleAdManager.this, callback, 3);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is handled like a load error and reports 3.
                if (ads == null || ads.isEmpty()) {
                    notifyCallback(PangleAdManager.this, callback, 3);
                    return;
                }
                // Only the first ad is used; any others in the list are left alone.
                TTNativeExpressAd ad = ads.get(0);
                // The key fills both id arguments, the load moment is taken from elapsedRealtime,
                // and the banner container is created at the bottom of the decor view before
                // rendering starts.
                ad.setExpressInteractionListener(new ExpressAdHandler(PangleAdManager.this, activity, key, key, ad, callback, "",
                        SystemClock.elapsedRealtime(), BannerContainerFactory.getInstance().show(activity, Gravity.BOTTOM,
                        (ViewGroup) activity.getWindow().getDecorView()), Gravity.BOTTOM));
                // The listener set just before this call is what shows the rendered ad, so it must
                // be in place before render runs.
                ad.render();
            }
        });
    }

    public void showAd(Activity activity, String key, String config, AdCallback callback, int timeout) {
        loadTemplate(activity, key, config, callback);
    }
}
