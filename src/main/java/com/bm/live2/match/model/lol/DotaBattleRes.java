/*
 * Wraps one team's lineup: Gson fills the team id and name, plus a list of DotaBattle rows read
 * from the key mobaMatchLineupVO.
 */
package com.bm.live2.match.model.lol;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DotaBattleRes {
    @SerializedName("mobaMatchLineupVO")
    private List<DotaBattle> mobaMatchLineupVO;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("teamName")
    private String teamName;

    /**
     * Returns the list field itself, so changes made by the caller show up here. It is null, not
     * empty, when the JSON lacks the key.
     */
    public List<DotaBattle> getMobaMatchLineupVO() {
        return mobaMatchLineupVO;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setMobaMatchLineupVO(List<DotaBattle> mobaMatchLineupVO) {
        this.mobaMatchLineupVO = mobaMatchLineupVO;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    @Override
    public String toString() {
        // Logs under the prefix BattleRes and prints each row through DotaBattle.toString.
        return "BattleRes{" +
                "mobaMatchLineupVO=" + mobaMatchLineupVO +
                ", teamId='" + teamId + '\'' +
                ", teamName='" + teamName + '\'' +
                '}';
    }
}
