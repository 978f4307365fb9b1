/*
 * Holds one team's standings and per-game statistics. With no setters, its fields can only be
 * filled by writing the private fields directly, for example during deserialization. Count fields
 * pass through as raw strings, averages are turned into text by StringParser.floatToString, and
 * rate fields are stored as percentages and returned divided by 100. getScore adds the two
 * nullable score fields into one total.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.baselib.utils.StringParser;

import java.io.Serializable;

public class TeamIntegralRank implements Serializable {
    /**
     * A fixed serialVersionUID, so the Java serialized form stays compatible across compatible
     * changes to the fields.
     */
    private static final long serialVersionUID = 1L;
    private String fullName;
    private String logo;
    private String rank;                //总体排名
    private String totalNum;            //球队比赛总场次
    private String winNum;              //总胜场次
    private String drawNum;             //总平场次
    private String loseNum;             //总负场次
    private String goalKicks;           //角球数
    private String penalties;           //点球数
    private String shotsOnGoal;         //射正数
    private String totalGoals;          //进球数
    private String loseGoals;           //失球数
    /**
     * adWR and hostScoreRate are primitive floats, so a missing value reads as 0 and their getters
     * return 0.
     */
    private float adWR;                  //总胜率
    private float hostScoreRate;         //主场胜率
    private Integer hostScore;
    private Integer guestScore;
    private Float avgGoalKicks;//场均角球数
    private Float avgPenalties;//场均点球
    private Float avgShotsOnGoal;//场均射正
    private Float avgGoals;//场均进球
    private Float avgLoseGoals;//场均失球
    /**
     * These rates are boxed, and their getters unbox them for the division. Each must be non-null
     * before its getter is called, or a NullPointerException is thrown.
     */
    private Float hostGoalKicksRate;//角球大比率
    private Float hostPenaltiesRate;//点球大比率
    private Float hostShotsOnGoalRate;//射正大比率
    private Float hostGoalsRate;//进球大比率
    private Float hostLoseGoalsRate;//失球大比率


    public String getFullName() {
        return fullName;
    }

    public String getAvgGoalKicks() {
        // Formatting, and the handling of a null average, are left to StringParser.floatToString.
        return StringParser.floatToString(avgGoalKicks);
    }

    public String getAvgGoals() {
        return StringParser.floatToString(avgGoals);
    }

    public String getAvgLoseGoals() {
        return StringParser.floatToString(avgLoseGoals);
    }

    public String getAvgPenalties() {
        return StringParser.floatToString(avgPenalties);
    }

    public String getAvgShotsOnGoal() {
        return StringParser.floatToString(avgShotsOnGoal);
    }

    public String getDrawNum() {
        return drawNum;
    }


    public String getGoalKicks() {
        return goalKicks;
    }


    public float getHostGoalKicksRate() {
        // Converts a percentage to a fraction: a stored 65 becomes 0.65. The other rate getters
        // below use the same scale.
        return hostGoalKicksRate / 100;
    }

    public float getHostGoalsRate() {
        return hostGoalsRate / 100;
    }

    public float getHostLoseGoalsRate() {
        return hostLoseGoalsRate / 100;
    }

    public float getHostPenaltiesRate() {
        return hostPenaltiesRate / 100;
    }

    /**
     * 主场胜率
     *
     * @return
     */
    public float getHostScoreRate() {
        return hostScoreRate / 100;
    }

    public float getHostShotsOnGoalRate() {
        return hostShotsOnGoalRate / 100;
    }

    public String getLogo() {
        return logo;
    }

    public String getLoseGoals() {
        return loseGoals;
    }

    public String getLoseNum() {
        return loseNum;
    }

    public String getPenalties() {
        return penalties;
    }

    public String getRank() {
        return rank;
    }

    public String getScore() {
        // A missing half counts as 0, and "" is returned only when both halves are missing. Host 2
        // and guest 3 give "5"; host 4 with guest null gives "4".
        if (hostScore == null && guestScore == null) {
            return "";
        } else {
            int i = 0;
            if (hostScore != null) {
                i += hostScore;
            }
            if (guestScore != null) {
                i += guestScore;
            }
            return i + "";
        }
    }

    public String getShotsOnGoal() {
        return shotsOnGoal;
    }

    public String getTotalGoals() {
        return totalGoals;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * 总胜率
     *
     * @return
     */
    public float getWRate() {
        return adWR / 100;
    }

    public String getWinNum() {
        return winNum;
    }

}
