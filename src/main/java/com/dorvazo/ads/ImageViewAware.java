/*
 * Wraps an ImageView as a drawable target for image loading: setImageDrawable hands drawables to
 * the superclass, id keys the view by its hash, and getView and reset both return whatever viewRef
 * currently holds. getMaxFieldValue reads ImageView's size limit fields by reflection.
 */
package com.dorvazo.ads;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

/**
 * 弱引用包装的 ImageView，图片加载的目标
 */
public class ImageViewAware extends DrawableTarget implements ImageHolder {

    /** 量尺寸时是否取视图的实际宽高 */
    public boolean checkActualViewSize = true;

    public ImageViewAware(ImageView imageView) {
        super(imageView);
    }

    /** 任务表里这个视图的键 */
    public int id() {
        return viewHash();
    }

    public boolean setImageDrawable(Drawable drawable) {
        return setDrawable(drawable);
    }

    @Override
    public View getView() {
        return viewRef.get();
    }

    /** 加载开始、结束时取回视图；没有监听者，别的什么也不做 */
    public View reset() {
        return viewRef.get();
    }

    /** ImageView 的 mMaxWidth / mMaxHeight，未设时为 0 */
    public static int getMaxFieldValue(Object object, String fieldName) {
        try {
            // The field is looked up on ImageView itself, so an object that is not an ImageView
            // makes field.get throw, and the method then returns 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int value = (Integer) field.get(object);
            // Non-positive values and Integer.MAX_VALUE both count as unset: a limit of 300
            // returns 300, MAX_VALUE returns 0.
            return value > 0 && value < Integer.MAX_VALUE ? value : 0;
        } catch (Exception e) {
            ImageLoaderLog.error(e);
            return 0;
        }
    }
}
