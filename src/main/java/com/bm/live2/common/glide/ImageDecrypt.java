/*
 * Reverses an XOR encoding: reads the stream byte by byte, XORs each with key, collects the output
 * and returns it, or null when reading throws.
 */
package com.bm.live2.common.glide;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

// 加密逻辑 简单异或运算
// 解密
public class ImageDecrypt {
  // key 异或的key值
  public static byte[] decrypt(InputStream in, int key) {
    try {
      ByteArrayOutputStream os = new ByteArrayOutputStream();
      int tmp;

      // 判断源文件是否读取完毕
      while ((tmp = in.read()) != -1) {
        // 异或key后写入输出流
        os.write(tmp ^ key);
      }
      // 返回解密后的字节数组
      return os.toByteArray();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
