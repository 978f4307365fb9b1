/*
 * Signs a media URL in one of two styles chosen case-insensitively by signType, each built on an
 * MD5 hash of the path, a time value and the token. Type A appends an auth_key query parameter
 * with an expiry one hour ahead. Type B inserts a minute-precision date and the hash as leading
 * path segments. Any other type, null included, gives an empty string, which CDNSignature treats
 * as no signature and answers with the raw URL.
 */
package com.bm.live1.cdn;

import android.text.TextUtils;

import com.bm.live1.utils.MD5Utils;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Map;

public class AliyunCdnAuth implements CdnAuth {
    public String signUrl(String raw,String token, Map<String, String> params, String aesKey, String signType) {
        if("B".equalsIgnoreCase(signType)){
            return buildPathUrl(raw, token, params, aesKey);
        } else if("A".equalsIgnoreCase(signType)){
            return buildAuthUrl(raw, token, params, aesKey);
        } else {
            return "";
        }
    }

    private String buildAuthUrl(String raw, String token, Map<String, String> params, String aesKey) {
        URI u = URI.create(raw);
        String filename = u.getPath();
        // 1 使用时间戳计算过期时间(本场景以过期时间为1h为例)
        long now = getExpireTime();
        // Unix seconds one hour ahead, as produced by getExpireTime.
        String expireTime = String.valueOf(now);
        // 2 生成rand
        String rand = "0";
        // 3 获取UID
        String uid = getUid();
        // 4 构造规定签名字符串(文件路径 - 时间戳 - uid - rand - PrivateKey)
        String uriStr = new StringBuffer().append(filename).append("-").append(expireTime).append("-").append(uid).append("-").append(rand).append("-").append(token).toString();
        // 5 根据加密方法，生成sstring
        String sstring = MD5Utils.md5(uriStr).toLowerCase();
        // 6 构造最终Url
        String authKey = expireTime + "-" + uid + "-" + rand + "-" + sstring;
        String realUrl = "auth_key=" + authKey;
        // The separator depends on whether the raw URL already has a query, so the parameter joins
        // it instead of starting a second one.
        if (TextUtils.isEmpty(u.getQuery())) {
            realUrl = raw + "?" + realUrl;
        } else {
            realUrl = raw + "&" + realUrl;
        }
        // 7 需要使用https
        if (!"https".equalsIgnoreCase(u.getScheme())) {
            realUrl = realUrl.replaceFirst("http://", "https://");
        }
        return realUrl;
    }

    private String buildPathUrl(String raw, String token, Map<String, String> params, String aesKey) {
        URI uri = URI.create(raw);
        String filename = uri.getPath();
        String x = "yyyyMMddHHmm";
        SimpleDateFormat sdf = new SimpleDateFormat(x);
        // Twelve digits (year, month, day, hour, minute) in the device's default time zone, so the
        // signature changes every minute.
        String dateStr = sdf.format(System.currentTimeMillis());
        // The hash input is token, then date, then path, with no separators.
        String uriStr = new StringBuffer().append(token).append(dateStr).append(filename).toString();
        // 5 根据加密方法，生成sstring
        String sstring = MD5Utils.md5(uriStr).toLowerCase();
        // 6 构造最终Url
        String realUrl = uri.getScheme() + "://" + uri.getHost()+"/"+dateStr+"/"+sstring+uri.getPath();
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

    private long getExpireTime() {
        // Expiry in Unix seconds one hour from now: at 1700000000 it returns 1700003600.
        return System.currentTimeMillis() / 1000 + 3600;
    }

    private String getUid() {
        return "0";
    }
}
