/*
 * Wraps a bitmap in a BitmapDrawable using the target view's resources, and sets it on the
 * ImageViewAware.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * 把图片原样放进视图
 */
public class BitmapDisplayer {
    public void displayBitmap(Bitmap bitmap, ImageViewAware imageAware) {
        View view = imageAware.getView();
        // A null view skips the display.
        if (view != null) {
            imageAware.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }
    }
}
