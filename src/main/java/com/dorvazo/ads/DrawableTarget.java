package com.dorvazo.ads;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class DrawableTarget implements FloatEventMarker {

    public boolean attached;

    public Reference<View> viewRef;

    public DrawableTarget(View view) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        this.viewRef =new WeakReference<>(view);
        this.attached = true;
    }

    public boolean setDrawable(Drawable drawable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            View view = (View) this.viewRef.get();
            if (view != null) {
                ((ImageView) view).setImageDrawable(drawable);
                if (drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
                return true;
            }
            return false;
        }
        ImageLoaderLog.log(5, null, "Can't set a drawable into view. You should call ImageLoader on UI thread for it.");
        return false;
    }

    public int viewHash() {
        View view = this.viewRef.get();
        return view == null ? super.hashCode() : view.hashCode();
    }
}
