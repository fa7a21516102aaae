/*
 * Loads mediation-SDK ads in four formats through one process-wide instance: feed, reward video,
 * full-screen interstitial and template. Each load method builds a plan of configured items and
 * keeps those of its format. It skips items that still have usable cached ads and requests the
 * rest, up to getMaxRequests, through SDK loader objects that may be reused per key. A task object
 * for each call counts replies and failures and runs a timeout on the main looper. Its finishLoad
 * gives at most one ad to the listener or reports the last error. Loaded ads collect in the shared
 * per-key list maps, which persist between calls.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MMAdLoader {
    /**
     * SDK loader objects per ad key. They are reused across calls only while
     * SdkConfig.cacheEnabled is set; otherwise each request creates a new one.
     */
    public final Map<String, MMAdFeed> feedAds = new HashMap<>();
    public final Map<String, MMAdRewardVideo> rewardVideoAds = new HashMap<>();
    public final Map<String, MMAdFullScreenInterstitial> fullScreenAds = new HashMap<>();
    public final Map<String, MMAdTemplate> templateAds = new HashMap<>();

    /**
     * Ads per key that have been loaded but not yet delivered. SDK callbacks fill these maps,
     * finishLoad drains them, and the next load drops expired ads when filterExpired is set.
     */
    public final Map<String, List<MMFeedAd>> feedAdLists = new LinkedHashMap<>();
    public final Map<String, List<MMRewardVideoAd>> rewardVideoAdLists = new LinkedHashMap<>();
    public final Map<String, List<MMFullScreenInterstitialAd>> fullScreenAdLists = new LinkedHashMap<>();
    public final Map<String, List<AdTemplateData>> templateAdLists = new LinkedHashMap<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile MMAdLoader instance;

    /**
     * Parses defaultList for slotId through AdConfigHolder and returns every item in it. Any
     * Throwable is caught, so a bad configuration gives an empty plan instead of an exception.
     */
    public final List<AdConfigHolder.AdItem> buildAdPlan(String slotId, String defaultList) {
        List<AdConfigHolder.AdItem> slots = new ArrayList<>();

        try {
            AdConfigHolder adConfigHolder = new AdConfigHolder();
            adConfigHolder.parseConfig(defaultList, slotId);

            slots.addAll(adConfigHolder.getAllItems());

            // When only one request is allowed, shuffling varies which item gets it. With items A,
            // B and C, a single request may go to any of them rather than always to A.
            if (slots.size()>1 && SdkConfig.Holder.INSTANCE.getMaxRequests() == 1) {
                // 打乱广告请求顺序
                Collections.shuffle(slots);
            }
        } catch (Throwable ignored) {
        }


        return slots;
    }

    /**
     * The constructor is implicit and public, so only instances obtained here share this one set
     * of maps.
     */
    public static MMAdLoader getInstance() {
        if (instance == null) {
            synchronized (MMAdLoader.class) {
                if (instance == null) {
                    instance = new MMAdLoader();
                }
            }

        }

        return instance;
    }

    /**
     * Runs the feed flow while holding the loader's lock. It filters the plan, reuses caches,
     * creates a FeedLoadTask with its timeout, delivers from cache immediately where allowed, and
     * sends the remaining requests. SDK callbacks run later and report to the same task.
     */
    public synchronized void loadFeedAds(final Activity activity, final String slotId, final int feedType, final AbstractFeedAd listener, long timeout, String defaultList) {

        List<AdConfigHolder.AdItem> adPlan = buildAdPlan(slotId, defaultList);

        List<AdConfigHolder.AdItem> adList = new ArrayList<>();

        boolean hasData = false;
        boolean hasWeight = false;

        if (adPlan.size() > 0) {
            for (AdConfigHolder.AdItem item : adPlan) {
                // Only these five type codes are treated as feed items; items of other types are
                // neither requested nor counted here.
                if (item.type == 10
                        || item.type == 9
                        || item.type == 1
                        || item.type == 3
                        || item.type == 6
                ) {
                    boolean ok = true;
                    // An item with a non-empty cached list is not requested again. With
                    // filterExpired, expired ads are dropped first, and the item is requested only
                    // if none remain; without it, the cache is used as it is.
                    if (feedAdLists.containsKey(item.key)) {
                        final List<MMFeedAd> feedAds = feedAdLists.get(item.key);
                        if (feedAds != null && feedAds.size() > 0) {

                            if (SdkConfig.Holder.INSTANCE.filterExpired) {
                                // 过滤过期缓存广告
                                final List<MMFeedAd> rets = new ArrayList<>();
                                for (MMFeedAd ad : feedAds) {
                                    if (ad != null && !ad.isExpired()) {
                                        rets.add(ad);
                                    }
                                }

                                // 缓存全部过期时需要重新加载
                                if (rets.size() > 0) {
                                    // 保留没有过期的缓存
                                    feedAdLists.put(item.key, rets);
                                    // 缓存还是可用的
                                    hasData = true;
                                    ok = false;
                                } else {
                                    // When every cached ad has expired, the key is removed, so
                                    // finishLoad cannot offer it and the item is requested afresh.
                                    feedAdLists.remove(item.key);
                                }
                            } else {
                                // 直接使用缓存
                                hasData = true;
                                ok = false;
                            }

                            // Weight is judged from the first ad of the list as it stood before
                            // filtering. A positive value from ut.oOO0oO0 marks the cache as
                            // weighted.
                            final MMFeedAd firstAd = feedAds.get(0);
                            if (firstAd != null && ut.oOO0oO0(firstAd.getWeight()) > 0) {
                                // 说明有效包含权重数据
                                hasWeight = true;
                            }
                        }
                    }
                    if (ok) {
                        adList.add(item);
                    }
                }
            }
        }

        FeedLoadTask loader = new FeedLoadTask();
        loader.listener = listener;
        // A negative timeout uses SdkConfig's getTimeoutMs. A timeout of 0 posts the timeout to
        // run as soon as the main looper reaches it.
        loader.handler.postDelayed(loader.timeoutTask, timeout < 0 ? SdkConfig.Holder.INSTANCE.getTimeoutMs() : timeout);

        loader.slotType = feedType;
        // expectedCount equals the number of requests actually sent. For example, with three
        // uncached items and a maximum of 2 it is 2, so the task can finish after two replies.
        loader.expectedCount = Math.min(adList.size(), SdkConfig.Holder.INSTANCE.getMaxRequests());
        loader.slots.clear();
        // slots keeps the whole plan, cached items included, because finishLoad may deliver from
        // any planned key.
        loader.slots.addAll(adPlan);

        // 有合适的缓存广告数据
        if (hasData) {
            // 当前广告数据为聚合获取的广告，有带权重的数据
            if (hasWeight) {
                if (!SdkConfig.Holder.INSTANCE.waitForAll) {
                    loader.finishLoad();
                }
            } else {
                loader.finishLoad();
            }
        }


        // 不需要请求
        if (adList.size() <= 0) {
            // Nothing is left to request. finishLoad then delivers a cached ad or reports an
            // error; if the cache branch already finished the task, this call does nothing.
            loader.finishLoad();
            return;
        }

        // 开始加载广告

        activity.getApplicationContext();

        int requesCount = 0;
        for (AdConfigHolder.AdItem adItem : adList) {
            // The loop stops after getMaxRequests items, matching expectedCount.
            if (requesCount >= SdkConfig.Holder.INSTANCE.getMaxRequests()) {
                // 不再请求后续的广告
                break;
            }

            requesCount++;

            MMAdFeed feed = null;
            if (SdkConfig.Holder.INSTANCE.cacheEnabled && feedAds.containsKey(adItem.key)) {
                feed = feedAds.get(adItem.key);
            }
            // A new SDK object gets onCreate before its first load. It is stored for reuse only
            // when caching is enabled.
            if (feed == null) {
                feed = new MMAdFeed(activity, adItem.key);
                feed.onCreate();
                if (SdkConfig.Holder.INSTANCE.cacheEnabled) {
                    feedAds.put(adItem.key, feed);
                }
            }

            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            mmAdConfig.imageHeight = 320;
            mmAdConfig.imageWidth = 640;
            mmAdConfig.viewWidth = 600;
            mmAdConfig.viewHeight = 90;

            // The item's weight is sent as adCount, so the weight configured for an item is the
            // number of ads asked for in this request.
            mmAdConfig.adCount = adItem.weight;

            mmAdConfig.setFeedActivity(activity);

            feed.load(mmAdConfig, new MMAdFeed.FeedAdListener() {
                @Override
                public void onFeedAdLoaded(List<MMFeedAd> ads) {
                    // The reply is counted even when ads is null or empty, so an empty success
                    // still moves toward expectedCount.
                    loader.receivedCount++;
                    try {
                        if (ads != null && ads.size() > 0) {
                            // New ads are appended to any list already held for the key, and the
                            // list is put back only when it is non-empty.
                            List<MMFeedAd> fdds = feedAdLists.get(adItem.key);
                            if (fdds == null) {
                                fdds = new ArrayList<>();
                            }
                            fdds.addAll(ads);

                            final Iterator<MMFeedAd> iterator = ads.iterator();
                            while (iterator.hasNext()) {
                                MMFeedAd ret = iterator.next();
                                if (ret == null) {
                                    continue;
                                }

                                // The first non-null ad with a positive weight marks the whole
                                // task weighted; the scan stops there.
                                if (ut.oOO0oO0(ret.getWeight()) > 0) {
                                    // 检查并处理是否包含权重
                                    loader.weighted = true;
                                    break;
                                }
                            }
                            if (fdds.size() > 0) {
                                feedAdLists.put(adItem.key, fdds);
                            }
                            // Weighted lists are sorted by FeedAdWeightComparator, so the
                            // ads.remove(0) in finishLoad takes the first ad in that order.
                            if (loader.weighted) {
                                // 有包含权重
                                Collections.sort(fdds, new FeedAdWeightComparator());
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    // With waitForAll and weighted ads, delivery waits for every expected reply.
                    // For example, with expectedCount 3, the first two successes return early and
                    // the third calls finishLoad. Failures are counted in onSlotFailed, and the
                    // timeout forces the finish. Without both conditions, the first success
                    // finishes the task.
                    if (SdkConfig.Holder.INSTANCE.waitForAll && loader.weighted) {
                        // 同时请求所有广告，需要等待所有广告回调完成
                        // 判断当前聚合获取到的广告中是否有权重，有权重的话要等待后续的广告获取成功再回调结果
                        // 所有请求完成或者已经超时
                        if (!(loader.receivedCount == loader.expectedCount || loader.expectedCount == 0)) {
                            // 还未完成
                            return;
                        }
                    }
                    loader.finishLoad();
                }

                @Override
                public void onFeedAdLoadError(MMAdError ad) {
                    // onSlotFailed counts the failure and may finish the task; recordLoadError
                    // then handles the error separately.
                    loader.onSlotFailed(ad);
                    recordLoadError(ad, slotId);
                }
            });
        }
    }

    /**
     * Acts only on a non-null error when DeviceInfo.isSupported(). The error must have code -400
     * and a non-empty message containing the text ut.oOOoOOoO returns. With useTimeGate it calls
     * TimeGate.allow with 60 000 ms. If that allows it and ReflectHelper is ready, it invokes a
     * method with no parameters by reflection on ReflectHelper's target, passing AdDataHelper.tag.
     * Without useTimeGate it adds the slot id to AdConfigHolder.recentKeys. It holds the loader's
     * lock, like the load methods.
     */
    public synchronized void recordLoadError(MMAdError ad, String id) {
        if (ad != null
                && DeviceInfo.isSupported()
        ) {
            if (ad.errorCode == -400
                    && !TextUtils.isEmpty(ad.errorMessage)) {
                if (ad.errorMessage.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))) {
                    if (SdkConfig.Holder.INSTANCE.useTimeGate) {
                        if (TimeGate.allow(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 60000L)) {
                            String sdkTag = AdDataHelper.tag;
                            if (ReflectHelper.getInstance().isReady()) {
                                ReflectHelper.invoke(ReflectHelper.getInstance().target, sdkTag,
                                        ut.oOOoOOoO(new byte[]{}, new byte[]{}), new Class[0], new Object[0]);
                            }
                        }
                    } else {
                        // recentKeys may be null, and then nothing is recorded; otherwise each id
                        // is added only once.
                        if (AdConfigHolder.recentKeys != null) {
                            if (!AdConfigHolder.recentKeys.contains(id)) {
                                AdConfigHolder.recentKeys.add(id);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same flow as loadFeedAds for reward video. The differences are that type 4 is the only type
     * accepted, each SDK reply carries a single ad, no slot type is passed to the task, and
     * request sizes come from the display metrics.
     */
    public synchronized void loadRewardVideoAds(final Activity activity, final String slotId, final AbstractMMRewardVideoListener listener, long timeout, String defaultList) {
        List<AdConfigHolder.AdItem> adPlan = buildAdPlan(slotId, defaultList);

        List<AdConfigHolder.AdItem> adList = new ArrayList<>();

        boolean hasData = false;
        boolean hasWeight = false;

        if (adPlan.size() > 0) {
            for (AdConfigHolder.AdItem item : adPlan) {
                // 激励视频
                if (item.type == 4) {
                    boolean ok = true;
                    // The cache rules match the feed flow: a non-empty cached list skips the
                    // request, filterExpired drops expired ads first, and a list left empty is
                    // removed so the item is requested again.
                    if (rewardVideoAdLists.containsKey(item.key)) {
                        final List<MMRewardVideoAd> feedAds = rewardVideoAdLists.get(item.key);
                        if (feedAds != null && feedAds.size() > 0) {

                            if (SdkConfig.Holder.INSTANCE.filterExpired) {
                                // 过滤过期缓存广告
                                final List<MMRewardVideoAd> rets = new ArrayList<>();
                                for (MMRewardVideoAd ad : feedAds) {
                                    if (ad != null && !ad.isExpired()) {
                                        rets.add(ad);
                                    }
                                }

                                // 缓存全部过期时需要重新加载
                                if (rets.size() > 0) {
                                    // 保留没有过期的缓存
                                    rewardVideoAdLists.put(item.key, rets);
                                    // 缓存还是可用的
                                    ok = false;
                                    hasData = true;
                                } else {
                                    rewardVideoAdLists.remove(item.key);
                                }
                            } else {
                                // 直接使用缓存
                                ok = false;
                                hasData = true;
                            }

                            // Only the first ad of the list as it stood before filtering decides
                            // whether the cache is weighted.
                            final MMRewardVideoAd firstAd = feedAds.get(0);
                            if (firstAd != null && ut.oOO0oO0(firstAd.getWeight()) > 0) {
                                // 说明有效包含权重数据
                                hasWeight = true;
                            }
                        }
                    }
                    if (ok) {
                        adList.add(item);
                    }
                }
            }
        }

        RewardVideoLoadTask loader = new RewardVideoLoadTask();
        loader.listener = listener;
        // A negative timeout falls back to getTimeoutMs; the timeout runs on the main looper.
        loader.handler.postDelayed(loader.timeoutTask, timeout < 0 ? SdkConfig.Holder.INSTANCE.getTimeoutMs() : timeout);

        // expectedCount is capped by getMaxRequests; for example, five uncached items with a
        // maximum of 3 give 3.
        loader.expectedCount = Math.min(adList.size(), SdkConfig.Holder.INSTANCE.getMaxRequests());
        loader.slots.clear();
        loader.slots.addAll(adPlan);

        // 有合适的缓存广告数据
        if (hasData) {
            // 当前广告数据为聚合获取的广告，有带权重的数据
            if (hasWeight) {
                // Cached ads finish the task at once, except when they are weighted and waitForAll
                // is set; fresh results then only refill the cache if the task has already
                // finished.
                if (!SdkConfig.Holder.INSTANCE.waitForAll) {
                    loader.finishLoad();
                }
            } else {
                loader.finishLoad();
            }
        }

        // 不需要请求
        if (adList.size() <= 0) {
            // With no request to send, the task finishes now and delivers from cache or reports an
            // error.
            loader.finishLoad();
            return;
        }

        // 开始加载广告

        int requesCount = 0;
        for (AdConfigHolder.AdItem adItem : adList) {
            if (requesCount >= SdkConfig.Holder.INSTANCE.getMaxRequests()) {
                // 不再请求后续的广告
                break;
            }

            requesCount++;

            MMAdRewardVideo rewardVideo = null;
            // SDK objects are reused per key only while cacheEnabled is set, and a new one gets
            // onCreate before it loads.
            if (SdkConfig.Holder.INSTANCE.cacheEnabled && rewardVideoAds.containsKey(adItem.key)) {
                rewardVideo = rewardVideoAds.get(adItem.key);
            }
            if (rewardVideo == null) {
                rewardVideo = new MMAdRewardVideo(activity, adItem.key);
                rewardVideo.onCreate();
                if (SdkConfig.Holder.INSTANCE.cacheEnabled) {
                    rewardVideoAds.put(adItem.key, rewardVideo);
                }
            }

            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;
            // 设置用于接收激励视频回调的Activity
            mmAdConfig.setRewardVideoActivity(activity);

            mmAdConfig.videoEnableUserControl = true;
            mmAdConfig.userId = ut.oOOoOOoO(new byte[]{}, new byte[]{});
            mmAdConfig.rewardName = ut.oOOoOOoO(new byte[]{}, new byte[]{});
            // Every request asks for a reward count of 5, whatever the item.
            mmAdConfig.rewardCount = 5;

            // The image size is the current display size in pixels. The view size is whatever ut.Α
            // returns for those pixel values.
            mmAdConfig.imageHeight = activity.getResources().getDisplayMetrics().heightPixels;
            mmAdConfig.imageWidth = activity.getResources().getDisplayMetrics().widthPixels;

            mmAdConfig.viewWidth = ut.Α(activity, activity.getResources().getDisplayMetrics().widthPixels);
            mmAdConfig.viewHeight = ut.Α(activity, activity.getResources().getDisplayMetrics().heightPixels);

            rewardVideo.load(mmAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {

                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                    // Counted before the null check, so a null ad still counts as a reply.
                    loader.receivedCount++;
                    try {
                        if (ad != null) {
                            List<MMRewardVideoAd> fdds = rewardVideoAdLists.get(adItem.key);
                            if (fdds == null) {
                                fdds = new ArrayList<>();
                            }
                            fdds.add(ad);

                            // Each ad is checked on its own; once any ad has a positive weight,
                            // the task stays weighted.
                            if (ut.oOO0oO0(ad.getWeight()) > 0) {
                                // 检查并处理是否包含权重
                                loader.weighted = true;
                            }
                            if (fdds.size() > 0) {
                                rewardVideoAdLists.put(adItem.key, fdds);
                            }
                            // Weighted lists are ordered by RewardAdWeightComparator, so
                            // finishLoad hands out the first ad in that order.
                            if (loader.weighted) {
                                // 有包含权重
                                Collections.sort(fdds, new RewardAdWeightComparator());
                            }
                        }
                    } catch (Throwable ignored) {
                    }

                    // With waitForAll and weighted ads, replies after the first wait until
                    // receivedCount reaches expectedCount; otherwise this success finishes the
                    // task.
                    if (SdkConfig.Holder.INSTANCE.waitForAll && loader.weighted) {
                        // 同时请求所有广告，需要等待所有广告回调完成
                        // 判断当前聚合获取到的广告中是否有权重，有权重的话要等待后续的广告获取成功再回调结果
                        // 所有请求完成或者已经超时
                        if (!(loader.receivedCount == loader.expectedCount || loader.expectedCount == 0)) {
                            // 还未完成
                            return;
                        }
                    }
                    loader.finishLoad();
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError ad) {
                    // The failure is counted toward expectedCount and may finish the task; the
                    // error is also recorded.
                    loader.onSlotFailed(ad);
                    recordLoadError(ad, slotId);
                }
            });
        }
    }

    /**
     * Same flow for full-screen interstitials, accepting types 2 and 5. It caches one ad per reply
     * and sets the orientation from the activity's current configuration.
     */
    public synchronized void loadFullScreenAds(final Activity activity, final String slotId, final AbstractFullScreenAdListener listener, long timeout, String defaultList) {

        List<AdConfigHolder.AdItem> adPlan = buildAdPlan(slotId, defaultList);

        List<AdConfigHolder.AdItem> adList = new ArrayList<>();

        boolean hasData = false;
        boolean hasWeight = false;

        if (adPlan.size() > 0) {
            for (AdConfigHolder.AdItem item : adPlan) {
                if (item.type == 2
                        || item.type == 5
                ) {
                    boolean ok = true;
                    // The cache rules match the other formats: usable cached ads skip the request,
                    // and a list left empty after expiry filtering is removed so the key is
                    // requested again.
                    if (fullScreenAdLists.containsKey(item.key)) {
                        final List<MMFullScreenInterstitialAd> feedAds = fullScreenAdLists.get(item.key);
                        if (feedAds != null && feedAds.size() > 0) {

                            if (SdkConfig.Holder.INSTANCE.filterExpired) {
                                // 过滤过期缓存广告
                                final List<MMFullScreenInterstitialAd> rets = new ArrayList<>();
                                for (MMFullScreenInterstitialAd ad : feedAds) {
                                    if (ad != null && !ad.isExpired()) {
                                        rets.add(ad);
                                    }
                                }

                                // 缓存全部过期时需要重新加载
                                if (rets.size() > 0) {
                                    // 保留没有过期的缓存
                                    fullScreenAdLists.put(item.key, rets);
                                    // 缓存还是可用的
                                    hasData = true;
                                    ok = false;
                                } else {
                                    fullScreenAdLists.remove(item.key);
                                }
                            } else {
                                // 直接使用缓存
                                hasData = true;
                                ok = false;
                            }

                            // The weight check reads the first ad of the list as it stood before
                            // filtering.
                            final MMFullScreenInterstitialAd firstAd = feedAds.get(0);
                            if (firstAd != null && ut.oOO0oO0(firstAd.getWeight()) > 0) {
                                // 说明有效包含权重数据
                                hasWeight = true;
                            }
                        }
                    }
                    if (ok) {
                        adList.add(item);
                    }
                }
            }
        }

        FullScreenLoadTask loader = new FullScreenLoadTask();
        loader.listener = listener;
        loader.handler.postDelayed(loader.timeoutTask, timeout < 0 ? SdkConfig.Holder.INSTANCE.getTimeoutMs() : timeout);

        // expectedCount is the lesser of uncached items and getMaxRequests, so the task can finish
        // once that many replies have arrived.
        loader.expectedCount = Math.min(adList.size(), SdkConfig.Holder.INSTANCE.getMaxRequests());
        loader.slots.clear();
        loader.slots.addAll(adPlan);

        // 有合适的缓存广告数据
        if (hasData) {
            // 当前广告数据为聚合获取的广告，有带权重的数据
            if (hasWeight) {
                // A weighted cache with waitForAll waits for new replies; every other cached case
                // finishes now.
                if (!SdkConfig.Holder.INSTANCE.waitForAll) {
                    loader.finishLoad();
                }
            } else {
                loader.finishLoad();
            }
        }

        // 不需要请求
        if (adList.size() <= 0) {
            // With no requests, finishing here either serves a cached ad or reports an error; a
            // second finishLoad after the cache branch has no effect.
            loader.finishLoad();
            return;
        }

        // 开始加载广告

        int requesCount = 0;
        for (AdConfigHolder.AdItem adItem : adList) {
            if (requesCount >= SdkConfig.Holder.INSTANCE.getMaxRequests()) {
                // 不再请求后续的广告
                break;
            }

            requesCount++;

            // The SDK object cache is read from the singleton. It is this same object only when
            // this loader came from getInstance.
            MMAdLoader adLoader = getInstance();
            MMAdFullScreenInterstitial fullScreenInterstitial = null;
            if (SdkConfig.Holder.INSTANCE.cacheEnabled && adLoader.fullScreenAds.containsKey(adItem.key)) {
                fullScreenInterstitial = adLoader.fullScreenAds.get(adItem.key);
            }
            if (fullScreenInterstitial == null) {
                fullScreenInterstitial = new MMAdFullScreenInterstitial(activity, adItem.key);

                fullScreenInterstitial.onCreate();
                if (SdkConfig.Holder.INSTANCE.cacheEnabled) {
                    adLoader.fullScreenAds.put(adItem.key, fullScreenInterstitial);
                }
            }

            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;

            mmAdConfig.setInsertActivity(activity);

            // The image size is the display size in pixels. The view size is whatever ut.Α returns
            // for those pixel values.
            mmAdConfig.imageHeight = activity.getResources().getDisplayMetrics().heightPixels;
            mmAdConfig.imageWidth = activity.getResources().getDisplayMetrics().widthPixels;

            mmAdConfig.viewWidth = ut.Α(activity, activity.getResources().getDisplayMetrics().widthPixels);
            mmAdConfig.viewHeight = ut.Α(activity, activity.getResources().getDisplayMetrics().heightPixels);

            // A landscape configuration asks for a horizontal interstitial; portrait or an
            // undefined orientation gives vertical.
            mmAdConfig.interstitialOrientation = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;

            fullScreenInterstitial.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                    // The reply is counted before the null check, so a null ad still counts toward
                    // expectedCount.
                    loader.receivedCount++;
                    try {
                        if (ad != null) {
                            List<MMFullScreenInterstitialAd> fdds = fullScreenAdLists.get(adItem.key);
                            if (fdds == null) {
                                fdds = new ArrayList<>();
                            }

                            fdds.add(ad);

                            // A positive weight on this ad marks the task weighted; the flag is
                            // never cleared within a task.
                            if (ut.oOO0oO0(ad.getWeight()) > 0) {
                                // 检查并处理是否包含权重
                                loader.weighted = true;
                            }

                            if (fdds.size() > 0) {
                                fullScreenAdLists.put(adItem.key, fdds);
                            }
                            // Weighted lists are sorted by FullScreenAdWeightComparator, so
                            // finishLoad serves the first ad in that order.
                            if (loader.weighted) {
                                // 有包含权重
                                Collections.sort(fdds, new FullScreenAdWeightComparator());
                            }
                        }
                    } catch (Throwable e) {
                    }

                    // Under waitForAll with weighted ads, the task finishes only after every
                    // expected reply has arrived; otherwise each success calls finishLoad, and
                    // only the first call takes effect.
                    if (SdkConfig.Holder.INSTANCE.waitForAll && loader.weighted) {
                        // 同时请求所有广告，需要等待所有广告回调完成
                        // 判断当前聚合获取到的广告中是否有权重，有权重的话要等待后续的广告获取成功再回调结果
                        // 所有请求完成或者已经超时
                        if (!(loader.receivedCount == loader.expectedCount || loader.expectedCount == 0)) {
                            // 还未完成
                            return;
                        }
                    }
                    loader.finishLoad();
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError ad) {
                    // The failure counts as a reply in onSlotFailed and is passed on to
                    // recordLoadError.
                    loader.onSlotFailed(ad);
                    recordLoadError(ad, slotId);
                }
            });
        }
    }

    /**
     * Same flow for template ads, accepting types 7, 8 and 91. Each cached entry is an
     * AdTemplateData that holds the container view built for its request and the ads loaded into
     * it.
     */
    public synchronized void loadTemplateAds(final Activity activity, final String slotId, final AbstractTemplateAdListener listener, long timeout, String defaultList) {

        List<AdConfigHolder.AdItem> adPlan = buildAdPlan(slotId, defaultList);

        List<AdConfigHolder.AdItem> adList = new ArrayList<>();

        boolean hasData = false;
        boolean hasWeight = false;

        if (adPlan.size() > 0) {
            for (AdConfigHolder.AdItem item : adPlan) {
                if (item.type == 7
                        || item.type == 8
                        || item.type == 91
                ) {
                    boolean ok = true;
                    if (templateAdLists.containsKey(item.key)) {
                        final List<AdTemplateData> feedAds = templateAdLists.get(item.key);
                        if (feedAds != null && feedAds.size() > 0) {

                            if (SdkConfig.Holder.INSTANCE.filterExpired) {
                                // 过滤过期缓存广告
                                final List<AdTemplateData> rets = new ArrayList<>();
                                // Expiry is filtered inside each data entry. Expired ads are
                                // destroyed and surviving ads replace data.ads, and an entry with
                                // none left is dropped. For example, an entry with 3 ads, 1 of
                                // them expired, keeps 2.
                                for (AdTemplateData data : feedAds) {
                                    final List<MMTemplateAd> templateAds = new ArrayList<>();
                                    if (data != null) {
                                        final List<MMTemplateAd> ads = data.ads;
                                        if (ads != null) {
                                            for (MMTemplateAd adItem : ads) {
                                                if (adItem == null) {
                                                    continue;
                                                }
                                                if (!adItem.isExpired()) {
                                                    templateAds.add(adItem);
                                                } else {
                                                    adItem.destroy();
                                                }
                                            }
                                            if (templateAds.size() > 0) {
                                                data.ads = templateAds;
                                                rets.add(data);
                                            }
                                        }
                                    }
                                }

                                // 缓存全部过期时需要重新加载
                                if (rets.size() > 0) {
                                    // 保留没有过期的缓存
                                    templateAdLists.put(item.key, rets);
                                    // 缓存还是可用的
                                    hasData = true;
                                    ok = false;
                                } else {
                                    // When no entry survives, the key is removed and the item is
                                    // requested again.
                                    templateAdLists.remove(item.key);
                                }
                            } else {
                                // 直接使用缓存
                                hasData = true;
                                ok = false;
                            }

                            // Weight is read through AdTemplateData.getWeight on the first entry
                            // of the list as it stood before filtering.
                            final AdTemplateData firstAd = feedAds.get(0);
                            if (firstAd != null && ut.oOO0oO0(firstAd.getWeight()) > 0) {
                                // 说明有效包含权重数据
                                hasWeight = true;
                            }
                        }
                    }
                    if (ok) {
                        adList.add(item);
                    }
                }
            }
        }

        TemplateLoadTask loader = new TemplateLoadTask();
        loader.listener = listener;
        // A negative timeout uses getTimeoutMs; the task posts its timeout to the main looper.
        loader.handler.postDelayed(loader.timeoutTask, timeout < 0 ? SdkConfig.Holder.INSTANCE.getTimeoutMs() : timeout);

        // expectedCount is capped by getMaxRequests and counts only items that will really be
        // requested.
        loader.expectedCount = Math.min(adList.size(), SdkConfig.Holder.INSTANCE.getMaxRequests());
        loader.slots.clear();
        loader.slots.addAll(adPlan);

        // 有合适的缓存广告数据
        if (hasData) {
            // 当前广告数据为聚合获取的广告，有带权重的数据
            if (hasWeight) {
                // Weighted cached data under waitForAll holds delivery until new replies arrive or
                // the timeout fires.
                if (!SdkConfig.Holder.INSTANCE.waitForAll) {
                    loader.finishLoad();
                }
            } else {
                loader.finishLoad();
            }
        }

        // 不需要请求
        if (adList.size() <= 0) {
            // No request is needed, so the task finishes now; a second finish after the cache
            // branch does nothing.
            loader.finishLoad();
            return;
        }

        // 开始加载广告

        int requesCount = 0;
        for (final AdConfigHolder.AdItem adItem : adList) {
            if (requesCount >= SdkConfig.Holder.INSTANCE.getMaxRequests()) {
                // 不再请求后续的广告
                break;
            }

            requesCount++;

            MMAdLoader adLoader = getInstance();
            MMAdTemplate templateAd = null;
            // As in the full-screen flow, the SDK object cache is read from the singleton, and a
            // new object gets onCreate before it loads.
            if (SdkConfig.Holder.INSTANCE.cacheEnabled && adLoader.templateAds.containsKey(adItem.key)) {
                templateAd = adLoader.templateAds.get(adItem.key);
            }
            if (templateAd == null) {
                templateAd = new MMAdTemplate(activity, adItem.key);
                templateAd.onCreate();
                if (SdkConfig.Holder.INSTANCE.cacheEnabled) {
                    adLoader.templateAds.put(adItem.key, templateAd);
                }
            }

            MMAdConfig mmAdConfig = new MMAdConfig();
            mmAdConfig.supportDeeplink = true;

            // 模板广告容器
            mmAdConfig.adCount = 1;
            // Each request gets its own FrameLayout, which the callback stores with its result, so
            // every AdTemplateData keeps its own view.
            final FrameLayout container = new FrameLayout(activity);
            mmAdConfig.setTemplateContainer(container);

            mmAdConfig.imageWidth = activity.getResources().getDisplayMetrics().widthPixels;

            // The view size is whatever ut.Α returns for the display's pixel width and height;
            // only the image width is set.
            mmAdConfig.viewWidth = ut.Α(activity, activity.getResources().getDisplayMetrics().widthPixels);
            mmAdConfig.viewHeight = ut.Α(activity, activity.getResources().getDisplayMetrics().heightPixels);

            templateAd.load(mmAdConfig, new MMAdTemplate.TemplateAdListener() {

                @Override
                public void onTemplateAdLoaded(List<MMTemplateAd> result) {
                    // A non-empty result counts as a reply here. An empty or null result becomes a
                    // failure counted in onSlotFailed, so each reply is counted exactly once
                    // either way.
                    if (result != null && result.size() > 0) {
                        final AdTemplateData data = new AdTemplateData();
                        data.adView = container;
                        data.ads = result;
                        loader.receivedCount++;
                        try {
                            List<AdTemplateData> rets = templateAdLists.get(adItem.key);
                            if (rets == null) {
                                rets = new ArrayList<>();
                            }

                            rets.add(data);

                            if (rets.size() > 0) {
                                templateAdLists.put(adItem.key, rets);
                            }

                            // The data's weight is checked through AdTemplateData.getWeight; a
                            // positive value marks the task weighted.
                            if (ut.oOO0oO0(data.getWeight()) > 0) {
                                // 检查并处理是否包含权重
                                loader.weighted = true;
                            }
                            // Weighted lists are sorted by TemplateDataWeightComparator before
                            // finishLoad takes the first entry.
                            if (loader.weighted) {
                                // 有包含权重
                                Collections.sort(rets, new TemplateDataWeightComparator());
                            }
                        } catch (Throwable e) {
                        }
                    } else {
                        // This synthetic error has code -1. recordLoadError acts only on -400, so
                        // it is just recorded as the last error.
                        final MMAdError error = new MMAdError(-1, "", ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        loader.onSlotFailed(error);
                        recordLoadError(error, slotId);
                        return;
                    }

                    // With waitForAll and weighted data, the task finishes only when all expected
                    // replies are in; otherwise this success finishes it.
                    if (SdkConfig.Holder.INSTANCE.waitForAll && loader.weighted) {
                        // 同时请求所有广告，需要等待所有广告回调完成
                        // 判断当前聚合获取到的广告中是否有权重，有权重的话要等待后续的广告获取成功再回调结果
                        // 所有请求完成或者已经超时
                        if (!(loader.receivedCount == loader.expectedCount || loader.expectedCount == 0)) {
                            // 还未完成
                            return;
                        }
                    }
                    loader.finishLoad();
                }

                @Override
                public void onTemplateAdLoadError(MMAdError ad) {
                    loader.onSlotFailed(ad);
                    // The failure counts as a reply and is passed to recordLoadError.
                    recordLoadError(ad, slotId);
                }
            });
        }
    }

    /**
     * State for one feed load call. It is an inner class, so finishLoad reads the loader's
     * feedAdLists. The timeout and finishLoad both run through a handler on the main looper. The
     * finished flag, checked under lock, lets only the first finishLoad deliver.
     */
    public final class FeedLoadTask {
        public AbstractFeedAd listener;

        // 加载超时状态
        public boolean timedOut = false;
        // 加载超时管理
        public Handler handler = new Handler(Looper.getMainLooper());
        // 启动加载时的广告请求数
        public int expectedCount = 0;
        // 返回结果的广告请求数
        public int receivedCount = 0;
        /**
         * The most recent non-null failure; it is reported when finishLoad has nothing to deliver.
         */
        public MMAdError lastError;

        public final Object lock = new Object();
        public boolean finished = false;

        /**
         * The full plan for the call; finishLoad offers only keys listed here, unless the list is
         * empty.
         */
        public final List<AdConfigHolder.AdItem> slots = new ArrayList<>();

        public boolean weighted = false;

        /**
         * The feedType given to loadFeedAds, checked by SdkConfig.isSlotAllowed and checkAd.
         */
        public int slotType;

        /**
         * Marks the task as timed out and passes a code-0 error, whose message includes
         * expectedCount and receivedCount, through onSlotFailed. The timedOut test there then
         * finishes the task whatever the counts.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 加载超时
                timedOut = true;
                final MMAdError error = new MMAdError(0);
                error.errorMessage = ut.oOOoOOoO(new byte[]{}, new byte[]{}) + expectedCount + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + receivedCount;
                onSlotFailed(error);
            }
        };

        /**
         * Successes and failures share receivedCount. For example, with expectedCount 2, a success
         * makes it 1 and a following failure makes it 2, which finishes the task. When
         * expectedCount is 0, any failure finishes at once.
         */
        public void onSlotFailed(MMAdError error) {
            if (error != null) {
                lastError = error;
            }
            receivedCount++;

            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                // 所有请求完成或者已经超时
                finishLoad();
            }
        }

        /**
         * 结束加载
         */
        public final void finishLoad() {
            // Posting to the main looper runs finishing on the main thread whichever thread called
            // it. The lock and the finished flag make repeat calls from the cache path, the last
            // reply and the timeout do nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (finished) {
                            // 已经处理的数据不再执行
                            return;
                        }
                        finished = true;
                        // Cancels a pending timeout; had it still run, its finishLoad would do
                        // nothing because finished is set.
                        handler.removeCallbacks(timeoutTask);
                        boolean isCallback = false;

                        if (listener != null) {
                            if (feedAdLists.size() > 0) {
                                String mk = "";

                                // Specific-ad selection runs only when isSlotAllowed(slotType)
                                // passes and AppSettings is enabled. Entries are sorted by
                                // WeightComparator and limited to planned keys. For each ad,
                                // AdDataHelper supplies the package, app name and source. The
                                // first key holding an ad for which checkAd returns false becomes
                                // mk.
                                if (SdkConfig.Holder.INSTANCE.isSlotAllowed(slotType)) {
                                    if (AppSettings.getInstance().enabled) {
                                        // 创建 Map 的 entry 列表
                                        List<Map.Entry<String, List<MMFeedAd>>> entryList = new ArrayList<>(feedAdLists.entrySet());

                                        // 使用 Comparator 进行排序
                                        Collections.sort(entryList, new WeightComparator());

                                        for (Map.Entry<String, List<MMFeedAd>> entry : entryList) {

                                            if (entry == null) {
                                                continue;
                                            }

                                            final String key = entry.getKey();

                                            // 只处理配置列表中的广告
                                            if (slots.size() > 0) {
                                                boolean ok = false;
                                                for (final AdConfigHolder.AdItem item : slots) {
                                                    if (item == null) {
                                                        continue;
                                                    }
                                                    if (Objects.equals(key, item.key)) {
                                                        ok = true;
                                                        break;
                                                    }
                                                }

                                                if (!ok) {
                                                    continue;
                                                }
                                            }

                                            if (feedAdLists.containsKey(key)) {
                                                final List<MMFeedAd> ads = feedAdLists.get(key);

                                                final SdkConfig config = SdkConfig.Holder.INSTANCE;
                                                if (config.context == null) {
                                                    // SdkConfig's context is filled lazily from ut.є()
                                                    // the first time it is found null.
                                                    config.context = ut.є();
                                                }
                                                Context context = config.context;

                                                if (ads != null && ads.size() > 0) {
                                                    for (MMFeedAd ad : ads) {
                                                        Object object = AdDataHelper.getAdObject(ad);
                                                        if (object != null) {
                                                            final String packageName = AdDataHelper.getPackageName(object);
                                                            final String appName = AdDataHelper.getAppName(object);
                                                            final int adSource = AdDataHelper.getAdSource(object);
                                                            final boolean mediaSource = BannerConstants.isMediaSource(context, appName);

                                                            // 选中第一个未通过检查的广告位
                                                            if (!SdkConfig.Holder.INSTANCE.checkAd(
                                                                    context,
                                                                    slotType,
                                                                    key,
                                                                    packageName,
                                                                    appName,
                                                                    ut.oOO0oO0(ad.getWeight()),
                                                                    adSource,
                                                                    mediaSource
                                                            )) {
                                                                mk = key;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // The search stops at the first key chosen.
                                            if (!TextUtils.isEmpty(mk))
                                                break;
                                        }
                                    }
                                }

                                // Without a chosen key, the fallback walks the plan in order and
                                // takes the first non-empty list. Each list it passes is removed
                                // from the map, so empty lists are discarded.
                                List<MMFeedAd> ads = null;
                                // 回调指定广告（只回调一个广告）
                                if (!TextUtils.isEmpty(mk) && feedAdLists.containsKey(mk)) {
                                    // The list is taken out of the map; any remainder is put back
                                    // below.
                                    ads = feedAdLists.remove(mk);
                                } else {
                                    // 只处理配置列表中的广告
                                    for (final AdConfigHolder.AdItem item : slots) {
                                        if (feedAdLists.containsKey(item.key)) {
                                            // 只回调一个广告
                                            ads = feedAdLists.remove(item.key);
                                            if (ads != null && ads.size() > 0) {
                                                mk = item.key;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if (ads != null && ads.size() > 0) {
                                    // 回调结果，只回调一个
                                    if (listener != null) {
                                        final List<MMFeedAd> contents = new ArrayList<>();
                                        // Only the first ad goes out, wrapped in a one-element
                                        // list. slotId is set beforehand so the listener sees
                                        // which key served it.
                                        contents.add(ads.remove(0));
                                        listener.slotId = mk;
                                        listener.onFeedAdLoaded(contents);
                                    }

                                    // Remaining ads go back under the same key. Putting after
                                    // removal moves the key to the end of the map's insertion
                                    // order.
                                    if (ads.size() > 0) {
                                        feedAdLists.put(mk, ads);
                                    }

                                    isCallback = true;
                                }
                            }

                            // With nothing delivered, the listener gets the last recorded failure,
                            // or a new error with code 0.
                            if (!isCallback) {
                                // 没有数据
                                final MMAdError error = lastError != null ? lastError : new MMAdError(0);
                                listener.onFeedAdLoadError(error);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * State for one reward-video load. It works like FeedLoadTask, but delivery has no checkAd
     * selection: it serves the first planned key in RewardEntryComparator order that has ads.
     */
    public final class RewardVideoLoadTask {
        public AbstractMMRewardVideoListener listener;

        // 加载超时状态
        public boolean timedOut = false;
        // 加载超时管理
        public Handler handler = new Handler(Looper.getMainLooper());
        // 启动加载时的广告请求数
        public int expectedCount = 0;
        // 返回结果的广告请求数
        public int receivedCount = 0;
        /**
         * The most recent non-null failure, reported when nothing can be delivered.
         */
        public MMAdError lastError;

        public final Object lock = new Object();
        public boolean finished = false;

        public final List<AdConfigHolder.AdItem> slots = new ArrayList<>();

        public boolean weighted = false;

        /**
         * Sets timedOut and passes a code-0 error, whose message includes both counts, through
         * onSlotFailed, which then finishes regardless of counts.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 加载超时
                timedOut = true;
                final MMAdError error = new MMAdError(0);
                error.errorMessage = ut.oOOoOOoO(new byte[]{}, new byte[]{}) + expectedCount + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + receivedCount;
                onSlotFailed(error);
            }
        };

        /**
         * Failures and successes add to the same receivedCount; the task finishes when it reaches
         * expectedCount, when expectedCount is 0, or after the timeout.
         */
        public void onSlotFailed(MMAdError error) {
            if (error != null) {
                lastError = error;
            }
            receivedCount++;

            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                // 所有请求完成或者已经超时
                finishLoad();
            }
        }

        /**
         * 结束加载
         */
        public final void finishLoad() {
            // Runs on the main looper, and the finished flag under lock lets only the first call
            // deliver.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (finished) {
                            // 已经处理的数据不再执行
                            return;
                        }
                        finished = true;
                        // Removes the timeout; any later run would find finished already set.
                        handler.removeCallbacks(timeoutTask);
                        boolean isCallback = false;

                        if (listener != null) {
                            if (rewardVideoAdLists.size() > 0) {

                                // 创建 Map 的 entry 列表
                                List<Map.Entry<String, List<MMRewardVideoAd>>> entryList = new ArrayList<>(rewardVideoAdLists.entrySet());

                                // 使用 Comparator 进行排序
                                Collections.sort(entryList, new RewardEntryComparator());

                                // Entries are visited in RewardEntryComparator order, and only
                                // keys in slots are used unless slots is empty.
                                for (Map.Entry<String, List<MMRewardVideoAd>> entry : entryList) {
                                    if (entry == null) {
                                        continue;
                                    }

                                    // 只处理配置列表中的广告
                                    if (slots.size() > 0) {
                                        boolean ok = false;
                                        for (final AdConfigHolder.AdItem item : slots) {
                                            if (item == null) {
                                                continue;
                                            }
                                            if (Objects.equals(entry.getKey(), item.key)) {
                                                ok = true;
                                                break;
                                            }
                                        }

                                        if (!ok) {
                                            continue;
                                        }
                                    }

                                    if (rewardVideoAdLists.containsKey(entry.getKey())) {
                                        final List<MMRewardVideoAd> ads = rewardVideoAdLists.get(entry.getKey());
                                        if (ads != null && ads.size() > 0) {
                                            if (listener != null) {
                                                listener.slotId = entry.getKey();
                                                // ads.remove(0) takes the ad straight out of the
                                                // cached list, so nothing has to be put back.
                                                listener.onRewardVideoAdLoaded(ads.remove(0));
                                            }

                                            // A list emptied by this delivery is removed, so the
                                            // key no longer shows up as cached data.
                                            if (ads.size() <= 0) {
                                                rewardVideoAdLists.remove(entry.getKey());
                                            }

                                            isCallback = true;
                                            break;
                                        } else {
                                            // A null or empty list met on the way is removed, and
                                            // the search moves to the next entry.
                                            rewardVideoAdLists.remove(entry.getKey());
                                        }
                                    }
                                }
                            }
                            if (!isCallback) {
                                // With nothing delivered, the last failure is reported, or a new
                                // error with code 0.
                                final MMAdError error = lastError != null ? lastError : new MMAdError(0);
                                listener.onRewardVideoAdLoadError(error);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * State for one full-screen interstitial load. It matches RewardVideoLoadTask except for the
     * comparator and the callbacks, serving the first planned key that has ads.
     */
    public final class FullScreenLoadTask {
        public AbstractFullScreenAdListener listener;

        // 加载超时状态
        public boolean timedOut = false;
        // 加载超时管理
        public Handler handler = new Handler(Looper.getMainLooper());
        // 启动加载时的广告请求数
        public int expectedCount = 0;
        // 返回结果的广告请求数
        public int receivedCount = 0;
        /**
         * The latest non-null failure, kept to report when no ad is available.
         */
        public MMAdError lastError;

        public final Object lock = new Object();
        public boolean finished = false;

        public final List<AdConfigHolder.AdItem> slots = new ArrayList<>();

        public boolean weighted = false;

        /**
         * The timeout sets timedOut and fails with code 0, with both counts in the message, so
         * onSlotFailed finishes at once.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 加载超时
                timedOut = true;
                final MMAdError error = new MMAdError(0);
                error.errorMessage = ut.oOOoOOoO(new byte[]{}, new byte[]{}) + expectedCount + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + receivedCount;
                onSlotFailed(error);
            }
        };

        /**
         * Counts each failure together with the successes; the finish conditions are all replies
         * in, no expected requests, or timed out.
         */
        public void onSlotFailed(MMAdError error) {
            if (error != null) {
                lastError = error;
            }
            receivedCount++;

            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                // 所有请求完成或者已经超时
                finishLoad();
            }
        }

        /**
         * 结束加载
         */
        public final void finishLoad() {
            // Delivery is serialized on the main looper and happens at most once per task, guarded
            // by lock and finished.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (finished) {
                            // 已经处理的数据不再执行
                            return;
                        }
                        finished = true;
                        // The pending timeout is removed, since the task is now done.
                        handler.removeCallbacks(timeoutTask);
                        boolean isCallback = false;

                        if (listener != null) {
                            if (fullScreenAdLists.size() > 0) {

                                // 创建 Map 的 entry 列表
                                List<Map.Entry<String, List<MMFullScreenInterstitialAd>>> entryList = new ArrayList<>(fullScreenAdLists.entrySet());

                                // 使用 Comparator 进行排序
                                Collections.sort(entryList, new FullScreenEntryComparator());

                                // Entries follow FullScreenEntryComparator order and are limited
                                // to planned keys, unless slots is empty.
                                for (Map.Entry<String, List<MMFullScreenInterstitialAd>> entry : entryList) {
                                    if (entry == null) {
                                        continue;
                                    }

                                    // 只处理配置列表中的广告
                                    if (slots.size() > 0) {
                                        boolean ok = false;
                                        for (final AdConfigHolder.AdItem item : slots) {
                                            if (item == null) {
                                                continue;
                                            }
                                            if (Objects.equals(entry.getKey(), item.key)) {
                                                ok = true;
                                                break;
                                            }
                                        }

                                        if (!ok) {
                                            continue;
                                        }
                                    }

                                    if (fullScreenAdLists.containsKey(entry.getKey())) {
                                        final List<MMFullScreenInterstitialAd> ads = fullScreenAdLists.get(entry.getKey());
                                        if (ads != null && ads.size() > 0) {
                                            if (listener != null) {
                                                listener.slotId = entry.getKey();
                                                // The served ad is removed from the cached list
                                                // itself.
                                                listener.onFullScreenInterstitialAdLoaded(ads.remove(0));
                                            }

                                            // The key is dropped once its list is empty.
                                            if (ads.size() <= 0) {
                                                fullScreenAdLists.remove(entry.getKey());
                                            }

                                            isCallback = true;
                                            break;
                                        } else {
                                            // Null or empty lists are removed as they are met.
                                            fullScreenAdLists.remove(entry.getKey());
                                        }
                                    }
                                }
                            }
                            if (!isCallback) {
                                // Falls back to the last failure, or to code 0 when no failure was
                                // recorded.
                                final MMAdError error = lastError != null ? lastError : new MMAdError(0);
                                listener.onFullScreenInterstitialAdLoadError(error);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * State for one template load. It matches the reward task but serves one AdTemplateData,
     * container view and ads together, chosen in EntryTimeComparator order.
     */
    public final class TemplateLoadTask {
        public AbstractTemplateAdListener listener;

        // 加载超时状态
        public boolean timedOut = false;
        // 加载超时管理
        public Handler handler = new Handler(Looper.getMainLooper());
        // 启动加载时的广告请求数
        public int expectedCount = 0;
        // 返回结果的广告请求数
        public int receivedCount = 0;
        /**
         * The latest non-null failure, reported if no template data can be served.
         */
        public MMAdError lastError;

        public final Object lock = new Object();
        public boolean finished = false;

        public final List<AdConfigHolder.AdItem> slots = new ArrayList<>();

        public boolean weighted = false;

        /**
         * On timeout, timedOut is set and a code-0 error carrying both counts goes through
         * onSlotFailed, which finishes immediately.
         */
        public Runnable timeoutTask = new Runnable() {
            @Override
            public void run() {
                // 加载超时
                timedOut = true;
                final MMAdError error = new MMAdError(0);
                error.errorMessage = ut.oOOoOOoO(new byte[]{}, new byte[]{}) + expectedCount + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + receivedCount;
                onSlotFailed(error);
            }
        };

        /**
         * Each failure adds to the same counter as template successes; empty template results also
         * arrive here as failures.
         */
        public void onSlotFailed(MMAdError error) {
            if (error != null) {
                lastError = error;
            }
            receivedCount++;

            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                // 所有请求完成或者已经超时
                finishLoad();
            }
        }

        /**
         * 结束加载
         */
        public final void finishLoad() {
            // The first call delivers on the main looper; the lock and finished flag make later
            // calls do nothing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (finished) {
                            // 已经处理的数据不再执行
                            return;
                        }
                        finished = true;
                        // The timeout is cancelled, since the task is finished.
                        handler.removeCallbacks(timeoutTask);
                        boolean isCallback = false;

                        if (listener != null) {
                            if (templateAdLists.size() > 0) {

                                // 创建 Map 的 entry 列表
                                List<Map.Entry<String, List<AdTemplateData>>> entryList = new ArrayList<>(templateAdLists.entrySet());

                                // 使用 Comparator 进行排序
                                Collections.sort(entryList, new EntryTimeComparator());

                                // Entries are taken in EntryTimeComparator order and limited to
                                // planned keys, unless slots is empty.
                                for (Map.Entry<String, List<AdTemplateData>> entry : entryList) {
                                    if (entry == null) {
                                        continue;
                                    }

                                    // 只处理配置列表中的广告
                                    if (slots.size() > 0) {
                                        boolean ok = false;
                                        for (final AdConfigHolder.AdItem item : slots) {
                                            if (item == null) {
                                                continue;
                                            }
                                            if (Objects.equals(entry.getKey(), item.key)) {
                                                ok = true;
                                                break;
                                            }
                                        }

                                        if (!ok) {
                                            continue;
                                        }
                                    }

                                    if (templateAdLists.containsKey(entry.getKey())) {
                                        final List<AdTemplateData> ads = templateAdLists.get(entry.getKey());
                                        if (ads != null && ads.size() > 0) {
                                            if (listener != null) {
                                                listener.slotId = entry.getKey();
                                                // The whole AdTemplateData is removed from its key's
                                                // list and handed over, with slotId set first.
                                                listener.onAdLoaded(ads.remove(0));
                                            }

                                            // An emptied list is removed, so the key no longer
                                            // counts as cached.
                                            if (ads.size() <= 0) {
                                                templateAdLists.remove(entry.getKey());
                                            }

                                            isCallback = true;
                                            break;
                                        } else {
                                            // A null or empty list is removed as the search passes
                                            // over it.
                                            templateAdLists.remove(entry.getKey());
                                        }
                                    }
                                }
                            }
                            if (!isCallback) {
                                // The last failure, or a new code-0 error, is reported when no
                                // data was delivered.
                                final MMAdError error = lastError != null ? lastError : new MMAdError(0);
                                listener.onTemplateAdLoadError(error);
                            }
                        }
                    }
                }
            });
        }
    }
}
