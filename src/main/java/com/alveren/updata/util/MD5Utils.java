package com.alveren.updata.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of report values as 32 lowercase hex digits; "" for null.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    public static String md5(String text) {
        if (text == null) return "";
        return com.bm.live2.common.utils.MD5Utils.md5(text);
    }

    /** MD5 of the text's UTF-8 bytes. */
    public static String md5Digest(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
