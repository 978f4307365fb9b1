/*
 * Gson-mapped record for one match and one company. It holds home and away values, each beside a
 * same-named field with a trailing 0, plus the matching AOdsUp ints, identifiers, a closing flag,
 * a type and two timestamps. All accessors are plain, so the class keeps no rule linking the
 * paired fields, and callers choose which of each pair to show.
 */
package com.bm.live2.match.model;

import com.google.gson.annotations.SerializedName;

public class MatchOdsItem {

    /**
     * Primitive ints and doubles read 0 when their key is absent, so a real 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("awayTeamAOdsUp")
    private int awayTeamAOdsUp;
    @SerializedName("awayTeamAOdsUp0")
    private int awayTeamAOdsUp0;
    /**
     * A double here, while MatchOdsLogData keeps its values as strings: a payload value of 1.85
     * arrives here as the number 1.85 and there as the text "1.85".
     */
    @SerializedName("awayValue")
    private double awayValue;
    @SerializedName("awayValue0")
    private double awayValue0;
    /**
     * An int, while id and matchId below are strings, so the two kinds of identifier are not
     * directly comparable without conversion.
     */
    @SerializedName("battleId")
    private int battleId;
    @SerializedName("closing")
    private int closing;
    @SerializedName("companyId")
    private String companyId;
    @SerializedName("companyName")
    private String companyName;
    /**
     * Kept as an unparsed string, whereas updateTime is a long; this class never converts one
     * timestamp form into the other.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("homeTeamAOdsUp")
    private int homeTeamAOdsUp;
    @SerializedName("homeTeamAOdsUp0")
    private int homeTeamAOdsUp0;
    @SerializedName("homeValue")
    private double homeValue;
    @SerializedName("homeValue0")
    private double homeValue0;
    @SerializedName("id")
    private String id;
    /**
     * A string kept apart from the numeric values; nothing here compares it with them or parses
     * it.
     */
    @SerializedName("initValue")
    private String initValue;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("type")
    private int type;
    @SerializedName("updateTime")
    private long updateTime;

    public int getAwayTeamAOdsUp() {
        return awayTeamAOdsUp;
    }

    public int getAwayTeamAOdsUp0() {
        return awayTeamAOdsUp0;
    }

    public double getAwayValue() {
        return awayValue;
    }

    public double getAwayValue0() {
        return awayValue0;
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

    public String getCreateTime() {
        return createTime;
    }

    public int getHomeTeamAOdsUp() {
        return homeTeamAOdsUp;
    }

    public int getHomeTeamAOdsUp0() {
        return homeTeamAOdsUp0;
    }

    public double getHomeValue() {
        return homeValue;
    }

    public double getHomeValue0() {
        return homeValue0;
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

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setAwayTeamAOdsUp(int awayTeamAOdsUp) {
        this.awayTeamAOdsUp = awayTeamAOdsUp;
    }

    public void setAwayTeamAOdsUp0(int awayTeamAOdsUp0) {
        this.awayTeamAOdsUp0 = awayTeamAOdsUp0;
    }

    public void setAwayValue(double awayValue) {
        this.awayValue = awayValue;
    }

    public void setAwayValue0(double awayValue0) {
        this.awayValue0 = awayValue0;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHomeTeamAOdsUp(int homeTeamAOdsUp) {
        this.homeTeamAOdsUp = homeTeamAOdsUp;
    }

    public void setHomeTeamAOdsUp0(int homeTeamAOdsUp0) {
        this.homeTeamAOdsUp0 = homeTeamAOdsUp0;
    }

    public void setHomeValue(double homeValue) {
        this.homeValue = homeValue;
    }

    public void setHomeValue0(double homeValue0) {
        this.homeValue0 = homeValue0;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
