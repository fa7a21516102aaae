/*
 * Keeps bitmaps by key in an access-ordered map with a running byte total, and evicts from the
 * least recently used end whenever a put pushes the total past maxSize. All four cache operations
 * synchronize on the cache, so size and map always change together.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按字节数限量的内存缓存，超出时移除最久未用的图
 */
public class LruBitmapCache implements BitmapCache {
    public final int maxSize;
    public int size;
    /**
     * Access order (the true argument) moves an entry to the end on get and put, so iteration
     * starts at the least recently used entry.
     */
    public final LinkedHashMap<String, Bitmap> map = new LinkedHashMap<>(0, 0.75f, true);

    public LruBitmapCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    @Override
    public synchronized Bitmap get(String key) {
        return map.get(key);
    }

    @Override
    public synchronized boolean put(String key, Bitmap bitmap) {
        // The new bitmap is counted and a replaced one subtracted before eviction, so putting 4 MB
        // under a key that held 1 MB raises size by 3 MB.
        size += sizeOf(bitmap);
        Bitmap previous = map.put(key, bitmap);
        if (previous != null) {
            size -= sizeOf(previous);
        }
        Iterator<Map.Entry<String, Bitmap>> it = map.entrySet().iterator();
        // Eviction can reach the entry just inserted if it alone exceeds maxSize, leaving the map
        // empty; put still returns true.
        while (size > maxSize && it.hasNext()) {
            size -= sizeOf(it.next().getValue());
            it.remove();
        }
        return true;
    }

    @Override
    public synchronized Bitmap remove(String key) {
        Bitmap previous = map.remove(key);
        if (previous != null) {
            size -= sizeOf(previous);
        }
        return previous;
    }

    @Override
    public synchronized Collection<String> keys() {
        return new ArrayList<>(map.keySet());
    }

    public static int sizeOf(Bitmap bitmap) {
        // Bytes per row times rows: 400 rows of 1600 bytes give 640000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
