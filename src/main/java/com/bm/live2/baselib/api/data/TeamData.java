package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A team's season data (Gson). Each list holds three rows, total, home and away (hostGuestType 1, 2, 3);
 * the data fragments read the row values by reflection, get + the column name.
 */
public class TeamData implements Serializable {
    @SerializedName("avgStat")
    private TeamDataAvgStat avgStat;
    @SerializedName("asiaOdd")
    private List<TeamDataBase> asiaOdd;
    @SerializedName("dxOdd")
    private List<TeamDataBase> dxOdd;
    @SerializedName("goal")
    private List<TeamDataBase> goal;
    @SerializedName("goalTime")
    private List<TeamDataBase> goalTime;
    @SerializedName("loseTime")
    private List<TeamDataBase> loseTime;
    @SerializedName("corner")
    private List<TeamDataCorner> corner;
    @SerializedName("halfFull")
    private List<TeamDataBase> halfFull;

    public TeamDataAvgStat getAvgStat() {
        return avgStat;
    }

    public List<TeamDataBase> getAsiaOdd() {
        return asiaOdd;
    }

    public List<TeamDataBase> getDxOdd() {
        return dxOdd;
    }

    public List<TeamDataBase> getGoal() {
        return goal;
    }

    public List<TeamDataBase> getGoalTime() {
        return goalTime;
    }

    public List<TeamDataBase> getLoseTime() {
        return loseTime;
    }

    public List<TeamDataCorner> getCorner() {
        return corner;
    }

    public List<TeamDataBase> getHalfFull() {
        return halfFull;
    }

}
