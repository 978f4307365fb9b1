/*
 * Holds the match home screen's shared selection state in one lazily created instance: the
 * selected index, a refresh flag, the current match selection, and two filter/time pairs. One pair
 * is pending and one is applied; they are stored independently, and nothing here copies one into
 * the other. The class also maps the saved sport tab in SpUtil to a sport type: saveSelectedSport
 * writes the tab index and getSavedSportType reads it back.
 */
package com.bm.live2.score.ui.match.manager;

import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.SpUtil;

/**
 * 赛事首页数据管理
 */
public class MatchHomeDataManager {
    private static volatile MatchHomeDataManager instance;
    private MatchHomeDataManager() {
        // The selection starts with sportType 1, sportStatus 0 and today's date, and no setter
        // replaces currMatch, so its getters never see null.
        currMatch = new CurrMatchBean();
        currMatch.sportType = 1;
        currMatch.sportStatus = 0;
        currMatch.matchDate = TimeUtils.getCurrentDate();
    }

    private int selectedIndex = 0;
    private boolean needRefresh = false;
    private CurrMatchBean currMatch = null; // 当前被选中的界面对应的赛事
    private MatchFilterConfig pendingFilterConfig;
    private long pendingFilterTime;

    private MatchFilterConfig filterConfig;
    private long filterTime;

    public static MatchHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchHomeDataManager.class) {
                if (instance == null) {
                    instance = new MatchHomeDataManager();
                }
            }
        }
        return instance;
    }

    public MatchFilterConfig getPendingFilterConfig() {
        return pendingFilterConfig;
    }

    public long getPendingFilterTime() {
        return pendingFilterTime;
    }

    public CurrMatchBean getCurrMatch() {
        return currMatch;
    }

    public MatchFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public long getFilterTime() {
        return filterTime;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * This reads sportType, the field that setCurrMatchStatus writes; setCurrMatchKind writes
     * sportStatus instead.
     */
    public int getCurrMatchStatus() {
        return currMatch.sportType;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setPendingFilter(MatchFilterConfig config, long pendingFinishTime) {
        this.pendingFilterConfig = config;
        this.pendingFilterTime = pendingFinishTime;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setFilter(MatchFilterConfig filter, long filterTime) {
        this.filterConfig = filter;
        this.filterTime = filterTime;
    }

    public void setCurrMatchDate(String currMatchTime) {
        this.currMatch.matchDate = currMatchTime;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCurrMatchKind(int sportStatus) {
        this.currMatch.sportStatus = sportStatus;
    }

    public void setCurrMatchStatus(int sportType) {
        this.currMatch.sportType = sportType;
    }


    /**
     * 获取默认的赛事类型
     */
    public int getSavedSportType() {
        // A missing key reads as 0. A stored 0 maps to 1, 1 to -2 and 2 to 2. Any other value,
        // such as the -1 that saveSelectedSport writes for an unknown tab, is returned unchanged.
        int selected = SpUtil.getIntOrDefault("KEY_MAIN_SCORE_TBA_SELECTED", 0);

        if (selected == 0) {
            return 1;
        } else if (selected == 1) {
            return -2;
        } else if (selected == 2) {
            return 2;
        } else {
            return selected;
        }
    }

    /**
     * 记录选中了哪个赛事：足球0，电竞1，篮球2，其他-1
     */
    public static void saveSelectedSport(String selectedTab) {
        // Tab labels must match exactly; any other text, including null, stores -1.
        if ("足球".equals(selectedTab)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        } else if ("电竞".equals(selectedTab)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        } else if ("篮球".equals(selectedTab)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 2);
        } else {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", -1);
        }
    }
}
