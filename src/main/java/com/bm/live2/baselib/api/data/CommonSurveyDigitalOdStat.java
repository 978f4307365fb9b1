/*
 * Serializable holder of draw, loss and win counts with their percentages in public mutable
 * fields; the constructor takes each count followed by its percent, for draw, then lose, then win,
 * so a swapped pair still compiles.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;

public class CommonSurveyDigitalOdStat implements Serializable {
    public int drawNum, loseNum, winNum;
    public float drawPercent, losePercent, winPercent;

    public CommonSurveyDigitalOdStat(int drawNum, float drawPercent, int loseNum, float losePercent, int winNum, float winPercent) {
        this.drawNum = drawNum;
        this.drawPercent = drawPercent;
        this.loseNum = loseNum;
        this.losePercent = losePercent;
        this.winNum = winNum;
        this.winPercent = winPercent;
    }

}
