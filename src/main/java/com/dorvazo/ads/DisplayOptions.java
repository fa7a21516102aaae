/*
 * Holds a fixed set of image display settings, copied field by field from a mutable Builder whose
 * public fields carry the defaults. Object fields such as the decoding options, displayer,
 * processors and drawables are assigned, not copied. A later change to one of those objects
 * through the builder therefore shows up in every DisplayOptions built from it.
 */
package com.dorvazo.ads;

import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public final class DisplayOptions {
    public final int stubImageId;
    public final int emptyUriImageId;
    public final int failImageId;
    public final Drawable stubImage;
    public final Drawable emptyUriImage;
    public final Drawable failImage;
    public final boolean cacheInMemory;
    public final boolean cacheOnDisk;
    public final boolean considerExif;
    public final ImageScaleType imageScaleType;
    public final BitmapFactory.Options decodingOptions;
    public final int delayBeforeLoading;
    public final boolean resetViewBeforeLoading;
    public final Object extraForDownloader;
    public final BitmapProcessor preProcessor;
    public final BitmapProcessor postProcessor;
    public final BitmapDisplayer displayer;
    public final Handler handler;
    public final boolean syncLoading;

    /**
     * Reads the builder's values at call time; a later change to a builder primitive does not
     * affect an instance already built.
     */
    public DisplayOptions(Builder builder) {
        this.stubImageId = builder.stubImageId;
        this.emptyUriImageId = builder.emptyUriImageId;
        this.failImageId = builder.failImageId;
        this.stubImage = builder.stubImage;
        this.emptyUriImage = builder.emptyUriImage;
        this.failImage = builder.failImage;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExif = builder.considerExif;
        this.imageScaleType = builder.imageScaleType;
        this.decodingOptions = builder.decodingOptions;
        this.delayBeforeLoading = builder.delayBeforeLoading;
        this.resetViewBeforeLoading = builder.resetViewBeforeLoading;
        this.extraForDownloader = builder.extraForDownloader;
        this.preProcessor = builder.preProcessor;
        this.postProcessor = builder.postProcessor;
        this.displayer = builder.displayer;
        this.handler = builder.handler;
        this.syncLoading = builder.syncLoading;
    }

    public static class Builder {
        public int stubImageId = 0;
        public int emptyUriImageId = 0;
        public int failImageId = 0;
        public Drawable stubImage = null;
        public Drawable emptyUriImage = null;
        public Drawable failImage = null;
        /**
         * By default no caching is done in memory or on disk, there is no load delay, and
         * syncLoading is false.
         */
        public boolean cacheInMemory = false;
        public boolean cacheOnDisk = false;
        public boolean considerExif = false;
        public ImageScaleType imageScaleType = ImageScaleType.IN_SAMPLE_POWER_OF_2;
        /**
         * Each builder creates its own Options object, shared by every DisplayOptions built from
         * that builder.
         */
        public BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        public int delayBeforeLoading = 0;
        public boolean resetViewBeforeLoading = false;
        public Object extraForDownloader = null;
        public BitmapProcessor preProcessor = null;
        public BitmapProcessor postProcessor = null;
        /**
         * A fresh displayer per builder, so the built displayer is never null unless the field is
         * set to null.
         */
        public BitmapDisplayer displayer = new BitmapDisplayer();
        public Handler handler = null;
        public boolean syncLoading = false;

        /**
         * Can be called repeatedly; each call returns a new instance that shares the same
         * builder-owned objects.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }
}
