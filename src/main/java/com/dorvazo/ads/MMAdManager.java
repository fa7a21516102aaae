/*
 * Holds the shared state of the floating feed ad flow in the instance kept by Holder: configs,
 * rate settings, control flag bits, the current ad and the popup, dialog and view that show it.
 * Feed, native, banner, express and draw loads all funnel into loadFeed, which asks MMAdLoader for
 * feed ads with a FeedAdLoader; full-screen loads use a FeedLoadCallback, and splash, interstitial
 * and reward video go to SdkConfig. Results reach the caller's AdCallback through reportStatus,
 * while events are only written to the log. A main-looper Handler runs the delayed popup shows and
 * delayed reports.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.wc.ads.FloatingAdView;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

/**
 * The Xiaomi mediation ad manager of the floating feed ads: MMConfigCallback hands it the
 * configured slot, and FeedAdLoader / FeedLoadCallback show the feed ad it loads and report back.
 */
public class MMAdManager {
    public static final String TAG = "AdManager2";

    /**
     * Nested holder class: the JVM creates the instance on first access to Holder.instance, not
     * when MMAdManager itself is loaded.
     */
    public static class Holder {
        public static final MMAdManager instance = new MMAdManager();
    }

    public final AdConfigHolder primaryConfig = new AdConfigHolder();
    public final AdConfigHolder fallbackConfig = new AdConfigHolder();
    public final RateConfig rateConfig = new RateConfig();
    /**
     * Bound to the main looper, so the Runnables posted by delayShow and scheduleReport run on the
     * UI thread whichever thread posts them.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean checkExpired = true;
    public boolean useAdPositionId = false;
    public boolean useConfigPositionId = false;
    public boolean compactDisabled = false;
    public boolean rateLimitEnabled = false;
    public boolean debugEnabled = false;
    public boolean adEnabled = true;
    public boolean singleSlot = true;
    public int showDelay = 0;
    public int status = 0;
    public int timeout = 5000;
    /**
     * Bit set read by hasFlag; with 0, every flag check is false and isControlEnabled returns
     * false.
     */
    public int controlFlags = 0;
    public MMFeedAd feedAd;
    public MMFeedAd currentAd;
    public AnchoredPopup popup;
    public View adView;
    public FloatingAdDialog floatingDialog;
    public FloatingAdView floatingView;
    public Object nativeAd;
    public Object adData;

    /**
     * A null callback makes the report a no-op; reportFailure, reportLoadStatus and onLoadFailed
     * all end here.
     */
    public static void reportStatus(MMAdManager manager, AdCallback callback, int status) {
        if (callback != null) {
            callback.result(status);
        }
    }

    public static void reportFailure(MMAdManager manager, AdCallback callback, int status) {
        reportStatus(manager, callback, status);
    }

    public static void reportLoadStatus(MMAdManager manager, AdCallback callback, int status, String message) {
        // The message only reaches the log; the callback receives the status alone.
        Log.d(TAG, "load status " + status + " " + message);
        reportStatus(manager, callback, status);
    }

    /**
     * These static setters write straight into the given manager's fields.
     */
    public static void setTimeout(MMAdManager manager, int timeout) {
        manager.timeout = timeout;
    }

    public static void bindNativeAd(MMAdManager manager, Object nativeAd) {
        manager.nativeAd = nativeAd;
    }

    public static void recordAdData(MMAdManager manager, Object adData) {
        manager.adData = adData;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSingleSlot() {
        return singleSlot;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isControlEnabled() {
        return controlFlags != 0;
    }

    /**
     * Tests a bit number, not a mask: with controlFlags 5 (binary 101), bits 0 and 2 are set and
     * hasFlag(1) is false. Java uses only the low five bits of an int shift count, so bit 32 tests
     * the same bit as bit 0.
     */
    public boolean hasFlag(int bit) {
        return (controlFlags & (1 << bit)) != 0;
    }

    /**
     * The four named checks below all read the same bit set, so a given bit number gives each of
     * them the same answer.
     */
    public boolean isFeatureEnabled(int bit) {
        return hasFlag(bit);
    }

    public boolean shouldRecord(int bit) {
        return hasFlag(bit);
    }

    public boolean isReplaceEnabled(int bit) {
        return hasFlag(bit);
    }

    public boolean isCloseBlocked(int bit) {
        return hasFlag(bit);
    }

    public boolean shouldReplace(Activity activity, int type, String posId, String title, String packageName, long weight, int ecpm, boolean installed) {
        // Only the current ad and the installed flag decide: replacing needs an ad in currentAd
        // and installed false; the other arguments do not change the result.
        return currentAd != null && !installed;
    }

    public void showCachedAd(Activity activity, String slotId, AdCallback callback, String unitId, MMFeedAd ad) {
        // The floating view is put in the dialog only when both exist and the dialog is not
        // already showing, and only then is 1 reported; the slot, unit and ad arguments do not
        // change this.
        if (floatingDialog != null && floatingView != null && !floatingDialog.isShowing()) {
            floatingDialog.setContentView(floatingView);
            // Gravity 51 is TOP|LEFT (48|3), so the dialog is placed at the top-left of the
            // activity's window.
            floatingDialog.showAtLocation(activity.getWindow().getDecorView(), 51, 0, 0);
            reportStatus(this, callback, 1);
        }
    }

    /**
     * popup is read when the Runnable runs, not when it is posted, so a popup set or cleared
     * during the delay is the one that counts; the activity stays referenced until then.
     */
    public void delayShow(final Activity activity, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipping a popup that is already showing keeps two delayed calls from showing it
                // twice.
                if (popup != null && !popup.isShowing()) {
                    popup.showAtLocation(activity.getWindow().getDecorView(), 51, popup.offsetX, popup.offsetY);
                }
            }
        }, delay);
    }

    public void onLoadFailed(AdCallback callback, int status) {
        reportStatus(this, callback, status);
    }

    /**
     * Nulling the field after dismissing keeps showCachedAd from using the old dialog until a new
     * one is set.
     */
    public void dismissDialog() {
        if (floatingDialog != null) {
            floatingDialog.dismiss();
            floatingDialog = null;
        }
    }

    /**
     * Detaches the floating view from its parent before dropping it, then destroys the current ad;
     * the dialog and the popup are left as they are.
     */
    public void releaseView() {
        removeAdView(floatingView);
        floatingView = null;
        if (currentAd != null) {
            currentAd.destroy();
            currentAd = null;
        }
    }

    /**
     * Does nothing for a null view or one whose parent is not a ViewGroup.
     */
    public void removeAdView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void reportEvent(Activity activity, String posId, String title, String packageName, String event, String unitId, int status, String extra) {
        // Only the event, position, unit, status and extra go into the log line; activity, title
        // and package name do not.
        Log.d(TAG, event + " " + posId + " " + unitId + " " + status + " " + extra);
    }

    public void reportAdEvent(Activity activity, String posId, String title, String packageName, String event, String unitId, int status, String extra) {
        reportEvent(activity, posId, title, packageName, event, unitId, status, extra);
    }

    /**
     * After delay milliseconds the event is logged on the main thread with status 2 and an empty
     * extra.
     */
    public void scheduleReport(final Activity activity, final String posId, final String title, final String packageName, final String event, final String unitId, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportEvent(activity, posId, title, packageName, event, unitId, 2, "");
            }
        }, delay);
    }

    /**
     * These three wrappers pass empty title and package name; the event or slot type string fills
     * the event part of the log line.
     */
    public void reportErrorEvent(Activity activity, String posId, String event, String unitId, int status, String extra) {
        reportEvent(activity, posId, "", "", event, unitId, status, extra);
    }

    public void reportLoadError(Activity activity, String posId, String event, String unitId, int status, String extra) {
        reportEvent(activity, posId, "", "", event, unitId, status, extra);
    }

    public void reportResult(Activity activity, String posId, String slotType, String unitId, int status, String extra) {
        reportEvent(activity, posId, "", "", slotType, unitId, status, extra);
    }

    /**
     * Only activity, key, callback, callbackId, timeout and config reach the loader; the
     * container, limit, cached flag and slot type do not change the request.
     */
    public void loadFeed(Activity activity, String key, ViewGroup container, String config, AdCallback callback, String callbackId, int limit, boolean cached, long timeout, String slotType) {
        MMAdLoader.getInstance().loadFeedAds(activity, key, 0, new FeedAdLoader(this, key, callback, activity, callbackId, 0, 0, 0), timeout, config);
    }

    /**
     * Native, banner, express and draw loads are the same feed request with no container; their
     * extra flags are dropped.
     */
    public void loadNative(Activity activity, String key, String config, AdCallback callback, String callbackId, int limit, long timeout, String slotType) {
        loadFeed(activity, key, null, config, callback, callbackId, limit, false, timeout, slotType);
    }

    /**
     * Same request as loadFeed, but the result is handled by FeedLoadCallback instead of
     * FeedAdLoader.
     */
    public void loadFullScreen(Activity activity, String key, String config, AdCallback callback, String callbackId, int limit, long timeout, String slotType) {
        MMAdLoader.getInstance().loadFeedAds(activity, key, 0, new FeedLoadCallback(this, key, callback, activity, callbackId, 0, 0, 0), timeout, config);
    }

    public void loadBanner(Activity activity, String key, String config, AdCallback callback, String callbackId, int limit, boolean cached, long timeout, String slotType, boolean compact) {
        loadFeed(activity, key, null, config, callback, callbackId, limit, cached, timeout, slotType);
    }

    public void loadExpress(Activity activity, String key, String config, AdCallback callback, String callbackId, int limit, boolean cached, long timeout, String slotType, boolean compact) {
        loadFeed(activity, key, null, config, callback, callbackId, limit, cached, timeout, slotType);
    }

    public void loadDrawFeed(Activity activity, String key, String config, AdCallback callback, String callbackId, boolean cached, long timeout, String slotType, int limit, boolean compact) {
        loadFeed(activity, key, null, config, callback, callbackId, limit, cached, timeout, slotType);
    }

    /**
     * Splash, interstitial and reward video loading is delegated to SdkConfig's shared instance;
     * only splash passes the container on.
     */
    public void loadSplash(Activity activity, String key, String config, ViewGroup container, AdCallback callback, String callbackId, int limit, int clickLimit, long timeout, String slotType) {
        SdkConfig.Holder.INSTANCE.loadSplash(activity, key, config, container, callback);
    }

    public void loadInterstitial(Activity activity, String key, String config, ViewGroup container, AdCallback callback, String callbackId, int limit) {
        SdkConfig.Holder.INSTANCE.loadInterstitial(activity, key, config, callback);
    }

    public void loadRewardVideo(Activity activity, String key, String config, ViewGroup container, AdCallback callback, String callbackId, int limit, long timeout, String slotType) {
        SdkConfig.Holder.INSTANCE.loadRewardVideo(activity, key, config, callback);
    }
}
