package com.dorvazo.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

import java.io.File;

public class CacheCheckRunnable implements Runnable {
    public final ExecutorManager cacheQueue;
    public final LoadAndDisplayImageTask task;

    public CacheCheckRunnable(ExecutorManager manager, LoadAndDisplayImageTask task) {
        this.cacheQueue = manager;
        this.task = task;
    }

    @Override
    public void run() {
        File file = this.cacheQueue.config.ooooOO0O.റ(this.task.o0Ooo00);
        boolean exists = file != null && file.exists();
        this.cacheQueue.refreshExecutors();
        if (exists) {
            this.cacheQueue.imageExecutor.execute(this.task);
        } else {
            this.cacheQueue.taskExecutor.execute(this.task);
        }
    }
}
