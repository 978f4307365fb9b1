package com.bm.live2.baselib.constant;

import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;

/**
 * Paths (relative to BaseHttpApi.getBaseUrl()) of the match requests shared by several screens:
 * follow/unfollow, push switches and settings, vote status, report type, survey and info, and the
 * red packet purchase.
 */
public class CommonHttpConstant {

    private static final String scorePrefix = StringChartEncrypt.url_qiu + "-score";

    public static final String followUrl = scorePrefix + "/app/match/follow";
    public static final String unfollowUrl = scorePrefix + "/app/match/unfollow";
    public static final String pushOpenUrl = scorePrefix + "/app/match/push/open";
    public static final String pushCloseUrl = scorePrefix + "/app/match/push/close";
    public static final String pushSettingUrl = scorePrefix + "/app/match/push/setting";
    public static final String voteStatusUrl = scorePrefix + "/app/match/vote/status";
    public static final String reportMatchTypeUrl = scorePrefix + "/app/match/report/type";
    public static final String matchSurveyUrl = scorePrefix + "/app/match/survey";
    public static final String matchInfoUrl = scorePrefix + "/app/match/info";
    public static final String redPacketBuyUrl = StringChartEncrypt.url_qiu + "-usercenter/app/red/packet/buy";

    /** The complete URL of an e-sports score service path, e.g. "/data/api/v1/match/follows". */
    public static String buildEsportScoreUrl(String path) {
        return BaseHttpApi.getBaseUrl() + StringChartEncrypt.url_qiu + "-esports-score" + path;
    }
}
