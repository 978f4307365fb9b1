/*
 * Routes a URL to the signer for its CDN provider, matching three provider names
 * case-insensitively, and returns that signer's result. An unknown or null provider gives null,
 * which CDNSignature handles like an empty result by returning the unsigned URL. Each call creates
 * a new signer, since the signers keep no state between calls.
 */
package com.bm.live1.cdn;

import com.bm.live1.utils.LogUtils;

import java.util.Map;

public class CDNSignFactory {

    public static String sign(String raw, Map<String, String> params, String aesKey, String cdnProvider,
                              String token, String signType) {
        LogUtils.debug("url=" + raw + ", cdn=" + cdnProvider + ", signType="+signType);
        if ("aliyun".equalsIgnoreCase(cdnProvider)) {
            return new AliyunCdnAuth().signUrl(raw, token, params, aesKey, signType);
        } else if ("tencent".equalsIgnoreCase(cdnProvider)) {
            return new TencentCdnAuth().signUrl(raw, token, params, aesKey, signType);
        } else if ("hw".equalsIgnoreCase(cdnProvider)) {
            return new HuaWeiCdnAuth().signUrl(raw, token, params, aesKey, signType);
        }
        return null;
    }
}
