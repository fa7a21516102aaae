/*
 * An immutable snapshot of a Builder. The constructor copies the thread pool settings, executors
 * and custom-executor flags, the memory and disk caches, the downloader, the decoder and the
 * default display options, and keeps the context's Resources. It fills in no defaults, so null
 * fields stay null. similarKeyCache, diskCacheSize, fileNameGenerator and writeLogs are not
 * copied.
 */
package com.dorvazo.ads;

import android.content.Context;
import android.content.res.Resources;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.concurrent.Executor;

/**
 * 图片加载的配置，由 Builder 填好后生成
 */
public final class ImageLoaderConfiguration {
    public final Resources resources;
    public final int threadPoolSize;
    public final int threadPriority;
    public final QueueProcessingType tasksProcessingType;
    public final Executor taskExecutor;
    public final Executor cachedTaskExecutor;
    /**
     * When true, ExecutorManager never replaces taskExecutor after shutdown; when false, the
     * executor must be an ExecutorService.
     */
    public final boolean customExecutor;
    /**
     * The same rule as customExecutor, applied to cachedTaskExecutor.
     */
    public final boolean customCachedExecutor;
    public final BitmapCache memoryCache;
    /** 磁盘缓存 */
    public final DiskCache diskCache;
    public final ImageDownloader downloader;
    public final ImageDecoder decoder;
    public final DisplayOptions displayOptions;

    /** 第二个参数不用（调用方传 null） */
    public ImageLoaderConfiguration(Builder builder, Object unused) {
        // Only the Resources are kept, not the context itself.
        this.resources = builder.context.getResources();
        this.threadPoolSize = builder.threadPoolSize;
        this.threadPriority = builder.threadPriority;
        this.tasksProcessingType = builder.tasksProcessingType;
        this.taskExecutor = builder.taskExecutor;
        this.cachedTaskExecutor = builder.cachedTaskExecutor;
        this.customExecutor = builder.customExecutor;
        this.customCachedExecutor = builder.customCachedExecutor;
        this.memoryCache = builder.memoryCache;
        this.diskCache = builder.diskCache;
        this.downloader = builder.downloader;
        this.decoder = builder.decoder;
        this.displayOptions = builder.displayOptions;
    }

    public static class Builder {
        public final Context context;
        /**
         * Defaults are three threads at priority NORM_PRIORITY - 2, which is 3, taking tasks in
         * FIFO order.
         */
        public int threadPoolSize = 3;
        public int threadPriority = Thread.NORM_PRIORITY - 2;
        public QueueProcessingType tasksProcessingType = QueueProcessingType.FIFO;
        public Executor taskExecutor;
        public Executor cachedTaskExecutor;
        public boolean customExecutor;
        public boolean customCachedExecutor;
        /** 内存缓存按地址模糊匹配：同一地址只留一种尺寸 */
        public boolean similarKeyCache;
        public BitmapCache memoryCache;
        public DiskCache diskCache;
        public long diskCacheSize;
        public FileNameGenerator fileNameGenerator;
        public ImageDownloader downloader;
        public ImageDecoder decoder;
        public boolean writeLogs;
        public DisplayOptions displayOptions;

        public Builder(Context context) {
            // Stores the application context so that a builder made from an activity does not hold
            // that activity.
            this.context = context.getApplicationContext();
        }
    }
}
