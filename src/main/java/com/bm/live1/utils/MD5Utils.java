/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or an
 * empty string if hashing fails.
 */
package com.bm.live1.utils;

import java.security.MessageDigest;

/**
 * MD5工具类
 * 提供MD5哈希编码功能
 */
public class MD5Utils {
    /**
     * 对输入的字符串进行MD5哈希编码
     * @param input 待进行MD5编码的原始字符串
     * @return 返回32位16进制表示的MD5哈希值，如果发生异常则返回空字符串
     */
    public static String md5(String input) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset; a null input throws here and ends in the
            // empty-string result.
            messageDigest.update(input.getBytes());
            byte[] byteArr = messageDigest.digest();

            StringBuffer buf = new StringBuffer("");
            int src;
            // 将每个字节转换为两位16进制字符串并追加到结果中
            for (int i = 0; i < byteArr.length; i++) {
                // 将byte转换为正整数
                src = byteArr[i];
                if (src < 0) {
                    // Java bytes are signed; adding 256 turns -1 into 255, so toHexString gives
                    // "ff" rather than "ffffffff".
                    src += 256;
                }
                // 如果是一位数，补0
                if (src < 16) {
                    // Pads values below 16, for example 10 becomes "0a", so every byte contributes
                    // exactly two characters.
                    buf.append("0");
                }
                buf.append(Integer.toHexString(src));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
