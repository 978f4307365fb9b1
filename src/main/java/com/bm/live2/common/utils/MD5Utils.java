/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest.
 */
package com.bm.live2.common.utils;

import java.security.MessageDigest;

public class MD5Utils {

    public static String md5(String key) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            byte[] digest = mDigest.digest(key.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : digest) {
                // Single-digit hex values get a leading zero so each byte takes two characters;
                // for example, 0x0A gives "0a".
                String h = Integer.toHexString(0xFF & b);
                if (h.length() == 1) {
                    sb.append("0" + h);
                } else {
                    sb.append(h);
                }
            }
            cacheKey = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A null key fails above and returns an empty string.
            cacheKey = "";
        }
        return cacheKey;
    }

}
