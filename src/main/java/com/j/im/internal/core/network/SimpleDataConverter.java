/*
 * XORs bytes with an 8-byte key drawn from SecureRandom at construction. Encode and decode run the
 * same XOR, so decode(encode(x)) gives x back only on the same instance.
 */
package com.j.im.internal.core.network;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Random;

/**
 * 基于异或运算的数据转换器
 */
public class SimpleDataConverter implements IDataConverter {

    private final byte[] key;

    public SimpleDataConverter() {
        Random random = new SecureRandom();
        long randomValue = random.nextLong();
        key = ByteBuffer.allocate(8).putLong(randomValue).array();
    }

    private byte[] xorBytes(byte[] src, byte[] key) {
        int keySize = key.length;
        byte[] dst = new byte[src.length];
        // The key repeats every 8 bytes, so byte 10 uses key[2]; empty input yields an empty
        // array.
        for (int i = 0; i < src.length; i++) {
            dst[i] = (byte) (src[i] ^ key[i % keySize]);
        }
        return dst;
    }

    @Override
    public byte[] encode(byte[] src) {
        return xorBytes(src, key);
    }

    @Override
    public byte[] decode(byte[] data) {
        return xorBytes(data, key);
    }
}
