/*
 * The single method, getView, gives loading code the view that receives the image.
 */
package com.dorvazo.ads;

import android.view.View;

/**
 * 持有要显示图片的视图
 */
public interface ImageHolder {
    View getView();
}
