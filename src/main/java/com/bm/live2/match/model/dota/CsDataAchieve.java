/*
 * Holds one team's aggregate counts as Strings taken straight from the JSON: total battles, wins,
 * two win counts tagged 5 and 10, and the r1 and r16 counts. No getter converts or defaults a
 * value, so each is null when its key is absent. CsDataBattleRes holds one of these per side as
 * hostTotal and awayTotal.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

public class CsDataAchieve {

    @SerializedName("r16Count")
    private String r16Count;
    @SerializedName("r1Count")
    private String r1Count;
    @SerializedName("sumBattle")
    private String sumBattle;
    @SerializedName("win10Count")
    private String win10Count;
    @SerializedName("win5Count")
    private String win5Count;
    @SerializedName("winCount")
    private String winCount;

    public String getR16Count() {
        return r16Count;
    }

    public String getR1Count() {
        return r1Count;
    }

    public String getSumBattle() {
        return sumBattle;
    }

    public String getWin10Count() {
        return win10Count;
    }

    public String getWin5Count() {
        return win5Count;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setR16Count(String r16Count) {
        this.r16Count = r16Count;
    }

    public void setR1Count(String r1Count) {
        this.r1Count = r1Count;
    }

    public void setSumBattle(String sumBattle) {
        this.sumBattle = sumBattle;
    }

    public void setWin10Count(String win10Count) {
        this.win10Count = win10Count;
    }

    public void setWin5Count(String win5Count) {
        this.win5Count = win5Count;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Prints under the label CsHistoryAchieve rather than the class name, which matters when
     * searching log output for this type.
     */
    @Override
    public String toString() {
        return "CsHistoryAchieve{" +
                "r16Count=" + r16Count +
                ", r1Count=" + r1Count +
                ", sumBattle=" + sumBattle +
                ", win10Count=" + win10Count +
                ", win5Count=" + win5Count +
                ", winCount=" + winCount +
                '}';
    }
}
