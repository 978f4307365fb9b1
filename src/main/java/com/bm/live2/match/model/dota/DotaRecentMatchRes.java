/*
 * Models one Gson-deserialized payload that pairs a host side and an away side, each with a name,
 * a logo string and a DotaDataMatchRes total. Gson fills the private fields straight from the JSON
 * keys named in @SerializedName, so the getters hand back exactly what arrived, and any key
 * missing from the payload leaves its field null.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class DotaRecentMatchRes {
    @SerializedName("awayLogo")
    private String awayLogo;
    @SerializedName("awayMatchTotal")
    private DotaDataMatchRes awayMatchTotal;
    @SerializedName("awayName")
    private String awayName;
    @SerializedName("hostLogo")
    private String hostLogo;
    @SerializedName("hostMatchTotal")
    private DotaDataMatchRes hostMatchTotal;
    @SerializedName("hostName")
    private String hostName;

    public String getAwayLogo() {
        return awayLogo;
    }

    public DotaDataMatchRes getAwayMatchTotal() {
        return awayMatchTotal;
    }

    public String getAwayName() {
        return awayName;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public DotaDataMatchRes getHostMatchTotal() {
        return hostMatchTotal;
    }

    public String getHostName() {
        return hostName;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayMatchTotal(DotaDataMatchRes awayMatchTotal) {
        this.awayMatchTotal = awayMatchTotal;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setHostLogo(String hostLogo) {
        this.hostLogo = hostLogo;
    }

    public void setHostMatchTotal(DotaDataMatchRes hostMatchTotal) {
        this.hostMatchTotal = hostMatchTotal;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    @Override
    public String toString() {
        // The label printed is MatchRecent rather than the class name, and the two nested totals
        // appear through their own toString.
        return "MatchRecent{" +
                "awayLogo='" + awayLogo + '\'' +
                ", awayMatchTotal=" + awayMatchTotal +
                ", awayName='" + awayName + '\'' +
                ", hostLogo='" + hostLogo + '\'' +
                ", hostMatchTotal=" + hostMatchTotal +
                ", hostName='" + hostName + '\'' +
                '}';
    }
}
