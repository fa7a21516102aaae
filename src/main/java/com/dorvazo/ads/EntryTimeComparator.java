package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class EntryTimeComparator implements Comparator {
    @Override
    public int compare(Object obj, Object otherObj) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry otherEntry = (Map.Entry) otherObj;
        if (entry == null || otherEntry == null) {
            return 0;
        }
        List list = (List) entry.getValue();
        List otherList = (List) otherEntry.getValue();
        if (list == null || list.size() <= 0 || otherList == null || otherList.size() <= 0) {
            return 0;
        }
        AdTemplateData first = (AdTemplateData) list.get(0);
        AdTemplateData second = (AdTemplateData) otherList.get(0);
        if (first == null || second == null) {
            return 0;
        }
        // descending order by the first item's timestamp
        return Long.compare(ut.oOO0oO0(second.getTimestamp()), ut.oOO0oO0(first.getTimestamp()));
    }
}
