/*
 * Holds one Gson-parsed response that pairs a host side and an away side, each with a name, a
 * logo, a DotaDataAchieve total and lists of DotaDataBattle rows. It only stores and returns these
 * values: the getters return the same list objects that Gson or a setter supplied, and a key
 * absent from the JSON leaves its field null.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaDataBattleRes {
    /**
     * awayBattleList and totalAwayBattleList come from separate keys into separate fields, and
     * nothing here builds one from the other; hostBattleList and totalHostBattleList work the same
     * way.
     */
    @SerializedName("awayBattleList")
    private List<DotaDataBattle> awayBattleList;
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("awayTotal")
    private DotaDataAchieve awayTotal;
    @SerializedName("hostBattleList")
    private List<DotaDataBattle> hostBattleList;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostName")
    private String hostName;
    @SerializedName("hostTotal")
    private DotaDataAchieve hostTotal;
    @SerializedName("totalAwayBattleList")
    private List<DotaDataBattle> totalAwayBattleList;
    @SerializedName("totalHostBattleList")
    private List<DotaDataBattle> totalHostBattleList;

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this
     * response's state; it is null when the JSON had no awayBattleList key.
     */
    public List<DotaDataBattle> getAwayBattleList() {
        return awayBattleList;
    }

    public String getAwayLogo() {
        return awayLogo;
    }

    public String getAwayName() {
        return awayName;
    }

    public DotaDataAchieve getAwayTotal() {
        return awayTotal;
    }

    public List<DotaDataBattle> getHostBattleList() {
        return hostBattleList;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public DotaDataAchieve getHostTotal() {
        return hostTotal;
    }

    public List<DotaDataBattle> getTotalAwayBattleList() {
        return totalAwayBattleList;
    }

    public List<DotaDataBattle> getTotalHostBattleList() {
        return totalHostBattleList;
    }

    public void setAwayBattleList(List<DotaDataBattle> awayBattleList) {
        this.awayBattleList = awayBattleList;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setAwayTotal(DotaDataAchieve awayTotal) {
        this.awayTotal = awayTotal;
    }

    public void setHostBattleList(List<DotaDataBattle> hostBattleList) {
        this.hostBattleList = hostBattleList;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setHostTotal(DotaDataAchieve hostTotal) {
        this.hostTotal = hostTotal;
    }

    public void setTotalAwayBattleList(List<DotaDataBattle> totalAwayBattleList) {
        this.totalAwayBattleList = totalAwayBattleList;
    }

    public void setTotalHostBattleList(List<DotaDataBattle> totalHostBattleList) {
        this.totalHostBattleList = totalHostBattleList;
    }

    /**
     * Builds a debugging string by concatenation; lists and DotaDataAchieve values print through
     * their own toString, and since DotaDataBattle defines no toString, list entries print as
     * class name and hash, with null fields printing as null.
     */
    @Override
    public String toString() {
        return "BattleRes{" +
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
