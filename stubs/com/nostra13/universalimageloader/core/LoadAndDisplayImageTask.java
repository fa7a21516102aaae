// Stand-in for the Universal Image Loader's LoadAndDisplayImageTask so that it runs through the app's own classes
// (ExecutorManager, ImageLoadingInfo, DiskCache, ImageDownloader, ImageDecoder, BitmapDisplayer).
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.os.Handler;

import com.dorvazo.ads.DisplayOptions;
import com.dorvazo.ads.ExecutorManager;
import com.dorvazo.ads.ImageLoaderConfiguration;
import com.dorvazo.ads.ImageLoaderLog;
import com.dorvazo.ads.ImageLoadingInfo;
import com.dorvazo.ads.ImageViewAware;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads one image from the memory cache, else the disk cache, else its address (saving it on disk),
 * and shows it in the view unless the view has been given another image meanwhile.
 */
public final class LoadAndDisplayImageTask implements Runnable {
    public final ExecutorManager manager;
    public final ImageLoadingInfo info;
    public final Handler handler;
    /** The image's address. */
    public final String uri;
    /** The view it goes to. */
    public final ImageViewAware imageAware;
    /** Download progress listener, may be null. */
    public final ImageLoadingInfo.ProgressListener progressListener;
    public LoadedFrom loadedFrom = LoadedFrom.NETWORK;

    public LoadAndDisplayImageTask(ExecutorManager manager, ImageLoadingInfo info, Handler handler) {
        this.manager = manager;
        this.info = info;
        this.handler = handler;
        this.uri = info.uri;
        this.imageAware = info.imageAware;
        this.progressListener = info.progressListener;
    }

    @Override
    public void run() {
        ImageLoaderConfiguration config = manager.config;
        DisplayOptions options = info.options;
        Bitmap bitmap;
        info.loadFromUriLock.lock();
        try {
            if (!isActual(manager, info)) {
                return;
            }
            bitmap = config.memoryCache.get(info.memoryCacheKey);
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = load();
                if (bitmap == null) {
                    fail();
                    return;
                }
                if (options.preProcessor != null) {
                    bitmap = options.preProcessor.process(bitmap);
                }
                // Always kept in memory, so the next display of this key needs no decode
                // (options.cacheInMemory only tells displayImage to clear the view before a load)
                config.memoryCache.put(info.memoryCacheKey, bitmap);
            } else {
                loadedFrom = LoadedFrom.MEMORY_CACHE;
            }
            if (options.postProcessor != null) {
                bitmap = options.postProcessor.process(bitmap);
            }
        } finally {
            info.loadFromUriLock.unlock();
        }
        display(manager, bitmap, info, loadedFrom, handler);
    }

    /** From disk if cached there, else from the address; null (logged) when that fails. */
    public Bitmap load() {
        ImageLoaderConfiguration config = manager.config;
        try {
            File file = config.diskCache.get(uri);
            if (file != null && file.exists() && file.length() > 0) {
                loadedFrom = LoadedFrom.DISC_CACHE;
                Bitmap bitmap = decode(file.toURI().toString());
                if (bitmap != null) {
                    return bitmap;
                }
            }
            loadedFrom = LoadedFrom.NETWORK;
            String source = uri;
            if (info.options.cacheOnDisk && saveOnDisk()) {
                source = config.diskCache.getFile(uri).toURI().toString();
            }
            return decode(source);
        } catch (Throwable e) {
            ImageLoaderLog.log(6, e, "Can't load image [%s]", uri);
            return null;
        }
    }

    public boolean saveOnDisk() throws IOException {
        InputStream in = manager.config.downloader.getStream(uri);
        try {
            return manager.config.diskCache.write(uri, in, null);
        } finally {
            in.close();
        }
    }

    public Bitmap decode(String uri) throws IOException {
        ImageLoaderConfiguration config = manager.config;
        return config.decoder.decode(info.memoryCacheKey, uri, config.downloader, info.targetSize, info.options);
    }

    /** Shows the fail image, if the options have one. */
    public void fail() {
        final DisplayOptions options = info.options;
        if (options.failImageId == 0 && options.failImage == null) {
            return;
        }
        runTask(new Runnable() {
            @Override
            public void run() {
                if (isActual(manager, info)) {
                    imageAware.setImageDrawable(options.failImageId != 0
                            ? manager.config.resources.getDrawable(options.failImageId) : options.failImage);
                }
            }
        }, options.syncLoading, handler, manager);
    }

    /** Shows the bitmap on the handler's thread (in place when loading synchronously). */
    public static void display(final ExecutorManager manager, final Bitmap bitmap, final ImageLoadingInfo info,
                               final LoadedFrom from, Handler handler) {
        runTask(new Runnable() {
            @Override
            public void run() {
                if (isActual(manager, info)) {
                    ImageLoaderLog.debug("Display image in ImageAware (loaded from %s) [%s]", from, info.memoryCacheKey);
                    info.options.displayer.displayBitmap(bitmap, info.imageAware);
                    manager.idToName.remove(info.imageAware.id());
                } else {
                    ImageLoaderLog.debug("ImageAware is reused for another image or collected. Task is cancelled. [%s]", info.memoryCacheKey);
                }
            }
        }, info.options.syncLoading, handler, manager);
    }

    public static void runTask(Runnable task, boolean sync, Handler handler, ExecutorManager manager) {
        if (sync) {
            task.run();
        } else if (handler == null) {
            manager.taskDistributor.execute(task);
        } else {
            handler.post(task);
        }
    }

    /** The view is still there and still waits for this key. */
    public static boolean isActual(ExecutorManager manager, ImageLoadingInfo info) {
        return info.imageAware.getView() != null
                && info.memoryCacheKey.equals(manager.idToName.get(info.imageAware.id()));
    }
}
