package com.dorvazo.ads;

import android.content.Context;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>广告事件记录任务
 */
public class EventRecordTask implements Runnable{
    public final int slotId;
    public final String adUnitId;
    public final String requestId;
    public final String adType;
    public final int maxSize;
    public final Context context;
    public final PangleAdManager adSlotManager;

    /**
     * @param adSlotManager 广告位管理对象
     * @param slotId        广告位id
     * @param adUnitId      广告id
     */
    public EventRecordTask(PangleAdManager adSlotManager, int slotId, String adUnitId, String requestId, String adType, String adScene, int maxSize, Context context){
        this.adSlotManager = adSlotManager;
        this.slotId = slotId;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
        this.adType = adType;
        this.maxSize = maxSize;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // 加入队列
            synchronized (adSlotManager.pendingEvents) {
                List<JSONObject> pending = adSlotManager.pendingEvents.get(slotId);
                if (null == pending) {
                    pending = new ArrayList<>();
                    adSlotManager.pendingEvents.put(slotId, pending);
                }
                final JSONObject conf = new JSONObject();
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), adUnitId);
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), requestId);
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), slotId);
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), adType);
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), "");
                conf.put(ut.oOOoOOoO(new byte[]{}, new byte[]{}), 1);
                pending.add(conf);
                // 队列达标，执行发送
                final int size = pending.size();
                if (size >= maxSize) {
                    PangleAdManager.flushEvents(adSlotManager, context);
                }
            }
        } catch (Throwable th) {

        }
    }
}
