/*
 * Takes the config string that Gs hands back, turns it into one ad load, and reports failures to
 * the caller's AdCallback as status 3. The JSON gives an on/off switch, a config string and a URL.
 * PangleAdManager.resolveAdUrl may replace that config string with its own result, and fallbackUrl
 * is used when both come back empty. The result goes into one of the manager's three
 * AdConfigHolder objects, chosen by adType. The holder's next item then picks the PangleAdManager
 * load method by its type. Any exception along the way also ends in status 3.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

/**
 * 广告配置回调处理类
 */
public class PangleConfigCallback implements Gs.ConfigCallback {

    public final PangleAdManager adManager;
    public final AdCallback callback;
    /**
     * Used in two ways below: as the URL when the JSON has none, if it contains a marker string,
     * and as the config string when nothing else gives one.
     */
    public final String fallbackUrl;
    /**
     * Chooses which of the manager's holders parses the config, and whether types 4 and 5 are
     * stripped after parsing.
     */
    public final String adType;
    public final Activity activity;

    // 构造函数
    public PangleConfigCallback(PangleAdManager adManager, AdCallback callback, String fallbackUrl, String adType, Activity activity) {
        this.adManager = adManager;
        this.callback = callback;
        this.fallbackUrl = fallbackUrl;
        this.adType = adType;
        this.activity = activity;
    }

    // 回调方法
    @Override
    public void onResult(String string) {
        // The whole body is guarded. A malformed JSON string, or any Throwable from parsing or
        // loading, reaches the catch below and reports 3 through notifyCallback.
        try {
            // 如果结果为空
            if (TextUtils.isEmpty(string)) {
                // 如果回调不为空
                if (callback != null) {
                    // 回调结果
                    callback.result(3);
                }
                // 返回
                return;
            }
            // 将结果转为JSONObject
            final JSONObject jsonObject = new JSONObject("" + string);
            // optInt returns 0 when the key is missing or not numeric, and a 0 switch sends the
            // request to the status 3 branch even if the holder has items.
            final int SWITCH = jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            jsonObject.optInt(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            // Starts as the config string from the JSON, or "" if absent. Below it may be replaced
            // by the resolved value or by fallbackUrl.
            String enc = jsonObject.optString(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            final String localUrl = jsonObject.optString(ut.oOOoOOoO(new byte[]{},
                    new byte[]{}));
            // fallbackUrl replaces the JSON URL only when the JSON URL is empty, fallbackUrl is
            // non-empty, and fallbackUrl contains the marker. In every other case localUrl is
            // used, even when it is empty.
            String url = TextUtils.isEmpty(localUrl) && !TextUtils.isEmpty(fallbackUrl) &&
                    fallbackUrl.contains(ut.oOOoOOoO(new byte[]{},
                            new byte[]{})) ? fallbackUrl : localUrl;
            // The config string is chosen in this order: a non-empty value from resolveAdUrl, then
            // the JSON value, then fallbackUrl.
            String gen = PangleAdManager.resolveAdUrl(adManager, ut.ooooOO0O, url);
            if (!TextUtils.isEmpty(gen)) enc = gen;
            if (TextUtils.isEmpty(enc)) {
                enc = fallbackUrl;
            }
            // defaultHolder serves every adType that matches neither of the two compared strings.
            AdConfigHolder configHolder = adManager.defaultHolder;
            if (ut.oOOoOOoO(new byte[]{},
                    new byte[]{}).equals(adType)) {
                configHolder = adManager.firstHolder;
            }
            else if (ut.oOOoOOoO(new byte[]{},
                    new byte[]{}).equals(adType)) {
                configHolder = adManager.secondHolder;
            }
            // 广告配置持有者解析配置
            configHolder.parseConfig(enc, "");
            // removeTypes runs after parseConfig and before nextItem, so it acts on the config
            // just parsed. For other adTypes every parsed type stays available.
            if (ut.oOOoOOoO(new byte[]{},
                    new byte[]{}).equals(adType)) {
                configHolder.removeTypes(5);
                configHolder.removeTypes(4);
            }
            // 获得下一个广告项
            AdConfigHolder.AdItem item = configHolder.nextItem();
            // 如果广告开关为打开状态且广告项不为空
            if (SWITCH != 0 && item != null) {
                // 创建广告回调
                AdCallback adCallback = new AdCallback() {
                    // This wrapper passes each status through, and after status 4 or 5 it also
                    // sends 6. Only the type 4 load below is given this wrapper; the other loads
                    // get the caller's callback directly.
                    @Override
                    public void result(int status) {
                        // 如果回调不为空
                        if (callback != null) {
                            // 回调状态
                            callback.result(status);
                            // 状态为4或5时追加回调6
                            if (4 == status || 5 == status) {
                                // 回调结果
                                callback.result(6);
                            }
                        }
                    }
                };
                // 获得配置字符串
                String conJson = configHolder.getConfigString();
                // Types 3 and 8 both go to loadWithParams with the item's weight and timeout. Type
                // 2 goes to loadAdCallback, 4 to loadTemplate, 5 to loadSplash, and any other type
                // reports 3.
                if (item.type == 3) {
                    adManager.loadWithParams(activity, item.key, conJson, item.weight, callback, item.timeout);
                }
                else if (item.type == 2) {
                    adManager.loadAdCallback(activity, item.key, conJson, callback);
                }
                else if (item.type == 4) {
                    ut.oOOoOOoO(new byte[]{},
                            new byte[]{});
                    adManager.loadTemplate(activity, item.key, conJson, adCallback);
                }
                else if (item.type == 5) {
                    adManager.loadSplash(activity, item.key, conJson, callback);
                }
                else if (item.type == 8) {
                    adManager.loadWithParams(activity, item.key, conJson, item.weight, callback, item.timeout);
                }
                else {
                    PangleAdManager.notifyCallback(adManager, callback, 3);
                }
            }
            // 否则
            else {
                // 如果回调不为空
                if (callback != null) {
                    // 回调结果
                    callback.result(3);
                }
            }
        } catch (Throwable ignored) {
            // Also covers a null configHolder, or an exception thrown by a load method after the
            // load was started.
            PangleAdManager.notifyCallback(adManager, callback, 3);
        }
    }
}
