/*
 * Lazily created singleton holding the image loader's configuration, executor manager and default
 * load options, plus the choice of thread a result is displayed on.
 */
package com.dorvazo.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * 图片加载器：ImageLoaderManager 初始化一次配置与线程池
 */
public class AdSdkManager {
    public static volatile AdSdkManager instance;

    public ImageLoaderConfiguration config;
    public ExecutorManager manager;
    /** 默认的加载监听 */
    public final ImageLoadOptions cache = new ImageLoadOptions();

    public static AdSdkManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    /** 显示要回到的线程：同步加载时为 null（就地显示），在主线程发起时默认主线程 */
    public static Handler obtainHandler(DisplayOptions options) {
        if (options.syncLoading) {
            return null;
        }
        Handler handler = options.handler;
        // Off the main thread with no handler given, this returns null, as a synchronous load
        // does.
        if (handler == null && Looper.myLooper() == Looper.getMainLooper()) {
            handler = new Handler();
        }
        return handler;
    }
}
