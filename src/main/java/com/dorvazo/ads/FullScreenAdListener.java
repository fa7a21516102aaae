package com.dorvazo.ads;

import android.app.Activity;

import com.android.gs.mi.AdCallback;
import com.bytedance.adsdk.p.p.p.ut;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 全屏插屏广告加载回调监听器。
 */
public class FullScreenAdListener extends AbstractFullScreenAd implements TTAdNative.FullScreenVideoAdListener {

    // ------------------------------------------------------------------
    // 外部封装上下文（构造时传入）
    // ------------------------------------------------------------------
    public final SdkConfig sdkConfig;
    public final AdCallback callback;
    public final Activity activity;
    public final String adSlot;
    public final boolean enabled;
    public final int sequence;

    // ------------------------------------------------------------------
    // 加载完成时捕获的运行时状态
    // ------------------------------------------------------------------
    public String posId;
    public Object adInstance;
    public String adUnitId;
    public String adSource;
    public int ecpm = -1;
    public boolean handled;
    public boolean bidSuccess = false;
    public boolean isPreloaded = false;
    public boolean cached = false;

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError error) {
        String code = error.externalErrorCode;
        SdkConfig.reportLoadError(sdkConfig, callback, 3, code);
        sdkConfig.reportAdEvent(activity, slotId,
                ut.oOOoOOoO(new byte[]{}, new byte[]{}), adSlot, 3,
                UiHelper.concatError(error, ""));
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        if (ad == null || (sdkConfig.checkExpiry && ad.isExpired())) {
            SdkConfig.reportCallback(sdkConfig, callback, 3);
            sdkConfig.reportAdEvent(activity, slotId,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}), adSlot,
                    3,
                    ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            return;
        }
        if (sdkConfig.loadListener != null) {
            sdkConfig.loadListener.onPrepare();
        }
        sdkConfig.resetState();
        posId = slotId;
        if (sdkConfig.useConfigPosition && ad.getConfig() != null) {
            posId = ad.getConfig().adPositionId;
        }
        adInstance = AdDataHelper.extractAdObject(ad);
        if (adInstance != null) {
            adUnitId = AdDataHelper.getAdUnitId(adInstance);
            adSource = AdDataHelper.getPackageName(adInstance);
            ecpm = AdDataHelper.getEcpm(adInstance);
            cached = AdCacheChecker.isCached(activity, adSource);
            if (sdkConfig.isRequestActive() && sdkConfig.isTypeEnabled(2)) {
                SdkConfig.cacheAd(sdkConfig, adInstance);
            }
        } else {
            // 无法直接取得广告对象时，通过反射读取广告信息
            JSONObject rewardObj = null;
            ReflectHelper refl = ReflectHelper.getInstance();
            if (refl.isAvailable()) {
                Object raw = ReflectHelper.invoke(refl.target, AdDataHelper.GET_AD_METHOD,
                        ut.oOOoOOoO(new byte[]{}, new byte[]{}),
                        new Class[]{MMFullScreenInterstitialAd.class},
                        new Object[]{ad});
                if (raw != null && raw instanceof JSONObject) {
                    rewardObj = (JSONObject) raw;
                }
            }
            if (rewardObj != null) {
                adUnitId = AdDataHelper.getAdUnitId(rewardObj);
                adSource = AdDataHelper.getAdSource(rewardObj);
            }
        }
        if (sdkConfig.isBiddingEnabled(2)) {
            int passThreshold = AdCacheChecker.cacheLimit;
            boolean bidEnabled = AppSettings.getInstance().enabled;
            if (bidEnabled && sdkConfig.tryBidding(activity, 2, posId, adUnitId, adSource,
                    ut.oOO0oO0(ad.getWeight()), ecpm, cached)) {
                handled = true;
            }
        }
        if (!handled && sdkConfig.isRequestActive()) {
            if (sdkConfig.tryLoad(sdkConfig.adState, 2, true)) {
                handled = true;
            }
        }
        if (!handled && sdkConfig.isRequestActive()) {
            FrequencyManager fm = FrequencyManager.InstanceHolder.INSTANCE;
            if (fm.meetsClickRule(sdkConfig.clickRuleId, posId, 2)) {
                handled = true;
            } else if (fm.meetsConversionRule(sdkConfig.conversionRuleId, posId, 2)) {
                handled = true;
            }
        }
        if (sdkConfig.currentAd != null) {
            sdkConfig.currentAd.onDestroy();
        }
        sdkConfig.currentAd = ad;
        if (sdkConfig.loadListener != null) {
            sdkConfig.loadListener.onLoaded(posId, adUnitId, adSource, ecpm, cached);
        }
        if (sdkConfig.shouldRefresh) {
            if (sdkConfig.isRequestActive()) {
                if (Objects.equals(sdkConfig.pendingListener, sdkConfig.loadListener)) {
                    sdkConfig.dispatchResult(0);
                }
            } else {
                sdkConfig.dispatchResult(0);
            }
        }
        String tag = ad.getDspName()
                + ut.oOOoOOoO(new byte[]{}, new byte[]{})
                + ad.getWeight();
        boolean shown = sdkConfig.isSlotEnabled(2) && sdkConfig.tryShowInterstitial(activity, 2, posId, adUnitId, adSource, ut.oOO0oO0(ad.getWeight()), ecpm);
        boolean hasCache = sdkConfig.hasCache(2);
        boolean toPreload = !shown && sdkConfig.shouldPreload(2);
        boolean toCache = !shown && sdkConfig.shouldCacheAd(2);
        ad.setInteractionListener(new FullScreenAdListenerProxy(
                new FullScreenAdInteractionHandler(this, tag, hasCache, toPreload, toCache)));
        SdkConfig.notifyDisplay(sdkConfig, handled, sequence, toCache, hasCache, 2);
        if (sdkConfig.tryLoad(sdkConfig.showFlag, 2, true)) {
            AdDataHelper.markShown(ad, true);
        }
        ad.showAd(activity);
    }

    public FullScreenAdListener(SdkConfig sdkConfig, String defaultPosId, AdCallback callback,
                                Activity activity, String adSlot, boolean enabled, int sequence) {
        this.sdkConfig = sdkConfig;
        this.callback = callback;
        this.activity = activity;
        this.adSlot = adSlot;
        this.enabled = enabled;
        this.sequence = sequence;
        this.posId = defaultPosId;
        this.handled = false;
    }
}
