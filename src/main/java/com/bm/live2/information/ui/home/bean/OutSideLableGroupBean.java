/*
 * Holds the label picker's labels split into four lists by kind, each filled by Gson from its own
 * key; any list whose key is absent stays null, so readers check each one separately.
 */
package com.bm.live2.information.ui.home.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Labels grouped by kind: leagues, cup teams, league teams, players.
 */
public class OutSideLableGroupBean {
    @SerializedName("leagues")
    private List<IndexLableLetterBean> leagues;
    @SerializedName("cupTeams")
    private List<IndexLableLetterBean> cupTeams;
    /**
     * The field and key are spelled leaguTeams; Gson matches the SerializedName string exactly, so
     * renaming the field is harmless but changing this string would leave the list null.
     */
    @SerializedName("leaguTeams")
    private List<IndexLableLetterBean> leaguTeams;
    @SerializedName("players")
    private List<IndexLableLetterBean> players;

    public List<IndexLableLetterBean> getLeagues() {
        return leagues;
    }

    public void setLeagues(List<IndexLableLetterBean> leagues) {
        this.leagues = leagues;
    }

    public List<IndexLableLetterBean> getCupTeams() {
        return cupTeams;
    }

    public void setCupTeams(List<IndexLableLetterBean> cupTeams) {
        this.cupTeams = cupTeams;
    }

    public List<IndexLableLetterBean> getLeaguTeams() {
        return leaguTeams;
    }

    public void setLeaguTeams(List<IndexLableLetterBean> leaguTeams) {
        this.leaguTeams = leaguTeams;
    }

    public List<IndexLableLetterBean> getPlayers() {
        return players;
    }

    public void setPlayers(List<IndexLableLetterBean> players) {
        this.players = players;
    }

}
