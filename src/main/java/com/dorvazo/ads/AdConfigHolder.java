package com.dorvazo.ads;

import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AdConfigHolder {
    public static final List<String> recentKeys = new ArrayList<>();
    public static final Map<String, List<String>> historyByKey = new HashMap<>();
    public final List<AdItem> pendingItems = new ArrayList<>();
    public final List<AdItem> readyItems = new ArrayList<>();
    public String configString = "";

    public static class AdItem {
        public String key;
        public int type;
        public int weight = 1;
        public int limit = 0;
        public int timeout = 0;

        public AdItem(String key, int type) {
            this.key = key;
            this.type = type;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || AdItem.class != obj.getClass()) return false;
            AdItem adItem = (AdItem) obj;
            return type == adItem.type && weight == adItem.weight && limit == adItem.limit && timeout == adItem.timeout && Objects.equals(key, adItem.key);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, type, weight, limit, timeout);
        }
    }

    public void parseConfig(String config, String extra) {
        synchronized (this) {
            try {
                if (!TextUtils.isEmpty(config)) {
                    config = recordHistory(config, extra);
                    if (TextUtils.isEmpty(this.configString) || !this.configString.equals(config)) {
                        List<AdItem> temp = new ArrayList<>();
                        String[] items = config.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        if (items != null && items.length > 0) {
                            for (String item : items) {
                                try {
                                    String[] arr = item.split(ut.oOOoOOoO(new byte[]{(byte) 134}, new byte[]{(byte) 188, (byte) 181, (byte) 102, (byte) 131, (byte) 4, (byte) 59, (byte) 195, (byte) 33}));
                                    AdItem adItem = new AdItem(arr[0], Integer.valueOf(arr[1].trim()));
                                    temp.add(adItem);
                                    if (arr.length > 2) {
                                        String sv = arr[2].trim();
                                        if (!TextUtils.isEmpty(sv)) {
                                            int iv = Integer.valueOf(sv);
                                            if (iv <= 0) iv = 1;
                                            adItem.weight = iv;
                                        }
                                    }
                                    if (arr.length > 3) {
                                        String sv = arr[3].trim();
                                        if (!TextUtils.isEmpty(sv)) {
                                            adItem.limit = Integer.valueOf(sv);
                                        }
                                    }
                                    if (arr.length > 4) {
                                        String sv = arr[4].trim();
                                        if (!TextUtils.isEmpty(sv)) {
                                            adItem.timeout = Integer.valueOf(sv);
                                        }
                                    }
                                } catch (Throwable ignored) {

                                }
                            }
                            if (temp.size() > 0) {
                                this.configString = config;
                                synchronized (this) {
                                    pendingItems.clear();
                                    pendingItems.addAll(temp);
                                    readyItems.clear();
                                    readyItems.addAll(temp);
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    }

    public void removeTypes(int... types) {
        if (types.length <= 0) return;
        List<AdItem> rts = new ArrayList<>();
        synchronized (this) {
            if (pendingItems.size() > 0) {
                for (AdItem item : pendingItems) {
                    boolean gd = false;
                    for (int type : types) {
                        if (item.type == type) {
                            gd = true;
                            break;
                        }
                    }
                    if (!gd) rts.add(item);
                }
                synchronized (this) {
                    pendingItems.clear();
                    pendingItems.addAll(rts);
                    readyItems.clear();
                    readyItems.addAll(rts);
                }
            }
        }
    }

    public static String recordHistory(String key, String extra) {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(extra)) {
                if (recentKeys.size() > 0 && recentKeys.contains(key) && historyByKey.containsKey(extra)) {
                    List<String> hs = historyByKey.get(extra);
                    if (hs != null && hs.size() > 0) {
                        hs.remove(key);
                        int c = hs.size();
                        if (c >= 1) {
                            String last = hs.get(c - 1);
                            if (!TextUtils.isEmpty(last)) {
                                return last;
                            }
                        }
                    }
                }
                List<String> hs = historyByKey.get(extra);
                if (hs == null) hs = new ArrayList<>();
                if (!hs.contains(key)) hs.add(key);
                historyByKey.put(extra, hs);
            }
        } catch (Throwable ignored) {

        }
        return key;
    }

    public List<AdItem> getItemsByType(int type) {
        List<AdItem> list = new ArrayList<>();
        if (readyItems.size() > 0) {
            for (AdItem item : readyItems) {
                if (item.type == type) {
                    list.add(item);
                }
            }
        }
        return list;
    }

    public void loadConfig(String config) {
        parseConfig(config, "");
    }

    public List<AdItem> getReadyItems() {
        List<AdItem> list = new ArrayList<>();
        if (readyItems.size() > 0) list.addAll(readyItems);
        return list;
    }

    public List<AdItem> getItems() { return getReadyItems(); }

    public List<AdItem> getAllItems() { return getReadyItems(); }

    public List<AdItem> getRecentKeys() { return getReadyItems(); }

    public List<AdItem> getTypes() { return getReadyItems(); }

    // Round-robin: takes the first pending item and moves it to the end.
    public synchronized AdItem nextItem() {
        AdItem item = null;
        try {
            if (pendingItems.size() > 0) {
                item = pendingItems.remove(0);
                pendingItems.add(item);
                return item;
            }
        } catch (Throwable ignored) {

        }
        return null;
    }

    public String getConfigString() {
        return this.configString == null ? "" : this.configString;
    }
}
