/*
 * Player profile parsed by Gson, with names, logos, draft details and body data kept as received.
 * Two helpers build display strings. getBodyHeightOrBodyWeight joins height and weight with fixed
 * units, and getSalary joins the market value and its unit. Both write a dash for missing parts.
 */
package com.bm.live2.baselib.api.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BasketBallPlayerInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("cnPlayerName")
    public String cnPlayerName;
    @SerializedName("enPlayerName")
    public String enPlayerName;
    @SerializedName("playerLogo")
    public String playerLogo;
    @SerializedName("age")
    public int age;
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("birthplace")
    public String birthplace;
    @SerializedName("ballAge")
    public int ballAge;
    @SerializedName("college")
    public String college;
    /**
     * Height and weight are strings appended verbatim before "cm" and "kg", so they must arrive
     * without their own unit to avoid doubled suffixes.
     */
    @SerializedName("weight")
    public String weight;
    @SerializedName("height")
    public String height;
    @SerializedName("marketvalue")
    public String marketvalue;
    @SerializedName("marketvalueUnit")
    public String marketvalueUnit;
    @SerializedName("cnTeamName")
    public String cnTeamName;
    @SerializedName("enTeamName")
    public String enTeamName;
    @SerializedName("teamLogo")
    public String teamLogo;
    @SerializedName("draftTeamName")
    public String draftTeamName;
    @SerializedName("draftPick")
    public int draftPick;
    @SerializedName("draftYear")
    public String draftYear;
    @SerializedName("draftRound")
    public int draftRound;
    @SerializedName("nationality")
    public String nationality;
    @SerializedName("highSchool")
    public String highSchool;
    @SerializedName("position")
    public String position;
    @SerializedName("shirtNumber")
    public String shirtNumber;
    @SerializedName("countryLogo")
    public String countryLogo;
    @SerializedName("teamId")
    public long teamId;

    /**
     * Each side is filled on its own: height "198" with an empty weight gives "198cm/-kg", and
     * both empty give "-cm/-kg".
     */
    public String getBodyHeightOrBodyWeight(){
        StringBuilder sbf = new StringBuilder();
        if(!TextUtils.isEmpty(height)){
            sbf.append(height);
            sbf.append("cm");
        }else {
            sbf.append("-cm");
        }
        sbf.append("/");
        if(!TextUtils.isEmpty(weight)){
            sbf.append(weight);
            sbf.append("kg");
        }else {
            sbf.append("-kg");
        }
        return sbf.toString();
    }

    /**
     * The result is the value followed by its unit when present, e.g. "500" and "M" give "500M",
     * and "500" alone gives "500".
     */
    public String getSalary(){
        StringBuilder sbf = new StringBuilder();
        if(!TextUtils.isEmpty(marketvalue)){
            sbf.append(marketvalue);
        }
        // True only when marketvalue was non-empty, so a unit is never shown without a value.
        if(sbf.length()!=0){
            if(!TextUtils.isEmpty(marketvalueUnit)){
                sbf.append(marketvalueUnit);
            }
        }
        // Covers an empty marketvalue: the result is "-" whatever marketvalueUnit holds.
        if(sbf.length() == 0){
            sbf.append("-");
        }
        return sbf.toString();
    }
}
