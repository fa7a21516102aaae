package com.dorvazo.ads;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

/**
 * <p>弱引用广告图缓存
 */
public class WeakBitmapCache implements BitmapCache {
    @Override
    public Bitmap get(String url) {
        final Reference<Bitmap> reference = cache.get(url);
        return null != reference ? reference.get() : null;
    }

    @Override
    public boolean put(String url, Bitmap bitmap) {
        cache.put(url, new WeakReference<>(bitmap));
        return true;
    }

    @Override
    public Bitmap remove(String url) {
        final Reference<Bitmap> reference = cache.remove(url);
        return null != reference ? reference.get() : null;
    }

    @Override
    public Collection<String> keys() {
        synchronized (cache) {
            return new HashSet<>(cache.keySet());
        }
    }

    /**
     * 图片缓存
     */
    public final Map<String, Reference<Bitmap>> cache = UiHelper.newSynchronizedMap();
}
