/*
 * Holds a judge's profile as nine nullable strings, including red and yellow cards per game, and
 * passes it through a Parcel. The public constructor sets seven of them. marketvalue and
 * countryPicUrl start null and are filled only by their setters or by the Parcel constructor.
 * writeToParcel and the protected Parcel constructor used by CREATOR share one fixed field order,
 * which is the only thing that maps Parcel entries back to fields.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballJudgeInfo implements Parcelable {

    private String marketvalue;
    private String age;
    private String identity;
    private String name;
    private String nationality;
    private String picUrl;
    /**
     * Per-game card rates are stored as strings, so no rounding or numeric range applies here.
     */
    private String redCardsPerGame;
    private String yellowCardsPerGame;
    private String countryPicUrl;

    /**
     * There is no no-argument constructor. Code outside Parcel rebuilding must pass all seven
     * values in this order, and any of them may be null since none is checked.
     */
    public FootballJudgeInfo(String age, String identity, String name, String nationality, String picUrl, String redCardsPerGame, String yellowCardsPerGame) {
        this.age = age;
        this.identity = identity;
        this.name = name;
        this.nationality = nationality;
        this.picUrl = picUrl;
        this.redCardsPerGame = redCardsPerGame;
        this.yellowCardsPerGame = yellowCardsPerGame;
    }

    public String getMarketvalue() {
        return marketvalue;
    }

    public String getAge() {
        return age;
    }

    public String getIdentity() {
        return identity;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRedCardsPerGame() {
        return redCardsPerGame;
    }

    public String getYellowCardsPerGame() {
        return yellowCardsPerGame;
    }

    public String getCountryPicUrl() {
        return countryPicUrl;
    }

    public void setMarketvalue(String marketvalue) {
        this.marketvalue = marketvalue;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRedCardsPerGame(String redCardsPerGame) {
        this.redCardsPerGame = redCardsPerGame;
    }

    public void setYellowCardsPerGame(String yellowCardsPerGame) {
        this.yellowCardsPerGame = yellowCardsPerGame;
    }

    public void setCountryPicUrl(String countryPicUrl) {
        this.countryPicUrl = countryPicUrl;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is marketvalue first, then the constructor's seven fields in parameter
        // order, then countryPicUrl. The Parcel constructor must read in this same order, and any
        // new field needs a matching read at the same position.
        dest.writeString(this.marketvalue);
        dest.writeString(this.age);
        dest.writeString(this.identity);
        dest.writeString(this.name);
        dest.writeString(this.nationality);
        dest.writeString(this.picUrl);
        dest.writeString(this.redCardsPerGame);
        dest.writeString(this.yellowCardsPerGame);
        dest.writeString(this.countryPicUrl);
    }

    /**
     * Mirrors writeToParcel read by read. The first readString fills marketvalue even though the
     * public constructor never sets it, so a null written there comes back as null.
     */
    protected FootballJudgeInfo(Parcel in) {
        this.marketvalue = in.readString();
        this.age = in.readString();
        this.identity = in.readString();
        this.name = in.readString();
        this.nationality = in.readString();
        this.picUrl = in.readString();
        this.redCardsPerGame = in.readString();
        this.yellowCardsPerGame = in.readString();
        this.countryPicUrl = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR for the Parcelable mechanism to find it.
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<FootballJudgeInfo> CREATOR = new Creator<FootballJudgeInfo>() {
        @Override
        public FootballJudgeInfo createFromParcel(Parcel source) {
            return new FootballJudgeInfo(source);
        }

        @Override
        public FootballJudgeInfo[] newArray(int size) {
            return new FootballJudgeInfo[size];
        }
    };
}
