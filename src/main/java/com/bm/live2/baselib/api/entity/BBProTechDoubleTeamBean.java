/*
 * Pairs the guest and host AnalysisHistoryTechBean objects with an int state and is Serializable;
 * serializing it succeeds only if AnalysisHistoryTechBean is serializable too.
 */
package com.bm.live2.baselib.api.entity;

import java.io.Serializable;

public class BBProTechDoubleTeamBean implements Serializable{

    /**
     * Leaves state at 0 and both team fields null until the setters run.
     */
    public BBProTechDoubleTeamBean(){

    }

    private int state;
    private AnalysisHistoryTechBean guestTeamAnaData;
    private AnalysisHistoryTechBean hostTeamAnaData;

    public AnalysisHistoryTechBean getGuestTeamAnaData() {
        return guestTeamAnaData;
    }

    public AnalysisHistoryTechBean getHostTeamAnaData() {
        return hostTeamAnaData;
    }

    public int getState() {
        return state;
    }

    public void setGuestTeamAnaData(AnalysisHistoryTechBean guestTeamAnaData) {
        this.guestTeamAnaData = guestTeamAnaData;
    }

    public void setHostTeamAnaData(AnalysisHistoryTechBean hostTeamAnaData) {
        this.hostTeamAnaData = hostTeamAnaData;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Sets only state; both team data fields stay null.
     */
    public BBProTechDoubleTeamBean(int state) {
        this.state = state;
    }
}
