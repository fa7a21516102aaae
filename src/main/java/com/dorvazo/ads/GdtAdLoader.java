/*
 * Singleton that loads and caches ads from the com.qq.e.ads SDK in five formats, each with its own
 * map from position id to a list of loaded ads and its own task class. A load method parses the
 * config, keeps the items of its format, queues those whose list is missing or empty, and starts a
 * task with a timeout. Load callbacks push new ads onto the front of the list and call the task's
 * finishLoad. finishLoad runs once and gives the caller the first cached ad in config order, or an
 * error when there is none.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.bytedance.adsdk.p.p.p.ut;
import com.dorvazo.ads.AdConfigHolder.AdItem;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GdtAdLoader {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile GdtAdLoader INSTANCE;
    /**
     * Each map's lists are ordered newest first: load callbacks prepend, and finishLoad takes
     * index 0.
     */
    public final Map<String, List<SplashAd>> splashAds = new HashMap<>();
    public final Map<String, List<NativeAdListenerWrapper>> nativeExpressAds = new HashMap<>();
    public final Map<String, List<InterstitialListenerProxy>> interstitialAds = new HashMap<>();
    public final Map<String, List<RewardAd>> rewardAds = new HashMap<>();
    public final Map<String, List<NativeAdLoader>> nativeUnifiedAds = new HashMap<>();

    public static GdtAdLoader getInstance() {
        if (INSTANCE == null) {
            synchronized (GdtAdLoader.class) {
                // The second check inside the class lock stops two threads that both saw null from
                // creating two instances.
                if (INSTANCE == null) {
                    INSTANCE = new GdtAdLoader();
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Tracks one loadNativeExpress call. expectedCount is the number of queued requests and
     * loadedCount counts responses and timeout firings. completed and lock make finishLoad run
     * once. items holds every parsed config item in config order, not only the queued ones.
     */
    public final class NativeExpressTask {
        public boolean finished = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int loadedCount = 0;
        public final Object lock = new Object();
        public boolean completed = false;
        public final List<AdItem> items = new ArrayList<>();
        public NativeAdListenerWrapper.NativeAdCallback callback;

        /**
         * The load method schedules this with the delay from GdtAdManager.getPercent(), in
         * milliseconds as postDelayed takes it.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                finished = true;
                ut.oOOoOOoO(
                        new byte[]{}, new byte[]{});
                loadedCount++;
                // Because finished is set just above, this condition always holds and the timeout
                // always ends the task.
                if (loadedCount == expectedCount || expectedCount == 0 || finished) {
                    finishLoad();
                }
            }
        };

        /**
         * Delivers at most one result per task. It walks items in config order and takes the first
         * key whose list is non-empty, removes the head ad for the callback and puts the rest
         * back. A key whose list becomes empty stays removed, so the next load requests it again.
         * When no key has an ad, onError(0, ...) is called instead.
         */
        public final void finishLoad() {
            synchronized (lock) {
                if (completed) return;
                completed = true;
                // Cancelling the timeout here keeps it from calling finishLoad after a load
                // callback already has; completed would stop it anyway.
                handler.removeCallbacks(timeoutTask);
                // completed is already set, so with no callback the task ends without touching the
                // cache.
                if (callback == null) return;

                boolean hasAd = false;
                if (items.size() > 0) {
                    for (AdItem adItem : items) {
                        if (nativeExpressAds.containsKey(adItem.key)) {
                            List<NativeAdListenerWrapper> ads = nativeExpressAds.remove(adItem.key);
                            if (ads != null && ads.size() > 0) {
                                hasAd = true;
                                if (callback != null) {
                                    NativeAdListenerWrapper ad = ads.remove(0);
                                    callback.onAdsReady(adItem.key, ad);
                                }
                                if (ads.size() > 0) {
                                    nativeExpressAds.put(adItem.key, ads);
                                }
                                // Stops after the first hit, so items later in the config keep
                                // their cached ads for future calls.
                                break;
                            }
                        }
                    }
                }

                // hasAd stays false when items is empty or when no listed key has a non-empty
                // list, such as the first call for a position before any load succeeded.
                if (!hasAd && callback != null) {
                    callback.onError(0, ut.oOOoOOoO(
                            new byte[]{}, new byte[]{}));
                }
            }
        }
    }

    /**
     * Same bookkeeping as NativeExpressTask, applied to splash ads.
     */
    public final class SplashTask {
        public int loadedCount;
        public SplashAd.SplashListener callback;
        public Handler handler;
        public boolean finished = false;
        public int expectedCount = 0;
        public final Object lock = new Object();
        public boolean completed = false;
        public final List<AdItem> items = new ArrayList<>();

        public SplashTask() {
            handler = new Handler(Looper.getMainLooper());
            loadedCount = 0;
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                finished = true;
                ut.oOOoOOoO(
                        new byte[]{}, new byte[]{});
                loadedCount++;
                if (loadedCount == expectedCount || expectedCount == 0 || finished) {
                    finishLoad();
                }
            }
        };

        /**
         * Same selection as NativeExpressTask.finishLoad, applied to splashAds, calling onAdLoaded
         * with the item's key and the removed head ad.
         */
        public final void finishLoad() {
            synchronized (lock) {
                if (completed) return;
                completed = true;
                handler.removeCallbacks(timeoutTask);
                if (callback == null) return;

                boolean hasAd = false;
                if (items.size() > 0) {
                    for (AdItem adItem : items) {
                        if (splashAds.containsKey(adItem.key)) {
                            // Trace: items [a, b] with splashAds {b: [s2, s1]} miss on a; then b
                            // gives s2 to the callback, and b maps to [s1] again.
                            List<SplashAd> ads = splashAds.remove(adItem.key);
                            if (ads != null && ads.size() > 0) {
                                hasAd = true;
                                if (callback != null) {
                                    SplashAd ad = ads.remove(0);
                                    callback.onAdLoaded(adItem.key, ad);
                                }
                                if (ads.size() > 0) {
                                    splashAds.put(adItem.key, ads);
                                }
                                break;
                            }
                        }
                    }
                }

                if (!hasAd && callback != null) {
                    callback.onError(0, ut.oOOoOOoO(
                            new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Task state for loadNativeUnified; its callback receives NativeAdLoader instances through
     * onAdReady.
     */
    public final class NativeUnifiedTask {
        public NativeAdLoader.AdLoadCallback callback;
        public int loadedCount;
        public Handler handler;
        public boolean finished = false;
        public int expectedCount = 0;
        public final Object lock = new Object();
        public boolean completed = false;
        public final List<AdItem> items = new ArrayList<>();

        public NativeUnifiedTask() {
            handler = new Handler(Looper.getMainLooper());
            loadedCount = 0;
        }


        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // When nothing was queued and nothing was cached, only this timeout ends the task,
                // and finishLoad then reports onError.
                finished = true;
                ut.oOOoOOoO(
                        new byte[]{}, new byte[]{});
                loadedCount++;
                if (loadedCount == expectedCount || expectedCount == 0 || finished) {
                    finishLoad();
                }
            }
        };

        public final void finishLoad() {
            synchronized (lock) {
                if (completed) return;
                completed = true;
                handler.removeCallbacks(timeoutTask);
                if (callback == null) return;

                boolean hasAd = false;
                if (items.size() > 0) {
                    for (AdItem adItem : items) {
                        if (nativeUnifiedAds.containsKey(adItem.key)) {
                            // Removing the list and putting back only a non-empty remainder means
                            // a list emptied here leaves no key, which loadNativeUnified treats
                            // the same as an empty list.
                            List<NativeAdLoader> ads = nativeUnifiedAds.remove(adItem.key);
                            if (ads != null && ads.size() > 0) {
                                hasAd = true;
                                if (callback != null) {
                                    NativeAdLoader ad = ads.remove(0);
                                    callback.onAdReady(adItem.key, ad);
                                }
                                if (ads.size() > 0) {
                                    nativeUnifiedAds.put(adItem.key, ads);
                                }
                                break;
                            }
                        }
                    }
                }

                if (!hasAd && callback != null) {
                    callback.onError(0, ut.oOOoOOoO(
                            new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Task state for loadInterstitial, delivering InterstitialListenerProxy objects through
     * onAdLoaded.
     */
    public final class InterstitialTask {
        public int loadedCount;
        public InterstitialListenerProxy.InterstitialCallback callback;
        public Handler handler;
        public boolean finished = false;
        public int expectedCount = 0;
        public final Object lock = new Object();
        public boolean completed = false;
        public final List<AdItem> items = new ArrayList<>();

        public InterstitialTask() {
            handler = new Handler(Looper.getMainLooper());
            loadedCount = 0;
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                finished = true;
                ut.oOOoOOoO(
                        new byte[]{}, new byte[]{});
                loadedCount++;
                if (loadedCount == expectedCount || expectedCount == 0 || finished) {
                    finishLoad();
                }
            }
        };

        public final void finishLoad() {
            synchronized (lock) {
                if (completed) return;
                completed = true;
                handler.removeCallbacks(timeoutTask);
                if (callback == null) return;

                boolean hasAd = false;
                if (items.size() > 0) {
                    for (AdItem adItem : items) {
                        if (interstitialAds.containsKey(adItem.key)) {
                            // Example: interstitialAds {k: [p3]} with k in items gives p3 to the
                            // callback, and k is then absent from the map.
                            List<InterstitialListenerProxy> ads = interstitialAds.remove(adItem.key);
                            if (ads != null && ads.size() > 0) {
                                hasAd = true;
                                if (callback != null) {
                                    InterstitialListenerProxy ad = ads.remove(0);
                                    callback.onAdLoaded(adItem.key, ad);
                                }
                                if (ads.size() > 0) {
                                    interstitialAds.put(adItem.key, ads);
                                }
                                break;
                            }
                        }
                    }
                }

                // Also reached when a callback was set but every item's list was missing or empty,
                // such as after every queued load failed.
                if (!hasAd && callback != null) {
                    callback.onError(0, ut.oOOoOOoO(
                            new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Task state for loadReward; its finishLoad differs from the other four in how it treats a
     * null ad.
     */
    public final class RewardTask {
        public int loadedCount;
        public RewardAd.RewardListener callback;
        public Handler handler;
        public boolean finished = false;
        public int expectedCount = 0;
        public final Object lock = new Object();
        public boolean completed = false;
        public final List<AdItem> items = new ArrayList<>();

        public RewardTask() {
            handler = new Handler(Looper.getMainLooper());
            loadedCount = 0;
        }

        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                finished = true;
                ut.oOOoOOoO(
                        new byte[]{}, new byte[]{});
                loadedCount++;
                if (loadedCount == expectedCount || expectedCount == 0 || finished) {
                    finishLoad();
                }
            }
        };

        public final void finishLoad() {
            synchronized (lock) {
                if (completed) return;
                completed = true;
                handler.removeCallbacks(timeoutTask);
                if (callback == null) return;

                RewardAd ad;
                boolean hasAd = false;
                if (items.size() > 0) {
                    for (AdItem adItem : items) {
                        if (rewardAds.containsKey(adItem.key)) {
                            List<RewardAd> ads = rewardAds.remove(adItem.key);
                            if (ads != null && ads.size() > 0) {
                                // The head is removed and the remainder restored before the null
                                // check, so a null head is discarded and the loop moves on to the
                                // next item instead of stopping.
                                ad = ads.remove(0);
                                if (ads.size() > 0) {
                                    rewardAds.put(adItem.key, ads);
                                }
                                // Trace: items [a, b] with rewardAds {a: [null, r1], b: [r2]}
                                // discard the null and restore a as [r1], then hand r2 from b to
                                // the callback.
                                if (ad != null) {
                                    hasAd = true;
                                    if (callback != null) {
                                        callback.onAdLoaded(adItem.key, ad);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!hasAd && callback != null) {
                    callback.onError(0, ut.oOOoOOoO(
                            new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Synchronized on the loader, so concurrent load calls of any format set up their tasks one at
     * a time; the callbacks this method installs take no loader lock.
     */
    public synchronized void loadNativeExpress(Context context, String adConfig,
                                               NativeAdListenerWrapper.NativeAdCallback adListener) {
        AdConfigQueue queue = new AdConfigQueue();
        queue.parseConfig(adConfig, "");
        List<AdItem> items = queue.getItems();
        boolean hasAd = false;
        List<AdItem> queueItems = new ArrayList<>();
        if (items.size() > 0) {
            for (AdItem adItem : items) {
                // Only items of type 7 or 8 are requested here; the rest are skipped but still
                // copied into task.items below.
                if (adItem.type != 7 && adItem.type != 8) {
                    continue;
                }
                boolean needRefresh = false;
                // An item is queued when its key is missing or its list is empty; a non-empty list
                // only sets hasAd and no new request is made for it.
                if (!nativeExpressAds.containsKey(adItem.key)) {
                    needRefresh = true;
                } else {
                    List<NativeAdListenerWrapper> ads = nativeExpressAds.get(adItem.key);
                    if (ads == null || ads.size() <= 0) {
                        needRefresh = true;
                    } else {
                        hasAd = true;
                    }
                }
                if (needRefresh) {
                    queueItems.add(adItem);
                }
            }
        }

        NativeExpressTask task = new NativeExpressTask();
        task.callback = adListener;
        // The timeout is set before any result can arrive, so even a call with nothing to load
        // ends through finishLoad.
        task.handler.postDelayed(task.timeoutTask, GdtAdManager.getInstance().getPercent());
        task.items.clear();
        // Every parsed item is copied, so finishLoad searches the cache in config order across all
        // of them, not just the queued ones.
        task.items.addAll(items);

        int expectedCount = queueItems.size();
        task.expectedCount = expectedCount;
        // With a cached ad the caller is answered at once. The queued requests below still go out
        // but only refill the cache, since finishLoad then returns early on completed.
        if (hasAd) {
            task.finishLoad();
        }
        if (queueItems.size() > 0) {
            for (AdItem queueItem : queueItems) {
                NativeAdListenerWrapper.NativeAdCallback callback = new NativeAdListenerWrapper.NativeAdCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        // An error ends the task only once every queued request has answered or
                        // the timeout has fired. Example: with two queued requests, the first
                        // fails (loadedCount 1 of 2, wait) and the second fails (2 of 2), so
                        // finishLoad finds nothing and reports an error.
                        task.loadedCount++;
                        if (task.loadedCount == task.expectedCount
                                || task.expectedCount == 0
                                || task.finished) {
                            task.finishLoad();
                        }
                    }

                    @Override
                    public void onAdsReady(String id, NativeAdListenerWrapper wrapper) {
                        // Uses the queued item's key, not the id passed in, as the cache key.
                        String posId = queueItem.key;
                        task.loadedCount++;
                        try {
                            // The new ad goes first and any existing list follows, so the newest
                            // ad is the one finishLoad hands out next.
                            List<NativeAdListenerWrapper> cachedAds = new ArrayList<>();
                            cachedAds.add(wrapper);
                            if (nativeExpressAds.containsKey(posId)) {
                                cachedAds.addAll(nativeExpressAds.get(posId));
                            }
                            nativeExpressAds.put(posId, cachedAds);
                        } catch (Throwable ignored) {
                        }
                        // A single success ends the task right away, without waiting for the other
                        // queued requests to answer.
                        task.finishLoad();
                    }
                };
                // The wrapper is passed as the SDK listener and carries this request's callback
                // and position id.
                NativeAdListenerWrapper wrapper = new NativeAdListenerWrapper();
                wrapper.callback = callback;
                wrapper.posId = queueItem.key;
                int width = 600;
                try {
                    Resources res = context.getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    int w = dm.widthPixels;
                    int h = dm.heightPixels;
                    int min = Math.min(w, h);
                    // The width is five sixths of the shorter screen side, using integer division:
                    // 1080 x 2340 gives 1080 / 6 = 180, times 5 = 900. If reading the metrics
                    // throws, 600 is kept.
                    width = (min / 6) * 5;
                } catch (Throwable ignored) {
                }

                // AUTO_HEIGHT leaves the height to the SDK, so only the width is fixed.
                ADSize adSize = new ADSize(width, ADSize.AUTO_HEIGHT);
                wrapper.nativeAd = new NativeExpressAD(context, adSize, wrapper.posId, wrapper);
                // Videos are set to play muted, with auto-play policy 0.
                wrapper.nativeAd.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(0)
                        .setAutoPlayMuted(true)
                        .build());
                // Requests one ad per queued position id.
                wrapper.nativeAd.loadAD(1);
            }
        }
    }

    /**
     * Same flow as loadNativeExpress, for type 10 items, caching SplashAd objects in splashAds.
     */
    public synchronized void loadSplash(Context context, String adConfig,
                                        SplashAd.SplashListener adListener) {
        AdConfigQueue queue = new AdConfigQueue();
        queue.parseConfig(adConfig, "");
        List<AdItem> items = queue.getItems();
        boolean hasAd = false;
        List<AdItem> queueItems = new ArrayList<>();
        if (items.size() > 0) {
            for (AdItem adItem : items) {
                if (adItem.type != 10) {
                    continue;
                }
                boolean needRefresh = false;
                if (!splashAds.containsKey(adItem.key)) {
                    needRefresh = true;
                } else {
                    List<SplashAd> ads = splashAds.get(adItem.key);
                    if (ads == null || ads.size() <= 0) {
                        needRefresh = true;
                    } else {
                        hasAd = true;
                    }
                }
                if (needRefresh) {
                    queueItems.add(adItem);
                }
            }
        }

        SplashTask task = new SplashTask();
        task.callback = adListener;
        task.handler.postDelayed(task.timeoutTask, GdtAdManager.getInstance().getPercent());
        task.items.clear();
        task.items.addAll(items);

        int expectedCount = queueItems.size();
        task.expectedCount = expectedCount;
        if (hasAd) {
            task.finishLoad();
        }
        if (queueItems.size() > 0) {
            for (AdItem queueItem : queueItems) {
                SplashAd.SplashListener callback = new SplashAd.SplashListener() {

                    @Override
                    public void onError(int code, String msg) {
                        // Example: expectedCount 1 means the first error ends the task, so a
                        // single failing splash request reports onError at once unless another
                        // item has a cached ad.
                        task.loadedCount++;
                        if (task.loadedCount == task.expectedCount
                                || task.expectedCount == 0
                                || task.finished) {
                            task.finishLoad();
                        }
                    }

                    @Override
                    public void onAdLoaded(String id, SplashAd ad) {
                        // Unlike the express path, the cache key is the id the callback passes in.
                        String posId = id;
                        // Counted before the ad is stored, but a success ends the task whatever
                        // the count is.
                        task.loadedCount++;
                        try {
                            List<SplashAd> cachedAds = new ArrayList<>();
                            cachedAds.add(ad);
                            if (splashAds.containsKey(posId)) {
                                cachedAds.addAll(splashAds.get(posId));
                            }
                            splashAds.put(posId, cachedAds);
                        } catch (Throwable ignored) {
                        }
                        task.finishLoad();
                    }
                };
                // SplashAd is passed as the SDK listener and holds the callback and position id;
                // the request is made with fetchAdOnly.
                SplashAd ad = new SplashAd();
                ad.callback = callback;
                ad.posId = queueItem.key;
                ad.splashAd = new SplashAD(context, ad.posId, ad);
                ad.splashAd.fetchAdOnly();
            }
        }
    }

    /**
     * Same flow for items of type 1 or 3, caching NativeAdLoader objects in nativeUnifiedAds.
     */
    public synchronized void loadNativeUnified(Context context, String adConfig, NativeAdLoader.AdLoadCallback adListener) {
        AdConfigQueue queue = new AdConfigQueue();
        queue.parseConfig(adConfig, "");
        List<AdItem> items = queue.getItems();
        boolean hasAd = false;
        List<AdItem> queueItems = new ArrayList<>();
        if (items.size() > 0) {
            for (AdItem adItem : items) {
                if (adItem.type != 1 && adItem.type != 3) {
                    continue;
                }
                boolean needRefresh = false;
                if (!nativeUnifiedAds.containsKey(adItem.key)) {
                    needRefresh = true;
                } else {
                    List<NativeAdLoader> ads = nativeUnifiedAds.get(adItem.key);
                    if (ads == null || ads.size() <= 0) {
                        needRefresh = true;
                    } else {
                        hasAd = true;
                    }
                }
                if (needRefresh) {
                    queueItems.add(adItem);
                }
            }
        }

        NativeUnifiedTask task = new NativeUnifiedTask();
        task.callback = adListener;
        // Cancelled in finishLoad. If the delay elapses first, the timeout completes the task, and
        // later callbacks only fill the cache.
        task.handler.postDelayed(task.timeoutTask, GdtAdManager.getInstance().getPercent());
        task.items.clear();
        task.items.addAll(items);

        int expectedCount = queueItems.size();
        task.expectedCount = expectedCount;
        if (hasAd) {
            task.finishLoad();
        }
        if (queueItems.size() > 0) {
            for (AdItem queueItem : queueItems) {
                NativeAdLoader.AdLoadCallback callback = new NativeAdLoader.AdLoadCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        // Example: with three queued requests, errors alone end the task at the
                        // third; a success or the timeout can end it sooner.
                        task.loadedCount++;
                        if (task.loadedCount == task.expectedCount
                                || task.expectedCount == 0
                                || task.finished) {
                            task.finishLoad();
                        }
                    }

                    @Override
                    public void onAdReady(String id, NativeAdLoader ad) {
                        String posId = id;
                        task.loadedCount++;
                        try {
                            List<NativeAdLoader> cachedAds = new ArrayList<>();
                            cachedAds.add(ad);
                            if (nativeUnifiedAds.containsKey(posId)) {
                                cachedAds.addAll(nativeUnifiedAds.get(posId));
                            }
                            nativeUnifiedAds.put(posId, cachedAds);
                        } catch (Throwable ignored) {
                        }
                        task.finishLoad();
                    }
                };
                NativeAdLoader ad = new NativeAdLoader();
                ad.callback = callback;
                ad.posId = queueItem.key;
                // The NativeAdLoader is passed as the SDK listener, and loadData(1) below requests
                // a single ad.
                ad.nativeAd = new NativeUnifiedAD(context, ad.posId, ad);
                ad.nativeAd.setMaxVideoDuration(0);
                ad.nativeAd.setMaxVideoDuration(60);

                ad.nativeAd.loadData(1);
            }
        }
    }

    /**
     * Same flow for items of type 5 or 2; it takes an Activity, which the UnifiedInterstitialAD
     * constructor is given.
     */
    public synchronized void loadInterstitial(Activity act, String adConfig, InterstitialListenerProxy.InterstitialCallback adListener) {
        AdConfigQueue queue = new AdConfigQueue();
        queue.parseConfig(adConfig, "");
        List<AdItem> items = queue.getItems();
        boolean hasAd = false;
        List<AdItem> queueItems = new ArrayList<>();
        if (items.size() > 0) {
            for (AdItem adItem : items) {
                if (adItem.type != 5 && adItem.type != 2) {
                    continue;
                }
                boolean needRefresh = false;
                if (!interstitialAds.containsKey(adItem.key)) {
                    needRefresh = true;
                } else {
                    List<InterstitialListenerProxy> ads = interstitialAds.get(adItem.key);
                    if (ads == null || ads.size() <= 0) {
                        needRefresh = true;
                    } else {
                        hasAd = true;
                    }
                }
                if (needRefresh) {
                    queueItems.add(adItem);
                }
            }
        }

        InterstitialTask task = new InterstitialTask();
        task.callback = adListener;
        // Same timeout as the other formats; getPercent() is read again on every call.
        task.handler.postDelayed(task.timeoutTask, GdtAdManager.getInstance().getPercent());
        task.items.clear();
        task.items.addAll(items);

        int expectedCount = queueItems.size();
        task.expectedCount = expectedCount;
        if (hasAd) {
            task.finishLoad();
        }
        if (queueItems.size() > 0) {
            for (AdItem queueItem : queueItems) {
                int adNetworkType = queueItem.type;
                // type 5 loads a full-screen interstitial
                boolean fullScreen = adNetworkType == 5;

                InterstitialListenerProxy proxy = new InterstitialListenerProxy();
                proxy.posId = queueItem.key;
                // ready stores the full-screen choice, so the request below uses loadFullScreenAD
                // for it and loadAD otherwise.
                proxy.ready = fullScreen;
                proxy.callback = new InterstitialListenerProxy.InterstitialCallback() {

                    @Override
                    public void onError(int code, String msg) {
                        task.loadedCount++;
                        if (task.loadedCount == task.expectedCount
                                || task.expectedCount == 0
                                || task.finished) {
                            task.finishLoad();
                        }
                    }

                    @Override
                    public void onAdLoaded(String id, InterstitialListenerProxy ad) {
                        // Cached under the reported id; the new proxy goes first, so it is handed
                        // out before older ones.
                        String posId = id;
                        task.loadedCount++;
                        try {
                            List<InterstitialListenerProxy> cachedAds = new ArrayList<>();
                            cachedAds.add(ad);
                            if (interstitialAds.containsKey(posId)) {
                                cachedAds.addAll(interstitialAds.get(posId));
                            }
                            interstitialAds.put(posId, cachedAds);
                        } catch (Throwable ignored) {
                        }
                        task.finishLoad();
                    }
                };
                UnifiedInterstitialAD ad = new UnifiedInterstitialAD(act, proxy.posId, proxy);
                // The ad is stored on the proxy before loading starts, so the proxy already holds
                // it when a load callback arrives.
                proxy.ad = ad;
                if (proxy.ready) {
                    ad.loadFullScreenAD();
                } else {
                    ad.loadAD();
                }
            }
        }
    }


    /**
     * Same flow for type 4 items, caching RewardAd objects in rewardAds.
     */
    public synchronized void loadReward(Context context, String adConfig, RewardAd.RewardListener adListener) {
        AdConfigQueue queue = new AdConfigQueue();
        queue.parseConfig(adConfig, "");
        List<AdItem> items = queue.getItems();
        boolean hasAd = false;
        List<AdItem> queueItems = new ArrayList<>();
        if (items.size() > 0) {
            for (AdItem adItem : items) {
                if (adItem.type != 4) {
                    continue;
                }
                boolean needRefresh = false;
                if (!rewardAds.containsKey(adItem.key)) {
                    needRefresh = true;
                } else {
                    List<RewardAd> ads = rewardAds.get(adItem.key);
                    if (ads == null || ads.size() <= 0) {
                        needRefresh = true;
                    } else {
                        hasAd = true;
                    }
                }
                if (needRefresh) {
                    queueItems.add(adItem);
                }
            }
        }

        RewardTask task = new RewardTask();
        task.callback = adListener;
        task.handler.postDelayed(task.timeoutTask, GdtAdManager.getInstance().getPercent());
        task.items.clear();
        task.items.addAll(items);

        int expectedCount = queueItems.size();
        task.expectedCount = expectedCount;
        // Example: rewardAds {k: [r1]} for a type 4 item k means nothing is queued and
        // expectedCount is 0, so r1 goes to the caller now.
        if (hasAd) {
            task.finishLoad();
        }
        if (queueItems.size() > 0) {
            int oritentation = context.getResources().getConfiguration().orientation;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            for (AdItem queueItem : queueItems) {
                RewardAd.RewardListener callback = new RewardAd.RewardListener() {

                    @Override
                    public void onError(int code, String msg) {
                        // Counts failures like the other formats; a failed reward request adds
                        // nothing to rewardAds.
                        task.loadedCount++;
                        if (task.loadedCount == task.expectedCount
                                || task.expectedCount == 0
                                || task.finished) {
                            task.finishLoad();
                        }
                    }

                    @Override
                    public void onAdLoaded(String id, RewardAd ad) {
                        String posId = id;
                        task.loadedCount++;
                        try {
                            List<RewardAd> cachedAds = new ArrayList<>();
                            cachedAds.add(ad);
                            if (rewardAds.containsKey(posId)) {
                                cachedAds.addAll(rewardAds.get(posId));
                            }
                            // Anything thrown here is swallowed, and finishLoad below still runs,
                            // reporting an error if no other ad is cached.
                            rewardAds.put(posId, cachedAds);
                        } catch (Throwable ignored) {
                        }
                        task.finishLoad();
                    }
                };
                RewardAd ad = new RewardAd();
                ad.callback = callback;
                ad.posId = queueItem.key;
                // RewardAd is passed as the SDK listener and holds the callback and position id;
                // loadAD starts the request.
                ad.rewardAd = new RewardVideoAD(context, ad.posId, ad);
                ad.rewardAd.loadAD();
            }
        }
    }


}
