/*
 * Compares keys only up to their last underscore, so a_100x100 and a_50x50 are equal; a key with
 * no underscore makes substring throw.
 */
package com.dorvazo.ads;

import java.util.Comparator;

/**
 * 只比较内存缓存键里尺寸之前的地址部分（键为 地址_宽x高）
 */
public class KeyComparator implements Comparator<String> {
    @Override
    public int compare(String key1, String key2) {
        return key1.substring(0, key1.lastIndexOf('_')).compareTo(key2.substring(0, key2.lastIndexOf('_')));
    }
}
