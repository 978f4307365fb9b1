/*
 * One entry of a match event log, filled from JSON by Gson and shown in a multi-type
 * BaseRecyclerViewAdapterHelper list. Its typeId does double duty: it is a JSON field with its own
 * getter and setter, and it is also what getItemType reports, so the adapter's choice of row
 * layout follows the same number. The logType constants give names to the values 1 to 11 for that
 * comparison. No getter here substitutes defaults, so missing strings come back null and missing
 * numbers come back as 0.
 */
package com.bm.live2.match.model.cs;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class CsLogData implements MultiItemEntity {
    /**
     * Named codes 1 through 11 for typeId; nothing in this class checks typeId against them, so a
     * value outside this range is stored and returned as is.
     */
    public static final int logType_1 = 1;
    public static final int logType_2 = 2;
    public static final int logType_3 = 3;
    public static final int logType_4 = 4;
    public static final int logType_5 = 5;
    public static final int logType_6 = 6;
    public static final int logType_7 = 7;
    public static final int logType_8 = 8;
    public static final int logType_9 = 9;
    public static final int logType_10 = 10;
    public static final int logType_11 = 11;

    @SerializedName("assistsNick")
    private String assistsNick;
    @SerializedName("ctScore")
    private int    ctScore;
    @SerializedName("headShot")
    private String headShot;
    @SerializedName("mapName")
    private String mapName;
    @SerializedName("playerNick")
    private String playerNick;
    @SerializedName("playerSide")
    private String playerSide;
    @SerializedName("sortNo")
    private int    sortNo;
    @SerializedName("tscore")
    private int    tscore;
    @SerializedName("typeId")
    private int    typeId;
    @SerializedName("victimNick")
    private String victimNick;
    /**
     * weaponId is a long here, so a JSON number beyond int range still parses into this field.
     */
    @SerializedName("weaponId")
    private long   weaponId;
    @SerializedName("winType")
    private int    winType;
    @SerializedName("winner")
    private String winner;

    public String getAssistsNick() {
        return assistsNick;
    }

    public int getCtScore() {
        return ctScore;
    }

    public String getHeadShot() {
        return headShot;
    }

    /**
     * Returns typeId rather than a separate field, so calling setTypeId also changes the view type
     * the adapter reads; an entry whose JSON lacks typeId reports 0, which matches none of the
     * logType constants.
     */
    @Override
    public int getItemType() {
        return typeId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getPlayerNick() {
        return playerNick;
    }

    public String getPlayerSide() {
        return playerSide;
    }

    public int getSortNo() {
        return sortNo;
    }

    public int getTscore() {
        return tscore;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getVictimNick() {
        return victimNick;
    }

    public long getWeaponId() {
        return weaponId;
    }

    public int getWinType() {
        return winType;
    }

    public String getWinner() {
        return winner;
    }

    public void setAssistsNick(String assistsNick) {
        this.assistsNick = assistsNick;
    }

    public void setCtScore(int ctScore) {
        this.ctScore = ctScore;
    }

    public void setHeadShot(String headShot) {
        this.headShot = headShot;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setPlayerNick(String playerNick) {
        this.playerNick = playerNick;
    }

    public void setPlayerSide(String playerSide) {
        this.playerSide = playerSide;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }

    public void setTscore(int tscore) {
        this.tscore = tscore;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVictimNick(String victimNick) {
        this.victimNick = victimNick;
    }

    public void setWeaponId(long weaponId) {
        this.weaponId = weaponId;
    }

    public void setWinType(int winType) {
        this.winType = winType;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
