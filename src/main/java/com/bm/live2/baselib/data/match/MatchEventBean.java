/*
 * Gson-mapped event lists for one match, split into host and guest sides, where each event carries
 * an id and a time. Both toString methods print every field, and the lists print through each
 * EventBean's own toString.
 */
package com.bm.live2.baselib.data.match;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 赛事事件数据
 */
public class MatchEventBean {
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("hostEvents")
    public List<EventBean> hostEvents;
    @SerializedName("guestEvents")
    public List<EventBean> guestEvents;

    @Override
    public String toString() {
        return "MatchEventBean{" +
                "matchId=" + matchId +
                ", hostEvents=" + hostEvents +
                ", guestEvents=" + guestEvents +
                '}';
    }

    public static class EventBean {
        public int eventId;
        public int time;

        @Override
        public String toString() {
            return "EventBean{" +
                    "eventId=" + eventId +
                    ", time=" + time +
                    '}';
        }
    }
}
