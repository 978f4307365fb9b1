/*
 * Inherits every static helper of the common StringUtils and adds nullToEmpty, which passes the
 * string to CommondUtil.
 */
package com.bm.live2.score.utils;

import com.bm.live2.common.utils.CommondUtil;

/**
 * 比分模块用的字符串工具：{@link com.bm.live2.common.utils.StringUtils} 加上 null 转空串。
 */
public class StringUtils extends com.bm.live2.common.utils.StringUtils {

    public static String nullToEmpty(String s) {
        return CommondUtil.nullToEmpty(s);
    }
}
