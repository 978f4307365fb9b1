/*
 * Parses caret-separated lines into per-match event beans. Each bean holds host and guest event
 * lists sorted by ascending time, and the beans are keyed by match id in a MatchEventListResponse.
 * parseEvents does the splitting and sortByTime orders each list in place. parse() returns null if
 * an exception escapes.
 */
package com.bm.live2.score.ui.match.parser;

import com.bm.live2.baselib.data.match.MatchEventBean;
import com.bm.live2.score.ui.match.scorelist.bean.MatchEventListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MatchEventsStringStreamParser {

    private List<String> lines;

    public MatchEventsStringStreamParser(List<String> lines) {
        this.lines = lines;
    }

    /**
     * The line format is matchId^events, where events is comma-separated and each event is
     * team|eventId|time. Example: "5^1|3|20,2|4|10" gives host [eventId 3 at 20] and guest
     * [eventId 4 at 10]. Empty event entries, such as one left by a trailing comma, split to null
     * and are skipped. Events whose team is neither 1 nor 2 are dropped.
     */
    private MatchEventListResponse parseEvents(List<String> lines) {

        HashMap<Integer, MatchEventBean> matchListEventsResponse = new HashMap<>();
        for (String line : lines) {
            MatchEventBean bean = new MatchEventBean();
            String[] array = ParserUtil.split(line, "\\^");
            if (null == array) {
                continue;
            }

            if (array.length > 0) {
                bean.matchId = ParserUtil.parseInt(array[0]);
            }
            // Both lists are always created, so a line with no events field still gets empty,
            // non-null host and guest lists.
            List<MatchEventBean.EventBean> hostEvents = new ArrayList<>();
            List<MatchEventBean.EventBean> guestEvents = new ArrayList<>();
            if (array.length > 1) {
                String[] subs = ParserUtil.split(array[1], ",");
                if (null != subs && subs.length > 0) {
                    for (String subString : subs) {
                        String[] subs1 = ParserUtil.split(subString, "\\|");
                        if (null != subs1 && subs1.length > 0) {
                            int team = ParserUtil.parseInt(subs1[0]);
                            MatchEventBean.EventBean eventBean = new MatchEventBean.EventBean();
                            if (subs1.length > 1) {
                                eventBean.eventId = ParserUtil.parseInt(subs1[1]);
                            }
                            if (subs1.length > 2) {
                                eventBean.time = ParserUtil.parseInt(subs1[2]);
                            }
                            if (team == 1) {
                                hostEvents.add(eventBean);
                            } else if (team == 2) {
                                guestEvents.add(eventBean);
                            }
                        }
                    }
                }
            }
            // The lists are attached before sorting, but the sort works in place, so the bean ends
            // up holding the sorted order.
            bean.hostEvents = hostEvents;
            bean.guestEvents = guestEvents;

            sortByTime(hostEvents);
            sortByTime(bean.guestEvents);

            // A duplicate match id replaces the earlier bean in the map.
            matchListEventsResponse.put(bean.matchId, bean);
        }

        return new MatchEventListResponse(matchListEventsResponse);
    }

    /**
     * 按照 time 时间升序排序.
     */
    private void sortByTime(List<MatchEventBean.EventBean> events) {
        if (null != events) {
            // Collections.sort is stable, so events with equal times keep the order they had in
            // the line.
            Collections.sort(events, new Comparator<MatchEventBean.EventBean>() {

                @Override
                public int compare(MatchEventBean.EventBean o1, MatchEventBean.EventBean o2) {
                    return o1.time - o2.time;
                }
            });
        }
    }

    /**
     * Returns null if parseEvents throws, for example when lines is null.
     */
    public MatchEventListResponse parse() {
        MatchEventListResponse response = null;
        try {
            response = parseEvents(lines);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return response;
    }


}
