/*
 * Gson-mapped push carrying, for the home and away sides, the top score, backboard and assist
 * values and the name paired with each, all as strings. There are getters but no setters, so the
 * twelve fields are filled only when Gson writes them reflectively. toString prints all twelve and
 * none of the PushBean fields.
 */
package com.bm.live2.common.im.entity;

import com.google.gson.annotations.SerializedName;

public class BasketPlayerStatic extends PushBean{



    /**
     * Values stay as String, so any numeric parsing or formatting falls to callers, and a missing
     * key leaves the field null.
     */
    @SerializedName("awayBackboardMax")
    private String awayBackboardMax;
    @SerializedName("homeScoreMax")
    private String homeScoreMax;

    /**
     * Each value getter has a matching name getter, for example getHomeScoreMax with
     * getHomeScoreMaxName. The two are read from separate keys, and nothing here checks that both
     * are present.
     */
    public String getHomeScoreMaxName() {
        return homeScoreMaxName;
    }

    public String getHomeScoreMax() {
        return homeScoreMax;
    }

    @SerializedName("awayAssistMax")
    private String awayAssistMax;
    @SerializedName("awayScoreMaxName")
    private String awayScoreMaxName;
    @SerializedName("homeAssistMax")
    private String homeAssistMax;

    public String getAwayScoreMaxName() {
        return awayScoreMaxName;
    }

    public String getAwayScoreMax() {
        return awayScoreMax;
    }

    @SerializedName("awayScoreMax")
    private String awayScoreMax;
    @SerializedName("homeBackboardMax")
    private String homeBackboardMax;
    @SerializedName("homeScoreMaxName")
    private String homeScoreMaxName;
    @SerializedName("homeAssistMaxName")
    private String homeAssistMaxName;
    @SerializedName("homeBackboardMaxName")
    private String homeBackboardMaxName;



    @SerializedName("awayBackboardMaxName")
    private String awayBackboardMaxName;
    @SerializedName("awayAssistMaxName")
    private String awayAssistMaxName;
    public String getAwayBackboardMax() {
        return awayBackboardMax;
    }

    public String getAwayAssistMax() {
        return awayAssistMax;
    }

    public String getHomeAssistMax() {
        return homeAssistMax;
    }

    public String getHomeBackboardMax() {
        return homeBackboardMax;
    }

    public String getAwayAssistMaxName() {
        return awayAssistMaxName;
    }

    public String getAwayBackboardMaxName() {
        return awayBackboardMaxName;
    }

    public String getHomeAssistMaxName() {
        return homeAssistMaxName;
    }

    public String getHomeBackboardMaxName() {
        return homeBackboardMaxName;
    }

    /**
     * The only constructor takes no arguments and sets nothing, so every field starts null until
     * deserialization fills it.
     */
    public BasketPlayerStatic() {
    }

    /**
     * Fields appear grouped as name then value for each side and category, in a different order
     * from their declarations.
     */
    @Override
    public String toString() {
        return "BasketPlayerStatic{" +
                "homeScoreMaxName='" + homeScoreMaxName + '\'' +
                ", homeScoreMax='" + homeScoreMax + '\'' +
                ", awayScoreMaxName='" + awayScoreMaxName + '\'' +
                ", awayScoreMax='" + awayScoreMax + '\'' +
                ", homeBackboardMaxName='" + homeBackboardMaxName + '\'' +
                ", homeBackboardMax='" + homeBackboardMax + '\'' +
                ", awayBackboardMaxName='" + awayBackboardMaxName + '\'' +
                ", awayBackboardMax='" + awayBackboardMax + '\'' +
                ", homeAssistMaxName='" + homeAssistMaxName + '\'' +
                ", homeAssistMax='" + homeAssistMax + '\'' +
                ", awayAssistMaxName='" + awayAssistMaxName + '\'' +
                ", awayAssistMax='" + awayAssistMax + '\'' +
                '}';
    }


}
