package com.dorvazo.ads;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;

public class DisplayImageRunnable implements Runnable {

    public final int width;
    public final int height;
    public final LoadAndDisplayImageTask task;

    public DisplayImageRunnable(LoadAndDisplayImageTask loadAndDisplayImageTask, int i, int i2) {
        this.task = loadAndDisplayImageTask;
        this.width = i;
        this.height = i2;
    }

    @Override
    public void run() {
        LoadAndDisplayImageTask loadAndDisplayImageTask = this.task;
        loadAndDisplayImageTask.o0Oo.റ(loadAndDisplayImageTask.o0Ooo00, ((ImageHolder) loadAndDisplayImageTask.o0O0o0Oo).getView(), this.width, this.height);
    }
}
