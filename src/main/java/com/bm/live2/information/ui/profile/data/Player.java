/*
 * Holds one player's profile fields behind getters, and only the names, height, weight and
 * nationality have setters. Height and weight are ints, so an absent value reads as 0. The other
 * facts, including birthday, shirt number and market value, are kept as strings with no parsing
 * here.
 */
package com.bm.live2.information.ui.profile.data;

import java.io.Serializable;

/**
 * A player's basic info (ProfileHttp.PLAYER_INFO_URL). Serializable so PlayerDatumFragment can
 * take it as an argument.
 */
public class Player implements Serializable {
    private String playerId;
    private String cnName;
    private String cnAlias;
    private String enName;
    private String picUrl;
    /** In cm. */
    private int height;
    /** In kg. */
    private int weight;
    private String nationality;
    /**
     * A plain string; no date parsing or formatting happens in this class.
     */
    private String birthday;
    private String position;
    /**
     * Kept as a String rather than a number, so it is shown exactly as given.
     */
    private String shirtNumber;
    private String teamName;
    private String preferredFoot;
    private String marketValue;

    public String getPlayerId() {
        return playerId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnAlias() {
        return cnAlias;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public String getEnName() {
        return enName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPosition() {
        return position;
    }

    public String getShirtNumber() {
        return shirtNumber;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getPreferredFoot() {
        return preferredFoot;
    }

    public String getMarketValue() {
        return marketValue;
    }
}
