/*
 * Names a file by taking the MD5 digest of the URI's bytes in the platform default charset, read
 * as a positive number in base 36, so equal URIs always give equal names.
 */
package com.dorvazo.ads;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件名取地址的 MD5（36 进制）
 */
public class HashFileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String uri) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(uri.getBytes());
            // Signum 1 keeps the number non-negative. Leading zero bits leave no digits, so names
            // can differ in length.
            return new BigInteger(1, md5).toString(36);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }
}
