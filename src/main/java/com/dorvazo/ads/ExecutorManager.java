/*
 * Holds the executors that image load tasks run on, plus state those tasks share across threads.
 * The distributor pool is created once and is final; the other three executors start from the
 * configuration and are swapped for new pools by refreshExecutors and prepareExecutors once they
 * have been shut down. idToName is wrapped in a synchronized map, while lockMap is a weak map
 * keyed by URI.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 加载任务的线程池，与各视图正在加载的键
 */
public class ExecutorManager {
    public final ImageLoaderConfiguration config;
    /** 要下载的任务 */
    public Executor taskExecutor;
    /** 磁盘已缓存的任务 */
    public Executor imageExecutor;
    /** 内存已缓存、只需后处理的任务 */
    public Executor cachedImageExecutor;
    /** 先在这里查磁盘缓存，再分到上面的线程池 */
    public final Executor taskDistributor = Executors.newCachedThreadPool(new NamedThreadFactory(Thread.NORM_PRIORITY, "uil-pool-d-"));
    /** 视图 id -> 它要显示的内存缓存键 */
    public final Map<Integer, String> idToName = Collections.synchronizedMap(new HashMap<Integer, String>());
    /** 地址 -> 下载锁 */
    public final Map<String, ReentrantLock> lockMap = new WeakHashMap<>();

    public ExecutorManager(ImageLoaderConfiguration config) {
        this.config = config;
        this.taskExecutor = config.taskExecutor;
        // Disk-cached and memory-cached tasks start on the same configured executor; they only
        // become separate objects once one of them is rebuilt.
        this.imageExecutor = config.cachedTaskExecutor;
        this.cachedImageExecutor = config.cachedTaskExecutor;
    }

    /** 被关掉的线程池换成新的（外面给的线程池不换） */
    public void refreshExecutors() {
        // A non-custom executor must be an ExecutorService for this cast. Pools that came from
        // outside, flagged customExecutor, are left as they are even when shut down.
        if (!config.customExecutor && ((ExecutorService) taskExecutor).isShutdown()) {
            taskExecutor = newExecutor();
        }
        // Only the disk-cache executor is checked here; the memory-cache one is rebuilt separately
        // by prepareExecutors.
        if (!config.customCachedExecutor && ((ExecutorService) imageExecutor).isShutdown()) {
            imageExecutor = newExecutor();
        }
    }

    public void prepareExecutors() {
        // Rebuilds only the memory-cache executor, under the same custom-executor rule as
        // refreshExecutors.
        if (!config.customCachedExecutor && ((ExecutorService) cachedImageExecutor).isShutdown()) {
            cachedImageExecutor = newExecutor();
        }
    }

    public Executor newExecutor() {
        // Hands the configured pool size, thread priority and queue processing type to ut.oOOO00o
        // and returns the executor it gives back.
        return ut.oOOO00o(config.threadPoolSize, config.threadPriority, config.tasksProcessingType);
    }
}
