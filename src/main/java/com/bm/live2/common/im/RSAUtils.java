/*
 * Helpers for request signing: buildSortedQuery turns a map into a sorted key=value string.
 * verifySignature checks a Base64 SHA1withRSA signature made over the MD5 hex of a text, using a
 * Base64 X.509 public key.
 */
package com.bm.live2.common.im;

import android.text.TextUtils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;

public class RSAUtils {
    /**
     * Decodes the Base64 key into X.509 SubjectPublicKeyInfo bytes; malformed input throws, which
     * verifySignature catches.
     */
    private static PublicKey parsePublicKey(String keyDataB64) throws Exception {
        Base64 base64 = new Base64();
        byte[] decoded = base64.decode(keyDataB64);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        return KeyFactory.getInstance("RSA").generatePublic(keySpec);
    }

    /**
     * 把传入的数据转成 &key=value 的格式
     * @param paramsMap 传入的数据 Map
     * @return String
     */
    public static String buildSortedQuery(Map<String, String> paramsMap) {
        // 筛选并对参数的键按照字典顺序排序
        Object[] keys = paramsMap.keySet().toArray();
        // Keys sort in natural String order, so upper case comes first: {b=2, a=1, B=3} gives
        // "B=3&a=1&b=2".
        Arrays.sort(keys);
        StringBuilder signatureStr = new StringBuilder();
        for (Object key : keys) {
            String value = paramsMap.get(key);
            // Empty keys are skipped; a null value is appended as the text null.
            if (TextUtils.isEmpty((String) key)) {
                continue;
            }
            // The & goes only between pairs, so the result never starts with it.
            if (signatureStr.length() > 0) {
                signatureStr.append("&");
            }
            signatureStr.append(key);
            signatureStr.append("=");
            signatureStr.append(value);
        }
        return signatureStr.toString();
    }

    /**
     * 签名验证
     * @param signContext  被签名内容
     * @param signVal      被签名得到后加密的sign
     * @param verifyServerPublish  用来验签后台生成sign的公钥
     * @return Boolean
     */
    public static Boolean verifySignature(String signContext, String signVal, String verifyServerPublish) {
        Boolean result = false; //验签结果
        if (TextUtils.isEmpty(signContext)) {
            return result;
        }
        // An empty sign or key is only logged; the check below then ends false, by exception or by
        // a failed verify.
        if (TextUtils.isEmpty(signVal)) {
            Logan.info("RSAUtils", "被加签获得的sign不能为空");
        }
        if (TextUtils.isEmpty(verifyServerPublish)) {
            Logan.info("RSAUtils", "验签公钥不能为空");
        }
        try {
            Logan.info("RSAUtils", "验签 1.被加签内容：" + signContext);
            // The signed bytes are the 32-character lowercase MD5 hex of the text, not the text
            // itself.
            String encodeMD5 = DigestUtils.md5Hex(signContext);
            Logan.debugFormat("RSAUtils", "验签 2.被加签内容做MD5加密：{}", encodeMD5);
            Logan.debugFormat("RSAUtils", "验签 3.被加签获得的sign：{}", signVal);
            PublicKey publicKey = parsePublicKey(verifyServerPublish);
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(publicKey);
            signature.update(encodeMD5.getBytes(StandardCharsets.UTF_8));
            result = signature.verify(Base64.decodeBase64(signVal));
            Logan.info("RSAUtils", "验签 4.验签结果：" + result);
        } catch (Exception ex) {
            Logan.info("RSAUtils", "验签失败");
        }
        return result;
    }
}
