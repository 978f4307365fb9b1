/*
 * Holds one user's wealth-level data, filled from JSON by Gson through the @SerializedName keys
 * and passed between Android components as a Parcelable. Each String getter goes through
 * getDeafult, so callers get "" instead of null. Numeric getters return the stored values
 * unchanged, and setters store whatever they are given, including null. writeToParcel and the
 * Parcel constructor must handle the fields in the same order and types, because CREATOR rebuilds
 * instances through that constructor.
 */
package com.bm.live2.baselib.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户财富等级
 */
public  class UserWealth implements Parcelable {
    /**
     * Android looks up this static CREATOR field when unmarshalling. createFromParcel hands the
     * Parcel to the protected constructor, which reads the fields in write order.
     */
    public static final Creator<UserWealth> CREATOR = new Creator<UserWealth>() {
        @Override
        public UserWealth createFromParcel(Parcel source) {
            return new UserWealth(source);
        }

        @Override
        public UserWealth[] newArray(int size) {
            // Only allocates the array; every element starts as null.
            return new UserWealth[size];
        }
    };
    @SerializedName("userId")
    private String userId;
    @SerializedName("wealthLevel")
    private int wealthLevel;
    @SerializedName("wealthExperience")
    private long wealthExperience;
    @SerializedName("nextWealthExperience")
    private long nextWealthExperience;
    @SerializedName("wealthLevelName")
    private String wealthLevelName;
    @SerializedName("wealthLevelImg")
    private String wealthLevelImg;
    @SerializedName("nextWealthLevelImg")
    private String nextWealthLevelImg;
    @SerializedName("nextWealthLevelName")
    private String nextWealthLevelName;
    @SerializedName("nextWealthLevelDifferExperience")
    private long nextWealthLevelDifferExperience;
    /**
     * Taken as received and never computed from wealthExperience or nextWealthExperience here, so
     * it can disagree with them.
     */
    @SerializedName("experiencePercentage")
    private float experiencePercentage;

    /**
     * Used for direct construction and by Gson. Strings stay null and numbers stay 0 until set,
     * but the getters still return "" for the Strings.
     */
    public UserWealth() {
    }

    public float getExperiencePercentage() {
        return experiencePercentage;
    }

    public long getNextWealthExperience() {
        return nextWealthExperience;
    }

    public long getNextWealthLevelDifferExperience() {
        return nextWealthLevelDifferExperience;
    }

    /**
     * Returns "" when no image was set, so callers can use the value without a null check.
     */
    public String getNextWealthLevelImg() {
        return getDeafult(nextWealthLevelImg);
    }

    public String getNextWealthLevelName() {
        return getDeafult(nextWealthLevelName);
    }

    public String getUserId() {
        return getDeafult(userId);
    }

    public long getWealthExperience() {
        return wealthExperience;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public String getWealthLevelImg() {
        return getDeafult(wealthLevelImg);
    }

    public String getWealthLevelName() {
        return getDeafult(wealthLevelName);
    }

    public void setExperiencePercentage(float experiencePercentage) {
        this.experiencePercentage = experiencePercentage;
    }

    public void setNextWealthExperience(long nextWealthExperience) {
        this.nextWealthExperience = nextWealthExperience;
    }

    public void setNextWealthLevelDifferExperience(long nextWealthLevelDifferExperience) {
        this.nextWealthLevelDifferExperience = nextWealthLevelDifferExperience;
    }

    public void setNextWealthLevelImg(String nextWealthLevelImg) {
        this.nextWealthLevelImg = nextWealthLevelImg;
    }

    public void setNextWealthLevelName(String nextWealthLevelName) {
        this.nextWealthLevelName = nextWealthLevelName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWealthExperience(long wealthExperience) {
        this.wealthExperience = wealthExperience;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthLevelImg(String wealthLevelImg) {
        this.wealthLevelImg = wealthLevelImg;
    }

    public void setWealthLevelName(String wealthLevelName) {
        this.wealthLevelName = wealthLevelName;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is String, int, long, long, String×4, long, float. If two adjacent Strings
        // such as wealthLevelName and wealthLevelImg are swapped here but not in the constructor,
        // their values swap on read without any error.
        dest.writeString(this.userId);
        dest.writeInt(this.wealthLevel);
        dest.writeLong(this.wealthExperience);
        dest.writeLong(this.nextWealthExperience);
        dest.writeString(this.wealthLevelName);
        dest.writeString(this.wealthLevelImg);
        dest.writeString(this.nextWealthLevelImg);
        dest.writeString(this.nextWealthLevelName);
        dest.writeLong(this.nextWealthLevelDifferExperience);
        dest.writeFloat(this.experiencePercentage);
    }

    /**
     * Reads must follow exactly the order in writeToParcel. A mismatched type, such as readInt
     * where a long was written, shifts every later field.
     */
    protected UserWealth(Parcel in) {
        this.userId = in.readString();
        this.wealthLevel = in.readInt();
        this.wealthExperience = in.readLong();
        this.nextWealthExperience = in.readLong();
        this.wealthLevelName = in.readString();
        this.wealthLevelImg = in.readString();
        this.nextWealthLevelImg = in.readString();
        this.nextWealthLevelName = in.readString();
        this.nextWealthLevelDifferExperience = in.readLong();
        this.experiencePercentage = in.readFloat();
    }

    /**
     * Maps null to "" and returns any other value, including an empty string, unchanged.
     */
    private String getDeafult(String value) {
        return value == null ? "" : value;
    }
}
