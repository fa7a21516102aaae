package com.dorvazo.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

public class DisplayImageRunnable implements Runnable {

    public final int current;
    public final int total;
    public final LoadAndDisplayImageTask task;

    public DisplayImageRunnable(LoadAndDisplayImageTask task, int current, int total) {
        this.task = task;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        this.task.progressListener.onProgressUpdate(this.task.uri, this.task.imageAware.getView(), this.current, this.total);
    }
}
