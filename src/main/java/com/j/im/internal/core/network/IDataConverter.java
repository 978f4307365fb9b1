package com.j.im.internal.core.network;

public interface IDataConverter {

    /**
     * 加密数据
     *
     * @param src 明文数据
     * @return 加密后的字节数组
     */
    byte[] encode(byte[] src);

    /**
     * 解密数据
     *
     * @param data 加密数据
     * @return 解密后的明文字节数组
     */
    byte[] decode(byte[] data);
}
