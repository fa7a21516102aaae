/*
 * Holds the shared state of the ad flow and routes each ad request. loadAd hands a
 * ConfigResultHandler, wrapped in a ConfigResultCallback, to Gs.requestConfig, and the handler
 * then calls one of the loadXxx methods. Each of those methods passes MMAdLoader a listener object
 * that carries this config back into the show, click and dismiss events. Feature switches are
 * comma-separated ad type lists tested by hasType. Every report overload ends in reportAdEvent,
 * which writes a debug log line. Every callback overload ends in notifyCallback, which calls the
 * game's AdCallback.result when a callback is given.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.wc.ads.AdContainerLayout;
import com.wc.ads.CloseButtonView;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The Xiaomi mediation ad configuration and manager: the config queues per ad type that
 * ConfigResultHandler fills, the switches that the loaders and listeners read, the shown ads and
 * views, and the callbacks and reports that the ad events end in.
 */
public class SdkConfig {
    /**
     * Log tag used by reportAdEvent and notifyCallbackError.
     */
    public static final String TAG = "SdkConfig";

    /**
     * The nested class is initialised only on first access, so INSTANCE is created then, once per
     * class loader; SdkConfig keeps its default public constructor, so other instances can still
     * be built with new.
     */
    public static class Holder {
        public static final SdkConfig INSTANCE = new SdkConfig();
    }

    /** Hears that a full-screen ad is being prepared and has loaded. */
    public interface LoadListener {
        void onPrepare();

        void onLoaded(String posId, String adUnitId, String adSource, int ecpm, boolean cached);
    }

    /** Hears the result of a template ad load. */
    public interface ResultListener {
        void onResult(String positionId, String title, String desc, int price, boolean valid);
    }

    /** A string cache with a time to live. */
    public static class ConfigCache {
        /**
         * values and times share keys, because put writes both maps for each key and get reads the
         * time first.
         */
        public final Map<String, String> values = new HashMap<>();
        public final Map<String, Long> times = new HashMap<>();
        /**
         * Milliseconds of life for each entry; 0 or less means entries never expire.
         */
        public long ttl = 0L;

        public synchronized void setTtl(long ttl) {
            this.ttl = ttl;
        }

        /**
         * Stamps the entry with elapsedRealtime, which counts from boot and does not move when the
         * wall clock is changed, so expiry cannot be skewed by clock edits.
         */
        public synchronized void put(String key, String value) {
            values.put(key, value);
            times.put(key, SystemClock.elapsedRealtime());
        }

        /**
         * Returns "" both for a key that was never put and for an expired one; e.g. ttl 1000, put
         * at 5000, get at 6200 gives 1200 > 1000, so "". A key put with a null value returns null,
         * not "".
         */
        public synchronized String get(String key) {
            Long time = times.get(key);
            if (time == null || (ttl > 0 && SystemClock.elapsedRealtime() - time > ttl)) {
                return "";
            }
            return values.get(key);
        }
    }

    // switches read by the loaders
    public boolean waitForAll = false;
    public boolean cacheEnabled = true;
    public boolean filterExpired = true;
    public boolean useTimeGate = true;
    public boolean checkExpiry = true;
    public boolean checkExpired = true;
    public boolean usePositionId = false;
    public boolean useConfigPosition = false;
    public boolean useAdConfigPosition = false;
    public boolean adLocked = false;
    public boolean needsRefresh = false;
    public boolean shouldRefresh = false;
    public boolean debug = false;
    public boolean advancedEnabled = false;
    /**
     * Read by canRetry and isEnabled; TemplateAdListener reports a shown view only while this is
     * true.
     */
    public boolean enabled = true;
    public boolean nativeMode = false;
    /**
     * resetState sets this to true and notifyDisplay sets it back to false.
     */
    public boolean requestActive = false;
    public int maxRequests = 1;
    /**
     * loadAd passes the value current at call time to ConfigResultHandler, so a later change
     * affects only later loads.
     */
    public long timeoutMs = 5000L;
    public int gravity = 80;
    public int waitTime = 0;
    /**
     * Milliseconds that canRetry requires to have passed since lastClosedAt; scheduleDelay writes
     * it.
     */
    public int pendingDelay = 0;
    public int lastClickDelay = 0;
    public int configMode = 0;
    public int fallbackState = 0;
    public int adState = 0;
    public String extraConfig = "";
    public String enabledTypes = "";
    // comma separated lists of the ad types each feature is on for
    public String biddingTypes = "";
    public String cacheTypes = "";
    public String clickTypes = "";
    public String closeTypes = "";
    public String overlayTypes = "";
    public String scaleTypes = "";
    public String slotTypes = "";
    public String sourceTypes = "";
    public String templateTypes = "";
    public String preloadTypes = "";
    public String rotateTypes = "";
    public String showFlag = "";
    public String bannerKey = "";
    public String nativeKey = "";
    public String retryKey = "";
    public String fallbackKey = "";
    public String clickKey = "";
    public String impressionKey = "";
    public String conversionKey = "";
    public String clickRuleId = "";
    public String conversionRuleId = "";
    public String primarySource = "";
    public String secondarySource = "";
    /**
     * TemplateAdListener tests templateSource and nativeSource for type 7; a match there stops it
     * from reporting the shown view.
     */
    public String templateSource = "";
    public String nativeSource = "";
    /**
     * elapsedRealtime stamps; lastClosedAt starts at 0, so until it is set canRetry measures
     * against boot time.
     */
    public long lastCloseTime;
    public long lastClosedAt;
    public long lastDismissTime;

    /**
     * Filled lazily by loadAd with the application context, and only when it is still null.
     */
    public Context context;
    /**
     * Runs the tasks it is given one at a time, in the order they are submitted, on a single
     * background thread.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so post and reportWithDelay run their work on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * cacheAd writes under the key "ad"; with ttl left at 0 the entry never expires.
     */
    public final ConfigCache fallbackCache = new ConfigCache();
    public final ConfigCache responseCache = new ConfigCache();
    public final AdConfigQueue defaultQueue = new AdConfigQueue();
    /**
     * Six queues, reached only by index 0 to 5 through getFirstTypeQueue to getSixthTypeQueue.
     */
    public final AdConfigQueue[] typeQueues = {new AdConfigQueue(), new AdConfigQueue(), new AdConfigQueue(),
            new AdConfigQueue(), new AdConfigQueue(), new AdConfigQueue()};
    public final List<MMTemplateAd> templateAds = new ArrayList<>();
    /**
     * May hold duplicates: releaseSlot(3) called twice and resetSlot(3) called once still leave 3
     * in the list, so isSlotAllowed(3) stays false.
     */
    public final List<Integer> usedSlots = new ArrayList<>();
    public FrameLayout topContainer;
    public FrameLayout bottomContainer;
    public MMFullScreenInterstitialAd currentAd;
    public MMTemplateAd currentTemplateAd;
    public MMTemplateAd overlayAd;
    public MMTemplateAd price;
    public MMFeedAd feedAd;
    public View currentView;
    public View templateContainer;
    /**
     * dismissCurrent detaches and clears feedLayout together with feedAd.
     */
    public View feedLayout;
    public View overlayView;
    public LoadListener loadListener;
    public LoadListener pendingListener;
    public ResultListener resultListener;
    /**
     * dispatchResult copies resultListener into this field.
     */
    public ResultListener currentListener;

    /**
     * Splits on commas and trims each item before comparing it with the decimal form of type; e.g.
     * types " 2, 5,8" and type 5 gives true, type 58 gives false, and null or empty types gives
     * false.
     */
    public boolean hasType(String types, int type) {
        if (TextUtils.isEmpty(types)) return false;
        for (String item : types.split(",")) {
            if (item.trim().equals(String.valueOf(type))) return true;
        }
        return false;
    }

    /**
     * defaultValue does not take part in the result here or in the two overloads below; only
     * membership of type in types counts.
     */
    public boolean isAllowed(String types, int type, boolean defaultValue) {
        return hasType(types, type);
    }

    public boolean tryLoad(String types, int type, boolean defaultValue) {
        return hasType(types, type);
    }

    /**
     * The int overload compares state with type for equality rather than testing a list.
     */
    public boolean tryLoad(int state, int type, boolean defaultValue) {
        return state == type;
    }

    public boolean tryLoadSource(String types, int type, boolean defaultValue) {
        return hasType(types, type);
    }

    // the checks of each feature for an ad type
    public boolean isBiddingEnabled(int type) { return hasType(biddingTypes, type); }
    /**
     * isCached, hasCache and shouldCacheAd below read the same cacheTypes list and always agree
     * with this check.
     */
    public boolean isCacheEnabled(int type) { return hasType(cacheTypes, type); }
    public boolean isCached(int type) { return hasType(cacheTypes, type); }
    public boolean hasCache(int type) { return hasType(cacheTypes, type); }
    public boolean shouldCacheAd(int type) { return hasType(cacheTypes, type); }
    public boolean isClickEnabled(int type) { return hasType(clickTypes, type); }
    public boolean isCloseEnabled(int type) { return hasType(closeTypes, type); }
    public boolean isOverlayEnabled(int type) { return hasType(overlayTypes, type); }
    /**
     * Reads overlayTypes, so it always gives the same answer as isOverlayEnabled.
     */
    public boolean hasFallback(int type) { return hasType(overlayTypes, type); }
    public boolean isScaleEnabled(int type) { return hasType(scaleTypes, type); }
    public boolean isSlotEnabled(int type) { return hasType(slotTypes, type); }
    public boolean isSourceEnabled(int type) { return hasType(sourceTypes, type); }
    public boolean isTemplateEnabled(int type) { return hasType(templateTypes, type); }
    public boolean isTypeEnabled(int type) { return hasType(enabledTypes, type); }
    public boolean shouldPreload(int type) { return hasType(preloadTypes, type); }
    public boolean isRotating(int loop) { return hasType(rotateTypes, loop); }
    /**
     * A type is allowed while it is absent from usedSlots; hasSlot is its exact inverse.
     */
    public boolean isSlotAllowed(int type) { return !usedSlots.contains(type); }
    public boolean hasSlot(int type) { return usedSlots.contains(type); }
    public boolean isEnabled() { return enabled; }
    public boolean isNativeMode() { return nativeMode; }
    public boolean isRequestActive() { return requestActive; }
    public boolean isAdvancedEnabled() { return advancedEnabled; }
    public boolean isDebug() { return debug; }
    /**
     * Needs enabled and more than pendingDelay ms since lastClosedAt; e.g. pendingDelay 3000 and
     * lastClosedAt 10000 give false at 12500 (2500 elapsed) and true at 13001.
     */
    public boolean canRetry() { return enabled && SystemClock.elapsedRealtime() - lastClosedAt > pendingDelay; }
    /**
     * A null or finishing activity gives false before native mode is looked at.
     */
    public boolean canShowFallback(Activity activity) { return activity != null && !activity.isFinishing() && isNativeMode(); }
    public int getMaxRequests() { return maxRequests; }
    public long getTimeoutMs() { return timeoutMs; }
    /**
     * In native mode returns compactDp, otherwise dp; no conversion to pixels is made.
     */
    public int getLabelMargin(int dp, int compactDp) { return isNativeMode() ? compactDp : dp; }

    /**
     * Adds another entry on each call, even when type is already in the list.
     */
    public void releaseSlot(int type) { usedSlots.add(type); }
    /**
     * Boxing with Integer.valueOf makes this call List.remove(Object), which drops one matching
     * entry; passing the plain int would select remove(int index) and remove by position instead.
     */
    public void resetSlot(int type) { usedSlots.remove(Integer.valueOf(type)); }
    public void setAdState(int state) { adState = state; }
    public void reportState(int state) { adState = state; }
    /**
     * Pairs with notifyDisplay, which clears requestActive again.
     */
    public void resetState() { adState = 0; requestActive = true; }
    public void clearPending() { pendingListener = null; }

    // the config's other ways of handling a loaded ad: none is set here, so the ad is shown as loaded
    public boolean tryBidding(Activity activity, int type, String posId, String unitId, String source, long weight, int ecpm, boolean cached) {
        return false;
    }

    public boolean tryShowInterstitial(Activity activity, int type, String posId, String unitId, String source, long weight, int ecpm) {
        return false;
    }

    public boolean tryLoadTemplate(Activity activity, int type, String posId, String title, String desc, long weight, int price) {
        return false;
    }

    public boolean tryLoadFloat(Activity activity, int type, String posId, String title, String desc, long weight, int price, boolean ready) {
        return false;
    }

    public boolean tryLoadCache(Activity activity, int type, String posId, String title, String desc, long weight, int price, boolean valid) {
        return false;
    }

    public boolean tryCacheShow(Activity activity, int type, String posId, String title, String desc, long weight, int price) {
        return false;
    }

    public boolean tryOpenLanding(Activity activity, String posId, String tag, String desc, String title, String adTag, int delay) {
        return false;
    }

    public void recordClickTime(Activity activity, int delay) {
    }

    /**
     * Only stores the delay for canRetry; the activity is not used and nothing is scheduled.
     */
    public void scheduleDelay(Activity activity, int delay) {
        pendingDelay = delay;
    }

    /**
     * Does not block; it just stores the delay through scheduleDelay.
     */
    public void waitForDelay(Activity activity, int delay) {
        scheduleDelay(activity, delay);
    }

    /**
     * Unlike reportState(int), which only sets adState, this overload notifies the callback and
     * leaves adState unchanged.
     */
    public void reportState(AdCallback callback, int status) {
        notifyCallback(this, callback, status);
    }

    /**
     * Does nothing while no view is current.
     */
    public void updateVisibility(int visibility) {
        if (currentView != null) currentView.setVisibility(visibility);
    }

    /**
     * status is not used and no listener is called; the only effect is that currentListener takes
     * resultListener when resultListener is set.
     */
    public void dispatchResult(int status) {
        if (resultListener != null) currentListener = resultListener;
    }

    /**
     * Detaches the layout before dropping the reference, then destroys the feed ad and nulls it,
     * so a second call finds nothing left and does nothing.
     */
    public void dismissCurrent() {
        removeView(feedLayout);
        feedLayout = null;
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    /**
     * Views that are null or have no ViewGroup parent are left as they are.
     */
    public void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * A tap removes the whole layout from its parent, not only the button.
     */
    public void addCloseButton(final AdContainerLayout layout) {
        CloseButtonView close = new CloseButtonView(layout.getContext());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeView(layout);
            }
        });
        // 24 dp in pixels, truncated by the cast; e.g. density 3.0 gives 72 and density 2.625
        // gives 63.
        int size = (int) (24 * layout.getResources().getDisplayMetrics().density);
        // Top-end gravity puts the button in the top corner on the layout's end side.
        layout.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /**
     * Only makes currentView visible again, and only when a template ad is current; the other
     * arguments are not read.
     */
    public void showFallback(Activity activity, String slotId, AdCallback callback, String sceneId, MMFeedAd ad) {
        if (currentTemplateAd != null && currentView != null) {
            currentView.setVisibility(View.VISIBLE);
        }
    }

    public void onAdDismissed() {
        lastDismissTime = SystemClock.elapsedRealtime();
    }

    public void onFeedClosed() {
        dismissCurrent();
    }

    /**
     * Gives false only when slotType is in slotTypes and mediaSource is true; e.g. slotTypes "3",
     * slotType 3 and mediaSource true give false, and any other mix gives true.
     */
    public boolean checkAd(Context context, int slotType, String key, String packageName, String appName, long weight, int adSource, boolean mediaSource) {
        return !isSlotEnabled(slotType) || !mediaSource;
    }

    public void setScale(AdContainerLayout layout, float scale) {
        scaleView(layout, scale);
    }

    /**
     * Scales about the view's pivot, which by default is its centre; the layout bounds the parent
     * measures stay unscaled.
     */
    public void scaleView(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    // reports of the ad events
    public void reportEvent(Activity activity, String posId, String title, String desc, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, title, desc, event, unitId, status, extra);
    }

    /**
     * Every report method ends here; the log line keeps event, posId, unitId, status and extra,
     * while context, title and desc are dropped.
     */
    public void reportAdEvent(Context context, String posId, String title, String desc, String event, String unitId, int status, String extra) {
        Log.d(TAG, event + " " + posId + " " + unitId + " " + status + " " + extra);
    }

    /**
     * The short overloads below fill title and desc with "" before passing on.
     */
    public void reportAdEvent(Activity activity, String posId, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, "", "", event, unitId, status, extra);
    }

    public void reportLoadError(Activity activity, String posId, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, "", "", event, unitId, status, extra);
    }

    public void reportFailure(Activity activity, String posId, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, "", "", event, unitId, status, extra);
    }

    public void report(Activity activity, String posId, String adType, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, "", "", adType, unitId, status, extra);
    }

    public void trackEvent(Activity activity, String posId, String title, String desc, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, title, desc, event, unitId, status, extra);
    }

    public void reportFeedEvent(Activity activity, String posId, String title, String desc, String event, String unitId, int status, String extra) {
        reportAdEvent(activity, posId, title, desc, event, unitId, status, extra);
    }

    /**
     * desc and title come in the reverse order of reportAdEvent's parameters and are passed in
     * swapped so each lands in its slot.
     */
    public void reportTimeout(Activity activity, String posId, String event, String desc, String title, String unitId, int status) {
        reportAdEvent(activity, posId, title, desc, event, unitId, status, "");
    }

    /**
     * Only logs with the given status; no load is started.
     */
    public void retryLoad(Activity activity, String posId, String event, String desc, String title, String unitId, int status) {
        reportAdEvent(activity, posId, title, desc, event, unitId, status, "");
    }

    /**
     * Logs with status 2 after delay ms on the main thread, and holds the activity until the
     * runnable has run.
     */
    public void reportWithDelay(final Activity activity, final String posId, final String event, final String desc, final String title, final String unitId, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportAdEvent(activity, posId, title, desc, event, unitId, 2, "");
            }
        }, delay);
    }

    public void reportOvertime(Activity activity, int wait) {
        // The wait value is logged as the extra text.
        reportAdEvent(activity, "", "", "", "overtime", "", 2, String.valueOf(wait));
    }

    public void trackLanding(Context context, String unitId, String event, String url, String placement, String extra, int delay) {
        // The arguments are shifted: unitId fills the posId slot, url fills desc and placement
        // fills unitId; the status is always 4 and delay is not used.
        reportAdEvent(context, unitId, "", url, event, placement, 4, extra);
    }

    public void recordClick(Context context) {
    }

    /**
     * Queues the runnable on the main thread.
     */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    // callbacks: each hands the status to the game's callback
    public static void notifyCallback(SdkConfig config, AdCallback callback, int status) {
        // A null callback is skipped; config is not read. In the listeners shown, 1 goes with show
        // or exposure, 2 with dismiss, 3 with failures and 4 with clicks.
        if (callback != null) callback.result(status);
    }

    public static void reportCallback(SdkConfig config, AdCallback callback, int status) {
        notifyCallback(config, callback, status);
    }

    public static void notifyCallbackError(SdkConfig config, AdCallback callback, int status, String error) {
        // The error text only reaches the log; the callback receives just the status.
        Log.d(TAG, "error " + error);
        notifyCallback(config, callback, status);
    }

    public static void notifyCallbackWithError(SdkConfig config, AdCallback callback, int status, String error) {
        notifyCallbackError(config, callback, status, error);
    }

    public static void notifyError(SdkConfig config, AdCallback callback, int status, String error) {
        notifyCallbackError(config, callback, status, error);
    }

    public static void reportLoadError(SdkConfig config, AdCallback callback, int status, String error) {
        notifyCallbackError(config, callback, status, error);
    }

    public static void notifyDisplay(SdkConfig config, boolean handled, int sequence, boolean toCache, boolean hasCache, int type) {
        // Of its arguments only config is used: this clears requestActive, the flag that
        // resetState sets.
        config.requestActive = false;
    }

    // the loaded ads that are kept
    public static void cacheAd(SdkConfig config, Object ad) {
        // Stores the string form of the ad rather than the object, so a null ad becomes "null";
        // each call overwrites the single key "ad".
        config.fallbackCache.put("ad", String.valueOf(ad));
    }

    public static void cacheAdData(SdkConfig config, Object ad) {
        cacheAd(config, ad);
    }

    public static void bindTemplate(SdkConfig config, Object data) {
        cacheAd(config, data);
    }

    // the config queues and containers that ConfigResultHandler fills
    public static void setExtraConfig(SdkConfig config, String extra) { config.extraConfig = extra; }
    public static void setConfigMode(SdkConfig config, int mode) { config.configMode = mode; }
    public static int getFallbackState(SdkConfig config) { return config.fallbackState; }
    /**
     * Any nonzero state gives true.
     */
    public static boolean shouldUseDefault(SdkConfig config, int state) { return state != 0; }
    public static String getEnabledTypes(SdkConfig config) { return config.enabledTypes; }
    public static AdConfigQueue getDefaultQueue(SdkConfig config) { return config.defaultQueue; }
    public static AdConfigQueue getFirstTypeQueue(SdkConfig config) { return config.typeQueues[0]; }
    public static AdConfigQueue getSecondTypeQueue(SdkConfig config) { return config.typeQueues[1]; }
    public static AdConfigQueue getThirdTypeQueue(SdkConfig config) { return config.typeQueues[2]; }
    public static AdConfigQueue getFourthTypeQueue(SdkConfig config) { return config.typeQueues[3]; }
    public static AdConfigQueue getFifthTypeQueue(SdkConfig config) { return config.typeQueues[4]; }
    public static AdConfigQueue getSixthTypeQueue(SdkConfig config) { return config.typeQueues[5]; }
    public static List<MMTemplateAd> getTemplateAds(SdkConfig config) { return config.templateAds; }
    /**
     * Null until setTopContainer has been called.
     */
    public static FrameLayout getTopContainer(SdkConfig config) { return config.topContainer; }
    public static FrameLayout getBottomContainer(SdkConfig config) { return config.bottomContainer; }
    public static void setTopContainer(SdkConfig config, FrameLayout layout) { config.topContainer = layout; }
    public static void setBottomContainer(SdkConfig config, FrameLayout layout) { config.bottomContainer = layout; }
    public static void removeContainer(SdkConfig config, View view) { config.removeView(view); }

    /** Fetches the config of the ad type; ConfigResultHandler picks the ad and loads it. */
    public void loadAd(Activity activity, String adType, String posId, AdCallback callback) {
        // The application context is taken from the first activity only, so the config does not
        // hold on to an activity.
        if (context == null) context = activity.getApplicationContext();
        // Returns at once; the config result reaches ConfigResultHandler later, and it carries
        // adType, posId and the timeoutMs current at this moment.
        Gs.requestConfig(activity, posId, new ConfigResultCallback(this,
                new ConfigResultHandler(this, callback, activity, adType, posId, timeoutMs), posId));
    }

    public void reloadConfig(Activity activity, AdCallback callback, String fallbackId, long timeout) {
        // Same path as loadAd but with an empty adType and the caller's timeout, and context is
        // left untouched.
        Gs.requestConfig(activity, fallbackId, new ConfigResultCallback(this,
                new ConfigResultHandler(this, callback, activity, "", fallbackId, timeout), fallbackId));
    }

    // loads of each ad type that ConfigResultHandler picks
    public void loadStandardAd(Activity activity, String key, String config, AdCallback callback, String scene, int limit, long timeout, String adType) {
        // scene, limit, timeout and adType are not passed on; the load is always a reward video,
        // and loadLimitedAd does the same.
        loadRewardVideo(activity, key, config, callback);
    }

    public void loadLimitedAd(Activity activity, String key, String config, AdCallback callback, String scene, int limit, long timeout, String adType) {
        loadRewardVideo(activity, key, config, callback);
    }

    public void loadType2Ad(Activity activity, String key, String config, AdCallback callback, String scene, int limit, boolean cached, long timeout, String adType, boolean matched) {
        // Type 2 and type 5 both end in a full-screen interstitial load.
        loadInterstitial(activity, key, config, callback);
    }

    public void loadType4Ad(Activity activity, String key, String config, AdCallback callback, String scene, boolean cached, long timeout, String adType, int limit, boolean matched) {
        // The only route here that hands the caller's timeout to a feed load; the ad type is fixed
        // at 4 and the listener starts at index 0.
        MMAdLoader.getInstance().loadFeedAds(activity, key, 4, new FeedAdLoadCallback(this, key, callback, activity, scene, 0), timeout, config);
    }

    public void loadType5Ad(Activity activity, String key, String config, AdCallback callback, String scene, int limit, boolean cached, long timeout, String adType, boolean matched) {
        loadInterstitial(activity, key, config, callback);
    }

    public void loadType8Ad(Activity activity, String key, String config, AdCallback callback, String scene, int limit, boolean cached, long timeout, String adType) {
        // Uses the window's decor view as the container, at index 0.
        loadTemplate(activity, key, config, callback, (ViewGroup) activity.getWindow().getDecorView(), 0, timeout);
    }

    public void loadType10Ad(Activity activity, String key, AdCallback callback, String scene, int limit) {
        // Feed type 10 with timeout -1 and an empty config, answered by BottomFeedAdLoader.
        MMAdLoader.getInstance().loadFeedAds(activity, key, 10, new BottomFeedAdLoader(this, callback, activity, scene), -1, "");
    }

    public void loadTemplateAd(Activity activity, ViewGroup top, ViewGroup bottom, int index, String key, String config, AdCallback callback, String scene, AdConfigQueue.AdItem item, boolean cached, long timeout, String adType) {
        // Even indexes go to top and odd ones to bottom; e.g. index 3 loads into bottom.
        loadTemplate(activity, key, config, callback, index % 2 == 0 ? top : bottom, index, timeout);
    }

    public void loadTemplate(Activity activity, String key, String config, AdCallback callback, ViewGroup container, int index, long timeout) {
        // key is passed to TemplateLoadListener twice, in its second and seventh arguments.
        MMAdLoader.getInstance().loadTemplateAds(activity, key, new TemplateLoadListener(this, key, activity, index, 0, callback, key, container), timeout, config);
    }

    public void loadSplash(Activity activity, String key, String config, ViewGroup container, AdCallback callback) {
        // A template load at index 0 with timeout -1.
        loadTemplate(activity, key, config, callback, container, 0, -1);
    }

    public void loadInterstitial(Activity activity, String key, String config, AdCallback callback) {
        // Listener built with the key twice, true and 0, and the load uses timeout -1.
        MMAdLoader.getInstance().loadFullScreenAds(activity, key, new FullScreenAdListener(this, key, callback, activity, key, true, 0), -1, config);
    }

    public void loadRewardVideo(Activity activity, String key, String config, AdCallback callback) {
        // Reward video load with timeout -1; RewardVideoListener receives the activity and
        // callback.
        MMAdLoader.getInstance().loadRewardVideoAds(activity, key, new RewardVideoListener(this, activity, callback), -1, config);
    }
}
