/*
 * Holds one player's profile and match statistics as a list item for a multi-type adapter, whose
 * layout choice comes from getItemType. Counts such as goals and cards use Integer, and rates,
 * ratings and market value use Float, so a value never set stays null instead of 0. The ordering
 * fields near the end are primitives and start at 0. Every accessor returns or stores its field
 * directly, with no conversion or default.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LineupPlayer implements MultiItemEntity {
    /**
     * These are boxed so an absent figure can be told apart from a real zero; callers unboxing
     * into int or float must check for null first.
     */
    Integer age;
    Integer assist;
    Integer goals;
    Integer minutesPlayed;//上场时间
    Integer mvp;
    Integer playerId;
    Integer red;
    Integer started;
    Integer yellow;
    Integer matches;//比赛次数
    /**
     * Market value is a bare number whose unit is kept separately in marketvalueUnit, so the two
     * have to be read together.
     */
    Float marketvalue;//身价
    String marketvalueUnit;
    Float passesPercent;//传球成功率
    Float rating;//评分
    Float totalDuels;//对抗
    Float totalShots;//射门

    /**
     * Four name variants plus name, each stored on its own; none falls back to another in this
     * class.
     */
    String cnAlias;
    String cnName;
    String enAlias;
    String enName;
    String name;
    String picUrl;
    String position;//位置
    /**
     * Kept as text and never parsed as a number here.
     */
    String shirtNumber;//球衣号码

    /**
     * Primitive fields, so they can never be null and start at 0 until set; order and typeValue
     * are float, while orderIndex, orderStatue, rank and typeId are int.
     */
    float order;
    int orderIndex;
    int orderStatue;
    int rank;
    float typeValue;
    int typeId;

    /**
     * 列表项类型
     */
    int itmeType = 2;

    public Integer getAge() {
        return age;
    }

    public Integer getAssist() {
        return assist;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public String getCnName() {
        return cnName;
    }

    public String getEnAlias() {
        return enAlias;
    }

    public String getEnName() {
        return enName;
    }

    public Integer getGoals() {
        return goals;
    }

    /**
     * Returns itmeType, which is 2 unless setItmeType changed it, so by default every player is
     * the same row kind.
     */
    @Override
    public int getItemType() {
        return itmeType;
    }

    /**
     * Reads the same field as getItemType, under the field's own spelling.
     */
    public int getItmeType() {
        return itmeType;
    }

    public Float getMarketvalue() {
        return marketvalue;
    }

    public String getMarketvalueUnit() {
        return marketvalueUnit;
    }

    public Integer getMatches() {
        return matches;
    }

    public Integer getMinutesPlayed() {
        return minutesPlayed;
    }

    public Integer getMvp() {
        return mvp;
    }

    public String getName() {
        return name;
    }

    public float getOrder() {
        return order;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public int getOrderStatue() {
        return orderStatue;
    }

    public Float getPassesPercent() {
        return passesPercent;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public Integer getPlayerId() {
        return playerId;
    }

    public String getPosition() {
        return position;
    }

    public int getRank() {
        return rank;
    }

    public Float getRating() {
        return rating;
    }

    public Integer getRed() {
        return red;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public Integer getStarted() {
        return started;
    }

    public Float getTotalDuels() {
        return totalDuels;
    }

    public Float getTotalShots() {
        return totalShots;
    }

    public int getTypeId() {
        return typeId;
    }

    public float getTypeValue() {
        return typeValue;
    }

    public Integer getYellow() {
        return yellow;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAssist(Integer assist) {
        this.assist = assist;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setEnAlias(String enAlias) {
        this.enAlias = enAlias;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setGoals(Integer goals) {
        this.goals = goals;
    }

    /**
     * Changing this changes the layout the adapter picks for this item, since getItemType reads
     * the same field.
     */
    public void setItmeType(int itmeType) {
        this.itmeType = itmeType;
    }

    public void setMarketvalue(Float marketvalue) {
        this.marketvalue = marketvalue;
    }

    public void setMarketvalueUnit(String marketvalueUnit) {
        this.marketvalueUnit = marketvalueUnit;
    }

    public void setMatches(Integer matches) {
        this.matches = matches;
    }

    public void setMinutesPlayed(Integer minutesPlayed) {
        this.minutesPlayed = minutesPlayed;
    }

    public void setMvp(Integer mvp) {
        this.mvp = mvp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setOrderStatue(int orderStatue) {
        this.orderStatue = orderStatue;
    }

    public void setPassesPercent(Float passesPercent) {
        this.passesPercent = passesPercent;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPlayerId(Integer playerId) {
        this.playerId = playerId;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setRed(Integer red) {
        this.red = red;
    }

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public void setStarted(Integer started) {
        this.started = started;
    }

    public void setTotalDuels(Float totalDuels) {
        this.totalDuels = totalDuels;
    }

    public void setTotalShots(Float totalShots) {
        this.totalShots = totalShots;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeValue(float typeValue) {
        this.typeValue = typeValue;
    }

    public void setYellow(Integer yellow) {
        this.yellow = yellow;
    }
}
