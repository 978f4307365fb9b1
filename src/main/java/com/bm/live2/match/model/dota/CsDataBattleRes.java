/*
 * Carries the head-to-head data for both sides of a match: each side's name and logo, a
 * CsDataAchieve of totals, and two lists of CsDataBattle rows, one plain and one prefixed total.
 * Gson fills every field from its annotated key, and every getter returns the stored reference
 * unchanged, so a missing key leaves that list or totals object null. The rows in these lists can
 * go straight to a multi-type adapter because CsDataBattle implements MultiItemEntity.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CsDataBattleRes {

    @SerializedName("awayBattleList")
    private List<CsDataBattle> awayBattleList;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("awayTotal")
    private CsDataAchieve awayTotal;
    @SerializedName("hostBattleList")
    private List<CsDataBattle> hostBattleList;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("hostTotal")
    private CsDataAchieve hostTotal;

    /**
     * The total lists are separate from hostBattleList and awayBattleList, and nothing here merges
     * or filters one into the other, so each must arrive in the JSON or be set.
     */
    @SerializedName("totalAwayBattleList")
    private List<CsDataBattle> totalAwayBattleList;
    @SerializedName("totalHostBattleList")
    private List<CsDataBattle> totalHostBattleList;

    /**
     * Returns the list instance held here, so changes a caller makes to it show up in this object
     * too.
     */
    public List<CsDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public CsDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public List<CsDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public CsDataAchieve getHostTotal() {
        return hostTotal;
    }

    public List<CsDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public List<CsDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setAwayBattleList(List<CsDataBattle> awayBattleList) {
        this.awayBattleList = awayBattleList;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayTotal(CsDataAchieve awayTotal) {
        this.awayTotal = awayTotal;
    }

    public void setHostBattleList(List<CsDataBattle> hostBattleList) {
        this.hostBattleList = hostBattleList;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostTotal(CsDataAchieve hostTotal) {
        this.hostTotal = hostTotal;
    }

    public void setTotalAwayBattleList(List<CsDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public void setTotalHostBattleList(List<CsDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    /**
     * Prints under the label CsHistoryBattleRes and covers the eight fields other than the two
     * total lists.
     */
    @Override
    public String toString() {
        return "CsHistoryBattleRes{" +
                "awayBattleList=" + awayBattleList +
                ", awayLogo='" + awayLogo + '\'' +
                ", awayName='" + awayName + '\'' +
                ", awayTotal=" + awayTotal +
                ", hostBattleList=" + hostBattleList +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostName='" + hostName + '\'' +
                ", hostTotal=" + hostTotal +
                '}';
    }
}
