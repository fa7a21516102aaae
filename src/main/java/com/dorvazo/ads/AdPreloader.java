package com.dorvazo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 广告预加载器
 */
public class AdPreloader {
    
    public static volatile AdPreloader instance;
    
    public static int preloadLimit = 0;

    public static void prepare(Context context, int limit) {
        preloadLimit = limit;
    }

    public static AdPreloader getInstance() {
        if (instance == null) {
            synchronized (AdPreloader.class) {
                if (instance == null) {
                    instance = new AdPreloader();
                }
            }
        }
        return instance;
    }
    
    // 存储预加载的广告（使用codeId作为key）
    public final Map<String, List<CSJSplashAd>> splashAds = new HashMap<>();
    public final Map<String, List<TTNativeExpressAd>> bannerAds = new HashMap<>();
    public final Map<String, List<TTNativeExpressAd>> nativeAds = new HashMap<>();
    public final Map<String, List<TTFullScreenVideoAd>> fullScreenAds = new HashMap<>();
    public final Map<String, List<TTRewardVideoAd>> rewardAds = new HashMap<>();
    
    /**
     * 预加载开屏广告
     * @param context 上下文
     * @param configString 配置字符串
     * @param listener 结果回调
     */
    public synchronized void loadSplashAds(Context context, String configString, PangleSplashPreloadListener listener) {
        AdConfigHolder configHolder =  new AdConfigHolder();
        configHolder.parseConfig(configString, "");
        List<AdConfigHolder.AdItem> configItems = configHolder.getItems();
        boolean needShowCache = false;
        List<AdConfigHolder.AdItem> needLoads = new ArrayList<>();
        if (configItems.size() > 0) {
            for (AdConfigHolder.AdItem item : configItems) {
                boolean isItemEmpty = false;
                if (item.type == 10) {
                    if (splashAds.containsKey(item.key)) {
                        List<CSJSplashAd> itemListAds = splashAds.get(item.key);
                        if (itemListAds == null || itemListAds.size() <= 0) {
                            isItemEmpty = true;
                        } else {
                            needShowCache = true;
                        }
                    } else {
                        isItemEmpty = true;
                    }
                    if (isItemEmpty) {
                        needLoads.add(item);
                    }
                }
            }
        }
        final SplashCollector itemCollector = new SplashCollector();
        itemCollector.listener = listener;
        itemCollector.configItems.clear();
        itemCollector.configItems.addAll(configItems);
        itemCollector.expectedCount = needLoads.size();
        if (needShowCache) {
            itemCollector.deliver();
        }
        if (needLoads.size() > 0) {
            for (AdConfigHolder.AdItem item : needLoads) {
                int adWidth = ut.ӽ(context);
                float adItemWidth = ut.Α(context, adWidth);
                int adHeight = ut.റ(context);
                float adItemHeight = ut.Α(context, adHeight);
                // 创建广告槽位
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(item.key)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(adItemWidth, adItemHeight)
                        .setImageAcceptedSize(adWidth, adHeight)
                        .build();
                // 加载广告
                TTAdManager adManager = TTAdSdk.getAdManager();
                TTAdNative adNative = adManager.createAdNative(context);
                adNative.loadSplashAd(adSlot, new SplashLoadListener(itemCollector, adSlot), 3500);
            }
        }
    }

    
    /**
     * 预加载全屏视频广告
     */
    public synchronized void loadFullScreenAds(Context context, String configString, FullScreenAdListener listener) {
        AdConfigHolder configHolder =  new AdConfigHolder();
        configHolder.parseConfig(configString, "");
        List<AdConfigHolder.AdItem> configItems = configHolder.getItems();
        boolean needShowCache = false;
        List<AdConfigHolder.AdItem> needLoads = new ArrayList<>();
        if (configItems.size() > 0) {
            for (AdConfigHolder.AdItem item : configItems) {
                boolean isItemEmpty = false;
                if (item.type == 2 || item.type == 5) {
                    if (fullScreenAds.containsKey(item.key)) {
                        List<TTFullScreenVideoAd> itemListAds = fullScreenAds.get(item.key);
                        if (itemListAds == null || itemListAds.size() <= 0 ) {
                            isItemEmpty = true;
                        } else {
                            needShowCache = true;
                        }
                    } else {
                        isItemEmpty = true;
                    }
                    if (isItemEmpty) {
                        needLoads.add(item);
                    }
                }
            }
        }
        FullScreenCollector itemCollector = new FullScreenCollector();
        itemCollector.listener = listener;
        itemCollector.configItems.clear();
        itemCollector.configItems.addAll(configItems);
        itemCollector.expectedCount = needLoads.size();
        if (needShowCache) {
            itemCollector.deliver();
        }
        if (needLoads.size() > 0) {
            ut.ଵ(context,PangleAdManager.getInstance().getDefaultSize(context));
            int fullScreenOrientation = context.getResources().getConfiguration().orientation;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            for (AdConfigHolder.AdItem item : needLoads) {
                // 创建广告槽位
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(item.key)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setOrientation(fullScreenOrientation)
                        .build();
                // 加载广告
                TTAdManager adManager = TTAdSdk.getAdManager();
                TTAdNative adNative = adManager.createAdNative(context);
                adNative.loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(itemCollector, adSlot));
            }
        }
    }

    public synchronized void loadRewardVideoAds(Context context, String configString, AbstractRewardVideoListener listener) {
        AdConfigHolder configHolder =  new AdConfigHolder();
        configHolder.parseConfig(configString, "");
        List<AdConfigHolder.AdItem> configItems = configHolder.getItems();
        boolean needShowCache = false;
        List<AdConfigHolder.AdItem> needLoads = new ArrayList<>();
        if (configItems.size() > 0) {
            for (AdConfigHolder.AdItem item : configItems) {
                boolean isItemEmpty = false;
                if (item.type == 4) {
                    if (rewardAds.containsKey(item.key)) {
                        List<TTRewardVideoAd> itemListAds = rewardAds.get(item.key);
                        if (itemListAds == null || itemListAds.size() <= 0 ) {
                            isItemEmpty = true;
                        } else {
                            needShowCache = true;
                        }
                    } else {
                        isItemEmpty = true;
                    }
                    if (isItemEmpty) {
                        needLoads.add(item);
                    }
                }
            }
        }
        RewardVideoCollector itemCollector = new RewardVideoCollector();
        itemCollector.listener = listener;
        itemCollector.configItems.clear();
        itemCollector.configItems.addAll(configItems);
        itemCollector.expectedCount = needLoads.size();
        if (needShowCache) {
            itemCollector.deliver();
        }
        if (needLoads.size() > 0) {
            int fullScreenOrientation = context.getResources().getConfiguration().orientation;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            for (AdConfigHolder.AdItem item : needLoads) {

                // 创建广告槽位
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(item.key)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(dm.widthPixels, dm.heightPixels)
                        .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)

                        // 奖励信息配置
                        .setUserID("")     // 激励视频服务端验证的用户信息ID

                        // 激励视频广告的参数
                        .setOrientation(fullScreenOrientation == 2 ? 2 : 1)     // 视频播放方向，1 - 竖屏，2 - 横屏
                        .build();

                // 加载广告
                TTAdManager adManager = TTAdSdk.getAdManager();
                TTAdNative adNative = adManager.createAdNative(context);
                adNative.loadRewardVideoAd(adSlot, new RewardVideoLoadListener(itemCollector, adSlot));

            }
        }
    }

    public synchronized void loadBannerAds(Context context, String configString, NativeExpressAdListener listener) {
        AdConfigHolder configHolder =  new AdConfigHolder();
        configHolder.parseConfig(configString, "");
        List<AdConfigHolder.AdItem> configItems = configHolder.getItems();
        boolean needShowCache = false;
        List<AdConfigHolder.AdItem> needLoads = new ArrayList<>();
        if (configItems.size() > 0) {
            for (AdConfigHolder.AdItem item : configItems) {
                boolean isItemEmpty = false;
                if (item.type == 0) {
                    if (bannerAds.containsKey(item.key)) {
                        List<TTNativeExpressAd> itemListAds = bannerAds.get(item.key);
                        if (itemListAds == null || itemListAds.size() <= 0 ) {
                            isItemEmpty = true;
                        } else {
                            needShowCache = true;
                        }
                    } else {
                        isItemEmpty = true;
                    }
                    if (isItemEmpty) {
                        needLoads.add(item);
                    }
                }
            }
        }
        BannerCollector itemCollector = new BannerCollector();
        itemCollector.listener = listener;
        itemCollector.configItems.clear();
        itemCollector.configItems.addAll(configItems);
        itemCollector.expectedCount = needLoads.size();

        if (needShowCache) {
            itemCollector.deliver();
        }

        if (needLoads.size() > 0) {
            PangleAdManager.getInstance().getClass();
            float bannerWidth = 0;
            try {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                int wPixels = dm.widthPixels;
                int hPixels = dm.heightPixels;
                if (wPixels > hPixels) {
                    wPixels = hPixels;
                }
                bannerWidth = wPixels ;
            } catch (Throwable e) {
                bannerWidth = 600f;
            }
            float densityWidth = ut.ଵ(context, bannerWidth);
            ut.ଵ(context, bannerWidth / 640f * 100f);
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            for (AdConfigHolder.AdItem item : needLoads) {
                TTAdNative adNative = ttAdManager.createAdNative(context);
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(item.key) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(densityWidth, ut.o00OoOO()) //期望模板广告view的size
                        .build();
                adNative.loadBannerExpressAd(adSlot, new BannerExpressLoadListener(itemCollector, adSlot));
            }
        }
    }

    public synchronized void loadNativeExpressAds(Context context, String configString, NativeExpressAdListener listener) {
        AdConfigHolder configHolder =  new AdConfigHolder();
        configHolder.parseConfig(configString, "");
        List<AdConfigHolder.AdItem> configItems = configHolder.getItems();
        boolean needShowCache = false;
        List<AdConfigHolder.AdItem> needLoads = new ArrayList<>();
        if (configItems.size() > 0) {
            for (AdConfigHolder.AdItem item : configItems) {
                boolean isItemEmpty = false;
                if (item.type == 8 || item.type == 7) {
                    if (nativeAds.containsKey(item.key)) {
                        List<TTNativeExpressAd> itemListAds = nativeAds.get(item.key);
                        if (itemListAds == null || itemListAds.size() <= 0 ) {
                            isItemEmpty = true;
                        } else {
                            needShowCache = true;
                        }
                    } else {
                        isItemEmpty = true;
                    }
                    if (isItemEmpty) {
                        needLoads.add(item);
                    }
                }
            }
        }
        NativeExpressCollector itemCollector = new NativeExpressCollector();
        itemCollector.listener = listener;
        itemCollector.configItems.clear();
        itemCollector.configItems.addAll(configItems);
        itemCollector.expectedCount = needLoads.size();
        if (needShowCache) {
            itemCollector.deliver();
        }
        if (needLoads.size() > 0) {
            int fullScreenOrientation = context.getResources().getConfiguration().orientation;
            float densityWidth = ut.ଵ(context,PangleAdManager.getInstance().getDefaultSize(context));
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            // 2是横屏
            if (2 == fullScreenOrientation) {
                densityWidth = densityWidth * 3f / 2f;
            }
            float expressViewHeight = 0f;
            for (AdConfigHolder.AdItem item : needLoads) {
                // 创建广告槽位
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(item.key)
                        .setSupportDeepLink(true)
                        .setAdCount(item.weight)
                        .setExpressViewAcceptedSize(densityWidth, expressViewHeight)
                        .build();
                // 加载广告
                TTAdNative adNative = ttAdManager.createAdNative(context);
                adNative.loadNativeExpressAd(adSlot, new NativeExpressLoadListener(itemCollector, adSlot));
            }
        }
    }

    // 预加载结果收集器
    public class AdCollectorBase {
         
        public int errorCode = 0;
        public String errorMsg = "";


    }
    public final class BannerCollector extends AdCollectorBase {

        public NativeExpressAdListener listener;
        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean delivered = false;
        public final List<AdConfigHolder.AdItem> configItems = new ArrayList<>();

        public BannerCollector() {
            timeoutTask = new Runnable() {
               @Override
               public void run() {
                   timedOut = true;
                   onError5(0, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
               }
           };
           handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeout());
        }



        public Runnable timeoutTask ;

        public void onError5(int code, String message) {
            errorCode = code;
            errorMsg = message;
            receivedCount++;
            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                deliver();
            }
        }


        public final void deliver() {
            synchronized (lock) {
                if (delivered) return;
                delivered = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                boolean findAd = false;
                if (bannerAds.size() > 0) {
                    ArrayList<String> currentKeys = new ArrayList<>();
                    currentKeys.addAll(bannerAds.keySet());//先得到当前key的列表
                    mainStop: for (String key : currentKeys) {//遍历查找第一个有缓存的广告位
                        boolean findInItems = configItems.size() <= 0;
                        if (configItems.size() > 0) {
                            for (AdConfigHolder.AdItem item : configItems) {
                                if (item != null && Objects.equals(key, item.key)) {
                                    findInItems = true;
                                    break;
                                }
                            }
                        }
                        if (!findInItems) {
                            continue;//需要循环查找一遍是为了避免找到一个configItems里面没有的slotId。
                        }
                        if (bannerAds.containsKey(key)) {
                            List<TTNativeExpressAd> itemListAds = bannerAds.get(key);
                            if (itemListAds != null && itemListAds.size() > 0) {
                                findAd = true;
                                ArrayList<TTNativeExpressAd> cacheAds = new ArrayList<>();
                                cacheAds.add(itemListAds.remove(0));
                                if (listener != null) {
                                    listener.slotId = key;
                                    listener.onNativeExpressAdLoad(cacheAds);
                                }
                                if (itemListAds.size() <= 0) {
                                    bannerAds.remove(key);
                                }
                                break mainStop;
                            }
                            bannerAds.remove(key);
                        }
                    }
                }
                if (!findAd && listener != null) {
                    listener.onError(errorCode, TextUtils.isEmpty(errorMsg) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : errorMsg);
                }
            }
        }

    }

    public final class NativeExpressCollector extends AdCollectorBase {

        public NativeExpressAdListener listener;
        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean delivered = false;
        public final List<AdConfigHolder.AdItem> configItems = new ArrayList<>();

        public NativeExpressCollector() {
            timeoutTask = new Runnable() {
               @Override
               public void run() {
                   timedOut = true;
                   onError3(0, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
               }
           };
           handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeout());
        }

        public Runnable timeoutTask ;

        public void onError3(int code, String message) {
            errorCode = code;
            errorMsg = message;
            receivedCount++;
            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                deliver();
            }
        }


        public final void deliver() {
            synchronized (lock) {
                if (delivered) return;
                delivered = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                boolean findAd = false;
                if (nativeAds.size() > 0) {
                    ArrayList<String> currentKeys = new ArrayList<>();
                    currentKeys.addAll(nativeAds.keySet());//先得到当前key的列表
                    mainStop: for (String key : currentKeys) {//遍历查找第一个有缓存的广告位
                        boolean findInItems = configItems.size() <= 0;
                        if (configItems.size() > 0) {
                            for (AdConfigHolder.AdItem item : configItems) {
                                if (item != null && Objects.equals(key, item.key)) {
                                    findInItems = true;
                                    break;
                                }
                            }
                        }
                        if (!findInItems) {
                            continue;//需要循环查找一遍是为了避免找到一个configItems里面没有的slotId。
                        }
                        if (nativeAds.containsKey(key)) {
                            List<TTNativeExpressAd> itemListAds = nativeAds.get(key);
                            if (itemListAds != null && itemListAds.size() > 0) {
                                findAd = true;
                                TTNativeExpressAd bannerAd = itemListAds.remove(0);
                                ArrayList<TTNativeExpressAd> ttAds = new ArrayList<>();
                                ttAds.add(bannerAd);
                                if (listener != null) {
                                    listener.slotId = key;
                                    listener.onNativeExpressAdLoad(ttAds);
                                }
                                if (itemListAds.size() <= 0) {
                                    nativeAds.remove(key);
                                }
                                break mainStop;
                            }
                            nativeAds.remove(key);
                        }
                    }
                }
                if (!findAd && listener != null) {
                    listener.onError(errorCode, TextUtils.isEmpty(errorMsg) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : errorMsg);
                }
            }
        }

    }
    
    public final class RewardVideoCollector extends AdCollectorBase {
        public AbstractRewardVideoListener listener;
        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean delivered = false;
        public final List<AdConfigHolder.AdItem> configItems = new ArrayList<>();

        public RewardVideoCollector() {
            timeoutTask = new Runnable() {
               @Override
               public void run() {
                   timedOut = true;
                   onError2(0, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
               }
           };
           handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeout());
        }

        public Runnable timeoutTask ;


        public void onError2(int code, String message) {
            errorCode = code;
            errorMsg = message;
            receivedCount++;
            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                deliver();
            }
        }

        public final void deliver() {
            synchronized (lock) {
                if (delivered) return;
                delivered = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                boolean findAd = false;

                if (rewardAds.size() > 0) {
                    ArrayList<String> currentKeys = new ArrayList<>();
                    currentKeys.addAll(rewardAds.keySet());//先得到当前key的列表
                    mainStop: for (String key : currentKeys) {//遍历查找第一个有缓存的广告位
                        boolean findInItems = configItems.size() <= 0;
                        if (configItems.size() > 0) {
                            for (AdConfigHolder.AdItem item : configItems) {
                                if (item != null && Objects.equals(key, item.key)) {
                                    findInItems = true;
                                    break;
                                }
                            }
                        }
                        if (!findInItems) {
                            continue;//需要循环查找一遍是为了避免找到一个configItems里面没有的slotId。
                        }
                        if (rewardAds.containsKey(key)) {
                            List<TTRewardVideoAd> itemLists = rewardAds.get(key);
                            if (itemLists != null && itemLists.size() > 0) {
                                findAd = true;
                                if (listener != null) {
                                    listener.slotId = key;
                                    listener.onRewardVideoAdLoad(itemLists.remove(0));
                                }
                                if (itemLists.size() <= 0) {
                                    rewardAds.remove(key);
                                }
                                break mainStop;
                            }
                            rewardAds.remove(key);
                        }
                    }
                }
                if (!findAd && listener != null) {
                    listener.onError(errorCode, TextUtils.isEmpty(errorMsg) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : errorMsg);
                }
            }
        }
    }
    
    public final class SplashCollector extends AdCollectorBase {
        
        public PangleSplashPreloadListener listener;
        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean delivered = false;
        public final List<AdConfigHolder.AdItem> configItems = new ArrayList<>();

        public SplashCollector() {
            timeoutTask = new Runnable() {
               @Override
               public void run() {
                   timedOut = true;
                   onError6(0, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
               }
           };
           handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeout());
        }

        public Runnable timeoutTask ;



        public void onError6(int code, String message) {
            errorCode = code;
            errorMsg = message;
            receivedCount++;
            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                deliver();
            }
        }

        public final void deliver() {
            synchronized (lock) {
                if (delivered) return;
                delivered = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                boolean findAd = false;
                if (splashAds.size() > 0) {
                    ArrayList<String> currentKeys = new ArrayList<>();
                    currentKeys.addAll(splashAds.keySet());//先得到当前key的列表
                    mainStop: for (String key : currentKeys) {//遍历查找第一个有缓存的广告位
                        boolean findInItems = configItems.size() <= 0;
                        if (configItems.size() > 0) {
                            for (AdConfigHolder.AdItem item : configItems) {
                                if (item != null && Objects.equals(key, item.key)) {
                                    findInItems = true;
                                    break;
                                }
                            }
                        }
                        if (!findInItems) {
                            continue;//需要循环查找一遍是为了避免找到一个configItems里面没有的slotId。
                        }
                        if (splashAds.containsKey(key)) {
                            List<CSJSplashAd> itemListAds = splashAds.get(key);
                            if (itemListAds != null && itemListAds.size() > 0) {
                                findAd = true;
                                if (listener != null) {
                                    listener.slotId = key;
                                    listener.onSplashRenderSuccess(itemListAds.remove(0));
                                }
                                if (itemListAds.size() <= 0) {
                                    splashAds.remove(key);
                                }
                                break mainStop;
                            }
                            splashAds.remove(key);
                        }
                    }
                }
                if (!findAd && listener != null) {
                    CSJAdError errorCall = new CSJAdError() {
                        @Override
                        public int getCode() {
                            return errorCode;
                        }

                        @Override
                        public String getMsg() {
                            return TextUtils.isEmpty(errorMsg) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : errorMsg;
                        }
                    };
                    listener.onSplashLoadFail(errorCall);
                }
            }
        }
    }
    
    public final class FullScreenCollector extends AdCollectorBase {
        public FullScreenAdListener listener;
        public boolean timedOut = false;
        public Handler handler = new Handler(Looper.getMainLooper());
        public int expectedCount = 0;
        public int receivedCount = 0;
        public final Object lock = new Object();
        public boolean delivered = false;
        public final List<AdConfigHolder.AdItem> configItems = new ArrayList<>();

        public FullScreenCollector() {
            timeoutTask = new Runnable() {
               @Override
               public void run() {
                   timedOut = true;
                   onError4(0, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
               }
           };
           handler.postDelayed(timeoutTask, PangleAdManager.getInstance().getTimeout());
        }

        public Runnable timeoutTask ;

        public void onError4(int code, String message) {
            errorCode = code;
            errorMsg = message;
            receivedCount++;
            if (receivedCount == expectedCount || expectedCount == 0 || timedOut) {
                deliver();
            }
        }

        public final void deliver() {
            synchronized (lock) {
                if (delivered) return;
                delivered = true;
                handler.removeCallbacks(timeoutTask);
                if (listener == null) {
                    return;
                }
                boolean findAd = false;
                if (fullScreenAds.size() > 0) {
                    ArrayList<String> currentKeys = new ArrayList<>();
                    currentKeys.addAll(fullScreenAds.keySet());//先得到当前key的列表
                    mainStop: for (String key : currentKeys) {//遍历查找第一个有缓存的广告位
                        boolean findInItems = configItems.size() <= 0;
                        if (configItems.size() > 0) {
                            for (AdConfigHolder.AdItem item : configItems) {
                                if (item != null && Objects.equals(key, item.key)) {
                                    findInItems = true;
                                    break;
                                }
                            }
                        }
                        if (!findInItems) {
                            continue;//需要循环查找一遍是为了避免找到一个configItems里面没有的slotId。
                        }
                        if (fullScreenAds.containsKey(key)) {
                            List<TTFullScreenVideoAd> itemListAds = fullScreenAds.get(key);
                            if (itemListAds != null && itemListAds.size() > 0) {
                                findAd = true;
                                if (listener != null) {
                                    listener.slotId = key;
                                    listener.onFullScreenVideoAdLoad(itemListAds.remove(0));
                                }
                                if (itemListAds.size() <= 0) {
                                    fullScreenAds.remove(key);
                                }
                                break mainStop;
                            }
                            fullScreenAds.remove(key);
                        }
                    }
                }
                if (!findAd && listener != null) {
                    listener.onError(errorCode, TextUtils.isEmpty(errorMsg) ? ut.oOOoOOoO(new byte[]{}, new byte[]{}) : errorMsg);
                }
            }
        }
    }

    private class BannerExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        private final AdPreloader.BannerCollector collector;
        private final AdSlot slot;

        BannerExpressLoadListener(AdPreloader.BannerCollector collector, AdSlot slot) {
            this.collector = collector;
            this.slot = slot;
        }

        @Override
        public void onError(int code, String message) {
            collector.onError5(code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            String key = slot.getCodeId();
            collector.receivedCount++;
            try {
                List<TTNativeExpressAd> list = bannerAds.get(key);;
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (ads.size() > 0) {
                    list.addAll(ads);
                }
                if (list.size() > 0) {
                    bannerAds.put(key, list);
                }
            } catch (Throwable ignore) { }

            collector.deliver();
        }
    }



    private class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
        private final AdPreloader.NativeExpressCollector collector;
        private final AdSlot slot;

        NativeExpressLoadListener(AdPreloader.NativeExpressCollector collector, AdSlot slot) {
            this.collector = collector;
            this.slot = slot;
        }

        @Override
        public void onError(int code, String message) {
            collector.onError3(code, message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            String key = slot.getCodeId();
            collector.receivedCount++;
            try {
                List<TTNativeExpressAd> list = nativeAds.get(key);;
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (ads.size() > 0) {
                    list.addAll(ads);
                }
                if (list.size() > 0) {
                    nativeAds.put(key, list);
                }
            } catch (Throwable ignore) { }
            collector.deliver();
        }
    }


    private class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {
        private final AdPreloader.FullScreenCollector collector;
        private final AdSlot slot;

        FullScreenLoadListener(AdPreloader.FullScreenCollector collector, AdSlot slot) {
            this.collector = collector;
            this.slot = slot;
        }

        @Override
        public void onError(int code, String message) {
            collector.onError4(code, message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            String key = slot.getCodeId();
            collector.receivedCount++;
            try {
                List<TTFullScreenVideoAd> list = fullScreenAds.get(key);;
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(ad);
                if (list.size() > 0) {
                    fullScreenAds.put(key, list);
                }
            } catch (Throwable ignore) { }
            collector.deliver();
        }

        @Override
        public void onFullScreenVideoCached() {

        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

        }
    }

    private class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
        private final AdPreloader.RewardVideoCollector collector;
        private final AdSlot slot;

        RewardVideoLoadListener(AdPreloader.RewardVideoCollector collector, AdSlot slot) {
            this.collector = collector;
            this.slot = slot;
        }

        @Override
        public void onError(int code, String message) {
            collector.onError2(code, message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            String key = slot.getCodeId();
            collector.receivedCount++;
            try {
                List<TTRewardVideoAd> list = rewardAds.get(key);;
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(ad);
                if (list.size() > 0) {
                    rewardAds.put(key, list);
                }
            } catch (Throwable ignore) { }

            collector.deliver();

        }

        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {

        }
    }

    private class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
        private final AdPreloader.SplashCollector collector;
        private final AdSlot slot;

        SplashLoadListener(AdPreloader.SplashCollector collector, AdSlot slot) {
            this.collector = collector;
            this.slot = slot;
        }

        @Override
        public void onSplashLoadFail(CSJAdError csjAdError) {
            collector.onError6(csjAdError.getCode(), csjAdError.getMsg());
        }

        @Override
        public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
            collector.onError6(csjAdError.getCode(), csjAdError.getMsg());
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
            String key = slot.getCodeId();
            collector.receivedCount++;
            try {
                List<CSJSplashAd> list = splashAds.get(key);;
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(ad);
                if (list.size() > 0) {
                    splashAds.put(key, list);
                }
            } catch (Throwable ignore) { }

            collector.deliver();
        }

    }
}
