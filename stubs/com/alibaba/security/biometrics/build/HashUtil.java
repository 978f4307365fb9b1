// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.HashUtil):
// the SHA-256 digest of data, as lower-case hex.
package com.alibaba.security.biometrics.build;

import java.security.MessageDigest;

public class HashUtil {
    public static String digest(byte[] data) {
        if (data == null) return null;
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(data);
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
