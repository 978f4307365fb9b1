/*
 * Sorts a fragment's match rows by league name and folds them into collapsible league groups, but
 * only when the fragment's source type is 2 and its sport type is 1. The match beans are pulled
 * out of the incoming list and sorted. A header is inserted wherever the league name changes, and
 * a match is emitted below its header only if that header is open. Each header's open state is
 * kept in a map that lives as long as the helper, so a league stays expanded or collapsed across
 * repeated calls.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import com.bm.live2.baselib.data.match.LeagueListItem;
import com.bm.live2.score.common.utils.PinYinUtil;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联赛排序/分组逻辑。
 */
public class LeagueSortHelper {

    /**
     * League headers keyed by league name, kept between calls; a new header takes isOpen from the
     * previous header with the same name.
     */
    private Map<String, LeagueListItem> leagueItems = new HashMap<>();

    /**
     * 联赛分组排序。仅在 getListMode()==2 && getSportType()==1 且 list 不为 null 时生效，
     * 否则原样返回。
     */
    public List<MultiItemEntity> sortAndGroupByLeague(BaseScoreListFragment f, List<MultiItemEntity> list) {
        if (!(f.getSourceType() == 2 && f.getSportType() == 1) || list == null) {
            return list;
        }
        // Any entry that is not a MatchScheduleScoreBean, such as an older header, is left out
        // here and is therefore dropped from the rebuilt list.
        List<MatchScheduleScoreBean> dataList = new ArrayList<>();
        for (MultiItemEntity item : list) {
            if (item instanceof MatchScheduleScoreBean) {
                dataList.add((MatchScheduleScoreBean) item);
            }
        }
        Collections.sort(dataList, new Comparator<MatchScheduleScoreBean>() {
            @Override
            public int compare(MatchScheduleScoreBean item1, MatchScheduleScoreBean item2) {
                //数字和字母放在最前面
                if (item1.getMatch().isNumberOrChar() && !item2.getMatch().isNumberOrChar()) {
                    // Matches whose league name starts with a digit or letter sort ahead of the
                    // rest; two such matches are ordered by the difference of their first
                    // characters.
                    return -1;
                } else if (!item1.getMatch().isNumberOrChar() && item2.getMatch().isNumberOrChar()) {
                    return 1;
                } else if (item1.getMatch().isNumberOrChar() && item2.getMatch().isNumberOrChar()) {
                    int firstChar = item1.getMatch().getFirstChar() - item2.getMatch().getFirstChar();
                    if (firstChar != 0) {
                        return firstChar;
                    }
                }
                String aName = item1.getMatch().getAllLeagueName();
                String bName = item2.getMatch().getAllLeagueName();
                int result = 0;
                //比较联赛的拼音
                int n = aName.length();
                int m = bName.length();
                if (n > m) {
                    n = m;
                }
                // The shared prefix is compared first; if it ties, the shorter name sorts first, so
                // only identical names fall through to status and time.
                for (int i = 0; i < n; i++) {
                    // Each character is converted to pinyin on its own and the strings are
                    // compared, so names are ordered by reading rather than by code point.
                    result = PinYinUtil.toPinyin(String.valueOf(aName.charAt(i))).compareTo(PinYinUtil.toPinyin(String.valueOf(bName.charAt(i))));
                    if (result != 0) {
                        return result;
                    }
                }
                if (result != 0) {
                    return result;
                }
                if (aName.length() != bName.length()) {
                    return aName.length() - bName.length();
                }
                //比较比赛状态和比赛时间
                if (item1.getMatch().getStatus() == item2.getMatch().getStatus()) {
                    // Same league and same status: the earlier matchTime sorts first, using the
                    // time difference cast to int.
                    return (int) (item1.match.matchTime - item2.match.matchTime);
                } else if (item1.getMatch().getStatus() == 2) {
                    // Status precedence is 2, then 1, then 3, then any other value; two different
                    // statuses outside that set compare as equal.
                    return -1;
                } else if (item2.getMatch().getStatus() == 2) {
                    return 1;
                } else if (item1.getMatch().getStatus() == 1) {
                    return -1;
                } else if (item2.getMatch().getStatus() == 1) {
                    return 1;
                } else if (item1.getMatch().getStatus() == 3) {
                    return -1;
                } else if (item2.getMatch().getStatus() == 3) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        List<MultiItemEntity> leagueList = new ArrayList<>();
        LeagueListItem leagueItem = null;
        for (int i = 0; i < dataList.size(); i++) {
            MatchScheduleScoreBean item = dataList.get(i);
            MatchScheduleScoreBean preItem = null;
            if (i - 1 >= 0) {
                preItem = dataList.get(i - 1);
            }

            // Grouping splits on getLeagueName, while the sort keys on getAllLeagueName, so a
            // group holds the run of adjacent matches that share a name.
            String preName = preItem == null ? "" : preItem.match.getLeagueName();
            if (preItem == null || !preName.equals(item.match.getLeagueName())) {
                leagueItem = LeagueListItem.buildLeagueListItem(item.match);
                // startPosition is the match's index in the sorted match list, not its index in
                // the output, which also contains headers.
                leagueItem.startPosition = i;
                leagueList.add(leagueItem);

                LeagueListItem li = leagueItems.get(leagueItem.leagueName);
                if (li != null) {
                    leagueItem.isOpen = li.isOpen;
                }
                leagueItems.put(leagueItem.leagueName, leagueItem);
            }
            // Each match is recorded in its header's itemList keyed by matchId, even when the
            // group is collapsed, so the header still owns the hidden rows.
            leagueItem.itemList.put(item.match.matchId, item);
            if (leagueItem.isOpen) {
                leagueList.add(item);
            }
        }
        // The caller's list is rewritten in place and also returned.
        list.clear();
        list.addAll(leagueList);
        return list;
    }
}
