/*
 * Opens the settings screen for a sport type code: a switch picks the activity class, and AppUtils
 * starts it with the given context.
 */
package com.bm.live2.score.ui.match.score;

import android.content.Context;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.bm.live2.score.ui.match.score.baseball.ScoreBaseballSetActivity;
import com.bm.live2.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.bm.live2.score.ui.match.score.football.TrackingSettingActivity;
import com.bm.live2.score.ui.match.score.tennis.ScoreTennisballSetActivity;

public class ScoreUtils {

    public static void startSetActivity(int intValue, Context context) {
        Class<?> target;
        switch (intValue) {
            // e-sports types
            case 101:
            case 102:
            case 103:
            case 104:
            // Code -2 uses the same e-sports settings screen as codes 101 to 104.
            case -2:
                target = MatchNoticeConfigESportsActivity.class;
                break;
            case 2:
                target = ScoreBasketballSetActivity.class;
                break;
            case 3:
                target = ScoreBaseballSetActivity.class;
                break;
            case 1:
                target = ScoreFootballSetActivity.class;
                break;
            case 5:
                target = ScoreTennisballSetActivity.class;
                break;
            case 10:
                target = TrackingSettingActivity.class;
                break;
            // Any code not listed, such as 4 or 7, falls back to football settings, so target is
            // set on every path before the start call.
            default:
                target = ScoreFootballSetActivity.class;
                break;
        }
        // For example, 5 opens ScoreTennisballSetActivity and 10 opens TrackingSettingActivity.
        AppUtils.startActivityOfClass(context, target);
    }
}
