/*
 * Gives small text helpers for match display. They turn null-like strings into empty ones, pick a
 * team name by match status, parse colour strings with a fallback, and build a rank label.
 */
package com.bm.live2.score.common.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.score.R;

public class Utils {
    /**
     * 状态校验：目前所有状态都返回 true
     */
    private static Boolean isEnabledStatus(int statusId) {
        if (statusId == 0){
            return true;
        }else if (statusId == 1){
            return true;
        }else if (statusId == 4){
            return true;
        }
        return true;
    }

    public static String nullToEmpty(String s) {
        // The literal text "null" in any letter case counts as missing, so "NULL" returns "".
        return (s == null || "null".equalsIgnoreCase(s)) ? "" : s;
    }

    public static String getTeamName(int statusId, String MSHOTNAME, String MHOTNAME, String MATNAME, int wyId, int gameType) {

        // isEnabledStatus returns true for any gameType, so this branch depends on statusId alone.
        // Status 1 uses only the short name. Status 3 tries MATNAME first and any other status
        // tries MHOTNAME first, each then falling back to the short name and finally to the
        // empty-name string. Whitespace-only long names are skipped, but a whitespace-only short
        // name is accepted.
        if (statusId != 1 && isEnabledStatus(gameType)) {
            if (statusId == 3) {

                if (MATNAME != null && !MATNAME.trim().isEmpty()) {
                    return MATNAME;
                }
                if (MSHOTNAME != null && !TextUtils.isEmpty(MSHOTNAME)) {
                    return MSHOTNAME;
                }
                return AppUtils.getString2(R.string.match_no_team_name_empty);
            } else {
                if (MHOTNAME != null && !MHOTNAME.trim().isEmpty()) {
                    return MHOTNAME;
                }
                if (MSHOTNAME != null && !TextUtils.isEmpty(MSHOTNAME)) {
                    return MSHOTNAME;
                }
                return AppUtils.getString2(R.string.match_no_team_name_empty);
            }
        } else {

            if (MSHOTNAME != null && !TextUtils.isEmpty(MSHOTNAME)) {
                return MSHOTNAME;
            }
            return AppUtils.getString2(R.string.match_no_team_name_empty);
        }
    }

    /**
     * 解析颜色值，若 color 为空或解析失败，返回 defaultColor。
     */

    public static int parseColorOrDefault(String color, int defaultColor) {
        try {
            // A null color keeps the default. Text without '#' gets one prefixed, so "FF0000" is
            // parsed as "#FF0000". Color.parseColor throws on unknown input, and that is swallowed
            // so the default is kept.
            if (null != color) {
                int sBegin = color.indexOf('#');
                if (sBegin >= 0) {
                    defaultColor = Color.parseColor(color);
                } else {
                    defaultColor = Color.parseColor("#" + color);
                }
            }
        } catch (Exception e) {
            // ignored
        }
        return defaultColor;
    }


    /**
     * 生成排名文本。
     */
    public static String formatRankText(String locTitle, String rnk, String orderNum) {
        String l = nullToEmpty(locTitle);
        // The rank is trimmed, so a blank rank returns "". A rank on its own gives "【排名 5】". If
        // either the title or the order number is present, the R.string.r_i template is used, and
        // any missing part is passed in as "".
        String r = nullToEmpty(rnk).trim();
        String o = nullToEmpty(orderNum);

        if (!TextUtils.isEmpty(r)) {
            if (TextUtils.isEmpty(l) && TextUtils.isEmpty(o)) {
                return String.format("【排名 %s】", r);
            } else {
                return AppUtils.getAppContext().getString(R.string.r_i, l, r, o);
            }
        } else {
            return "";
        }

    }
}
