/*
 * Handles a config result by preloading ads rather than showing one. It reads a switch and a
 * config string from the JSON, lets PangleAdManager.resolveConfig replace that string, and parses
 * it into a new AdConfigHolder. It then starts an AdPreloader load for each ad type that has
 * items. The callback is used only to report status 3, on an empty result, an empty config string,
 * a zero switch, a config with no types, or any exception. A successful preload reports nothing.
 */
package com.dorvazo.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.android.gs.mi.AdCallback;
import com.android.support.sdk.Gs;
import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

public class PangleConfigResultHandler implements Gs.ConfigCallback {

    public final String adType;
    public final Activity activity;
    public final PangleAdManager manager;
    public final AdCallback callback;

    public PangleConfigResultHandler(PangleAdManager manager, AdCallback callback, String adType, Activity activity){
        this.manager = manager;
        this.callback = callback;
        this.adType = adType;
        this.activity = activity;
    }
    @Override
    public void onResult(String configResult) {
        // This default of 1 does not survive a parsed result, because optInt overwrites it and
        // returns 0 for a missing key. That 0 then counts as unusable at the check below.
        int adUsable = 1;
        String adString = "";
        String related = "";
        JSONObject object;
        AdConfigHolder config;
        try {
            if(TextUtils.isEmpty(configResult)){
                PangleAdManager.deliverResult(manager, callback, 3);
                return;
            }
            object = new JSONObject(configResult);
            adUsable = object.optInt(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            object.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            adString = object.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            related = object.optString(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            // A non-empty value from resolveConfig wins over the JSON's own config string.
            String packageName = PangleAdManager.resolveConfig(manager, ut.ooooOO0O, related);
            if(!TextUtils.isEmpty(packageName)){
                adString = packageName;
            }
            if(TextUtils.isEmpty(adString)){
                PangleAdManager.deliverResult(manager, callback, 3);
                return;
            }
            // For the matching adType the marker and "10" are appended once, only when the marker
            // is absent. The same extended string is then used for both parsing and every preload
            // call.
            if(ut.oOOoOOoO(new byte[]{}, new byte[]{}).equals(adType) && !adString.contains(ut.oOOoOOoO(new byte[]{}, new byte[]{}))){
                adString = adString + ut.oOOoOOoO(new byte[]{}, new byte[]{}) + "10";
            }
            // This holder is built for this result alone and does not touch the manager's holders.
            config = new AdConfigHolder();
            config.parseConfig(adString,"");

            // Nothing is preloaded when the switch is 0 or the parsed config has no types.
            if(adUsable == 0 || config.getTypes().size() <= 0){
                PangleAdManager.deliverResult(manager, callback, 3);
                return;
            }
            // 开始，预加载。
            if(config.getItemsByType(0x00).size() > 0){
                AdPreloader.getInstance().loadBannerAds(activity,adString,null);
            }
            if(config.getItemsByType(0x0A).size() > 0){
                AdPreloader.getInstance().loadSplashAds(activity,adString,null);
            }
            if(config.getItemsByType(0x04).size() > 0){
                AdPreloader.getInstance().loadRewardVideoAds(activity,adString,null);
            }
            if(config.getItemsByType(0x05).size() > 0){
                AdPreloader.getInstance().loadFullScreenAds(activity,adString,null);
            }
            if (config.getItemsByType(0x02).size() > 0) {
                AdPreloader.getInstance().loadFullScreenAds(activity, adString, null);
            }
            if(config.getItemsByType(0x08).size() > 0){
                AdPreloader.getInstance().loadNativeExpressAds(activity,adString,null);
            }
        } catch (Throwable throwable) {
            PangleAdManager.deliverResult(manager, callback, 3);
        }
    }
}
