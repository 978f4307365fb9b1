/*
 * Maps a bank's display name to drawable resource ids. One lookup gives the small icon and the
 * other the card background. Both switch on the same ten names and return 0 for any other name.
 */
package com.bm.live2.user.utils;

import androidx.annotation.DrawableRes;

import com.bm.live2.user.R;

public class BankConfigUtils {

    /**
     * 获取银行icon
     *
     * @param name 银行名称。例如农业银行
     * @return ResId
     */
    @DrawableRes
    public static int getBankIcon(String name) {
        // A switch on a String calls hashCode on it, so a null name throws NullPointerException
        // instead of reaching the 0 fallback.
        switch (name) {
            case "建设银行":
                return R.drawable.h_fi;
            case "农业银行":
                return R.drawable.h_fs;
            case "工商银行":
                return R.drawable.h_fh;
            case "中国银行":
                return R.drawable.h_fl;
            case "招商银行":
                return R.drawable.h_f6;
            case "民生银行":
                return R.drawable.h_fe;
            case "交通银行":
                return R.drawable.h_fj;
            case "上海银行":
                return R.drawable.h_f3;
            case "平安银行":
                return R.drawable.h_fd;
            case "北京银行":
                return R.drawable.h_ff;
        }
        // Android never issues 0 as a resource id, so callers can test for 0 before setting an
        // image.
        return 0;
    }

    /**
     * 获取银行背景icon
     *
     * @param name 银行名称。例如农业银行
     * @return ResId
     */
    @DrawableRes
    public static int getBankBackground(String name) {
        // Same ten names in the same order as getBankIcon; a bank added to one map needs an entry
        // here too, or its background falls back to 0.
        switch (name) {
            case "建设银行":
                return R.drawable.h_dd;
            case "农业银行":
                return R.drawable.h_d6;
            case "工商银行":
                return R.drawable.h_dj;
            case "中国银行":
                return R.drawable.h_30;
            case "招商银行":
                return R.drawable.h_3o;
            case "民生银行":
                return R.drawable.h_dl;
            case "交通银行":
                return R.drawable.h_d3;
            case "上海银行":
                return R.drawable.h_dn;
            case "平安银行":
                return R.drawable.h_d5;
            case "北京银行":
                return R.drawable.h_di;
        }
        return 0;
    }

}
