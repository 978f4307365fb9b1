/*
 * Holds the match rows related to one match, split into an in-progress list, going, and an
 * upcoming list, uncoming. With no annotations, Gson's default naming reads them from keys equal
 * to the field names. Neither list is initialised, so each stays null when its key is missing.
 */
package com.bm.live2.baselib.data.response;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;

import java.util.List;

public class MatchRelateResponse {
    public List<MatchScheduleListItemBean> going;
    public List<MatchScheduleListItemBean> uncoming;

    public List<MatchScheduleListItemBean> getGoing() {
        return going;
    }

    public void setGoing(List<MatchScheduleListItemBean> going) {
        this.going = going;
    }

    public List<MatchScheduleListItemBean> getUncoming() {
        return uncoming;
    }

    public void setUncoming(List<MatchScheduleListItemBean> uncoming) {
        this.uncoming = uncoming;
    }
}
