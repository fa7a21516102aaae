package com.dorvazo.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;

public class CacheCheckRunnable implements Runnable {
    public final ExecutorManager manager;
    public final LoadAndDisplayImageTask task;

    public CacheCheckRunnable(ExecutorManager manager, LoadAndDisplayImageTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void run() {
        File file = this.manager.config.diskCache.get(this.task.uri);
        boolean exists = file != null && file.exists();
        this.manager.refreshExecutors();
        if (exists) {
            this.manager.imageExecutor.execute(this.task);
        } else {
            this.manager.taskExecutor.execute(this.task);
        }
    }
}
