package com.dorvazo.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.List;

public class RotatingIdList {
    public final List<Integer> ids = new ArrayList<>();

    public RotatingIdList() {
    }

    public void parseIds(String idList) {
        try {
            synchronized (this) {
                if (TextUtils.isEmpty(idList)) {
                    return;
                }
                String[] parts = idList.split(ut.oOOoOOoO(new byte[]{-57}, new byte[]{}));
                if (parts != null && parts.length > 0) {
                    List<Integer> parsedIds = new ArrayList<>();
                    for (String id : parts) {
                        parsedIds.add(Integer.parseInt(id));
                    }
                    if (parsedIds.size() > 0) {
                        this.ids.clear();
                        this.ids.addAll(parsedIds);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    // Returns the head id and moves it to the end, or -1 when empty
    public synchronized int nextId() {
        try {
            if (this.ids.size() > 0) {
                Integer head = this.ids.remove(0);
                this.ids.add(head);
                return head;
            }
        } catch (Throwable th) {
        }
        return -1;
    }
}
