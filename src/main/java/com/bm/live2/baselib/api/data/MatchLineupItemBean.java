/*
 * Gson maps each private field to the key named in its SerializedName. An absent key leaves an int
 * at 0 and a string, Integer or list at null. After parsing, only playerId, playerName, picUrl,
 * positionOften and injury can be changed through setters, and playTime directly as a public
 * field. getShirtNumberInt is the only derived value, turning the text shirt number into an int.
 * The list getters return the stored lists themselves, so a caller's edits change this object.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 足球/篮球阵容里的一名球员：号码、位置（position 为阵型位置序号，positionOften 为常踢位置）、是否替补
 * （substitute 0 否 1 是）、伤停（injury 1 与原因）、身价、评分、出场时间与换上/换下时间，以及比赛事件。
 */
public class MatchLineupItemBean implements Serializable {

    @SerializedName("matchId")
    private int matchId;
    @SerializedName("teamId")
    private int teamId;
    @SerializedName("playerId")
    private int playerId;
    @SerializedName("playerName")
    private String playerName;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("shirtNumber")
    private String shirtNumber;
    @SerializedName("position")
    private int position;
    @SerializedName("positionOften")
    private String positionOften;
    /**
     * Boxed, so a missing key gives null rather than 0 or 1; unboxing it without a null check
     * throws NullPointerException.
     */
    @SerializedName("substitute")
    private Integer substitute;
    @SerializedName("injury")
    private int injury;
    @SerializedName("reason")
    private String reason;
    @SerializedName("marketValue")
    private String marketValue;
    @SerializedName("rating")
    private String rating;
    /**
     * Public, unlike every other field here, so code can read or overwrite it without a getter.
     */
    @SerializedName("playTime")
    public String playTime;
    @SerializedName("events")
    private String events;
    @SerializedName("upTimeList")
    private List<Integer> upTimeList;
    @SerializedName("downTimeList")
    private List<Integer> downTimeList;
    @SerializedName("eventList")
    private List<EventItem> eventList;

    public int getMatchId() {
        return matchId;
    }

    public int getTeamId() {
        return teamId;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public int getPosition() {
        return position;
    }

    public String getPositionOften() {
        return positionOften;
    }

    public void setPositionOften(String positionOften) {
        this.positionOften = positionOften;
    }

    public Integer getSubstitute() {
        return substitute;
    }

    public int getInjury() {
        return injury;
    }

    public void setInjury(int injury) {
        this.injury = injury;
    }

    public String getReason() {
        return reason;
    }

    public String getMarketValue() {
        return marketValue;
    }

    public String getRating() {
        return rating;
    }

    public String getEvents() {
        return events;
    }

    public List<Integer> getUpTimeList() {
        return upTimeList;
    }

    public List<Integer> getDownTimeList() {
        return downTimeList;
    }

    public List<EventItem> getEventList() {
        return eventList;
    }

    // 号码的数字值，不是数字时为 0
    public int getShirtNumberInt() {
        try {
            // The null test comes first so a null never reaches parseInt. trim drops surrounding
            // spaces, so " 10 " gives 10, and parseInt accepts a sign, so "-3" gives -3.
            return shirtNumber == null ? 0 : Integer.parseInt(shirtNumber.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 球员的一条比赛事件：resetTypeId 为事件类型（1 进球、4 换人 ...），time 为分钟。
     */
    public static class EventItem implements Serializable {
        /**
         * A primitive int, so an absent key reads as 0.
         */
        @SerializedName("resetTypeId")
        private int resetTypeId;
        @SerializedName("time")
        private int time;

        public int getResetTypeId() {
            return resetTypeId;
        }

        public int getTime() {
            return time;
        }
    }
}
