/*
 * Shortens a score string to at most its first three characters, returning an empty string on
 * failure.
 */
package com.bm.live2.score.common.utils;

public class ScorePercentUtil {

    /**
     * 截取前3个字符
     */
    public static String truncateScore(String src) {
        // Strings of length two or less come back unchanged, while "85.7%" becomes "85.". A null
        // input throws inside the try, so it returns "".
        try {
            String subStr = src;
            int length = src.length();
            if (length == 2) {
                char hChar = src.charAt(0);
            } else if (length >= 3) {
                subStr = subStr.substring(0, 3);
            }
            return subStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
