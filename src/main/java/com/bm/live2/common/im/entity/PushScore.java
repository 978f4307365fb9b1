/*
 * Carries one match's score update as a Gson-mapped object: team names in three variants, logos,
 * current and normal-time scores, match time, time played, a host-scored flag and a total. Match
 * and sport ids, and the timestamps printed by toString, come from PushBean. Each constructor
 * fills a different subset of fields and leaves the rest at Java defaults (null, 0, false). A
 * consumer must therefore know which constructor or which JSON produced an instance before relying
 * on a field.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 分数信息体
 */
public class PushScore extends PushBean {
    //客队名称
    @SerializedName("guestTeamName")
    public String guestTeamName;
    /**
     * Name variant stored alongside guestTeamName under its own JSON key. Only the
     * thirteen-argument constructor, the setter or deserialization fill it, and toString does not
     * print it.
     */
    @SerializedName("tcGuestTeamName")
    public String tcGuestTeamName;
    /**
     * Second name variant for the guest team, filled the same ways as tcGuestTeamName and likewise
     * left out of toString.
     */
    @SerializedName("enGuestTeamName")
    public String enGuestTeamName;
    //主队名称
    @SerializedName("hostTeamName")
    public String hostTeamName;
    /**
     * Host-side counterpart of tcGuestTeamName, set by the same constructor.
     */
    @SerializedName("tcHostTeamName")
    public String tcHostTeamName;
    /**
     * Host-side counterpart of enGuestTeamName.
     */
    @SerializedName("enHostTeamName")
    public String enHostTeamName;
    //客队logo
    @SerializedName("guestTeamLogo")
    public String guestTeamLogo;
    //主队logo
    @SerializedName("hostTeamLogo")
    public String hostTeamLogo;
    //客队得分
    @SerializedName("guestTeamScore")
    public int guestTeamScore;
    //主队得分
    @SerializedName("hostTeamScore")
    public int hostTeamScore;
    //主队正式时间得分
    @SerializedName("hostTeamNormalTimeScore")
    public int hostTeamNormalTimeScore;
    //客队正式时间得分
    @SerializedName("guestTeamNormalTimeScore")
    public int guestTeamNormalTimeScore;
    //比赛时间
    @SerializedName("matchTime")
    public long matchTime;
    //是否主队得分
    @SerializedName("hostScore")
    public boolean hostScore;
    //总分
    @SerializedName("totalScore")
    public int totalScore;
    //已比赛时间
    @SerializedName("timePlayed")
    public long timePlayed;


    /**
     * Overridden only to return the inherited matchId field, so writes to that field from
     * constructors or Gson show through here.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public long getTimePlayed() {
        return timePlayed;
    }

    public void setTimePlayed(long timePlayed) {
        this.timePlayed = timePlayed;
    }

    /**
     * No-argument constructor that Gson can use when building an instance from JSON; every field
     * keeps its default until a key or setter fills it.
     */
    public PushScore() {
    }

    /**
     * Score-only form: names stay null and timePlayed and matchTime stay 0, so it carries just the
     * numbers, the match id and the host-scored flag.
     */
    public PushScore(int guestTeamScore, int hostTeamScore, int matchId, boolean hostScore, int totalScore) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.hostScore = hostScore;
        this.totalScore = totalScore;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Timing form that also sets sportId; hostScore stays false and totalScore stays 0, so an
     * instance built here cannot tell a receiver who scored.
     */
    public PushScore(int guestTeamScore, int hostTeamScore, int matchId, int sportId, long timePlayed, long matchTime) {
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.sportId = sportId;
        this.timePlayed = timePlayed;
        this.matchTime = matchTime;
    }

    /**
     * Names and scores with the match id, but no sportId, timing or host-scored flag.
     */
    public PushScore(String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, int matchId) {
        this.guestTeamName = guestTeamName;
        this.hostTeamName = hostTeamName;
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
    }

    /**
     * Fullest form, yet totalScore, both normal-time scores and both logos are not among its
     * parameters and remain at defaults. Arguments are positional, with the three guest names
     * before the three host names, so swapping a pair still compiles but mislabels the teams.
     */
    public PushScore(String guestTeamName, String tcGuestTeamName, String enGuestTeamName, String hostTeamName, String tcHostTeamName, String enHostTeamName, int guestTeamScore, int hostTeamScore, int matchId, int sportId, long timePlayed, boolean hostScore, long matchTime) {
        this.guestTeamName = guestTeamName;
        this.enGuestTeamName = enGuestTeamName;
        this.hostTeamName = hostTeamName;
        this.enHostTeamName = enHostTeamName;
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.matchId = matchId;
        this.sportId = sportId;
        this.timePlayed = timePlayed;
        this.hostScore = hostScore;
        this.matchTime = matchTime;
        this.tcGuestTeamName = tcGuestTeamName;
        this.tcHostTeamName = tcHostTeamName;
    }

    /**
     * Display form that does not assign matchId; the inherited id keeps whatever value the new
     * instance started with.
     */
    public PushScore(String guestTeamName, String hostTeamName, int guestTeamScore, int hostTeamScore, boolean hostScore) {
        this.guestTeamName = guestTeamName;
        this.hostTeamName = hostTeamName;
        this.guestTeamScore = guestTeamScore;
        this.hostTeamScore = hostTeamScore;
        this.hostScore = hostScore;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public int getGuestTeamScore() {
        return guestTeamScore;
    }

    public void setGuestTeamScore(int guestTeamScore) {
        this.guestTeamScore = guestTeamScore;
    }

    public int getHostTeamScore() {
        return hostTeamScore;
    }

    public void setHostTeamScore(int hostTeamScore) {
        this.hostTeamScore = hostTeamScore;
    }

    public boolean isHostScore() {
        return hostScore;
    }

    public void setHostScore(boolean hostScore) {
        this.hostScore = hostScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getTcGuestTeamName() {
        return tcGuestTeamName;
    }

    public void setTcGuestTeamName(String tcGuestTeamName) {
        this.tcGuestTeamName = tcGuestTeamName;
    }

    public String getTcHostTeamName() {
        return tcHostTeamName;
    }

    public void setTcHostTeamName(String tcHostTeamName) {
        this.tcHostTeamName = tcHostTeamName;
    }

    public String getEnGuestTeamName() {
        return enGuestTeamName;
    }

    public void setEnGuestTeamName(String enGuestTeamName) {
        this.enGuestTeamName = enGuestTeamName;
    }

    public String getEnHostTeamName() {
        return enHostTeamName;
    }

    public void setEnHostTeamName(String enHostTeamName) {
        this.enHostTeamName = enHostTeamName;
    }

    /**
     * No constructor assigns the normal-time scores; they hold 0 unless a setter or a JSON key
     * sets them.
     */
    public int getHostTeamNormalTimeScore() {
        return hostTeamNormalTimeScore;
    }

    public void setHostTeamNormalTimeScore(int hostTeamNormalTimeScore) {
        this.hostTeamNormalTimeScore = hostTeamNormalTimeScore;
    }

    public int getGuestTeamNormalTimeScore() {
        return guestTeamNormalTimeScore;
    }

    public void setGuestTeamNormalTimeScore(int guestTeamNormalTimeScore) {
        this.guestTeamNormalTimeScore = guestTeamNormalTimeScore;
    }

    /**
     * Prints guestTeamName and hostTeamName under the labels awayName and homeName, which differ
     * from their JSON keys. The tc and en name variants and the logos are not printed.
     */
    @Override
    public String toString() {
        return "PushScore{" +
                "awayName='" + guestTeamName + '\'' +
                ", homeName='" + hostTeamName + '\'' +
                ", guestTeamScore=" + guestTeamScore +
                ", hostTeamScore=" + hostTeamScore +
                ", hostTeamNormalTimeScore=" + hostTeamNormalTimeScore +
                ", guestTeamNormalTimeScore=" + guestTeamNormalTimeScore +
                ", matchId=" + matchId +
                ", sportId=" + sportId +
                ", timePlayed=" + timePlayed +
                ", hostScore=" + hostScore +
                ", matchTime=" + matchTime +
                ", totalScore=" + totalScore +
                ", dataType=" + dataType +
                ", ts=" + ts +
                ", updateTimestamp=" + updateTimestamp +
                '}';
    }
}
