package com.gamelt.mdtsj.mi;

/**
 * 隐藏程序字符串的调用；不解码，返回空串。
 */
public final class StringFog {

    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
