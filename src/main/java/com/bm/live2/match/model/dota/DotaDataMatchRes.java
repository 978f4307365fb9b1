/*
 * Holds a Gson-parsed summary of win, draw, fail and match counts together with a list of
 * TournamentNmVoListDTO entries, exposed through plain getters and setters that store and return
 * values unchanged.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaDataMatchRes {

    @SerializedName("drawCount")
    private String drawCount;
    @SerializedName("failCount")
    private String failCount;
    @SerializedName("matchCount")
    private String matchCount;
    @SerializedName("tournamentNmVoList")
    private List<TournamentNmVoListDTO> tournamentNmVoList;
    @SerializedName("winCount")
    private String winCount;

    /**
     * Returns the count string as stored, without the DefaultV.orDefaultZero step that
     * DotaDataMatch's count getters apply, so a missing key reaches callers as null.
     */
    public String getDrawCount() {
        return drawCount;
    }

    public String getFailCount() {
        return failCount;
    }

    public String getMatchCount() {
        return matchCount;
    }

    /**
     * Returns the stored list itself, so callers that change it change this object; it is null
     * when the key is absent.
     */
    public List<TournamentNmVoListDTO> getTournamentNmVoList() {
        return tournamentNmVoList;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public void setFailCount(String failCount) {
        this.failCount = failCount;
    }

    public void setMatchCount(String matchCount) {
        this.matchCount = matchCount;
    }

    public void setTournamentNmVoList(List<TournamentNmVoListDTO> tournamentNmVoList) {
        this.tournamentNmVoList = tournamentNmVoList;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    /**
     * Prints the counts unquoted and the list through its own toString, which formats each entry
     * with that entry's toString.
     */
    @Override
    public String toString() {
        return "MatchTotalDTO{" +
                "failCount=" + failCount +
                ", matchCount=" + matchCount +
                ", tournamentNmVoList=" + tournamentNmVoList +
                ", winCount=" + winCount +
                '}';
    }
}
