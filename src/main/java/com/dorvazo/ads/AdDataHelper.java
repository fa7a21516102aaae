/*
 * Reads, by reflection, the platform ad object wrapped inside a mediated ad, along with its title,
 * description, package name and price. Every getter goes through read, so a missing field yields
 * null, or -1 for numbers, and callers skip that data. Many getters are aliases of one another.
 * wrapView places an ad view in a new FrameLayout at a gravity, and shown is a weak set of views
 * and ads marked as shown.
 */
package com.dorvazo.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.adsdk.p.p.p.ut;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 读取聚合广告里包着的广告平台对象及其数据（标题、描述 / 包名、价格）。
 * 成员名由程序隐藏（ut.oOOoOOoO），找不到时返回 null / 空 / -1，调用方随之跳过。
 */
public class AdDataHelper {
    // 隐藏的类名（ReflectHelper.invoke 的目标）
    public static final String tag = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    public static final String GET_AD_METHOD = ut.oOOoOOoO(new byte[]{}, new byte[]{});

    // 已上报展示的视图和广告
    public static final Set<Object> shown = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    /** 对象（或 JSONObject）中名为 name 的值，沿父类查找字段；找不到为 null。 */
    public static Object read(Object target, String name) {
        // A JSONObject is looked up by key, so the same getters also work on JSON data; opt gives
        // null for a missing key.
        if (target instanceof JSONObject) {
            return ((JSONObject) target).opt(name);
        }
        // Walks from the runtime class up through its superclasses, because getDeclaredField only
        // sees one class's own fields. Any failure moves on to the next superclass, and a null
        // target skips the loop.
        for (Class<?> c = target == null ? null : target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    public static String text(Object target, String name) {
        Object value = read(target, name);
        return value == null ? null : value.toString();
    }

    public static int number(Object target, String name) {
        Object value = read(target, name);
        // A missing value gives -1. Any present value is passed to ut.oOO0oO0 and the result is
        // cast to int.
        return value == null ? -1 : (int) ut.oOO0oO0(value);
    }

    // ---- 聚合广告里的平台广告对象 ----

    public static Object getAdObject(Object ad) {
        // Reads the wrapped platform ad object out of a mediated ad; getFeedData and
        // extractAdObject return the same thing.
        return read(ad, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static Object getFeedData(Object ad) {
        return getAdObject(ad);
    }

    public static Object extractAdObject(Object ad) {
        return getAdObject(ad);
    }

    public static Object getTemplateData(Object ad) {
        // Reads a different field from getAdObject; extractData is its alias.
        return read(ad, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static Object extractData(Object ad) {
        return getTemplateData(ad);
    }

    // ---- 平台广告对象的数据 ----

    public static String getTitle(Object data) {
        return text(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static String getDesc(Object data) {
        return text(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static String getPackageName(Object data) {
        return text(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static String getAppName(Object data) {
        return text(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    /**
     * The aliases below are: getCode reads the package name, getAdUnitId and getSourceName read
     * the title, and getSourceTag reads the description.
     */
    public static String getCode(Object data) {
        return getPackageName(data);
    }

    public static String getAdUnitId(Object data) {
        return getTitle(data);
    }

    public static String getSourceName(Object data) {
        return getTitle(data);
    }

    public static String getSourceTag(Object data) {
        return getDesc(data);
    }

    /**
     * This overload is chosen only when the static type is JSONObject, and it returns the
     * package-name string. Any other static type picks the int overload below.
     */
    public static String getAdSource(JSONObject data) {
        return getPackageName(data);
    }

    public static int getAdSource(Object data) {
        return number(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static int getPrice(Object data) {
        return number(data, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public static int getEcpm(Object data) {
        return getPrice(data);
    }

    public static int getSourcePriority(Object data) {
        return getPrice(data);
    }

    // ---- 视图与展示记录 ----

    /** 把广告容器放进一个铺满的外层布局，按 gravity 摆放。 */
    public static View wrapView(View adView, View clickTarget, int gravity, int overlayType, int clickType) {
        FrameLayout wrapper = new FrameLayout(adView.getContext());
        ViewGroup.LayoutParams old = adView.getLayoutParams();
        // Existing FrameLayout params are copied so size and margins carry over. Any other param
        // type falls back to WRAP_CONTENT both ways, and gravity is overwritten either way.
        FrameLayout.LayoutParams params = old instanceof FrameLayout.LayoutParams
                ? new FrameLayout.LayoutParams((FrameLayout.LayoutParams) old) : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        wrapper.addView(adView, params);
        return wrapper;
    }

    public static void reportShown(View view, boolean useFallback, boolean useTemplate) {
        if (view != null && (useFallback || useTemplate)) {
            shown.add(view);
        }
    }

    public static void markShown(Object ad, boolean value) {
        if (value) {
            shown.add(ad);
        } else {
            shown.remove(ad);
        }
    }
}
