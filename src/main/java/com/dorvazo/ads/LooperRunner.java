package com.dorvazo.ads;

import android.os.Looper;

/**
 * 事件循环线程。
 * <p>
 * 持续运行 Looper 事件循环，捕获异常后继续循环。
 */
public class LooperRunner implements Runnable {

    public final LooperOwner looperOwner;

    public LooperRunner(LooperOwner looperOwner) {
        this.looperOwner = looperOwner;
    }

    @Override
    public void run() {
        while (true) {
            try {
                Looper.loop();
            } catch (Throwable t) {
                // 出错后重新进入循环
            }
        }
    }
}
