/*
 * Carries one team's profile and aggregate stats as Gson reads them from the JSON keys in
 * @SerializedName. Every field, including numeric-looking ones such as kda, gpm, xpm and
 * winnerRate, is kept as a String, so no parsing happens here and callers convert if they need
 * numbers. Four getters (alias, country, division, fullName) route through DefaultV.orDefault with
 * "-" as the fallback, while the rest return the stored field untouched.
 */
package com.bm.live2.match.model.dota;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class DotaTeam {

    @SerializedName("alias")
    private String alias;
    @SerializedName("country")
    private String country;
    @SerializedName("desc")
    private String desc;
    @SerializedName("division")
    private String division;
    @SerializedName("establishTime")
    private String establishTime;
    @SerializedName("falseEye")
    private String falseEye;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("gpm")
    private String gpm;
    @SerializedName("kda")
    private String kda;
    @SerializedName("smoke")
    private String smoke;
    @SerializedName("trueEye")
    private String trueEye;
    @SerializedName("winnerNum")
    private String winnerNum;
    @SerializedName("winnerRate")
    private String winnerRate;
    @SerializedName("xpm")
    private String xpm;

    /**
     * Returns the alias passed through DefaultV.orDefault with "-" as the fallback value; the
     * setter stores its argument unchanged, so the substitution happens only on read and the field
     * itself can still hold null.
     */
    public String getAlias() {
        return DefaultV.orDefault(alias, "-");
    }

    public String getCountry() {
        return DefaultV.orDefault(country, "-");
    }

    /**
     * Unlike alias, country, division and fullName, desc and the stat getters below apply no
     * fallback, so a key absent from the JSON reaches the caller as null.
     */
    public String getDesc() {
        return desc;
    }

    public String getDivision() {
        return DefaultV.orDefault(division, "-");
    }

    public String getEstablishTime() {
        return establishTime;
    }

    public String getFalseEye() {
        return falseEye;
    }

    public String getFullName() {
        return DefaultV.orDefault(fullName, "-");
    }

    public String getGpm() {
        return gpm;
    }

    public String getKda() {
        return kda;
    }

    public String getSmoke() {
        return smoke;
    }

    public String getTrueEye() {
        return trueEye;
    }

    public String getWinnerNum() {
        return winnerNum;
    }

    public String getWinnerRate() {
        return winnerRate;
    }

    public String getXpm() {
        return xpm;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setEstablishTime(String establishTime) {
        this.establishTime = establishTime;
    }

    public void setFalseEye(String falseEye) {
        this.falseEye = falseEye;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGpm(String gpm) {
        this.gpm = gpm;
    }

    public void setKda(String kda) {
        this.kda = kda;
    }

    public void setSmoke(String smoke) {
        this.smoke = smoke;
    }

    public void setTrueEye(String trueEye) {
        this.trueEye = trueEye;
    }

    public void setWinnerNum(String winnerNum) {
        this.winnerNum = winnerNum;
    }

    public void setWinnerRate(String winnerRate) {
        this.winnerRate = winnerRate;
    }

    public void setXpm(String xpm) {
        this.xpm = xpm;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null alias shows as null here even though getAlias passes it
        // through the "-" fallback; the output order also differs from the field declaration
        // order.
        return "DotaTeamInfo{" +
                "alias='" + alias + '\'' +
                ", fullName='" + fullName + '\'' +
                ", country='" + country + '\'' +
                ", division='" + division + '\'' +
                ", desc='" + desc + '\'' +
                ", establishTime='" + establishTime + '\'' +
                ", falseEye='" + falseEye + '\'' +
                ", kda='" + kda + '\'' +
                ", smoke='" + smoke + '\'' +
                ", trueEye='" + trueEye + '\'' +
                ", winnerNum='" + winnerNum + '\'' +
                ", winnerRate='" + winnerRate + '\'' +
                ", xpm='" + xpm + '\'' +
                ", gpm='" + gpm + '\'' +
                '}';
    }
}
