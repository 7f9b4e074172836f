/*
 * MD5 digest of UTF-8 text as 32 lowercase hex characters; null is hashed the same as the empty
 * string.
 */
package com.galravio.module_base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32 位小写十六进制。
 */
public class Md5Util {

    public static String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so %02x always writes
                // exactly two digits, for example -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception in an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
