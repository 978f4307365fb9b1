/*
 * One team's side of the player statistics: the team id and name, its camp code, a BattleTotalVO
 * of team counts, and two CsOutsPlayer lists. The players list comes from the JSON key
 * csgoBattlePlayersList, and totalList comes from its own key.
 */
package com.bm.live2.match.model.cs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CsOutsPlayerRes {

    @SerializedName("battleTotalVO")
    private BattleTotalVO battleTotalVO;
    @SerializedName("camp")
    private int camp;
    @SerializedName("csgoBattlePlayersList")
    private List<CsOutsPlayer> players;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;
    @SerializedName("totalList")
    private List<CsOutsPlayer> totalList;

    /**
     * May return null when the JSON lacks battleTotalVO; BattleTotalVO's getter defaults apply
     * only once an instance exists.
     */
    public BattleTotalVO getBattleTotalVO() {
        return battleTotalVO;
    }

    public int getCamp() {
        return camp;
    }

    public List<CsOutsPlayer> getPlayers() {
        return players;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public List<CsOutsPlayer> getTotalList() {
        return totalList;
    }

    public void setBattleTotalVO(BattleTotalVO battleTotalVO) {
        this.battleTotalVO = battleTotalVO;
    }

    public void setCamp(int camp) {
        this.camp = camp;
    }

    public void setPlayers(List<CsOutsPlayer> players) {
        this.players = players;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTotalList(List<CsOutsPlayer> totalList) {
        this.totalList = totalList;
    }

    /**
     * Labels players with its JSON key and leaves out camp, battleTotalVO and totalList, so those
     * never appear in this output.
     */
    @Override
    public String toString() {
        return "CsOutsPlayerRes{" +
                "csgoBattlePlayersList=" + players +
                ", teamId=" + teamId +
                ", teamName='" + teamName + '\'' +
                '}';
    }
}
