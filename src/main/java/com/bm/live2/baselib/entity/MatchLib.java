/*
 * Holds one tournament entry that Gson fills from the JSON keys named in the SerializedName
 * annotations, and that Android can pass between components as a Parcelable. An entry comes from
 * JSON, from getMatchLib copying a MatchDataItem, or from CREATOR rebuilding a parcel through the
 * protected constructor. writeToParcel and that constructor must move the same eleven fields in
 * the same order. The fields id, cnName, matchNum, sportId, currentSeasonId and isEmpty are not
 * written, so a copy rebuilt from a parcel has their default values.
 */
package com.bm.live2.baselib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.bm.live2.baselib.data.MatchDataItem;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.StringParser;
import com.google.gson.annotations.SerializedName;

public class MatchLib implements Parcelable {
    public boolean isEmpty = false;
    @SerializedName("isFollow")
    protected boolean isFollow;
    @SerializedName("seasonId")
    private long seasonId;
    @SerializedName("id")
    private long id;
    @SerializedName("cnAlias")
    private String cnAlias;
    @SerializedName("tournamentId")
    private long tournamentId;//赛事id
    @SerializedName("cnName")
    private String cnName;
    @SerializedName("matchNum")
    private String matchNum;
    @SerializedName("logo")
    private String logo;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("sportId")
    private int sportId;
    @SerializedName("type")
    private int type;
    @SerializedName("currentSeasonId")
    public long currentSeasonId;//赛事当前季节id
    @SerializedName("sortNum")
    private int sortNum;
    @SerializedName("userId")
    private String userId;
    @SerializedName("isEdit")
    private int isEdit;
    @SerializedName("sportType")
    private int sportType;

    // 生成一个从MatchData选择来的
    public static MatchLib getMatchLib(MatchDataItem dataItem) {
        // Builds an entry that is already marked as followed and editable from a MatchDataItem.
        // The item's string id is parsed with StringParser.parseLong into tournamentId, not into
        // id, so id stays 0.
        MatchLib item = new MatchLib();
        item.setTournamentId(StringParser.parseLong(dataItem.id));
        item.setCnAlias(dataItem.cnAlias);
        item.setCnAlias(dataItem.cnAlias);
        item.setCnName(dataItem.cnName);
        // The item's logoUrl is stored in logo, and this entry's own logoUrl field stays unset.
        item.setLogo(dataItem.logoUrl);
        // The item's sportId is stored as sportType, and the sportId field is left at 0.
        item.setSportType(dataItem.sportId);
        item.setType(dataItem.type);
        item.setFollow(true);
        // 1 is the only value that getIsEdit reads as true.
        item.setIsEdit(1);
        return item;
    }

    public String getCnAlias() {
        // getCnName and getMatchNum return the raw field, but the alias, logo, logoUrl and userId
        // getters pass their field through DefaultV.stringOrDefault.
        return DefaultV.stringOrDefault(cnAlias);
    }

    public String getCnName() {
        return cnName;
    }

    public long getCurrentSeasonId() {
        return currentSeasonId;
    }

    public long getId() {
        return id;
    }

    public boolean getIsEdit() {
        // Turns the int flag into a boolean: only exactly 1 counts as editable, so 0, 2 or -1 all
        // give false.
        return isEdit == 1;
    }

    public String getLogo() {
        return DefaultV.stringOrDefault(logo);
    }

    public String getLogoUrl() {
        return DefaultV.stringOrDefault(logoUrl);
    }

    public String getMatchNum() {
        return matchNum;
    }

    public long getSeasonId() {
        return seasonId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getSportId() {
        return sportId;
    }

    public int getSportType() {
        return sportType;
    }

    public long getTournamentId() {
        return tournamentId;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return DefaultV.stringOrDefault(userId);
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setCnAlias(String cnAlias) {
        this.cnAlias = cnAlias;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setCurrentSeasonId(long currentSeasonId) {
        this.currentSeasonId = currentSeasonId;
    }

    public void setFollow(boolean follow) {
        this.isFollow = follow;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsEdit(int isEdit) {
        this.isEdit = isEdit;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMatchNum(String matchNum) {
        this.matchNum = matchNum;
    }

    public void setSeasonId(long seasonId) {
        this.seasonId = seasonId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setTournamentId(long tournamentId) {
        this.tournamentId = tournamentId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints only the parceled fields, so id, cnName, matchNum, sportId and currentSeasonId do
        // not appear.
        return "MatchLib{" +
                "isFollow=" + isFollow +
                ", seasonId=" + seasonId +
                ", tournamentId=" + tournamentId +
                ", logo='" + logo + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", cnAlias='" + cnAlias + '\'' +
                ", userId='" + userId + '\'' +
                ", isEdit=" + isEdit +
                ", sportType=" + sportType +
                ", type=" + type +
                ", sortNum=" + sortNum +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A boolean is sent as one byte, 1 for true and 0 for false, and the constructor reads it
        // back with a non-zero test.
        dest.writeByte(this.isFollow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.seasonId);
        dest.writeLong(this.tournamentId);
        dest.writeString(this.logo);
        dest.writeString(this.logoUrl);
        dest.writeString(this.cnAlias);
        dest.writeString(this.userId);
        dest.writeInt(this.isEdit);
        dest.writeInt(this.sportType);
        dest.writeInt(this.type);
        dest.writeInt(this.sortNum);
    }

    public MatchLib() {
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so adding or swapping a line on only one side shifts every later value, for example reading
     * a long where a string was written.
     */
    protected MatchLib(Parcel in) {
        this.isFollow = in.readByte() != 0;
        this.seasonId = in.readLong();
        this.tournamentId = in.readLong();
        this.logo = in.readString();
        this.logoUrl = in.readString();
        this.cnAlias = in.readString();
        this.userId = in.readString();
        this.isEdit = in.readInt();
        this.sportType = in.readInt();
        this.type = in.readInt();
        this.sortNum = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal MatchLib objects, and newArray
     * supplies typed arrays when an array of them is parceled.
     */
    public static final Creator<MatchLib> CREATOR = new Creator<MatchLib>() {
        @Override
        public MatchLib createFromParcel(Parcel source) {
            return new MatchLib(source);
        }

        @Override
        public MatchLib[] newArray(int size) {
            return new MatchLib[size];
        }
    };
}
