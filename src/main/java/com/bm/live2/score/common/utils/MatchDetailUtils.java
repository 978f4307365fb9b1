/*
 * Maps the name of a selected match-detail tab to an analytics event id and label, then reports a
 * click through UmengUtil with the match id. Tabs it does not recognise produce no report.
 */
package com.bm.live2.score.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.thirdparty.umeng.UmengUtil;

/*
比赛详情埋点
 */
public class MatchDetailUtils {
    public static void trackTabSelected(Context context, String tabType, int matchId, int type) {
        String eventId = "";
        String eventKey = "";

        // This is checked before the switch, so a tab equal to StringChartEncrypt.zh_sh gets the
        // index event unless the switch below also matches it and overwrites both values.
        if (StringChartEncrypt.zh_sh.equals(tabType)) {
            eventKey = "比赛-" + StringChartEncrypt.zh_sh;
            eventId = "AJ_match_index";
        }

        // A switch on a String throws NullPointerException when tabType is null.
        switch (tabType) {
            case "赛况":
                eventId = "AJ_match_action";
                eventKey = "比赛-赛况";
                break;
            case "阵容":
                eventId = "AJ_match_squad";
                eventKey = "比赛-阵容";
                break;
            case "分析":
                eventId = "AJ_match_analyze";
                eventKey = "比赛-分析";
                break;
            case "有料":
                eventId = "AJ_match_material";
                eventKey = "比赛-有料";
                break;
            case "聊天":
                eventId = "AJ_match_chat";
                eventKey = "比赛-聊天";
                break;
            default:
                break;
        }
        // An empty key means no branch matched, so nothing is sent.
        if (!TextUtils.isEmpty(eventKey)) {
            // For example, matchId 42 becomes the label "比赛id: 42".
            String matchurl = "比赛id: " + matchId;
            //统计赛事单项
            UmengUtil.trackClick(context,"",matchurl,type,eventId, eventKey);
        }
    }
}
