/*
 * Encrypts bytes with DES under the static secretKey and writes the ciphertext as hex through the
 * hexDigits table. hexToBytes, desDecrypt and decryptToString reverse this, so hex text must pass
 * through hexToBytes before decryptToString. The cipher methods catch their exceptions, print the
 * stack trace and return null instead of throwing.
 */
package com.dorvazo.ads;

import com.bytedance.adsdk.p.p.p.ut;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesHexCipher {
    /**
     * DESKeySpec reads the first 8 bytes of this key's encoding. A key shorter than 8 bytes makes
     * DESKeySpec throw, and the cipher methods then return null.
     */
    public static final String secretKey;

    /**
     * Indexed by nibble values 0 to 15, so it must hold at least 16 characters.
     */
    public static final String hexDigits;

    static {
        // only the second and fifth decoded values are kept
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        secretKey = ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        ut.oOOoOOoO(new byte[]{}, new byte[]{});
        hexDigits = ut.oOOoOOoO(new byte[]{}, new byte[]{});
    }

    /**
     * 将字节数组 DES 加密后转换成 Hex 字符串
     */
    public static String encryptToHex(byte[] byteEncode) {

        // A null input returns null, but a failed encryption returns an empty string, so callers
        // can tell the two apart.
        if (byteEncode == null) return null;
        try {
            byte[] bytes = desEncrypt(byteEncode, secretKey);
            String hex = "";
            if (bytes == null) {
                hex = "";
            } else {
                StringBuffer strBuf = new StringBuffer(bytes.length * 2);
                int i = 0;
                while (i < bytes.length) {
                    // Masking is needed because bytes are signed. For 0xA7 (-89), the shift gives
                    // -6, which masks to 10, and the low nibble is 7, so the characters at indices
                    // 10 and 7 are appended.
                    strBuf.append(hexDigits.charAt((bytes[i] >> 4) & 0x0f));
                    strBuf.append(hexDigits.charAt(bytes[i] & 0x0f));
                    i++;
                }
                hex = strBuf.toString();
            }
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static byte[] desDecrypt(byte[] encryptedData, String secretKey) {
        // A new SecureRandom is passed to init on each call; nothing is cached between calls.
        SecureRandom sr = new SecureRandom();
        try {
            // Create a DESKeySpec object from the raw key data
            byte[] rawKeyData = secretKey.getBytes(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            DESKeySpec dks = new DESKeySpec(rawKeyData);
            // Create a SecretKeyFactory and generate a SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            SecretKey key = keyFactory.generateSecret(dks);
            // Configure the cipher for decryption
            Cipher cipher = Cipher.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.DECRYPT_MODE, key, sr);

            // Decrypt the data into a byte array
            return cipher.doFinal(encryptedData);

        } catch (Exception e) {
            // A bad key, wrong padding or an unknown algorithm name all return null here.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将16进制的hex字符串转换成byte数组
     */
    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last character: "a1f" gives len 1 and the single byte
        // 0xa1. Non-hex text throws NumberFormatException, because nothing here catches it.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hex.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }




    /**
     * Mirrors desDecrypt step for step with ENCRYPT_MODE; any failure returns null, which
     * encryptToHex turns into an empty string.
     */
    public static byte[] desEncrypt(byte[] clearData, String secretKey) {
        SecureRandom sr = new SecureRandom();
        try {
            // Create a DESKeySpec object from the raw key data
            byte[] rawKeyData = secretKey.getBytes(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            DESKeySpec dks = new DESKeySpec(rawKeyData);
            // Create a SecretKeyFactory and generate a SecretKey
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            SecretKey key = keyFactory.generateSecret(dks);
            // Configure the cipher for encryption
            Cipher cipher = Cipher.getInstance(ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);

            // Encrypt the data into a byte array
            return cipher.doFinal(clearData);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }




    public static String decryptToString(byte[] byteDecode) {
        String linkUrl = null;
        try {
            byte[] output = desDecrypt(byteDecode, secretKey);
            if (output != null) {
                // An unsupported charset name throws inside this try, so a decoding failure also
                // returns null.
                linkUrl = new String(output, ut.oOOoOOoO(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linkUrl;
    }


}
