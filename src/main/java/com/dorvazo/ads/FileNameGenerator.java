/*
 * Implemented by HashFileNameGenerator, which derives the name from a hash of the URI.
 */
package com.dorvazo.ads;

/**
 * 由图片地址生成磁盘缓存的文件名
 */
public interface FileNameGenerator {
    String generate(String uri);
}
