/*
 * Names a file with the decimal string of its URI's hashCode.
 */
package com.dorvazo.ads;

/**
 * 文件名取地址的 hashCode
 */
public class SimpleFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        return String.valueOf(uri.hashCode());
    }
}
