/*
 * Decorator over another BitmapCache. get, remove and keys pass straight through, while put first
 * evicts every existing key that keyComparator reports equal to the new key, then stores the new
 * entry.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;

/**
 * 放入时先移除比较相等的旧键：同一地址只留一种尺寸
 */
public class FuzzyKeyBitmapCache implements BitmapCache {
    public final BitmapCache cache;
    public final Comparator<String> keyComparator;

    public FuzzyKeyBitmapCache(BitmapCache cache, Comparator<String> keyComparator) {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        // The wrapped cache is the lock for the scan and the removals; the put below runs after
        // the lock is released.
        synchronized (cache) {
            for (String old : cache.keys()) {
                // Example: with a comparator that ignores the size part of a key, the key for a
                // URL at 100x100 matches the key for the same URL at 200x200, so the older size is
                // dropped first.
                if (keyComparator.compare(key, old) == 0) {
                    cache.remove(old);
                }
            }
        }
        return cache.put(key, bitmap);
    }

    @Override
    public Bitmap get(String key) {
        return cache.get(key);
    }

    @Override
    public Bitmap remove(String key) {
        return cache.remove(key);
    }

    @Override
    public Collection<String> keys() {
        return cache.keys();
    }
}
