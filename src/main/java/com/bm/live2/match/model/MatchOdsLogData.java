/*
 * Gson-mapped row of a value history for one match and company. Home and away values are kept as
 * strings, alongside a reBack string, identifiers, closing, type and update time. Two int fields
 * start with a value the class sets itself, and callers may overwrite them. All accessors are
 * plain, so no formatting or comparison happens here.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOdsLogData {

    /**
     * Kept as text, so any numeric comparison between rows needs parsing by the caller; a payload
     * value of 1.85 is held as "1.85".
     */
    @SerializedName("awayValue")
    private String awayValue;
    @SerializedName("battleId")
    private int battleId;
    @SerializedName("closing")
    private int closing;
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("companyName")
    private String companyName;
    @SerializedName("homeValue")
    private String homeValue;
    @SerializedName("id")
    private String id;
    @SerializedName("initValue")
    private String initValue;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("reBack")
    private String reBack;
    @SerializedName("type")
    private int type;
    /**
     * A long here, whereas MatchOdsItem keeps createTime as a string.
     */
    @SerializedName("updateTime")
    private long updateTime;
    /**
     * Not annotated and initialised inline to 0xFF333333. Because the class has an implicit
     * no-argument constructor, Gson runs this initialiser, so the value stays unless the payload
     * has a "homeColorRes" key or setHomeColorRes is called.
     */
    private int homeColorRes = 0xFF333333;
    /**
     * Same starting value and rules as homeColorRes; the two are set independently of each other.
     */
    private int awayColorRes = 0xFF333333;

    public int getAwayColorRes() {
        return awayColorRes;
    }

    public String getAwayValue() {
        return awayValue;
    }

    public int getBattleId() {
        return battleId;
    }

    public int getClosing() {
        return closing;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getHomeColorRes() {
        return homeColorRes;
    }

    public String getHomeValue() {
        return homeValue;
    }

    public String getId() {
        return id;
    }

    public String getInitValue() {
        return initValue;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getReBack() {
        return reBack;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAwayColorRes(int awayColorRes) {
        this.awayColorRes = awayColorRes;
    }

    public void setAwayValue(String awayValue) {
        this.awayValue = awayValue;
    }

    public void setBattleId(int battleId) {
        this.battleId = battleId;
    }

    public void setClosing(int closing) {
        this.closing = closing;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setHomeColorRes(int homeColorRes) {
        this.homeColorRes = homeColorRes;
    }

    public void setHomeValue(String homeValue) {
        this.homeValue = homeValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitValue(String initValue) {
        this.initValue = initValue;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setReBack(String reBack) {
        this.reBack = reBack;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

}
