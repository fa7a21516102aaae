/*
 * An immutable bundle handed to a load task, with the URI, target view wrapper, target size,
 * memory cache key, display options, listener and progress listener, plus the lock shared by loads
 * of the same URI.
 */
package com.dorvazo.ads;

import android.view.View;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 一次加载要的全部信息
 */
public final class ImageLoadingInfo {
    public final String uri;
    public final ImageViewAware imageAware;
    public final ImageSize targetSize;
    public final String memoryCacheKey;
    public final DisplayOptions options;
    public final ImageLoadOptions listener;
    public final ProgressListener progressListener;
    /** 同一地址同时只有一个任务在取 */
    public final ReentrantLock loadFromUriLock;

    /**
     * Stores each argument as given, with no null checks or copying.
     */
    public ImageLoadingInfo(String uri, ImageViewAware imageAware, ImageSize targetSize, String memoryCacheKey,
                            DisplayOptions options, ImageLoadOptions listener, ProgressListener progressListener, ReentrantLock loadFromUriLock) {
        this.uri = uri;
        this.imageAware = imageAware;
        this.targetSize = targetSize;
        this.memoryCacheKey = memoryCacheKey;
        this.options = options;
        this.listener = listener;
        this.progressListener = progressListener;
        this.loadFromUriLock = loadFromUriLock;
    }

    /** 下载进度 */
    public interface ProgressListener {
        void onProgressUpdate(String uri, View view, int current, int total);
    }
}
