/*
 * Carries one match event from a push: the team it concerns, the home and away team names in three
 * variants each, home, away and total counts, the event and match times, and two type codes,
 * typeId and eventType. It is built either by Gson through the no-argument constructor or by the
 * full constructor. The full constructor fills the names, counts and times but leaves eventId,
 * typeId and totalNum at 0. eventType starts at 22 in both paths, and matchId and sportId come
 * from PushBean.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Reads matchId and sportId from PushBean without declaring them; the overrides below only pass
 * matchId through.
 */
public class EventBean extends PushBean {

    /**
     * eventId : 15315051
     * typeId : 1
     * matchId : 125946
     * team : 1
     * homeTeamName : 广告自由
     * enHomeTeamName : FG501
     * tcHostTeamName :
     * awayTeamName : 赤字是穆索
     * enAwayTeamName : RGTurkey
     * tcAwayTeamName :
     * awayNum : 127
     * homeNum : 0
     * totalNum : 127
     * occurTime : 76
     * matchTime : 1473757200000
     */

    /**
     * 足球的事件Id 如果事件为点球的情况：
     * 1,本节打进点球后，该事件已结束生命周期
     * 2,若遇到点球未进，则该事件的生命周期继续推迟至下一节
     * 3,若遇到x 严重错误，则setp为50的事件将在下一次足球基础数据推送时（1.5秒内）讲事件id传给服务端
     *
     */
    @SerializedName("eventId")
    public long eventId;

    /**
     * typeId 1篮球得分、2罚球、4三分球、-5篮球事件（犯规、打架、跳球、攻防、暂停）
     */
    @SerializedName("typeId")
    public int typeId;

    /**
     * team 1 or 2
     */
    @SerializedName("team")
    public int team;

    /**
     * 主队
     */
    @SerializedName("homeTeamName")
    public String homeTeamName;

    /**
     * Filled from the enHomeTeamName key, or by the full constructor's fifth argument.
     */
    @SerializedName("enHomeTeamName")
    public String enHomeTeamName;

    /**
     * 主队 足球&电竞使用的
     */
    @SerializedName("tcHostTeamName")
    public String tcHostTeamName;

    /**
     * 客队
     */
    @SerializedName("awayTeamName")
    public String awayTeamName;

    /**
     * 客队 足球&电竞使用的
     */
    @SerializedName("tcAwayTeamName")
    public String tcAwayTeamName;

    /**
     * Filled from the enAwayTeamName key, or by the full constructor's eighth argument.
     */
    @SerializedName("enAwayTeamName")
    public String enAwayTeamName;

    /**
     * Set together with awayNum by the full constructor. That constructor does not touch totalNum,
     * so after it runs totalNum stays 0 whatever these two hold.
     */
    @SerializedName("homeNum")
    public int homeNum;

    @SerializedName("awayNum")
    public int awayNum;

    /**
     * 事件总数 乌龙球事件专用属性
     */
    @SerializedName("totalNum")
    public int totalNum;

    /**
     * 事件的具体时间
     */
    @SerializedName("occurTime")
    public long occurTime;

    /**
     * 赛事的开赛时间
     */
    @SerializedName("matchTime")
    public long matchTime;

    /**
     * 电竞与足球使用的事件
     * 0	进球	2	１	１
     * 1	点球	3	１	１
     * 2	乌龙球	4	１	１
     * 3	点球未进	5	１	１
     * 4	射正	6	１	１
     * 5	射偏	7	１	１
     * 6	任意球	8	１	１
     * 7	击中门框	9	１	１
     * 8	角球	10	１	１
     * 9	界外球	11	１	１
     * 10	进攻	12	１	１
     * 11	危险进攻	13	１	１
     * 12	安全	14	１	１
     * 13	黄牌	20	１	１
     * 14	二黄变红	21	１	１
     * 15	红牌	22	１	１
     * 16	应战	23	１	１
     * 17	替补上场	24	１	１
     * 18	替补下场	25	１	１
     * 19	受伤	26	１	１
     * 20	半场	51	０	１
     * 21	完场	70	０	１
     * 22	变比分	520	０	１
     * 23	变阵型	521	０	１
     * 24	变颜色	522	０	１
     * 25	警告	210	０	１
     * 26	助攻	530	１	１
     * 27	换人	540	０	１
     * 28	控球率	550	１	１
     * 29	射门	560	１	１
     * 30	VAR介入	570	０	１
     * 31	缺席	580	１	１
     */
    @SerializedName("eventType")
    public int eventType = 22;

    /**
     * Gson uses this constructor, so the field initializer runs and eventType keeps its default of
     * 22 whenever the JSON omits that key.
     */
    public EventBean() {
    }

    public int getAwayNum() {
        return awayNum;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public String getEnAwayTeamName() {
        return enAwayTeamName;
    }

    public String getEnHomeTeamName() {
        return enHomeTeamName;
    }

    public long getEventId() {
        return eventId;
    }

    /**
     * 22 unless a setter or the eventType key supplied another value.
     */
    public int getEventType() {
        return eventType;
    }

    public int getHomeNum() {
        return homeNum;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    /**
     * Returns the inherited matchId, the same field the full constructor writes.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    /**
     * Handed back as the raw long from JSON; no time-unit conversion happens here.
     */
    public long getMatchTime() {
        return matchTime;
    }

    public long getOccurTime() {
        return occurTime;
    }

    /**
     * Only the host variant has accessors; tcAwayTeamName is reachable solely through its public
     * field.
     */
    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public int getTeam() {
        return team;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * The full constructor never sets typeId, so after that constructor it stays 0 unless
     * setTypeId is called.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setAwayNum(int awayNum) {
        this.awayNum = awayNum;
    }

    public void setAwayTeamName(String awayTeamName) {
        this.awayTeamName = awayTeamName;
    }

    public void setEnAwayTeamName(String enAwayTeamName) {
        this.enAwayTeamName = enAwayTeamName;
    }

    public void setEnHomeTeamName(String enHomeTeamName) {
        this.enHomeTeamName = enHomeTeamName;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setHomeNum(int homeNum) {
        this.homeNum = homeNum;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setOccurTime(long occurTime) {
        this.occurTime = occurTime;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Leaves out eventId, typeId, occurTime and matchTime, and prints matchId and sportId from the
     * PushBean fields.
     */
    @Override
    public String toString() {
        return "EventBean{" +
                ", team=" + team +
                ", homeTeamName='" + homeTeamName + '\'' +
                ", enHomeTeamName='" + enHomeTeamName + '\'' +
                ", tcHostTeamName='" + tcHostTeamName + '\'' +
                ", awayTeamName='" + awayTeamName + '\'' +
                ", tcAwayTeamName='" + tcAwayTeamName + '\'' +
                ", enAwayTeamName='" + enAwayTeamName + '\'' +
                ", homeNum=" + homeNum +
                ", awayNum=" + awayNum +
                ", totalNum=" + totalNum +
                ", eventType=" + eventType +
                ", sportId=" + sportId +
                ", matchId=" + matchId +
                '}';
    }

    /**
     * All six name parameters are Strings, so swapped arguments still compile; the order is home
     * name, tcHostTeamName, enHomeTeamName, then the same three for away. eventType still gets 22
     * from its initializer, while eventId, typeId and totalNum stay 0.
     */
    public EventBean(int matchId, int team, String homeTeamName, String tcHostTeamName, String enHomeTeamName, String awayTeamName, String tcAwayTeamName, String enAwayTeamName, int homeNum, int awayNum, long occurTime, long matchTime) {
        this.matchId = matchId;
        this.team = team;
        this.homeTeamName = homeTeamName;
        this.enHomeTeamName = enHomeTeamName;
        this.awayTeamName = awayTeamName;
        this.enAwayTeamName = enAwayTeamName;
        this.homeNum = homeNum;
        this.awayNum = awayNum;
        this.occurTime = occurTime;
        this.matchTime = matchTime;
        this.tcHostTeamName = tcHostTeamName;
        this.tcAwayTeamName = tcAwayTeamName;
    }
}
