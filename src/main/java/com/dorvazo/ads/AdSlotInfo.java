/*
 * Shared base for load listeners, carrying the slot id they report results under.
 */
package com.dorvazo.ads;

/**
 * 加载回调的基类：记录结果来自哪个广告位（加载器回调前写入 slotId）。
 */
public abstract class AdSlotInfo {
    public String slotId;
}
