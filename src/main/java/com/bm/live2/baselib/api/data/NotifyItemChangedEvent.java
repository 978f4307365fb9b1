/*
 * Carries a match list item and its sport type. The match id is copied out at construction, and an
 * index and a status flag are set later by callers.
 */
package com.bm.live2.baselib.api.data;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;

public class NotifyItemChangedEvent {


    private MatchScheduleListItemBean matchListItemBean;
    private int sportType;
    /**
     * Stays zero until setIndex is called.
     */
    private int index;

    private int matchId;

    private boolean isStatus = false;

    /**
     * Reads bean.matchId at once, so a null bean throws NullPointerException. matchId is a
     * snapshot: later changes to the bean's matchId are not reflected, and setMatchId does not
     * change the bean.
     */
    public NotifyItemChangedEvent(MatchScheduleListItemBean bean, int sportType) {
        matchId = bean.matchId;
        matchListItemBean = bean;
        this.sportType = sportType;
    }

    public int getIndex() {
        return index;
    }

    public int getMatchId() {
        return matchId;
    }

    public MatchScheduleListItemBean getMatchListItemBean() {
        return matchListItemBean;
    }

    public int getSportType() {
        return sportType;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }
}
