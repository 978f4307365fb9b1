package com.bm.live2.common.im.entity;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of ESportPush.events. matchType and type are int codes listed on the fields. An absent
 * key reads 0, which neither list defines.
 */
public class ESportPushEvent {

    /**
     * awayName 客队名称
     */
    @SerializedName("awayName")
    private String awayName;

    /**
     * awayScore 客队比分
     */
    @SerializedName("awayScore")
    private String awayScore;

    /**
     * hostName 主队名称
     */
    @SerializedName("hostName")
    private String hostName;

    /**
     * hostScore 主队比分
     */
    @SerializedName("hostScore")
    private String hostScore;

    /**
     * matchId 赛事ID
     */
    @SerializedName("matchId")
    private String matchId;

    /**
     * matchType 赛事状态[直播中=1、取消=2、推迟=3、腰斩=4、中断=5、延期待定=6、未知=7 待定=9]
     */
    @SerializedName("matchType")
    private int matchType;

    /**
     * team 进球或者点球所属队ID
     */
    @SerializedName("team")
    private int team;

    /**
     * type 事件类型
     * 普攻	1
     * 进球	2
     * 点球	3
     * 乌龙球	4
     * 点球未进	5
     * 射正	6
     * 射偏	7
     * 任意球	8
     * 击中门框	9
     * 角球	10
     * 界外球	11
     * 进攻	12
     * 危险进攻	13
     * 安全	14
     * 黄牌	20
     * 二黄变红	21
     * 红牌	22
     * 应战	23
     * 替补上场	24
     * 替补下场	25
     * 受伤	26
     * 补时时间
     * 上半场开始	50
     * 半场	51
     * 下半场开始	60
     * 完场	70
     * 点球决战开始	81
     * 点球决战结束	82
     * 加时赛上半场开始	501
     * 加时赛上半场结束	502
     * 加时赛下半场开始	601
     * 加时赛下半场结束	701
     * 变比分	520
     * 变阵型	521
     * 变颜色	 522
     * 警告	210
     * 最佳球员	531
     * 助攻	530
     * 换人	540
     * 控球率	550
     * 射门	560
     * VAR介入	570
     * 红牌取消	571
     * 缺席	580

     */
    @SerializedName("type")
    private int type;

    public String getAwayName() {
        return awayName;
    }

    /**
     * Passes through DefaultV.orDefaultZero; the stored field and toString keep the raw value.
     */
    public String getAwayScore() {
        return DefaultV.orDefaultZero(awayScore);
    }

    public String getHostName() {
        return hostName;
    }

    /**
     * Passes through DefaultV.orDefaultZero, like getAwayScore; the raw field may still be null.
     */
    public String getHostScore() {
        return DefaultV.orDefaultZero(hostScore);
    }

    public String getMatchId() {
        return matchId;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getTeam() {
        return team;
    }

    public int getType() {
        return type;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Labelled MatchPushEvent. It prints hostScore and awayScore raw and unquoted, bypassing the
     * getters' DefaultV handling, so an absent score logs as null.
     */
    @Override
    public String toString() {
        return "MatchPushEvent{" +
                "matchId='" + matchId + '\'' +
                ", matchType=" + matchType +
                ", hostName='" + hostName + '\'' +
                ", awayName='" + awayName + '\'' +
                ", hostScore=" + hostScore +
                ", awayScore=" + awayScore +
                ", team=" + team +
                ", type=" + type +
                '}';
    }
}
