package com.dorvazo.ads;

import com.xiaomi.ad.mediation.template.MMAdTemplate;

/**
 * 模板广告监听器抽象类
 */
public abstract class AbstractTemplateAdListener extends AdSlotInfo
        implements MMAdTemplate.TemplateAdListener {

    public abstract void onAdLoaded(AdTemplateData adTemplateData);
}
