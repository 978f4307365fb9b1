/*
 * Bundles a list of MatchPlanBean, a SoccerSurveyDigital and a SoccerSurveyInfo into one
 * Serializable holder, filled through its constructor and changeable through its setters.
 */
package com.bm.live2.baselib.api.data;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the held list and both objects, so each of them must be
 * serializable at run time; otherwise writing throws NotSerializableException.
 */
public class MatchLibFootballBean implements Serializable {

    private List<MatchPlanBean> matchPlanBeans;
    private SoccerSurveyDigital soccerSurveyDigital;
    private SoccerSurveyInfo soccerSurveyInfo;

    /**
     * No no-argument constructor is declared, so all three parts are passed in together. Nothing
     * checks them, so any of them may be null.
     */
    public MatchLibFootballBean(List<MatchPlanBean> matchPlanBeans, SoccerSurveyDigital soccerSurveyDigital, SoccerSurveyInfo soccerSurveyInfo) {
        this.matchPlanBeans = matchPlanBeans;
        this.soccerSurveyDigital = soccerSurveyDigital;
        this.soccerSurveyInfo = soccerSurveyInfo;
    }

    public List<MatchPlanBean> getMatchPlanBeans() {
        return matchPlanBeans;
    }

    public SoccerSurveyDigital getSoccerSurveyDigital() {
        return soccerSurveyDigital;
    }

    public SoccerSurveyInfo getSoccerSurveyInfo() {
        return soccerSurveyInfo;
    }

    public void setMatchPlanBeans(List<MatchPlanBean> matchPlanBeans) {
        this.matchPlanBeans = matchPlanBeans;
    }

    public void setSoccerSurveyDigital(SoccerSurveyDigital soccerSurveyDigital) {
        this.soccerSurveyDigital = soccerSurveyDigital;
    }

    public void setSoccerSurveyInfo(SoccerSurveyInfo soccerSurveyInfo) {
        this.soccerSurveyInfo = soccerSurveyInfo;
    }
}
