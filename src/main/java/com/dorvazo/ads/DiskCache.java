package com.dorvazo.ads;

import java.io.File;

/**
 * 图片的磁盘缓存：getFile 给出地址对应的文件，write 存入
 */
public interface DiskCache extends FileStore {
    /** 地址已缓存的文件；没有时为 null 或不存在的文件 */
    File get(String uri);
}
