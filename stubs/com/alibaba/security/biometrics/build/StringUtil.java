// Stand-in for the Alibaba face liveness SDK (com.alibaba.security.biometrics.build.StringUtil):
// a file-name-safe hash of a string (hex SHA-256 of its UTF-8 bytes).
package com.alibaba.security.biometrics.build;

import java.nio.charset.StandardCharsets;

public class StringUtil {
    public static String hash(String s) {
        return HashUtil.digest((s == null ? "" : s).getBytes(StandardCharsets.UTF_8));
    }
}
