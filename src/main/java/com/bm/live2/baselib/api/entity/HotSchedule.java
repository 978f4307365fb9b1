/*
 * Describes one entry in a hot-event list. Gson fills it from JSON through the SerializedName
 * keys, where cnAlias maps to name and current maps to defaultFlag. As a Parcelable it is passed
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * the same order.
 */
package com.bm.live2.baselib.api.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 客户端热门赛事列表
 */
public class HotSchedule implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("cnAlias")
    private String name;
    @SerializedName("sportId")
    private int sportId;        //运动类型
    @SerializedName("current")
    private int defaultFlag;    // 默认已选赛事
    @SerializedName("noEdit")
    private int unEditableFlag;   // 不可编辑
    /**
     * Gson uses the no-argument constructor when one exists, so a JSON object without this key
     * leaves hide at false.
     */
    @SerializedName("hide")
    private boolean hide = false;    // false-显示 true-隐藏

    public HotSchedule() {
    }

    /**
     * Leaves sportId, defaultFlag and unEditableFlag at 0 and hide at false.
     */
    public HotSchedule(String id, String name){
        this.id = id;
        this.name = name;
    }

    public HotSchedule(String id, String name, int sportId, int defaultFlag, int unEditableFlag) {
        this.id = id;
        this.name = name;
        this.sportId = sportId;
        this.defaultFlag = defaultFlag;
        this.unEditableFlag = unEditableFlag;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSportId() {
        return sportId;
    }

    public int getUnEditableFlag() {
        return unEditableFlag;
    }

    public boolean isHide() {
        return hide;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setUnEditableFlag(int unEditableFlag) {
        this.unEditableFlag = unEditableFlag;
    }

    /**
     * Reads id, name, sportId, defaultFlag, unEditableFlag and then hide, exactly the order
     * writeToParcel writes them. A new field must be added at the same position in both methods,
     * or later values are read from the wrong slots.
     */
    protected HotSchedule(Parcel in) {
        id = in.readString();
        name = in.readString();
        sportId = in.readInt();
        defaultFlag = in.readInt();
        unEditableFlag = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        hide = in.readByte()!=0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<HotSchedule> CREATOR = new Creator<HotSchedule>() {
        @Override
        public HotSchedule createFromParcel(Parcel source) {
            return new HotSchedule(source);
        }

        @Override
        public HotSchedule[] newArray(int size) {
            return new HotSchedule[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.sportId);
        dest.writeInt(this.defaultFlag);
        dest.writeInt(this.unEditableFlag);
        dest.writeByte((byte) (this.hide ? 1 : 0));
    }

    @Override
    public String toString() {
        return "HotSchedule{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sportId=" + sportId +
                ", defaultFlag=" + defaultFlag +
                ", unEditableFlag=" + unEditableFlag +
                ", hide=" + hide +
                '}';
    }
}
