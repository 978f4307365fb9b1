/*
 * Holds one row of a ranking list for a multi-type RecyclerView adapter from the com.chad.library
 * package. A row carries a position, sport, team, logo, name, three display values, an optional
 * color, an order, and paging and status numbers. Gson can fill it from JSON, and the setters let
 * code build rows by hand. getItemType returns the type field, which the library's multi-item
 * adapters read to pick a layout for each row.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MatchLibRankDataModel implements MultiItemEntity {

    @SerializedName(value = "index")
    int index;
    @SerializedName(value = "sportId")
    int sportId;
    /**
     * Field initializers run in the implicit no-argument constructor, which Gson uses. As a
     * result, isCountry, teamId and statausIndex are 0 and statausValue is 1 whenever their keys
     * are absent.
     */
    @SerializedName(value = "isCountry")
    int isCountry = 0;
    @SerializedName(value = "teamId")
    int teamId = 0;
    @SerializedName(value = "logo")
    String logo;
    @SerializedName(value = "name")
    String name;
    @SerializedName(value = "value1")
    String value1;
    @SerializedName(value = "value2")
    String value2;
    @SerializedName(value = "value3")
    String value3;
    /**
     * This is a boxed Integer, so unlike the int fields it stays null when absent. Callers can
     * therefore tell a missing color from a color value of 0.
     */
    @SerializedName(value = "value3Color")
    Integer value3Color;
    @SerializedName(value = "type")
    int type;
    @SerializedName(value = "order")
    float order;
    @SerializedName(value = "pageIndex")
    int pageIndex;
    /**
     * The JSON key is stataus while the Java field is statausValue, so renaming either side breaks
     * the mapping.
     */
    @SerializedName(value = "stataus")
    int statausValue = 1;
    @SerializedName(value = "statausIndex")
    int statausIndex = 0;

    public int getIndex() {
        return index;
    }

    public int getSportId() {
        return sportId;
    }

    public int getIsCountry() {
        return isCountry;
    }

    public int getTeamId() {
        return teamId;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getValue3() {
        return value3;
    }

    public Integer getValue3Color() {
        return value3Color;
    }

    /**
     * The row's view type comes from the type field, which setItemType writes.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public float getOrder() {
        return order;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStatausValue() {
        return statausValue;
    }

    public int getStatausIndex() {
        return statausIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setIsCountry(int isCountry) {
        this.isCountry = isCountry;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue3Color(Integer value3Color) {
        this.value3Color = value3Color;
    }

    public void setItemType(int type) {
        this.type = type;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setStatausValue(int statausValue) {
        this.statausValue = statausValue;
    }

    public void setStatausIndex(int statausIndex) {
        this.statausIndex = statausIndex;
    }


}
