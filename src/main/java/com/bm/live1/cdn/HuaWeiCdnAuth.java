/*
 * Signs a URL in one of two styles chosen case-insensitively by signType. Type A appends an
 * auth_key query parameter holding the current Unix second, a random nonce and an MD5 hash. Type B
 * puts a minute-precision date and an MD5 hash in front of the path. Both hashes combine the path,
 * the time value and the token. Any other type gives an empty string, and type A gets a fresh
 * nonce on every call.
 */
package com.bm.live1.cdn;

import android.text.TextUtils;

import com.bm.live1.utils.MD5Utils;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.UUID;

public class HuaWeiCdnAuth implements CdnAuth {
    public String signUrl(String raw, String token, Map<String, String> params, String aesKey, String signType) {
        if ("B".equalsIgnoreCase(signType)) {
            return buildPathUrl(raw, token, params, aesKey);
        } else if ("A".equalsIgnoreCase(signType)) {
            return buildAuthUrl(raw, token, params, aesKey);
        } else {
            return "";
        }
    }

    private String buildAuthUrl(String raw, String token,
                                Map<String, String> params, String aesKey) {
        URI u = URI.create(raw);
        String filename = u.getPath();
        // 1 使用当前时间戳
        long now = getTimestamp();
        // Unlike AliyunCdnAuth, the time is the current second with no expiry offset added.
        String expireTime = String.valueOf(now);
        // 2 生成rand
        String rand = randomToken();
        // 3 获取UID
        String uid = "0";
        // 4 构造规定签名字符串(文件路径 - 时间戳 - rand - uid - PrivateKey)
        String uriStr = new StringBuffer().append(filename).append("-").append(expireTime).append("-").append(rand).append("-").append(uid).append("-").append(token).toString();
        // 5 根据加密方法，生成sstring
        String sstring = MD5Utils.md5(uriStr).toLowerCase();
        // 6 构造最终Url
        String authKey = expireTime + "-" + rand + "-" + uid + "-" + sstring;
        String realUrl = "auth_key=" + authKey;
        // The separator depends on whether a query already exists, so auth_key joins it instead of
        // starting a second one.
        if (TextUtils.isEmpty(u.getQuery())) {
            realUrl = raw + "?" + realUrl;
        } else {
            realUrl = raw + "&" + realUrl;
        }
        if (!"https".equalsIgnoreCase(u.getScheme())) {
            realUrl = realUrl.replaceFirst("http://", "https://");
        }
        return realUrl;
    }

    private String buildPathUrl(String raw, String token,
                                Map<String, String> params, String aesKey) {
        URI uri = URI.create(raw);
        String filename = uri.getPath();
        String x = "yyyyMMddHHmm";
        SimpleDateFormat sdf = new SimpleDateFormat(x);
        // Twelve digits (year, month, day, hour, minute) in the device's default time zone.
        String dateStr = sdf.format(System.currentTimeMillis());
        // The hash input is token, then date, then path, with no separators.
        String uriStr = new StringBuffer().append(token).append(dateStr).append(filename).toString();
        // 5 根据加密方法，生成sstring
        String sstring = MD5Utils.md5(uriStr).toLowerCase();
        // 6 构造最终Url
        String query = uri.getRawQuery();
        String realUrl = uri.getScheme() + "://" + uri.getHost() + "/" + dateStr + "/" + sstring + uri.getPath();
        System.out.println("url:" + realUrl);
        if (!TextUtils.isEmpty(query)) {
            realUrl += "?" + query;
        }
        if (!"https".equalsIgnoreCase(uri.getScheme())) {
            realUrl = realUrl.replaceFirst("http://", "https://");
        }
        return realUrl;
    }

    private String randomToken() {
        String token = UUID.randomUUID().toString();
        // A UUID with its hyphens removed, leaving 32 hex characters.
        return token.replace("-", "");
    }

    private long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
