/*
 * Signs a URL in one of two styles chosen case-insensitively by signType. Both use a Unix time one
 * hour ahead and an MD5 hash of the token, that time and the path. Type B places the time and the
 * hash as leading path segments and forces https. Type A appends a sign query parameter made of
 * the time, a random nonce, a zero uid and the hash, and keeps the original scheme. Any other type
 * gives an empty string.
 */
package com.bm.live1.cdn;

import android.text.TextUtils;

import com.bm.live1.utils.MD5Utils;

import java.net.URI;
import java.util.Map;
import java.util.UUID;

public class TencentCdnAuth implements CdnAuth {
    public String signUrl(String raw, String token, Map<String, String> params, String aesKey, String signType) {
        if ("B".equalsIgnoreCase(signType)) {
            return buildPathUrl(raw, token, params, aesKey);
        } else if ("A".equalsIgnoreCase(signType)) {
            return buildAuthUrl(raw, token, params, aesKey);
        } else {
            return "";
        }
    }
    private String buildPathUrl(String raw, String token, Map<String, String> params,
                                String aesKey) {
        URI uri = URI.create(raw);
        String filename = uri.getPath();
        // 1 使用时间戳计算过期时间(本场景以过期时间为1h为例)
        long now = getTimestamp();
        String expireTime = String.valueOf(now);
        // 4 构造规定签名字符串(PrivateKey + 时间戳 + 文件路径)
        String uriStr = new StringBuffer().append(token).append(expireTime).append(filename).toString();
        // 5 根据加密方法，生成sstring
        String sstring = MD5Utils.md5(uriStr).toLowerCase();
        // 6 构造最终Url
        String realUrl = uri.getScheme() + "://" + uri.getHost()+"/"+expireTime+"/"+sstring+uri.getPath();
        System.out.println("url:" + realUrl);
        String query = uri.getRawQuery();
        if (!TextUtils.isEmpty(query)) {
            realUrl += "?" + query;
        }
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            realUrl = realUrl.replaceFirst("http://", "https://");
        }
        return realUrl;
    }

    private String randomToken() {
        // A UUID with its hyphens removed, leaving 32 hex characters.
        String token = UUID.randomUUID().toString();
        return token.replace("-", "");
    }

    private long getTimestamp() {
        // Shared by both styles, so type A's time is also an hour ahead.
        return System.currentTimeMillis() / 1000+3600;
    }

    /**
     * http url加密
     */
    public  String buildAuthUrl(String raw, String token, Map<String, String> params, String aesKey) {
        String path=URI.create(raw).getPath();
        String timestamp=getTimestamp()+"";
        String nonce=randomToken();
        //根据详细定义，不使用的用0
        String us="0";
        // The signed string is path-time-nonce-0-token; for path /v.flv, time 1700003600, nonce n
        // and token k it is /v.flv-1700003600-n-0-k, and the parameter becomes
        // sign=1700003600-n-0-hash.
        StringBuffer stringBuffer=new StringBuffer();
        stringBuffer.append(path).append("-");
        stringBuffer.append(timestamp).append("-");
        stringBuffer.append(nonce).append("-");
        stringBuffer.append(us).append("-");
        stringBuffer.append(token);
        String rstr=stringBuffer.toString();
        String hashValue= MD5Utils.md5(rstr).toLowerCase();
        StringBuffer stringBuffer1=new StringBuffer();
        stringBuffer1.append("sign=");
        stringBuffer1.append(timestamp).append("-");
        stringBuffer1.append(nonce).append("-");
        stringBuffer1.append(us).append("-");
        stringBuffer1.append(hashValue);
        String authKey=stringBuffer1.toString();

        // Parses raw again only to check for a query; & is used when one exists so the parameter
        // joins it.
        if(TextUtils.isEmpty(URI.create(raw).getQuery()))
        {
            raw+="?"+authKey;
        }else{
            raw+="&"+authKey;
        }

        return raw;    }
}
