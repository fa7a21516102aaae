/*
 * Bundles one template-ad load: the ads, their container view and the creation time in
 * milliseconds.
 */
package com.dorvazo.ads;

import android.view.View;

import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

/**
 * 一次模板广告加载的结果：广告列表、渲染它们的容器视图和加载时间。
 */
public class AdTemplateData {
    public List<MMTemplateAd> ads;
    public View adView;
    public final long timestamp = System.currentTimeMillis();

    /** 第一个广告的权重 */
    public Object getWeight() {
        // Null when the list is missing or empty, or its first item is null.
        return ads != null && ads.size() > 0 && ads.get(0) != null ? ads.get(0).getWeight() : null;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
