/*
 * Holds named percentage rates and a random source; isHit draws 0 to 99, so a rate of 30 hits
 * about 30% of draws, 0 or less never and 100 or more always.
 */
package com.dorvazo.ads;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 展示概率配置：rates 按键保存百分比，currentKey 为当前使用的键。
 */
public class RateConfig {
    public String configName;
    public String currentKey;
    public final Map<String, Integer> rates = new HashMap<>();
    public Random random = new Random();

    /** 按百分比 rate 抽签，命中返回 true */
    public boolean isHit(int rate) {
        return random.nextInt(100) < rate;
    }
}
