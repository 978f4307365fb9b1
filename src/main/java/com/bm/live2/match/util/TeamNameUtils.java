/*
 * Shows a team name in a TextView, cut to a character limit with "..." appended, or "-" when the
 * name is null or empty.
 */
package com.bm.live2.match.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.score.utils.Constants;

public class TeamNameUtils {
    public static void setTruncatedText(String str,TextView tv, int mScpeType, int maxChars) {
        // -1 selects the default length limit
        if (maxChars == -1) {
            Constants.SportType.Companion companion = Constants.SportType.Companion;
            if (mScpeType != 1 && mScpeType != 2 && mScpeType != 5 && mScpeType != 3 && mScpeType == -2) {
                MatchNoticeManager.isListTypesetting();
            }
            // Whatever the type check above does, a -1 limit always ends up as 6.
            maxChars = 6;
        }

        try {
            if (!TextUtils.isEmpty(str)) {
                // With limit 6, "ABCDEFGH" shows "ABCDEF..."; a negative limit other than -1 makes
                // substring throw, and the catch then shows the full text.
                if (str.length() > maxChars) {
                    tv.setText(str.substring(0, maxChars) + "...");
                } else {
                    tv.setText(str);
                }
            } else {
                tv.setText("-");
            }
        } catch (Exception e) {
            tv.setText(str);
        }
    }
}
