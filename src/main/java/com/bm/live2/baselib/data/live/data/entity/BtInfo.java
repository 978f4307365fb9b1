/*
 * Holds one record that Gson reads from JSON, with @SerializedName tying each JSON key to a field;
 * the keys adLeftO and adRightO fill leftOds and rightOds. The record can also pass between
 * Android components as a Parcelable. writeToParcel writes all nineteen fields in one fixed order,
 * and the Parcel constructor reads them back in that same order. The framework uses CREATOR to
 * rebuild single objects and arrays. Getters and setters only read and assign fields, with no
 * checks or defaults.
 */
package com.bm.live2.baselib.data.live.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BtInfo implements Parcelable {
    @SerializedName("createdTime")
    private String createdTime;
    @SerializedName("gameCount")
    private int gameCount;
    @SerializedName("guestLogo")
    private String guestLogo;
    @SerializedName("guestTeamName")
    private String guestTeamName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostTeamName")
    private String hostTeamName;
    @SerializedName("id")
    private String id;
    /**
     * The JSON key adLeftO differs from the field name. The field can be renamed, but the
     * annotation value must stay as it is, or Gson leaves leftOds at 0.0f.
     */
    @SerializedName("adLeftO")
    private float leftOds;
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private String matchTime;
    @SerializedName("reasonCancel")
    private String reasonCancel;
    /**
     * Same rule as leftOds: the JSON key is adRightO, and if that key is missing from the JSON,
     * rightOds stays 0.0f.
     */
    @SerializedName("adRightO")
    private float rightOds;
    @SerializedName("roomId")
    private String roomId;
    @SerializedName("status")
    private int status;
    @SerializedName("totalLeftMoney")
    private long totalLeftMoney;
    @SerializedName("totalRightMoney")
    private long totalRightMoney;
    @SerializedName("type")
    private int type;
    /**
     * Kept as a String here, while BtResultGiftData maps the same JSON key to a double. Gson takes
     * a numeric JSON value into this field as its text, e.g. 12.5 becomes "12.5".
     */
    @SerializedName("userEarnsAllQZ")
    private String userEarnsAllQZ;
    @SerializedName("userId")
    private String userId;

    public String getCreatedTime() {
        return createdTime;
    }

    public int getGameCount() {
        return gameCount;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public String getId() {
        return id;
    }

    public float getLeftOds() {
        return leftOds;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public String getReasonCancel() {
        return reasonCancel;
    }

    public float getRightOds() {
        return rightOds;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalLeftMoney() {
        return totalLeftMoney;
    }

    public long getTotalRightMoney() {
        return totalRightMoney;
    }

    public int getType() {
        return type;
    }

    public String getUserEarnsAllQZ() {
        return userEarnsAllQZ;
    }

    public String getUserId() {
        return userId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public void setGuestLogo(String guestLogo) {
        this.guestLogo = guestLogo;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeftOds(float leftOds) {
        this.leftOds = leftOds;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public void setReasonCancel(String reasonCancel) {
        this.reasonCancel = reasonCancel;
    }

    public void setRightOds(float rightOds) {
        this.rightOds = rightOds;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalLeftMoney(long totalLeftMoney) {
        this.totalLeftMoney = totalLeftMoney;
    }

    public void setTotalRightMoney(long totalRightMoney) {
        this.totalRightMoney = totalRightMoney;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserEarnsAllQZ(String userEarnsAllQZ) {
        this.userEarnsAllQZ = userEarnsAllQZ;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Most values are wrapped in single quotes, numeric ones included; status and type are printed
     * bare. Null strings appear as the word null.
     */
    @Override
    public String toString() {
        return "BtInfo{" +
                "createdTime='" + createdTime + '\'' +
                ", gameCount='" + gameCount + '\'' +
                ", guestLogo='" + guestLogo + '\'' +
                ", guestTeamName='" + guestTeamName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostTeamName='" + hostTeamName + '\'' +
                ", id='" + id + '\'' +
                ", leftOds='" + leftOds + '\'' +
                ", matchId='" + matchId + '\'' +
                ", matchTime='" + matchTime + '\'' +
                ", reasonCancel='" + reasonCancel + '\'' +
                ", rightOds='" + rightOds + '\'' +
                ", roomId='" + roomId + '\'' +
                ", status=" + status +
                ", totalLeftMoney='" + totalLeftMoney + '\'' +
                ", totalRightMoney='" + totalRightMoney + '\'' +
                ", type=" + type +
                ", userEarnsAllQZ='" + userEarnsAllQZ + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }

    /**
     * A no-argument constructor lets callers build an instance by hand and fill it with setters.
     * Gson also uses it to create the object before it sets the fields.
     */
    public BtInfo() {
    }

    /**
     * Returns 0 because writeToParcel writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the whole parcel format, because a Parcel stores no field names. A new field
     * must go at the same position here and in BtInfo(Parcel), or every later value is read into
     * the wrong field. writeString accepts null, and readString gives null back for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createdTime);
        dest.writeInt(this.gameCount);
        dest.writeString(this.guestLogo);
        dest.writeString(this.guestTeamName);
        dest.writeString(this.hostLogo);
        dest.writeString(this.hostTeamName);
        dest.writeString(this.id);
        dest.writeFloat(this.leftOds);
        dest.writeString(this.matchId);
        dest.writeString(this.matchTime);
        dest.writeString(this.reasonCancel);
        dest.writeFloat(this.rightOds);
        dest.writeString(this.roomId);
        dest.writeInt(this.status);
        dest.writeLong(this.totalLeftMoney);
        dest.writeLong(this.totalRightMoney);
        dest.writeInt(this.type);
        dest.writeString(this.userEarnsAllQZ);
        dest.writeString(this.userId);
    }

    /**
     * Reads in exactly the order writeToParcel writes. If one read is moved, for example readFloat
     * before readString, all later fields get bytes meant for other fields.
     */
    protected BtInfo(Parcel in) {
        this.createdTime = in.readString();
        this.gameCount = in.readInt();
        this.guestLogo = in.readString();
        this.guestTeamName = in.readString();
        this.hostLogo = in.readString();
        this.hostTeamName = in.readString();
        this.id = in.readString();
        this.leftOds = in.readFloat();
        this.matchId = in.readString();
        this.matchTime = in.readString();
        this.reasonCancel = in.readString();
        this.rightOds = in.readFloat();
        this.roomId = in.readString();
        this.status = in.readInt();
        this.totalLeftMoney = in.readLong();
        this.totalRightMoney = in.readLong();
        this.type = in.readInt();
        this.userEarnsAllQZ = in.readString();
        this.userId = in.readString();
    }

    /**
     * The Android framework finds this static field by its name CREATOR to unparcel BtInfo.
     * createFromParcel calls the Parcel constructor, and newArray gives typed arrays of the
     * requested size, filled with nulls.
     */
    public static final Parcelable.Creator<BtInfo> CREATOR = new Parcelable.Creator<BtInfo>() {
        @Override
        public BtInfo createFromParcel(Parcel source) {
            return new BtInfo(source);
        }

        @Override
        public BtInfo[] newArray(int size) {
            return new BtInfo[size];
        }
    };
}
