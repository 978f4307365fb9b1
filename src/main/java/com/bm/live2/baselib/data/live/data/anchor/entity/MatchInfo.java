/*
 * Gson-parsed match entry for the anchor match lists, plus one local flag. Most members are
 * getters; setMatchDate, setUserIsAppointment and setLast let screens regroup or update an entry
 * after parsing. enableAppointment combines status, matchTime and the device clock to decide
 * whether booking is still open.
 */
package com.bm.live2.baselib.data.live.data.anchor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 主播可选/可预约的比赛：状态、时间（matchTime 为毫秒数字串，matchDate 为 yyyy-MM-dd）、两队与比分、
 * 在播主播列表，以及当前用户是否已预约。status: "1" 未开始，"2" 进行中，"3" 已结束。
 */
public class MatchInfo implements Serializable {

    @SerializedName("matchId")
    private String matchId;
    @SerializedName("sportType")
    private String sportType;
    @SerializedName("status")
    private String status;
    @SerializedName("statusCode")
    private String statusCode;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("matchDate")
    private String matchDate;
    /**
     * Primitive long, 0 when the JSON leaves it out; nothing here derives it from matchDate or
     * matchTime.
     */
    @SerializedName("matchDateLong")
    private long matchDateLong;
    @SerializedName("leagueName")
    private String leagueName;
    @SerializedName("leagueColor")
    private String leagueColor;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostTeamLogo")
    private String hostTeamLogo;
    @SerializedName("guestTeamLogo")
    private String guestTeamLogo;
    @SerializedName("hostTeamScore")
    private String hostTeamScore;
    @SerializedName("guestTeamScore")
    private String guestTeamScore;
    @SerializedName("anchorId")
    private String anchorId;
    /**
     * Null when the JSON has no anchors, so check it before iterating.
     */
    @SerializedName("anchors")
    private List<AnchorInfo2> anchors;
    /**
     * Primitive boolean, false when the JSON leaves it out; setUserIsAppointment changes it in
     * place on this object.
     */
    @SerializedName("userIsAppointment")
    private boolean userIsAppointment;

    // 列表里本组的最后一项（本地）
    private transient boolean last;

    public String getMatchId() {
        return matchId;
    }

    public String getSportType() {
        return sportType;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public long getMatchDateLong() {
        return matchDateLong;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getLeagueColor() {
        return leagueColor;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public String getHostTeamScore() {
        return hostTeamScore;
    }

    public String getGuestTeamScore() {
        return guestTeamScore;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public List<AnchorInfo2> getAnchors() {
        return anchors;
    }

    public boolean isUserIsAppointment() {
        return userIsAppointment;
    }

    public void setUserIsAppointment(boolean userIsAppointment) {
        this.userIsAppointment = userIsAppointment;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * last is transient, so neither Gson nor Java serialization carries it; it is false after
     * parsing or deserializing and must be set again each time a list is regrouped.
     */
    public void setLast(boolean last) {
        this.last = last;
    }

    // 未开始且开赛时间还没到的比赛可以预约
    public boolean enableAppointment() {
        // Any status other than "1", null included since "1".equals(null) is false, and a null
        // matchTime return false before any parsing.
        if (!"1".equals(status) || matchTime == null) {
            return false;
        }
        try {
            // trim allows surrounding spaces; the match is bookable only if its start is strictly
            // later than the device clock, e.g. matchTime "5000" gives true at clock 4000 and
            // false at clock 5000.
            return Long.parseLong(matchTime.trim()) > System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
