package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * One side's per-match averages in a season survey: football (goal, corner kicks, cards, shots)
 * and basketball (points, rebounds, assists, rates). Keys absent from the JSON stay 0.
 */
public class SoccerSurveyDigitalAvgStat implements Serializable {
    public float goal;
    public float cornerKicks;
    public float yellow;
    public float red;
    public float goalKicks;
    public float shotsOnGoal;
    public float point;
    public float rebound;
    public float assist;
    public float steals;
    public float blocks;
    public float turnovers;
    public float fieldGoalMadeRate;
    public float threePointerMadeRate;
    public float freeThrowRate;
}
