package com.dorvazo.ads;

import java.io.IOException;
import java.io.InputStream;

/**
 * 包装自定义InputStream
 */
public class LimitedInputStream extends InputStream {

    public final InputStream source;
    public final int remaining;

    public LimitedInputStream(InputStream inputStream, int remaining) {
        this.source = inputStream;
        this.remaining = remaining;
    }

    /**
     * 能用字节的数量
     */
    @Override
    public int available() {
        return remaining;
    }

    /**
     * 关闭流
     */
    @Override
    public void close() throws IOException {
        source.close();
    }

    /**
     * 标记当前位置
     *
     * @param readlimit 标记
     */
    @Override
    public void mark(int readlimit) {
        source.mark(readlimit);
    }

    /**
     * 返回了源数据的mark是否支持
     */
    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    /**
     * 读流
     *
     * @return 读取的值
     */
    @Override
    public int read() throws IOException {
        return source.read();
    }

    /**
     * 重置流
     */
    @Override
    public void reset() throws IOException {
        source.reset();
    }

    /**
     * 跳字节
     *
     * @param n 字节数
     */
    @Override
    public long skip(long n) throws IOException {
        return source.skip(n);
    }

    /**
     * 读到指定字节数
     *
     * @param bytes 读到的数据存在容器
     */
    @Override
    public int read(byte[] bytes) throws IOException {
        return source.read(bytes);
    }

    /**
     * 读到数量
     *
     * @param bytes  读到的数据存在容器
     * @param offset 字节偏移量
     * @param length 长度
     */
    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        return source.read(bytes, offset, length);
    }
}
