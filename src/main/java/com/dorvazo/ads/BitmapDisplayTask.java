/*
 * Runnable that post-processes a memory-cached bitmap and hands the result to
 * LoadAndDisplayImageTask.display, with MEMORY_CACHE as the source.
 */
package com.dorvazo.ads;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * 内存缓存里的图经后处理再显示
 */
public class BitmapDisplayTask implements Runnable {
    public final ExecutorManager manager;
    public final Bitmap bitmap;
    public final ImageLoadingInfo info;
    public final Handler handler;

    public BitmapDisplayTask(ExecutorManager manager, Bitmap bitmap, ImageLoadingInfo info, Handler handler) {
        this.manager = manager;
        this.bitmap = bitmap;
        this.info = info;
        this.handler = handler;
    }

    @Override
    public void run() {
        ImageLoaderLog.debug("PostProcess image before displaying [%s]", info.memoryCacheKey);
        // options.postProcessor must be non-null here. Only the processed bitmap is displayed, and
        // manager, info and handler are passed on unchanged.
        Bitmap processed = info.options.postProcessor.process(bitmap);
        LoadAndDisplayImageTask.display(manager, processed, info, LoadedFrom.MEMORY_CACHE, handler);
    }
}
