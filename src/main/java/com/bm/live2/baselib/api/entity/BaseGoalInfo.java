/*
 * Holds guest and host scoring and conceded totals plus a list of GoalInfo entries. Each total
 * getter sends its field through DefaultV.orDefault with "0" as the fallback argument.
 */
package com.bm.live2.baselib.api.entity;

import com.bm.live2.baselib.utils.DefaultV;

import java.util.List;

public class BaseGoalInfo{


    private String guestScoreTotal;
    private String hostScoreTotal;
    private String guestLostScoreTotal;
    private String hostLostScoreTotal;
    private List<GoalInfo> goalStatRateVOS;

    public List<GoalInfo> getGoalStatRateVOS() {
        // The list is returned as stored, with no default, so it is null when never set and
        // callers must check it. The same reference is handed out, so changes made through it
        // reach this object.
        return goalStatRateVOS;
    }

    public String getGuestLostScoreTotal() {
        // Passes "0" as the fallback, unlike the "-" used in BasketFenChaBean.
        return DefaultV.orDefault(guestLostScoreTotal,"0");
    }

    public String getGuestScoreTotal() {
        return DefaultV.orDefault(guestScoreTotal,"0");
    }

    public String getHostLostScoreTotal() {
        return DefaultV.orDefault(hostLostScoreTotal,"0");
    }

    public String getHostScoreTotal() {
        return DefaultV.orDefault(hostScoreTotal,"0");
    }

    public void setGoalStatRateVOS(List<GoalInfo> goalStatRateVOS) {
        this.goalStatRateVOS = goalStatRateVOS;
    }

    public void setGuestLostScoreTotal(String guestLostScoreTotal) {
        this.guestLostScoreTotal = guestLostScoreTotal;
    }

    public void setGuestScoreTotal(String guestScoreTotal) {
        this.guestScoreTotal = guestScoreTotal;
    }

    public void setHostLostScoreTotal(String hostLostScoreTotal) {
        this.hostLostScoreTotal = hostLostScoreTotal;
    }

    public void setHostScoreTotal(String hostScoreTotal) {
        this.hostScoreTotal = hostScoreTotal;
    }

}
