package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * A tournament season overview: team and player counts, averages, team value, the defending and
 * most frequent champions, and the leading players.
 */
public class SoccerSurveyInfo implements Serializable {
    public int teamNum;
    public int playerNum;
    public float avgAge;
    public float avgHeight;
    public float avgWeight;
    public float teamValue;
    public String teamValueUnit;
    public CommonSurveyInfoTeam defendingChampionTeam;
    public CommonSurveyInfoTeam mostChampionTeam;
    public SoccerSurveyInfoPlayer mostMatchesPlayed;
    public SoccerSurveyInfoPlayer mostGoalPlayed;
    public SoccerSurveyInfoPlayer mostAssistPlayed;
}
