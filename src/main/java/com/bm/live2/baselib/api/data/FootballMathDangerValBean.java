/*
 * Records one point of a team's danger-value series: the team, the minute and the value. All three
 * are set together through the constructor and can be changed afterwards with setters.
 */
package com.bm.live2.baselib.api.data;

public class FootballMathDangerValBean {
    /**
     * 队伍
     */
    private int team;

    /**
     * 时间点
     */
    private int time;

    /**
     * 危险值
     */
    private int dangerVal;

    /**
     * Arguments are in the order team, time, dangerVal. All three are ints, so swapping them
     * compiles without error.
     */
    public FootballMathDangerValBean(int team, int time, int dangerVal) {
        this.team = team;
        this.time = time;
        this.dangerVal = dangerVal;
    }

    public int getDangerVal() {
        return dangerVal;
    }

    public int getTeam() {
        return team;
    }

    public int getTime() {
        return time;
    }

    public void setDangerVal(int dangerVal) {
        this.dangerVal = dangerVal;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
