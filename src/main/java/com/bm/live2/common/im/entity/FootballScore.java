/*
 * Carries a football score push. Each tally (current, half-time, corners, cards, overtime,
 * penalties) is a ScoreBean, alongside a time string and the two team names, on top of the
 * PushBean metadata. Gson fills the fields by their serialized keys and the getters return them
 * unchanged, so any ScoreBean is null when its key is missing.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class FootballScore extends PushBean {


    @SerializedName("cornerKicks") private ScoreBean cornerKicks;
    @SerializedName("currentScore") private ScoreBean currentScore;
    @SerializedName("halfScore") private ScoreBean halfScore;
    @SerializedName("overtime") private ScoreBean overtime;
    @SerializedName("penalties") private ScoreBean penalties;
    @SerializedName("redCards") private ScoreBean redCards;
    @SerializedName("time") private String time;
    @SerializedName("yellowCards") private ScoreBean yellowCards;

    /**
     * Starts as an empty string, which remains when the key is absent because Gson creates the
     * object through the no-arg constructor. Unlike the other fields, these two names are public
     * and have no accessors.
     */
    @SerializedName("hostTeamName")
    public String hostTeamName = "";//主队名称
    @SerializedName("guestTeamName")
    public String guestTeamName = "";//客队名称


    public ScoreBean getCornerKicks() {
        return cornerKicks;
    }

    public ScoreBean getCurrentScore() {
        return currentScore;
    }

    public ScoreBean getHalfScore() {
        return halfScore;
    }

    /**
     * Same behaviour as the inherited accessor: returns the shared matchId field.
     */
    @Override
    public int getMatchId() {
        return matchId;
    }

    public ScoreBean getOvertime() {
        return overtime;
    }

    public ScoreBean getPenalties() {
        return penalties;
    }

    public ScoreBean getRedCards() {
        return redCards;
    }

    public String getTime() {
        return time;
    }

    public ScoreBean getYellowCards() {
        return yellowCards;
    }

    public void setCornerKicks(ScoreBean cornerKicks) {
        this.cornerKicks = cornerKicks;
    }

    public void setCurrentScore(ScoreBean currentScore) {
        this.currentScore = currentScore;
    }

    public void setHalfScore(ScoreBean halfScore) {
        this.halfScore = halfScore;
    }

    /**
     * Writes the inherited matchId, as PushBean.setMatchId does.
     */
    @Override
    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setOvertime(ScoreBean overtime) {
        this.overtime = overtime;
    }

    public void setPenalties(ScoreBean penalties) {
        this.penalties = penalties;
    }

    public void setRedCards(ScoreBean redCards) {
        this.redCards = redCards;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYellowCards(ScoreBean yellowCards) {
        this.yellowCards = yellowCards;
    }

    /**
     * Builds its own text instead of calling super.toString. Of the PushBean fields, only ts,
     * dataTime, uiShowTime, dataType and matchId appear. serverId, sportId, messageId,
     * updateTimestamp and the two team names are left out.
     */
    @Override
    public String toString() {
        return new StringBuffer("FootballScore{")
                .append(", ts=").append(ts)
                .append(", dataTime=").append(dataTime)
                .append(", uiShowTime=").append(uiShowTime)
                .append(", dataType=").append(dataType)
                .append("halfScore=").append(halfScore)
                .append(", currentScore=").append(currentScore)
                .append(", cornerKicks=").append(cornerKicks)
                .append(", yellowCards=").append(yellowCards)
                .append(", redCards=").append(redCards)
                .append(", overtime=").append(overtime)
                .append(", penalties=").append(penalties)
                .append(", time='").append(time).append('\'')
                .append(", matchId=").append(matchId)
                .append('}').toString();
    }
}
