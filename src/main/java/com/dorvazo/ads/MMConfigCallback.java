/*
 * Handles the config string that Gs delivers to onResult. It parses the string as JSON, sets the
 * manager's timeout, chooses and fills one of the manager's AdConfigHolders, then takes that
 * holder's next item and starts the matching load by item type. The constructor captures the
 * activity, container, callback and ids so they are available when the result arrives later. Every
 * path that loads nothing reports status 3, except type 12, which reports 15. Any exception is
 * caught and turned into status 3 plus a result report.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONException;
import org.json.JSONObject;

public class MMConfigCallback implements Gs.ConfigCallback {
    public final MMAdManager controller;
    public final AdCallback callback;
    /**
     * Used as the cache key when the config gives none, and as the retry key when the second key
     * field is empty.
     */
    public final String fallbackId;
    public final String slotType;
    public final Activity activity;
    public final ViewGroup container;
    public final long timeout;

    public MMConfigCallback(MMAdManager controller, AdCallback callback, String fallbackId, String slotType, Activity activity, ViewGroup container, long timeout) {
        this.controller = controller;
        this.callback = callback;
        this.fallbackId = fallbackId;
        this.slotType = slotType;
        this.activity = activity;
        this.container = container;
        this.timeout = timeout;
    }

    @Override
    public void onResult(String result) {
        // Stays empty unless debugEnabled, and is sent as the extra of the report in the catch
        // block.
        String json ="";
        try {
            // A null or empty result fails with 3 at once, without touching the timeout or the
            // holders.
            if (TextUtils.isEmpty(result)) {
                MMAdManager.reportFailure(controller, callback, 3);
                return;
            }
            JSONObject config = new JSONObject(result);
            // optInt gives 0 for a missing key, so a config without this field skips every load
            // and ends with manager status -1.
            int status = config.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            int timeoutValue = config.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            String callbackId = config.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            // The timeout is applied before any check, so even a config that ends in failure
            // changes it.
            MMAdManager.setTimeout(controller, timeoutValue);
            String cacheKey = config.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            String fallbackCacheKey = config.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            // Worked example: with cacheKey "a" and fallbackCacheKey "b", retry is "a" and
            // effective is "b". With fallbackCacheKey empty, retry is fallbackId and effective is
            // "a", or fallbackId if "a" is empty too.
            String retryCacheKey = TextUtils.isEmpty(fallbackCacheKey) ? fallbackId : cacheKey;
            String effectiveCacheKey = TextUtils.isEmpty(fallbackCacheKey) ? cacheKey : fallbackCacheKey;
            effectiveCacheKey = TextUtils.isEmpty(effectiveCacheKey) ? fallbackId : effectiveCacheKey;
            AdConfigHolder holder = controller.primaryConfig;
            // Only for this one slot type is primaryConfig kept, and only when the key equals its
            // current config string; any other key goes to fallbackConfig.
            if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(slotType)) {
                if (TextUtils.isEmpty(effectiveCacheKey) || !effectiveCacheKey.equals(controller.primaryConfig.getConfigString())) {
                    holder = controller.fallbackConfig;
                } else {
                    holder = controller.primaryConfig;
                }
            }
            // Parses the key into the chosen holder. With no key, this slot type is switched back
            // to primaryConfig without parsing.
            if (!TextUtils.isEmpty(effectiveCacheKey)) {
                holder.parseConfig(effectiveCacheKey, slotType);
            } else if (ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(slotType)) {
                holder = controller.primaryConfig;
            }
            // In multi-slot mode, the feed-style types are removed first. If the holder is left
            // with no recent keys, it is parsed again with the retry key.
            if (!controller.isSingleSlot()) {
                holder.removeTypes(2, 3, 6, 8, 5, 4, 12);
                if (holder.getRecentKeys().size() <= 0) {
                    holder.parseConfig(retryCacheKey, slotType);
                }
            }
            // nextItem may return null, which leads to the failure path below.
            AdConfigHolder.AdItem item = holder.nextItem();
            // A load starts only when status is non-zero and an item exists.
            if (status != 0 && item != null) {
                String configString = holder.getConfigString();
                String cfgCopy;
                int itemType = item.type;
                if (itemType == 1) {
                    controller.loadSplash(activity, item.key, configString, container, callback, callbackId, item.limit, item.timeout, timeout, slotType);
                    return;
                }
                // Interstitial (0) and reward video (7) are dispatched whatever the slot mode.
                if (itemType == 0) {
                    controller.loadInterstitial(activity, item.key, configString, container, callback, callbackId, item.timeout);
                    return;
                } else if (itemType == 7) {
                    cfgCopy = configString;
                    controller.loadRewardVideo(activity, item.key, cfgCopy, container, callback, callbackId, item.timeout, timeout, slotType);
                    return;
                } else if (controller.isSingleSlot()) {
                    int adType = item.type;
                    cfgCopy = configString;
                    ViewGroup viewGroup;
                    if (adType == 3) {
                        // Type 3 with limit -1 goes to the full-screen loader; any other limit
                        // goes to native.
                        if (controller.isSingleSlot() && item.limit == -1) {
                            controller.loadFullScreen(this.activity, item.key, cfgCopy, callback, callbackId, item.timeout, timeout, this.slotType);
                        } else {
                            controller.loadNative(this.activity, item.key, cfgCopy, callback, callbackId, item.timeout, timeout, this.slotType);
                        }
                        return;
                    } else if (adType== 2) {
                        controller.loadBanner(this.activity, item.key, cfgCopy, callback, callbackId, item.timeout, false, timeout, this.slotType, false);
                        return;
                    } else if (adType== 6) {
                        controller.loadFullScreen(this.activity, item.key, cfgCopy, callback, callbackId, item.timeout, this.timeout, this.slotType);
                        return;
                    } else if (adType == 8) {
                        viewGroup = null;
                        controller.loadFeed(this.activity, item.key, viewGroup, cfgCopy, callback, callbackId, item.timeout, false, this.timeout, this.slotType);
                        return;
                    } else if (adType== 5) {
                        controller.loadExpress(this.activity, item.key, cfgCopy, callback, callbackId, item.timeout, false, this.timeout, this.slotType, false);
                        return;
                    } else if (adType == 12) {
                        MMAdManager.reportFailure(controller, callback, 15);
                        return;
                    } else if (adType== 4) {
                        controller.loadDrawFeed(this.activity, item.key, cfgCopy, callback, callbackId, false, this.timeout, this.slotType, item.timeout, false);
                        return;
                    }
                }
                MMAdManager.reportFailure(controller, callback, 3);
                return;
            }
            // No item or a zero status: the callback gets 3. A non-zero status is also reported as
            // a result, and a zero status sets the manager's status to -1.
            MMAdManager.reportFailure(controller, callback, 3);
            if (status != 0) {
                controller.reportResult(activity, "", slotType, callbackId, 3, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            }
            if (status == 0) {
                controller.setStatus(-1);
            }
        } catch (Throwable e) {
            MMAdManager.reportFailure(controller, callback, 3);
            if (controller.debugEnabled) {
                String reason = AdCacheChecker.getStackTrace(e);
                if (e instanceof JSONException) {
                    reason = result;
                }
                json = reason;
            }
            controller.reportResult(activity, "", slotType, "", 3, json);
        }
    }
}
