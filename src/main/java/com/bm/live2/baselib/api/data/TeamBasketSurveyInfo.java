/*
 * Gson fills each private field from the key in its SerializedName, and the getters hand the
 * values back unchanged; with no setters, the object is read-only after parsing. establishYear and
 * stadiumCapacity come as text and can be null. playerNum and the three averages are numbers that
 * read as 0 when their key is absent.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A basketball team's survey (Gson): coach, city, stadium, squad size and average age, height, weight.
 */
public class TeamBasketSurveyInfo implements Serializable {
    @SerializedName("coachCnName")
    private String coachCnName;
    @SerializedName("establishYear")
    private String establishYear;
    @SerializedName("cityCnName")
    private String cityCnName;
    @SerializedName("stadiumCnName")
    private String stadiumCnName;
    @SerializedName("stadiumCapacity")
    private String stadiumCapacity;
    @SerializedName("playerNum")
    private int playerNum;
    /**
     * Doubles keep fractional averages such as 26.4 as sent.
     */
    @SerializedName("avgAge")
    private double avgAge;
    @SerializedName("avgHeight")
    private double avgHeight;
    @SerializedName("avgWeight")
    private double avgWeight;

    public String getCoachCnName() {
        return coachCnName;
    }

    public String getEstablishYear() {
        return establishYear;
    }

    public String getCityCnName() {
        return cityCnName;
    }

    public String getStadiumCnName() {
        return stadiumCnName;
    }

    public String getStadiumCapacity() {
        return stadiumCapacity;
    }

    public int getPlayerNum() {
        return playerNum;
    }

    public double getAvgAge() {
        return avgAge;
    }

    public double getAvgHeight() {
        return avgHeight;
    }

    public double getAvgWeight() {
        return avgWeight;
    }

}
