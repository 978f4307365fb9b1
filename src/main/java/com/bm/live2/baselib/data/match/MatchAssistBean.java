/*
 * Plain holder of public fields for one match's two sides (names, logos, ranks) and its
 * competition (names, logo, league, area, colors, hot flag). It has no methods and no
 * @SerializedName keys, so mapping goes by field name.
 */
package com.bm.live2.baselib.data.match;

public class MatchAssistBean {
    public long matchId;
    public String hostTraName;
    public String guestTraName;

    public String hostEnName;
    public String guestEnName;
    public String hostLogo;
    public String guestLogo;

    public String hostRank;
    public String guestRank;
    public String areaId;
    public String groupId;
    public String matchLevel;

    public String matchTraName;
    public String matchEnName;
    public String matchFullName;
    public String matchLogo;
    public String leagueId;

    public String matchColor;
    public String txtColor;


    public String hotFlag;

    public String tennisType; // 网球比赛类型


}
