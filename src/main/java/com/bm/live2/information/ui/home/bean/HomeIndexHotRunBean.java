/*
 * Carries one entry from JSON, with Gson filling each field from the key of the same name. The
 * fields are an id and a title, an image URL, three int fields about a match, and a jump type with
 * an in-app id and an outside URL. It can also travel in an Android Parcel, but the Parcel
 * constructor and writeToParcel move only id and title. A copy rebuilt from a Parcel keeps those
 * two, and every other field comes back at its default, null or 0.
 */
package com.bm.live2.information.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class HomeIndexHotRunBean implements Parcelable {

    /**
     * id : 文章id
     * title : 标题
     */
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    /**
     * 图片URL
     */
    @SerializedName("imgUrl")
    private String imgUrl;
    /**
     * 赛事信息
     */
    @SerializedName("sportType")
    private int sportType;
    @SerializedName("matchId")
    private int matchId;
    @SerializedName("sportId")
    private int sportId;
    /**
     * 跳转类型
     */
    @SerializedName("jumpType")
    private int jumpType;
    /**
     * 跳转到app内文章ID
     */
    @SerializedName("jumpId")
    private String jumpId;
    /**
     * 跳转到app外页面URL
     */
    @SerializedName("jumpUrl")
    private String jumpUrl;

    public HomeIndexHotRunBean() {
    }

    /**
     * Reads the strings in the order writeToParcel wrote them, id then title. Changing one side
     * without the other swaps or misreads the values.
     */
    protected HomeIndexHotRunBean(Parcel in) {
        id = in.readString();
        title = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel and to make typed arrays of them.
     */
    public static final Creator<HomeIndexHotRunBean> CREATOR = new Creator<HomeIndexHotRunBean>() {
        @Override
        public HomeIndexHotRunBean createFromParcel(Parcel in) {
            return new HomeIndexHotRunBean(in);
        }

        @Override
        public HomeIndexHotRunBean[] newArray(int size) {
            return new HomeIndexHotRunBean[size];
        }
    };

    public static Creator<HomeIndexHotRunBean> getCREATOR() {
        return CREATOR;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpId() {
        return jumpId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getSportType() {
        return sportType;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpId(String jumpId) {
        this.jumpId = jumpId;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id then title and nothing else. Any field added here must also be read, at the same
     * position, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
    }
}
