/*
 * Adds no behaviour of its own to CacheCheckRunnable; the constructor only passes the manager and
 * the load task through.
 */
package com.dorvazo.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

/**
 * 分发线程上的任务：磁盘有缓存的交给 imageExecutor，否则交给 taskExecutor
 */
public class DistributorTask extends CacheCheckRunnable {
    public DistributorTask(ExecutorManager manager, LoadAndDisplayImageTask task) {
        super(manager, task);
    }
}
