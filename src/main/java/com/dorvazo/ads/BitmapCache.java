package com.dorvazo.ads;

import android.graphics.Bitmap;

import java.util.Collection;

public interface BitmapCache {
    Collection<String> keys();

    Bitmap remove(String key);

    boolean put(String key, Bitmap bitmap);

    Bitmap get(String key);
}
