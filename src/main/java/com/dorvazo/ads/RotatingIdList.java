package com.dorvazo.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.List;

public class RotatingIdList {
    public final List<Integer> ids = new ArrayList();

    public RotatingIdList() {
    }

    public void parseIds(String str) {
        try {
            synchronized (this) {
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                String[] split = str.split(ut.oOOoOOoO(new byte[]{-57}, new byte[]{}));
                if (split != null && split.length > 0) {
                    ArrayList arrayList = new ArrayList();
                    for (String str2 : split) {
                        arrayList.add(Integer.valueOf(Integer.parseInt(str2)));
                    }
                    if (arrayList.size() > 0) {
                        this.ids.clear();
                        this.ids.addAll(arrayList);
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
                Integer remove = this.ids.remove(0);
                this.ids.add(remove);
                return remove.intValue();
            }
        } catch (Throwable th) {
        }
        return -1;
    }
}
