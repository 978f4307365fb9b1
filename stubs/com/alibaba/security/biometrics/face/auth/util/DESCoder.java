// Stand-in for the Alibaba face liveness SDK's DES helper
// (com.alibaba.security.biometrics.face.auth.util.DESCoder): DES (ECB, PKCS5 padding) with a key
// made from the first 8 UTF-8 bytes of a string (zero-padded).
package com.alibaba.security.biometrics.face.auth.util;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESCoder {
    public static Key toKey(String key) throws Exception {
        byte[] raw = Arrays.copyOf((key == null ? "" : key).getBytes(StandardCharsets.UTF_8), 8);
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(raw));
    }

    public static byte[] encrypt(byte[] data, Key key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key);
        return c.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, Key key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key);
        return c.doFinal(data);
    }
}
