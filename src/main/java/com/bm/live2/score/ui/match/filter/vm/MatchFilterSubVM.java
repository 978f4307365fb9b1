/*
 * Builds the league filter for one event level. requestList and requestRefresh fetch the same
 * event filter data into two separate LiveData, toTitleListWithHot or toTitleList turns a response
 * into sections, and buildConfig turns the selection into a MatchFilterConfig of selected ids.
 * Selection starts from the ids saved for the current matchType, status, date and categoryType.
 * selectionMap then overrides it; that map holds each league id's last selected state and persists
 * across responses. totalCount and selectedCount are sums of match counts, zeroed by both request
 * methods. Leagues here are keyed by getId, not getCategoryId.
 */
package com.bm.live2.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchEventFilterResponse;
import com.bm.live2.score.data.MatchFilterDataLeagueBean;
import com.bm.live2.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 赛事筛选-赛事等级
 */
public class MatchFilterSubVM extends BaseViewModel {

    private MatchHttpApi httpApi;
    /**
     * The counts are sums of getMatchCount, so a league with 6 matches moves selectedCount by 6.
     */
    private int matchType, status, categoryType, totalCount, selectedCount;
    private String date, keyword;
    /**
     * 初始选中的数据id缓存
     */
    private ArrayList<String> initialIds;
    /**
     * 当前选中状态缓存
     */
    private HashMap<String, Boolean> selectionMap;
    public HashMap<String, Integer> matchCounts;

    public LiveDataWrap<MatchEventFilterResponse> resultLiveData;
    public LiveDataWrap<MatchEventFilterResponse> refreshLiveData;

    public MatchFilterSubVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MatchHttpApi();
        this.initialIds = new ArrayList<>();
        this.selectionMap = new HashMap<>();
        this.matchCounts = new HashMap<>();
        this.resultLiveData = new LiveDataWrap<>();
        this.refreshLiveData = new LiveDataWrap<>();
    }

    private boolean isInitialSelected(String id) {
        // A null or empty initialIds selects every league; otherwise only the listed ids are
        // selected.
        return this.initialIds == null || this.initialIds.isEmpty() || this.initialIds.contains(id);
    }

    private void loadInitialIds() {
        this.initialIds.clear();
        // Uses the same matchType, status, date, categoryType and trailing 1 that buildConfig
        // passes to createFilterConfig.
        this.initialIds.addAll(MatchFilterConstants.getFilterIds(this.matchType, this.status, this.date, this.categoryType, 1));
    }

    private void addSection(String title, List<MatchFilterDataLeagueBean> leagues, List<MatchFilterDataTitleListBean> sections) {
        // A null or empty list adds no section.
        if (leagues != null && !leagues.isEmpty()) {
            // 遍历联赛列表，统计总数和选中数
            for (MatchFilterDataLeagueBean league : leagues) {
                // The total grows once per appearance, so a league listed in several lists adds
                // its matches each time.
                addTotalCount(league.getMatchCount());
                league.setSelected(isInitialSelected(league.getId()));
                league.setCache(isInitialSelected(league.getId()));
                applyCachedState(league);
            }
            sections.add(new MatchFilterDataTitleListBean(title, leagues));
        }
    }

    private HashMap<String, String> buildParams(int matchType, int categoryType, int status, String date) {
        // A categoryType of 0 or below falls back to the value MatchFilterConstants.getSaveType
        // derives from matchType.
        String typeId = categoryType <= 0 ? String.valueOf(MatchFilterConstants.getSaveType(matchType)) : String.valueOf(categoryType);
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("date", TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : String.valueOf(date));
        // Status 0 is sent as an empty string rather than "0".
        params.put("status", status == 0 ? "" : String.valueOf(status));
        String userId = BaseHttpApi.loadUserId();
        // A missing user id is sent as an empty string.
        params.put("userId", userId == null ? "" : userId);
        return params;
    }

    public void updateSelection(boolean isSelected, String id, int matchCount) {
        Boolean cachedSelected = selectionMap.get(id);
        if (cachedSelected != null) {
            // The comparison unboxes and compares values. Example: stored true with call (false,
            // "7", 4) subtracts 4 and stores false.
            if (cachedSelected != isSelected) {
                // 根据状态更新选中数
                addSelectedCount(isSelected ? matchCount : -matchCount);
                putSelection(id, isSelected);
            }
        } else {
            // 根据状态更新选中数
            addSelectedCount(isSelected ? matchCount : -matchCount);
            putSelection(id, isSelected);
        }
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchFilterSubVM setMatchType(int matchType) {
        this.matchType = matchType;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchFilterSubVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterSubVM setCategoryType(int categoryType) {
        this.categoryType = categoryType;
        return this;
    }
    
    public void putSelection(String id, boolean isSelected) {
        this.selectionMap.put(id, isSelected);
    }

    public void toggleSelection(List<MatchFilterDataTitleListBean> sections) {
        if (sections == null || sections.isEmpty()) {
            return;
        }
        for (MatchFilterDataTitleListBean section : sections) {
            List<MatchFilterDataLeagueBean> leagues = section.getResultList();
            if (leagues == null || leagues.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean league : leagues) {
                league.setSelected(!league.isSelected());
                // The league's cache flag is not touched, so a later restoreCache brings back the
                // state from before the toggle.
                putSelection(league.getId(), league.isSelected());
            }
        }
        // 重新计算选中总数
        setSelectedCount(getTotalCount() - getSelectedCount());
    }

    public int getUnselectedCount() {
        return getTotalCount() - getSelectedCount();
    }

    public void addTotalCount(int count) {
        this.totalCount += count;
    }

    public void addSelectedCount(int count) {
        this.selectedCount += count;
    }

    public void selectAll(List<MatchFilterDataTitleListBean> sections) {
        if (sections == null || sections.isEmpty()) {
            return;
        }
        for (MatchFilterDataTitleListBean section : sections) {
            List<MatchFilterDataLeagueBean> leagues = section.getResultList();
            if (leagues == null || leagues.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean league : leagues) {
                league.setSelected(true);
                // As in toggleSelection, the cache flag is left as it was.
                putSelection(league.getId(), league.isSelected());
            }
        }
        // selectedCount equals totalCount, so getUnselectedCount becomes 0.
        setSelectedCount(getTotalCount());
    }
    
    public String getDate() {
        return this.date;
    }
    
    public int getMatchType() {
        return this.matchType;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getSelectedCount() {
        return this.selectedCount;
    }

    public int getStatus() {
        return this.status;
    }

    public int getCategoryType() {
        return this.categoryType;
    }

    /**
     * Sends the same request as requestList; only the LiveData it lands in differs, so observers
     * of one never see the other's results. Both the total and selectedCount are zeroed.
     */
    public void requestRefresh(boolean refresh) {
        this.totalCount = 0;
        this.selectedCount = 0;
        HashMap<String, String> params = buildParams(getMatchType(), getCategoryType(), getStatus(), getDate());
        onScopeStart(this.httpApi.fetchEventFilter(params, new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                refreshLiveData.setDataWithTag(data, refresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLiveData.setErrorWithTag(code, msg, refresh);
            }
        }));
    }

    public void requestList(boolean refresh) {
        // Zeroes both counts before sending, as requestRefresh does; results and errors land in
        // resultLiveData tagged with refresh.
        this.totalCount = 0;
        this.selectedCount = 0;
        HashMap<String, String> params = buildParams(getMatchType(), getCategoryType(), getStatus(), getDate());
        onScopeStart(this.httpApi.fetchEventFilter(params, new ScopeCallback<MatchEventFilterResponse>(this) {
            @Override
            public void onSuccess(MatchEventFilterResponse data) {
                resultLiveData.setDataWithTag(data, refresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                resultLiveData.setErrorWithTag(code, msg, refresh);
            }
        }));
    }

    /**
     * Sections come out as the hot list titled 热, then A to Z, then the tournament list with an
     * empty title; each null or empty list is skipped.
     */
    public ArrayList<MatchFilterDataTitleListBean> toTitleListWithHot(MatchEventFilterResponse response) {
        // Must run before the addSection calls, because isInitialSelected reads initialIds.
        this.loadInitialIds();
        ArrayList<MatchFilterDataTitleListBean> list = new ArrayList<>();
        addSection("热", response.getHotTournamentList(), list);
        addSection("A", response.getA(), list);
        addSection("B", response.getB(), list);
        addSection("C", response.getC(), list);
        addSection("D", response.getD(), list);
        addSection("E", response.getE(), list);
        addSection("F", response.getF(), list);
        addSection("G", response.getG(), list);
        addSection("H", response.getH(), list);
        addSection("I", response.getI(), list);
        addSection("J", response.getJ(), list);
        addSection("K", response.getK(), list);
        addSection("L", response.getL(), list);
        addSection("M", response.getM(), list);
        addSection("N", response.getN(), list);
        addSection("O", response.getO(), list);
        addSection("P", response.getP(), list);
        addSection("Q", response.getQ(), list);
        addSection("R", response.getR(), list);
        addSection("S", response.getS(), list);
        addSection("T", response.getT(), list);
        addSection("U", response.getU(), list);
        addSection("V", response.getV(), list);
        addSection("W", response.getW(), list);
        addSection("X", response.getX(), list);
        addSection("Y", response.getY(), list);
        addSection("Z", response.getZ(), list);
        addSection("", response.getTournamentList(), list);
        return list;
    }

    /**
     * Uses only the tournament list, as one section with an empty title.
     */
    public ArrayList<MatchFilterDataTitleListBean> toTitleList(MatchEventFilterResponse response) {
        this.loadInitialIds();
        ArrayList<MatchFilterDataTitleListBean> list = new ArrayList<>();
        addSection("", response.getTournamentList(), list);
        return list;
    }

    public void restoreCache(List<MatchFilterDataTitleListBean> sections) {
        // For null or empty sections the method returns before the count is touched.
        if (sections == null || sections.isEmpty()) {
            return;
        }
        int selected = 0;
        for (MatchFilterDataTitleListBean section : sections) {
            List<MatchFilterDataLeagueBean> leagues = section.getResultList();
            if (leagues == null || leagues.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean league : leagues) {
                // 恢复缓存选中状态
                league.setSelected(league.isCache());
                if (league.isCache()) {
                    // Sums matches of cached leagues: leagues with 3 and 5 matches give 8.
                    selected += league.getMatchCount();
                }
                // Writes the restored state into selectionMap so that buildConfig sees it.
                putSelection(league.getId(), league.isSelected());
            }
        }
        // 重新计算选中总数
        setSelectedCount(selected);
    }

    public void applyCachedState(MatchFilterDataLeagueBean league) {
        if (selectionMap.containsKey(league.getId())) {
            // A known id takes its stored value; a null value keeps the flag set from the saved
            // ids.
            Boolean cached = selectionMap.get(league.getId());
            // 恢复缓存选中状态
            league.setSelected(cached == null ? league.isSelected() : cached.booleanValue());
            if (league.isSelected()) {
                addSelectedCount(league.getMatchCount());
            }
        } else {
            // An unknown id is recorded with its current flag, and its matches still count if that
            // flag is selected.
            putSelection(league.getId(), league.isSelected());
            if (league.isSelected()) {
                addSelectedCount(league.getMatchCount());
            }
        }
    }

    public MatchFilterConfig buildConfig() {
        MatchFilterConfig config = null;
        // Returns null until selectionMap holds at least one entry.
        if (!this.selectionMap.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            Set<String> keys = this.selectionMap.keySet();
            for (String id : keys) {
                Boolean value = this.selectionMap.get(id);
                // Only ids stored as true are sent; false and null values are dropped.
                if (null != value && value.booleanValue()) {
                    list.add(id);
                }
            }
            // The category id list is sent empty and the league ids go in the second list; the
            // boolean is true when no counted match is unselected.
            config = MatchFilterConstants.createFilterConfig(getMatchType(), getStatus(), getDate(), getCategoryType(), getKeyword(), getUnselectedCount() <= 0, new ArrayList<>(), list, 1);
        }
        return config;
    }
}
