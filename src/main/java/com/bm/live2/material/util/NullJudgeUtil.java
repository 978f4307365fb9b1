package com.bm.live2.material.util;

import android.text.TextUtils;

public class NullJudgeUtil {

    /**
     * 空判断 若为null或空 则返回“” 否则返回原属性值
     *
     * @param text 判空属性
     */
    public static String emptyIfNull(String text) {
        // An empty input also returns "", so callers never get null.
        return TextUtils.isEmpty(text) ? "" : text;
    }

}
