package com.dorvazo.ads;

/**
 * 持有事件循环线程（LooperRunner）的一方。
 */
public interface LooperOwner {
}
