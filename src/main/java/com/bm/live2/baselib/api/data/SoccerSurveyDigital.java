package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * A tournament season in numbers: matches finished out of the total, the home and away
 * averages, and the European, Asian handicap and over/under odds results.
 */
public class SoccerSurveyDigital implements Serializable {
    public int finishNum;
    public int totalNum;
    public SoccerSurveyDigitalAvgStat hostAvgStat;
    public SoccerSurveyDigitalAvgStat guestAvgStat;
    public CommonSurveyDigitalOdStat adEuroOStat;
    public CommonSurveyDigitalOdStat adAsiaOStat;
    public CommonSurveyDigitalOdStat adDxOStat;
}
