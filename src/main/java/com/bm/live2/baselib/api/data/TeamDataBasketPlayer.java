/*
 * Gson fills the fields from the keys in their SerializedName annotations. Every field also has a
 * setter, so a row can be built in code, such as the header row. getItemType fulfils
 * MultiItemEntity, so the list adapter picks this row's layout from the itemType value.
 */
package com.bm.live2.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A player of a basketball team's lineup (Gson). Item type 1 is the header row, 2 a player.
 */
public class TeamDataBasketPlayer implements Serializable, MultiItemEntity {
    /**
     * The class has an implicit no-argument constructor, so Gson runs this initializer. itemType
     * stays 2 unless the JSON carries an itemType key, and a header row needs setItemType(1).
     */
    @SerializedName("itemType")
    private int itemType = 2;
    @SerializedName("playerId")
    private int playerId;
    @SerializedName("name")
    private String name;
    @SerializedName("picUrl")
    private String picUrl;
    @SerializedName("shirtNumber")
    private String shirtNumber;
    /**
     * Unlike height, weight and ballAge, which are text and read as null when missing, age is an
     * int and reads as 0.
     */
    @SerializedName("age")
    private int age;
    @SerializedName("position")
    private String position;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    @SerializedName("ballAge")
    private String ballAge;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public void setShirtNumber(String shirtNumber) {
        this.shirtNumber = shirtNumber;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBallAge() {
        return ballAge;
    }

    public void setBallAge(String ballAge) {
        this.ballAge = ballAge;
    }

}
