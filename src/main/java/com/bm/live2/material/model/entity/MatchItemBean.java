/*
 * Carries the display data for one schedule row: team names, logos and scores as strings, two time
 * strings, a match name, an int state, three flags, and public sport and room ids. Every accessor
 * is plain field access with no conversion, so a String that was never set reads back as null.
 */
package com.bm.live2.material.model.entity;

import java.io.Serializable;

/**
 * 赛程项
 */
public class MatchItemBean implements Serializable {

    /**
     * The accessors drop the "is" prefix: setDetail writes isDetail and isDetail() reads it. The
     * same pattern holds for isFinishMatch and isShowRightSmall.
     */
    private boolean isDetail;//是否是详情
    /**
     * Scores are Strings, so they are shown as given. They must be parsed before any arithmetic or
     * comparison, for example to find which side leads.
     */
    private String guestScore;
    private String guestTeamLogoUrl;
    private String guestTeamName;
    private String hostScore;
    private String hostTeamLogoUrl;
    private String hostTeamName;
    private String id;
    private boolean isFinishMatch;//是否已经结束比赛
    private String leftTime;
    private String matchName;
    private String rightTime;
    /**
     * This field is a primitive, so an unset state reads as 0 rather than null. Callers cannot
     * tell a state that was never set from an explicit 0.
     */
    private int state;
    private boolean isShowRightSmall;
    /**
     * These public fields have no getter or setter and are read and written directly. Like state,
     * they read 0 until assigned.
     */
    public int sportId;
    public int roomId;

    public boolean isFinishMatch() {
        return isFinishMatch;
    }

    public void setFinishMatch(boolean finishMatch) {
        isFinishMatch = finishMatch;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getGuestTeamLogoUrl() {
        return guestTeamLogoUrl;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public String getHostTeamLogoUrl() {
        return hostTeamLogoUrl;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getId() {
        return id;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getRightTime() {
        return rightTime;
    }

    public int getState() {
        return state;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setGuestTeamLogoUrl(String guestTeamLogoUrl) {
        this.guestTeamLogoUrl = guestTeamLogoUrl;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostScore(String hostScore) {
        this.hostScore = hostScore;
    }

    public void setHostTeamLogoUrl(String hostTeamLogoUrl) {
        this.hostTeamLogoUrl = hostTeamLogoUrl;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setRightTime(String rightTime) {
        this.rightTime = rightTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowRightSmall() {
        return isShowRightSmall;
    }

    public void setShowRightSmall(boolean showRightSmall) {
        isShowRightSmall = showRightSmall;
    }
}
