/*
 * Describes one team's side of a battle: its camp, id, name and win flag, plus the DotaOutsPlayer
 * rows for its players. Gson fills every field by matching JSON key.
 */
package com.bm.live2.match.model.dota;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaOutsRes {

    @SerializedName("camp")
    private int camp;
    /**
     * Null when the key is absent. Each entry is a DotaOutsPlayer whose itemType can still be
     * changed before the list reaches an adapter.
     */
    @SerializedName("mobaBattlePlayers")
    private List<DotaOutsPlayer> mobaBattlePlayers;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;

    @SerializedName("win")
    private boolean win;

    public int getCamp() {
        return camp;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public List<DotaOutsPlayer> getMobaBattlePlayers() {
        return mobaBattlePlayers;
    }

    public void setMobaBattlePlayers(List<DotaOutsPlayer> mobaBattlePlayers) {
        this.mobaBattlePlayers = mobaBattlePlayers;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public boolean isWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    @Override
    public String toString() {
        // Lists only the players, teamId (unquoted) and teamName. camp and win do not appear in
        // the text.
        return "DotaOutsRes{" +
                "mobaBattlePlayers=" + mobaBattlePlayers +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                '}';
    }
}
