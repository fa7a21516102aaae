package com.dorvazo.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.adsdk.p.p.p.ut;
import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public class ImageLoaderManager {
   public  static  AdSdkManager imageLoader;
   public static ImageLoaderManager instance;
    public static ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoaderManager.class) {
                if (instance == null) {
                    instance = new ImageLoaderManager(context);
                }
            }
        }
        return instance;
    }
    public ImageLoaderManager(Context context) {
          ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        if (config.taskExecutor != null || config.cachedTaskExecutor != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.threadPoolSize = 4;
        if (config.taskExecutor != null || config.cachedTaskExecutor != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.threadPriority = 3;
        config.similarKeyCache = true;
        config.memoryCache = new WeakBitmapCache();
        if (config.diskCache != null) {
            ImageLoaderLog.log(5, null, "diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        config.diskCacheSize = 50 * 1024 * 1024;
        HashFileNameGenerator generator = new HashFileNameGenerator();
        if (config.diskCache != null) {
            ImageLoaderLog.log(5, null, "diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        config.fileNameGenerator = generator;
        QueueProcessingType type = QueueProcessingType.LIFO;
        if (config.taskExecutor != null || config.cachedTaskExecutor != null) {
            ImageLoaderLog.log(5, null,
                    "threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        config.tasksProcessingType = type;
        DisplayOptions.Builder od = new DisplayOptions.Builder();
         od.cacheOnDisk = true;
         od.considerExif = true;
        Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
        if (bitmapConfig == null) {
            throw new IllegalArgumentException("bitmapConfig can't be null");
        }
        od.decodingOptions.inPreferredConfig = bitmapConfig;
         config.displayOptions = od.build();
        config.downloader = new ImageDownloader(context, 5 * 1000, 30 * 1000);
        config.writeLogs = true;
        if (config.taskExecutor == null) {
            config.taskExecutor = ut.oOOO00o(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        } else {
            config.customExecutor = true;
        }
        if (config.cachedTaskExecutor == null) {
            config.cachedTaskExecutor = ut.oOOO00o(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
        } else {
            config.customCachedExecutor = true;
        }
        if (config.diskCache == null) {
            if (config.fileNameGenerator == null) {
                config.fileNameGenerator = new SimpleFileNameGenerator();
            }
            Context appContext = config.context;
            FileNameGenerator nameGenerator = config.fileNameGenerator;
            long diskCacheSize = config.diskCacheSize;
            File cacheDir = ut.O00O0O0(appContext, false);
            File reserveDir = new File(cacheDir, "uil-images");
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            DiskCache diskCache = null;
            if (diskCacheSize > 0L) {
                File individualDir = ut.O00O0O0(appContext, true);
                File imagesDir = new File(individualDir, "uil-images");
                File lruDir = !imagesDir.exists() && !imagesDir.mkdir() ? individualDir : imagesDir;
                try {
                    diskCache = new LruDiskCache(lruDir, reserveDir, nameGenerator, diskCacheSize, 0);
                } catch (IOException e) {
                    ImageLoaderLog.error(e);
                }
            }
            // Falls back to an unlimited cache when no size-limited one could be created
            if (diskCache == null) {
                File unlimitedDir = ut.O00O0O0(appContext, true);
                diskCache = new UnlimitedDiskCache(unlimitedDir, reserveDir, nameGenerator);
            }
            config.diskCache = diskCache;
        }
        if (config.memoryCache == null) {
            Context appContext = config.context;
            ActivityManager activityManager = (ActivityManager) appContext.getSystemService("activity");
            int memoryClass = activityManager.getMemoryClass();
            boolean largeHeap = (appContext.getApplicationInfo().flags & 0x100000) != 0;
            // One eighth of the heap available to the app
            int cacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            config.memoryCache = new LruBitmapCache(cacheSize);
        }
        if (config.similarKeyCache) {
            config.memoryCache = new FuzzyKeyBitmapCache(config.memoryCache, new KeyComparator());
        }
        if (config.downloader == null) {
            Context appContext = config.context;
            config.downloader = new ImageDownloader(appContext);
        }
        if (config.decoder == null) {
            boolean writeLogs = config.writeLogs;
            config.decoder = new ImageDecoder(writeLogs);
        }
        if (config.displayOptions == null) {
            config.displayOptions = new DisplayOptions.Builder().build();
        }
        ImageLoaderConfiguration build = new ImageLoaderConfiguration(config, null);
        AdSdkManager instance = AdSdkManager.getInstance();
        synchronized (instance) {
            if (instance.config == null) {
                ImageLoaderLog.debug("Initialize ImageLoader with configuration");
                instance.manager = new ExecutorManager(build);
                instance.config = build;
            } else {
                ImageLoaderLog.log(5, null, "Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }
        imageLoader= AdSdkManager.getInstance();
    }

    public void displayImage(ImageView imageView, String uri) {
        if ( imageLoader != null){
            ImageViewAware imageviewWrapper = new ImageViewAware(imageView);
            ImageLoaderConfiguration configuration = imageLoader.config;
            if (configuration == null) {
                throw new IllegalStateException("ImageLoader must be init with configuration before using");
            }
        ImageLoadOptions options = imageLoader.cache;
            DisplayOptions displayOptions = configuration.displayOptions;
            if (TextUtils.isEmpty(uri)) {
                imageLoader.manager.idToName.remove(Integer.valueOf(imageviewWrapper.id()));
                imageviewWrapper.reset();
                int i ;
                if ((displayOptions.emptyUriImage != null) || (displayOptions.emptyUriImageId!= 0)){
                    i = 1;
                }else {
                    i = 0;
                }
                if (i != 0) {
                    Resources resources = imageLoader.config.resources;
                    int emptyUriImageId = displayOptions.emptyUriImageId;
                    imageviewWrapper.setImageDrawable(emptyUriImageId != 0 ? resources.getDrawable(emptyUriImageId) : displayOptions.emptyUriImage);
                } else {
                    imageviewWrapper.setImageDrawable(null);
                }
                imageviewWrapper.reset();
            } else {
                DisplayMetrics displayMetrics = imageLoader.config.resources.getDisplayMetrics();
                int i = displayMetrics.widthPixels;
                int h = displayMetrics.heightPixels;
                ImageSize imageSize;
                View wrappedView = imageviewWrapper.viewRef.get();
                int measuredHeight = 0;
                int width;
                if (wrappedView != null) {
                    ViewGroup.LayoutParams params = wrappedView.getLayoutParams();
                    if (!(!imageviewWrapper.checkActualViewSize || params == null || params.width == -2)) {
                        width = wrappedView.getWidth();
                    } else {
                        width = 0;
                    }
                    width = (width <= 0 && params != null) ? params.width : width;
                } else {
                    width = 0;
                }
                if (width <= 0) {
                    ImageView maxWidthView = (ImageView) imageviewWrapper.viewRef.get();
                    if (maxWidthView != null) {
                        width = ImageViewAware.getMaxFieldValue(maxWidthView, "mMaxWidth");
                    }
                }
                width = width > 0 ? width : i;
                wrappedView = imageviewWrapper.viewRef.get();
                if (wrappedView != null) {
                    ViewGroup.LayoutParams heightParams = wrappedView.getLayoutParams();
                    if (!(!imageviewWrapper.checkActualViewSize || heightParams == null || heightParams.height == -2)) {
                        measuredHeight = wrappedView.getHeight();
                    }
                    i = measuredHeight;
                    if (i <= 0 && heightParams != null) {
                        i = heightParams.height;
                    }
                } else {
                    i = 0;
                }
                if (i <= 0) {
                    ImageView maxHeightView = (ImageView) imageviewWrapper.viewRef.get();
                    if (maxHeightView != null) {
                        i = ImageViewAware.getMaxFieldValue(maxHeightView, "mMaxHeight");
                    }
                }
                i = i > 0 ? i : h;
                imageSize = new ImageSize(width, i);
                String resultUri = new StringBuilder(uri).append("_").append(imageSize.width).append("x").append(imageSize.height).toString();
                imageLoader.manager.idToName.put(imageviewWrapper.id(), resultUri);
                imageviewWrapper.reset();
                Bitmap bitmap = imageLoader.config.memoryCache.get(resultUri);
                if (bitmap == null || bitmap.isRecycled()) {
                    Drawable stubImage = displayOptions.stubImage;
                    if ((stubImage == null)  && (displayOptions.stubImageId == 0) ){
                        i = 0;
                    }else {
                        i = 1;
                    }
                    if (i != 0) {
                        Resources resources = imageLoader.config.resources;
                        int stubImageId = displayOptions.stubImageId;
                        imageviewWrapper.setImageDrawable(stubImageId != 0 ? resources.getDrawable(stubImageId) : stubImage);
                    } else if (displayOptions.cacheInMemory) {
                        imageviewWrapper.setImageDrawable(null);
                    }
                    ExecutorManager executorManager = imageLoader.manager;
                    ReentrantLock reentrantLock = executorManager.lockMap.get(uri);
                    if (reentrantLock == null) {
                        reentrantLock = new ReentrantLock();
                        executorManager.lockMap.put(uri, reentrantLock);
                    }
                    LoadAndDisplayImageTask loadAndDisplayTubImageTask = new LoadAndDisplayImageTask(imageLoader.manager, new ImageLoadingInfo(uri, imageviewWrapper, imageSize, resultUri, displayOptions, options, null, reentrantLock), AdSdkManager.obtainHandler(displayOptions));
                    if (displayOptions.syncLoading) {
                        loadAndDisplayTubImageTask.run();
                    } else {
                        ExecutorManager distributingManager = imageLoader.manager;
                        distributingManager.taskDistributor.execute(new DistributorTask(distributingManager, loadAndDisplayTubImageTask));
                    }
                } else {
                    ImageLoaderLog.debug("Load image from memory cache [%s]", resultUri);
                    if (displayOptions.postProcessor!=null) {
                        ExecutorManager executorManager = imageLoader.manager;
                        ReentrantLock reentrantLock = executorManager.lockMap.get(uri);
                        if (reentrantLock == null) {
                            reentrantLock = new ReentrantLock();
                            executorManager.lockMap.put(uri, reentrantLock);
                        }
                        Runnable bitmapDisplayTask = new BitmapDisplayTask(imageLoader.manager, bitmap, new ImageLoadingInfo(uri, imageviewWrapper, imageSize, resultUri, displayOptions, options, null, reentrantLock), AdSdkManager.obtainHandler(displayOptions));
                        if (displayOptions.syncLoading) {
                            bitmapDisplayTask.run();
                        } else {
                            ExecutorManager cachedManager = imageLoader.manager;
                            cachedManager.prepareExecutors();
                            cachedManager.cachedImageExecutor.execute(bitmapDisplayTask);
                        }
                    } else {
                        LoadedFrom from = LoadedFrom.MEMORY_CACHE;
                        displayOptions.displayer.displayBitmap(bitmap, imageviewWrapper);
                        imageviewWrapper.reset();
                    }
                }
            }
       }
    }
}
