/*
 * Collects the parameters of an odds index query for one match: match id and time, bookmaker,
 * index type, odds type, team names, and flags for same-history and half views. It is
 * Serializable, so the whole object can travel in Java-serialized form. Most string getters go
 * through DefaultV.safeString, and getIndexType treats an unset value of 0 as 1.
 */
package com.bm.live2.score.data;

import com.bm.live2.baselib.utils.DefaultV;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IndexParams implements Serializable {
    @SerializedName("matchId")
    private String matchId;
    @SerializedName("matchTime")
    private long matchTime;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("indexType")
    private int indexType;
    @SerializedName("key")
    private String key;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("isSameHistory")
    private boolean isSameHistory;
    /**
     * odsType has no SerializedName, so Gson matches it by its field name.
     */
    private String odsType;
    @SerializedName("matchType")
    private int matchType;
    @SerializedName("typeId_ori")
    private String typeId_ori;

    /**
     * hostName and guestName are package-private, and their getters return the raw value, which
     * may be null. getTypeId_ori does the same.
     */
    @SerializedName("hostName")
    String hostName;

    @SerializedName("guestName")
    String guestName;

    /**
     * Package-private with no SerializedName, so Gson uses the field name isHalf; setHalf is its
     * setter.
     */
    boolean isHalf;


    public String getMatchId() {
        return DefaultV.safeString(matchId);
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getBookId() {
        return DefaultV.safeString(bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getIndexType() {
        // An unset index type of 0 becomes 1, the RANG_Q value in IndexType. For example, a new
        // IndexParams reports 1, while after setIndexType(3) it reports 3. Other values, negatives
        // included, pass through unchanged.
        int result = indexType;
        if (result == 0) {
            return 1;
        }
        return result;
    }

    public void setIndexType(int indexType) {
        this.indexType = indexType;
    }

    public String getKey() {
        return DefaultV.safeString(key);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getBookName() {
        return DefaultV.safeString(bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isSameHistory() {
        // Bound to the JSON key isSameHistory; its setter is named setSameHistory.
        return isSameHistory;
    }

    public void setSameHistory(boolean sameHistory) {
        this.isSameHistory = sameHistory;
    }

    public String getOdsType() {
        return DefaultV.safeString(odsType);
    }

    public void setOdsType(String odsType) {
        this.odsType = odsType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isHalf() {
        return isHalf;
    }

    public void setHalf(boolean half) {
        isHalf = half;
    }

    public String getTypeId_ori() {
        return typeId_ori;
    }

    public void setTypeId_ori(String typeId_ori) {
        this.typeId_ori = typeId_ori;
    }
}
