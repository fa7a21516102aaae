package com.dorvazo.ads;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.p.p.p.ut;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FrequencyManager {

    public PreferenceStore clickStore;
    public PreferenceStore impressionStore;
    public PreferenceStore conversionStore;
    public Context context ;
    // 使用 ConcurrentHashMap 保证线程安全
    public final Map<String, Integer> impressionCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> clickCounts = new ConcurrentHashMap<>();
    public final Map<String, Integer> conversionCounts = new ConcurrentHashMap<>();
    public final Map<String, Map<Integer, FrequencyRule>> frequencyRules = new ConcurrentHashMap<>();

    public static class InstanceHolder {
        public static final FrequencyManager INSTANCE = new FrequencyManager();
    }

    public static FrequencyManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public class FrequencyRule {
        
        public int ruleId;
        public int minRate;    
        public int minCount ;  

        FrequencyRule() {
            this.minRate = 0;
            this.minCount = 0;
        }
    }

    public int getClickRate(String slotId){
        if (impressionStore==null){
            initStores(getContext());
        }
        PreferenceStore impressions = impressionStore;
        PreferenceStore clicks = getClickStore();
        if(impressions!=null && clicks!=null){
            Integer impressCount =impressions.getCount(getContext(),slotId);
            Integer clickCount =clicks.getCount(getContext(),slotId);
            if(impressCount!=null && clickCount!=null && impressCount>0){
                return (int)((Float.valueOf(clickCount) * 100/Float.valueOf(impressCount)));
            }
        }
        if(impressionCounts==null||clickCounts==null){
            return 0;
        }
        Integer impressCount =impressionCounts.get(slotId);
        Integer clickCount =clickCounts.get(slotId);
        if(impressCount!=null && clickCount!=null&& impressCount>0){
            return (int)((Float.valueOf(clickCount) * 100/Float.valueOf(impressCount)));
        }else {
            return 0;
        }
    }

    public boolean meetsClickRule(String clickFrequencyRule,String slotId,int ruleId){
        try{
            // 1. 从缓存中获取规则
            Map<Integer, FrequencyRule> rulesForEvent = this.frequencyRules.get(clickFrequencyRule);
            // 2. 如果缓存中没有，则解析并缓存
            if ((rulesForEvent == null ||rulesForEvent.size()<=0)&& !TextUtils.isEmpty(clickFrequencyRule)) {
                rulesForEvent = new ConcurrentHashMap<>();
                String[] ruleStrings = clickFrequencyRule.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                if (ruleStrings != null && ruleStrings.length > 0) {
                    for (String s : ruleStrings) {
                        String[] parts = s.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        if (parts == null || parts.length < 2) {
                            continue;
                        }
                        FrequencyRule rule = new FrequencyRule();
                        rule.ruleId = Integer.valueOf(parts[0]);
                        if (parts.length >= 2) {
                            rule.minRate = Integer.valueOf(parts[1]);
                        }
                        if (parts.length >= 3) {
                            rule.minCount = Integer.valueOf(parts[2]);
                        }
                        rulesForEvent.put(rule.ruleId, rule);
                    }
                }
                this.frequencyRules.put(clickFrequencyRule, rulesForEvent);
            }
            if(rulesForEvent==null||!rulesForEvent.containsKey(ruleId)){
                return false;
            }
            FrequencyRule rule = rulesForEvent.get(ruleId);
            if (rule == null) {
                return false;
            }
            FrequencyManager manager = InstanceHolder.INSTANCE;
            PreferenceStore store = manager.getClickStore();
            Integer count =0;
            if(store!=null){
                count=store.getCount(manager.getContext(),slotId);
            }else if(manager.clickCounts!=null){
                count = manager.clickCounts.get(slotId);
                if(count==null){
                    count=0;
                }
            }
            return count >= rule.minCount && manager.getClickRate(slotId) >= rule.minRate ;
        }catch (Throwable ignored){
            return false;
        }
    }

    // type 1: impression, 4: click, 10: conversion
    public void recordCount(String slotId, int type) {
        if (1==type) {
            synchronized (impressionCounts) {
                if (impressionCounts.containsKey(slotId)) {
                    int current = impressionCounts.get(slotId);
                    current = current + 1;
                    current = Math.max(current,1);
                    impressionCounts.put(slotId, current);
                }else {
                    impressionCounts.put(slotId, 1);
                }
            }
            if (impressionStore==null){
                initStores(getContext());
            }
            if (impressionStore == null) {
                return;
            }
            impressionStore.incrementCount(getContext(),slotId);
        } else if (4==type) {
            synchronized (clickCounts) {
                if (clickCounts.containsKey(slotId)) {
                    int current = clickCounts.get(slotId);
                    current = current + 1;
                    current = Math.max(current,1);
                    clickCounts.put(slotId, current);
                }else {
                    clickCounts.put(slotId, 1);
                }
            }
            PreferenceStore store = getClickStore();
            if (store == null) {
                return;
            }
            store.incrementCount(getContext(),slotId);
        } else if (10==type) {
            synchronized (conversionCounts) {
                if (conversionCounts.containsKey(slotId)) {
                    int current = conversionCounts.get(slotId);
                    current = current + 1;
                    current = Math.max(current,1);
                    conversionCounts.put(slotId, current);
                }else {
                    conversionCounts.put(slotId, 1);
                }
            }
            PreferenceStore store = getConversionStore();
            if (store == null) {
                return;
            }
            store.incrementCount(getContext(),slotId);
        }
    }

    public boolean meetsConversionRule(String conversionFrequencyRule,String slotId,int ruleId){
        try{
            // 1. 从缓存中获取规则
            Map<Integer, FrequencyRule> rulesForEvent = this.frequencyRules.get(conversionFrequencyRule);
            // 2. 如果缓存中没有，则解析并缓存
            if ((rulesForEvent == null ||rulesForEvent.size()<=0)&& !TextUtils.isEmpty(conversionFrequencyRule)) {
                rulesForEvent = new ConcurrentHashMap<>();
                String[] ruleStrings = conversionFrequencyRule.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                if (ruleStrings != null && ruleStrings.length > 0) {
                    for (String s : ruleStrings) {
                        String[] parts = s.split(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
                        if (parts == null || parts.length < 2) {
                            continue;
                        }
                        FrequencyRule rule = new FrequencyRule();
                        rule.ruleId = Integer.valueOf(parts[0]);
                        if (parts.length >= 2) {
                            rule.minRate = Integer.valueOf(parts[1]);
                        }
                        if (parts.length >= 3) {
                            rule.minCount = Integer.valueOf(parts[2]);
                        }
                        rulesForEvent.put(rule.ruleId, rule);
                    }
                }
                this.frequencyRules.put(conversionFrequencyRule, rulesForEvent);
            }
            if(rulesForEvent==null||!rulesForEvent.containsKey(ruleId)){
                return false;
            }
            FrequencyRule rule = rulesForEvent.get(ruleId);
            if (rule == null) {
                return false;
            }
            FrequencyManager manager = InstanceHolder.INSTANCE;
            PreferenceStore store = manager.getConversionStore();
            Integer count =0;
            if(store!=null){
                count=store.getCount(manager.getContext(),slotId);
            }else if(manager.conversionCounts!=null){
                count = manager.conversionCounts.get(slotId);
                if(count==null){
                    count=0;
                }
            }
            return count >= rule.minCount && manager.getConversionRate(slotId) >= rule.minRate ;
        }catch (Throwable ignored){
            return false;
        }
    }

    public PreferenceStore getClickStore() {
        if (clickStore==null){
            initStores(getContext());
        }
        return clickStore;
    }

    public Context getContext() {
        return context==null ? ut.є():context;
    }

    public void initStores(Context context){
        if(context==null){
            return;
        }
        this.context=context.getApplicationContext();
        this.impressionStore = new PreferenceStore(this.context, true, true, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
        this.clickStore = new PreferenceStore(this.context, true, true, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
        this.conversionStore = new PreferenceStore(this.context, true, true, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
    }

    public PreferenceStore getConversionStore() {
        if (conversionStore==null){
            initStores(getContext());
        }
        return conversionStore;
    }

    public int getConversionRate(String slotId){
        PreferenceStore clicks = getClickStore();
        PreferenceStore conversions = getConversionStore();
        if(clicks!=null && conversions!=null){
            Integer clickCount =clicks.getCount(getContext(),slotId);
            Integer conversionCount =conversions.getCount(getContext(),slotId);
            if(clickCount!=null && conversionCount!=null && clickCount>0){
                return (int)((Float.valueOf(conversionCount) * 100/Float.valueOf(clickCount)));
            }
        }
        if(clickCounts==null||conversionCounts==null){
            return 0;
        }
        Integer clickCount =clickCounts.get(slotId);
        Integer conversionCount =conversionCounts.get(slotId);
        if(clickCount!=null && conversionCount!=null && clickCount>0){
            return (int)((Float.valueOf(conversionCount) * 100/Float.valueOf(clickCount)));
        }else {
            return 0;
        }
    }
}
