/*
 * One row type serves TeamData's asiaOdd, dxOdd, goal, goalTime, loseTime and halfFull lists. Gson
 * fills only the keys that a given list's JSON carries, so the remaining fields keep 0 or null.
 * Nothing is computed and every field has only a getter. Because TeamData's tables find these
 * getters by name, renaming one breaks the column that uses it.
 */
package com.bm.live2.baselib.api.data;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One row of a team data table (Gson): hostGuestType 1 total, 2 home, 3 away, then the counts of
 * the table the row belongs to. recentList holds the last results: 1 win, 2 loss, 3 over, 4 under, else draw.
 */
public class TeamDataBase implements Serializable {
    @SerializedName("hostGuestType")
    private int hostGuestType;
    @SerializedName("matchSize")
    private int matchSize;
    /**
     * overAsia and underAsia are text kept exactly as sent, next to the int counts overAsiaNum and
     * underAsiaNum. A missing key leaves null for the text and 0 for a count.
     */
    @SerializedName("overAsia")
    private String overAsia;
    @SerializedName("underAsia")
    private String underAsia;
    @SerializedName("overAsiaNum")
    private int overAsiaNum;
    @SerializedName("underAsiaNum")
    private int underAsiaNum;
    /**
     * Parsed from a JSON array and null when the key is absent, so check it before looping.
     */
    @SerializedName("recentList")
    private int[] recentList;
    /**
     * Like overAsia, underDx2 and overDx3 are text kept as sent, beside the int counts overDxNum
     * and underDxNum.
     */
    @SerializedName("underDx2")
    private String underDx2;
    @SerializedName("overDx3")
    private String overDx3;
    @SerializedName("overDxNum")
    private int overDxNum;
    @SerializedName("underDxNum")
    private int underDxNum;
    /**
     * goal0 through goal6 and goalMoreOrEqual7 are eight separate counts, each reached by its own
     * getter. Nothing here adds them up or checks them against matchSize.
     */
    @SerializedName("goal0")
    private int goal0;
    @SerializedName("goal1")
    private int goal1;
    @SerializedName("goal2")
    private int goal2;
    @SerializedName("goal3")
    private int goal3;
    @SerializedName("goal4")
    private int goal4;
    @SerializedName("goal5")
    private int goal5;
    @SerializedName("goal6")
    private int goal6;
    @SerializedName("goalMoreOrEqual7")
    private int goalMoreOrEqual7;
    /**
     * This int goal lives inside each row and is distinct from TeamData's list under the same JSON
     * key "goal".
     */
    @SerializedName("goal")
    private int goal;
    @SerializedName("range15")
    private int range15;
    @SerializedName("range30")
    private int range30;
    @SerializedName("range45")
    private int range45;
    @SerializedName("range60")
    private int range60;
    @SerializedName("range75")
    private int range75;
    @SerializedName("range90")
    private int range90;
    /**
     * The nine fields pair win, draw and lose with win, draw and lose, giving one count for each
     * of the three-by-three combinations.
     */
    @SerializedName("winAndWin")
    private int winAndWin;
    @SerializedName("winAndDraw")
    private int winAndDraw;
    @SerializedName("winAndLose")
    private int winAndLose;
    @SerializedName("drawAndWin")
    private int drawAndWin;
    @SerializedName("drawAndDraw")
    private int drawAndDraw;
    @SerializedName("drawAndLose")
    private int drawAndLose;
    @SerializedName("loseAndWin")
    private int loseAndWin;
    @SerializedName("loseAndDraw")
    private int loseAndDraw;
    @SerializedName("loseAndLose")
    private int loseAndLose;

    public int getHostGuestType() {
        return hostGuestType;
    }

    public int getMatchSize() {
        return matchSize;
    }

    public String getOverAsia() {
        return overAsia;
    }

    public String getUnderAsia() {
        return underAsia;
    }

    public int getOverAsiaNum() {
        return overAsiaNum;
    }

    public int getUnderAsiaNum() {
        return underAsiaNum;
    }

    /**
     * Returns the array itself, not a copy, so a caller writing into it changes this row.
     */
    public int[] getRecentList() {
        return recentList;
    }

    public String getUnderDx2() {
        return underDx2;
    }

    public String getOverDx3() {
        return overDx3;
    }

    public int getOverDxNum() {
        return overDxNum;
    }

    public int getUnderDxNum() {
        return underDxNum;
    }

    public int getGoal0() {
        return goal0;
    }

    public int getGoal1() {
        return goal1;
    }

    public int getGoal2() {
        return goal2;
    }

    public int getGoal3() {
        return goal3;
    }

    public int getGoal4() {
        return goal4;
    }

    public int getGoal5() {
        return goal5;
    }

    public int getGoal6() {
        return goal6;
    }

    public int getGoalMoreOrEqual7() {
        return goalMoreOrEqual7;
    }

    public int getGoal() {
        return goal;
    }

    public int getRange15() {
        return range15;
    }

    public int getRange30() {
        return range30;
    }

    public int getRange45() {
        return range45;
    }

    public int getRange60() {
        return range60;
    }

    public int getRange75() {
        return range75;
    }

    public int getRange90() {
        return range90;
    }

    public int getWinAndWin() {
        return winAndWin;
    }

    public int getWinAndDraw() {
        return winAndDraw;
    }

    public int getWinAndLose() {
        return winAndLose;
    }

    public int getDrawAndWin() {
        return drawAndWin;
    }

    public int getDrawAndDraw() {
        return drawAndDraw;
    }

    public int getDrawAndLose() {
        return drawAndLose;
    }

    public int getLoseAndWin() {
        return loseAndWin;
    }

    public int getLoseAndDraw() {
        return loseAndDraw;
    }

    public int getLoseAndLose() {
        return loseAndLose;
    }

}
