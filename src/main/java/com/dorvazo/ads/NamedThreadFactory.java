package com.dorvazo.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    public static final AtomicInteger poolNumber = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final int priority;

    public NamedThreadFactory(int priority, String prefix) {
        this.priority = priority;
        group = Thread.currentThread().getThreadGroup();
        namePrefix = UiHelper.newBuilder(prefix).append(poolNumber.getAndIncrement()).append("-thread-").toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        t.setPriority(priority);
        return t;
    }
}
