/*
 * Bitmap transform that BitmapDisplayTask applies before display.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;

/**
 * 显示前对图片的加工
 */
public interface BitmapProcessor {
    Bitmap process(Bitmap bitmap);
}
