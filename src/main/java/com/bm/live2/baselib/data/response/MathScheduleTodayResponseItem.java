/*
 * Holds one schedule bucket: the match rows, their ids and a count. getMatchIds keeps the ids in
 * step with the rows by rebuilding the id list from the rows when the sizes differ. count is
 * stored separately and is not derived from either list.
 */
package com.bm.live2.baselib.data.response;

import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

public class MathScheduleTodayResponseItem {

    /**
     * 全部比赛id
     */
    public List<Integer> matchIds = new ArrayList<>();

    public int count = 0;

    public List<MatchScheduleListItemBean> matches = new ArrayList<>();


    /**
     * Repeats the field initialisers, so an item built this way starts with two empty, non-null
     * lists.
     */
    public MathScheduleTodayResponseItem() {
        matches = new ArrayList<>();
        matchIds = new ArrayList<>();
    }

    /**
     * Keeps the given list references, so later changes to those lists show through here. Null
     * lists are accepted as they are, and count is not checked against them.
     */
    public MathScheduleTodayResponseItem(int count, List<MatchScheduleListItemBean> matches, List<Integer> matchIds) {
        this.count = count;
        this.matches = matches;
        this.matchIds = matchIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MatchScheduleListItemBean> getMatches() {
        return matches;
    }

    public void setMatches(List<MatchScheduleListItemBean> matches) {
        this.matches = matches;
    }

    public List<Integer> getMatchIds() {
        // Rebuilds the ids in row order when there are rows and the id list is null or a different
        // size. For example, 3 rows and 2 ids give a fresh list of the 3 row ids. 3 rows with 3
        // unrelated ids are left untouched, since only the sizes are compared.
        if (matches != null && matches.size() > 0 && (matchIds == null || (matchIds != null && matchIds.size() != matches.size()))) {
            matchIds = new ArrayList<>();
            for (MatchScheduleListItemBean bean : matches) {
                this.matchIds.add(bean.matchId);
            }
        }
        // Ensures a non-null result, for example when both lists are null.
        if (matchIds == null) {
            matchIds = new ArrayList<>();
        }
        return matchIds;
    }

    @Override
    public String toString() {
        // Shows only count, which is all MatchScheduleTodayResponse.toString prints for each
        // bucket.
        return "MathScheduleTodayResponseItem{" +
                "count=" + count +
                '}';
    }
}
