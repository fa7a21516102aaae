package com.dorvazo.ads;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public final String threadName;

    public PriorityThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable runnable) {

        Thread thread = new Thread(runnable, this.threadName);
        thread.setPriority(Thread.MAX_PRIORITY);
        return thread;
    }
}
