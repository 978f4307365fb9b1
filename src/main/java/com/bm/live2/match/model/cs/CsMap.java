/*
 * One map entry of a match, bound from JSON by Gson. Host and away win counts and rates are kept
 * as strings, and their getters pass them through DefaultV.orDefaultZero. The names, id, picture
 * address and the int fields banPick, bpTeam and sortNo are returned exactly as parsed. Setters
 * store raw values, so the default is applied only on read.
 */
package com.bm.live2.match.model.cs;

import com.bm.live2.common.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

public class CsMap {

    @SerializedName("awayWinnerNum")
    private String awayWinnerNum;
    @SerializedName("awayWinnerRate")
    private String awayWinnerRate;
    /**
     * banPick and bpTeam are plain ints whose codes are not interpreted in this class; a missing
     * key leaves each at 0.
     */
    @SerializedName("banPick")
    private int    banPick;
    @SerializedName("bpTeam")
    private int    bpTeam;
    @SerializedName("hostWinnerNum")
    private String hostWinnerNum;
    @SerializedName("hostWinnerRate")
    private String hostWinnerRate;
    @SerializedName("mapEnName")
    private String mapEnName;
    @SerializedName("mapId")
    private String mapId;
    @SerializedName("mapName")
    private String mapName;
    @SerializedName("mapUrl")
    private String mapUrl;
    /**
     * sortNo is only stored and returned; nothing here sorts by it, so any ordering of maps is up
     * to the caller.
     */
    @SerializedName("sortNo")
    private int    sortNo;

    public String getAwayWinnerNum() {
        return DefaultV.orDefaultZero(awayWinnerNum);
    }

    public String getAwayWinnerRate() {
        return DefaultV.orDefaultZero(awayWinnerRate);
    }

    public int getBanPick() {
        return banPick;
    }

    public int getBpTeam() {
        return bpTeam;
    }

    public String getHostWinnerNum() {
        return DefaultV.orDefaultZero(hostWinnerNum);
    }

    public String getHostWinnerRate() {
        return DefaultV.orDefaultZero(hostWinnerRate);
    }

    /**
     * The name, id and picture address getters return the raw field, which is null when the key
     * was absent, with no default applied.
     */
    public String getMapEnName() {
        return mapEnName;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setAwayWinnerNum(String awayWinnerNum) {
        this.awayWinnerNum = awayWinnerNum;
    }

    public void setAwayWinnerRate(String awayWinnerRate) {
        this.awayWinnerRate = awayWinnerRate;
    }

    public void setBanPick(int banPick) {
        this.banPick = banPick;
    }

    public void setBpTeam(int bpTeam) {
        this.bpTeam = bpTeam;
    }

    public void setHostWinnerNum(String hostWinnerNum) {
        this.hostWinnerNum = hostWinnerNum;
    }

    public void setHostWinnerRate(String hostWinnerRate) {
        this.hostWinnerRate = hostWinnerRate;
    }

    public void setMapEnName(String mapEnName) {
        this.mapEnName = mapEnName;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
