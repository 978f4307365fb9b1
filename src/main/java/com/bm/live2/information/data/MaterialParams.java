/*
 * Carries the query arguments for a material list, where type picks between the two TYPE_
 * constants and the other fields narrow or sort the results. The ID, time and sport getters pass
 * through DefaultV.ofString. The filter strings are returned raw, and the ints are returned as
 * stored. Callers fill it through setters, and it is Serializable, with only String and int
 * fields.
 */
package com.bm.live2.information.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @function:资料传参
 **/

public class MaterialParams implements Serializable {

    /**
     * These two values are what type is compared against, but setType accepts any int without
     * checking it.
     */
    public static final int TYPE_MATCH_MATERIAL = 0;

    public static final int TYPE_ANCHOR_MATERIAL = 1;

    @SerializedName("type")
    private int type;//资料类型 0 赛事资料 1 主播资料

    @SerializedName("sportType")
    private String sportType;//运动类型

    @SerializedName("userId")
    private String userId;//登录用户ID

    @SerializedName("anchorUserId")
    private String anchorUserId;//内容制造者ID

    @SerializedName("matchId")
    private String matchId;//比赛ID

    @SerializedName("matchTime")
    private String matchTime;//比赛时间

    /**
     * Defaults to 0, so an index that was never set reads the same as a click on the first item.
     */
    @SerializedName("index")
    private int index;//点击item索引

    /**
     * These "" initializers survive a Gson read that omits the key. An explicit JSON null or a
     * setter call with null still stores null. Their getters return the field raw, unlike the
     * DefaultV.ofString getters.
     */
    @SerializedName("leagueIds")
    private String leagueIds = "";//联赛ID

    @SerializedName("orderType")
    private String orderType = "";//排序类型

    @SerializedName("playType")
    private String playType = "";//玩法类型

    @SerializedName("payType")
    private String payType = "";//付费类型

    /**
     * 0 when never set, which can't be told apart from a real hash code of 0.
     */
    @SerializedName("parentHashCode")
    private int parentHashCode;//父 hashCode

    /**
     * Kept as a raw int with no constants defined for it here, and 0 when unset.
     */
    @SerializedName("schemeType")
    private int schemeType;//判断类型（详情）

    @SerializedName("teamName")
    private String teamName = "";//球队名称

    public String getAnchorUserId() {
        return DefaultV.ofString(anchorUserId);
    }

    public int getIndex() {
        return index;
    }

    /**
     * leagueIds is one String. Any list format inside it is left to whoever builds and reads it.
     */
    public String getLeagueIds() {
        return leagueIds;
    }

    public String getMatchId() {
        return DefaultV.ofString(matchId);
    }

    public String getMatchTime() {
        return DefaultV.ofString(matchTime);
    }

    public String getOrderType() {
        return orderType;
    }

    public int getParentHashCode() {
        return parentHashCode;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlayType() {
        return playType;
    }

    public int getSchemeType() {
        return schemeType;
    }

    /**
     * sportType is a String read through DefaultV.ofString, while type above is an int, so the two
     * are set and compared differently.
     */
    public String getSportType() {
        return DefaultV.ofString(sportType);
    }

    public String getTeamName() {
        return teamName;
    }

    public int getType() {
        return type;
    }

    /**
     * userId and anchorUserId are distinct fields with the same handling, so setting one never
     * fills the other.
     */
    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLeagueIds(String leagueIds) {
        this.leagueIds = leagueIds;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setParentHashCode(int parentHashCode) {
        this.parentHashCode = parentHashCode;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public void setSchemeType(int schemeType) {
        this.schemeType = schemeType;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
