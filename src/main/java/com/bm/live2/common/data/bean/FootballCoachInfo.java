/*
 * Parcelable holder for a football coach's profile, made of eleven nullable strings such as age,
 * count, score and several picture URLs. The no-argument constructor and setters fill an instance.
 * writeToParcel and the protected Parcel constructor used by CREATOR then copy all eleven fields
 * in one fixed order. There is no readFromParcel, so a Parcel can only become a new object, not
 * refill an existing one.
 */
package com.bm.live2.common.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FootballCoachInfo implements Parcelable {

    private String age;
    private String count;
    private String identity;
    private String name;
    private String nationality;
    private String picUrl;
    private String score;
    /**
     * This field's accessors are getWRate and setWRate, whose names do not match the field name,
     * so searching for one will not find the other.
     */
    private String adWR;
    private String careerStartEnd;
    private String teamLogo;
    private String countryPicUrl;

    public FootballCoachInfo() {
    }

    public String getAge() {
        return age;
    }

    public String getCareerStartEnd() {
        return careerStartEnd;
    }

    public String getCount() {
        return count;
    }

    public String getCountryPicUrl() {
        return countryPicUrl;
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

    public String getScore() {
        return score;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getWRate() {
        return adWR;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCareerStartEnd(String careerStartEnd) {
        this.careerStartEnd = careerStartEnd;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCountryPicUrl(String countryPicUrl) {
        this.countryPicUrl = countryPicUrl;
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

    public void setScore(String score) {
        this.score = score;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public void setWRate(String WRate) {
        this.adWR = WRate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel carries only strings, never file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these eleven writes is the wire format: age, count, identity, name,
        // nationality, picUrl, score, adWR, careerStartEnd, teamLogo, countryPicUrl. This order
        // differs from the getter order. When adding a field, add it here and at the same position
        // in the Parcel constructor.
        dest.writeString(this.age);
        dest.writeString(this.count);
        dest.writeString(this.identity);
        dest.writeString(this.name);
        dest.writeString(this.nationality);
        dest.writeString(this.picUrl);
        dest.writeString(this.score);
        dest.writeString(this.adWR);
        dest.writeString(this.careerStartEnd);
        dest.writeString(this.teamLogo);
        dest.writeString(this.countryPicUrl);
    }

    /**
     * Reads back in exactly the order writeToParcel used. For example, the eighth readString goes
     * to adWR because adWR was the eighth value written. Any mismatch would shift every later
     * value by one field.
     */
    protected FootballCoachInfo(Parcel in) {
        this.age = in.readString();
        this.count = in.readString();
        this.identity = in.readString();
        this.name = in.readString();
        this.nationality = in.readString();
        this.picUrl = in.readString();
        this.score = in.readString();
        this.adWR = in.readString();
        this.careerStartEnd = in.readString();
        this.teamLogo = in.readString();
        this.countryPicUrl = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR for the Parcelable mechanism to find it.
     * newArray returns an array of nulls.
     */
    public static final Creator<FootballCoachInfo> CREATOR = new Creator<FootballCoachInfo>() {
        @Override
        public FootballCoachInfo createFromParcel(Parcel source) {
            return new FootballCoachInfo(source);
        }

        @Override
        public FootballCoachInfo[] newArray(int size) {
            return new FootballCoachInfo[size];
        }
    };
}
