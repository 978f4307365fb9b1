/*
 * Builds the country-grouped league filter. requestCountries fetches the country list into
 * countryLiveData, toTitleList turns a filter response into A to Z sections, and buildConfig turns
 * the current selection into a MatchFilterConfig. Selection starts from the ids saved for the
 * current matchType, status, date and categoryType. State remembered in leagueMap then overrides
 * it; that map is keyed by category id and outlives each toTitleList call. totalCount and
 * selectedCount are sums of match counts, not league counts, and the selection methods adjust
 * selectedCount along with the flags they change. Set matchType, status, date and categoryType
 * before calling toTitleList or buildConfig, because both read them to load or build the filter.
 */
package com.bm.live2.score.ui.match.filter.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.data.match.MatchFilterConfig;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.common.MatchFilterConstants;
import com.bm.live2.score.data.MatchCountryResponse;
import com.bm.live2.score.data.MatchEventFilterResponse;
import com.bm.live2.score.data.MatchFilterDataLeagueBean;
import com.bm.live2.score.data.MatchFilterDataTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 赛事筛选-国家
 */
public class MatchFilterCountryVM extends BaseViewModel {

    private MatchHttpApi httpApi;
    /**
     * totalCount and selectedCount hold sums of getMatchCount, so a league with 12 matches adds
     * 12, not 1; in this class only requestCountries zeroes them.
     */
    private int matchType, status, categoryType, totalCount, selectedCount;
    private String date, keyword;
    /**
     * Category ids saved for the current filter; when the list is empty, every league starts
     * selected.
     */
    private ArrayList<String> initialIds;
    /**
     * Remembered league beans keyed by category id; nothing in this class removes entries, so
     * state from earlier responses carries into later toTitleList calls and into buildConfig.
     */
    private HashMap<String, MatchFilterDataLeagueBean> leagueMap;

    public LiveDataWrap<MatchCountryResponse> countryLiveData;

    public MatchFilterCountryVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MatchHttpApi();
        this.initialIds = new ArrayList<>();
        this.leagueMap = new HashMap<>();
        this.countryLiveData = new LiveDataWrap<>();
    }

    private boolean isInitialSelected(String categoryId) {
        // A null or empty initialIds selects everything; otherwise only listed ids match, e.g.
        // initialIds ["12"] selects category "12" and no other.
        return this.initialIds == null || this.initialIds.isEmpty() || this.initialIds.contains(categoryId);
    }

    private void loadInitialIds() {
        this.initialIds.clear();
        // Uses the same matchType, status, date, categoryType and trailing 3 that buildConfig
        // passes to createFilterConfig.
        this.initialIds.addAll(MatchFilterConstants.getFilterIds(this.matchType, this.status, this.date, this.categoryType, 3));
    }

    private void addSection(String letter, List<MatchFilterDataLeagueBean> leagues, List<MatchFilterDataTitleListBean> sections) {
        // A null or empty list adds no section, so letters without leagues are left out of the
        // result.
        if (leagues != null && !leagues.isEmpty()) {
            // 遍历联赛列表，统计总数和选中数
            for (MatchFilterDataLeagueBean league : leagues) {
                // Every league's matches count toward the total, whether or not it ends up
                // selected.
                addTotalCount(league.getMatchCount());
                // Selected and cache both start from the saved ids; applyCachedState may then
                // replace the selected flag from leagueMap, and it adds the league's matches to
                // selectedCount if the league ends up selected.
                league.setSelected(isInitialSelected(league.getCategoryId()));
                league.setCache(isInitialSelected(league.getCategoryId()));
                applyCachedState(league);
            }
            sections.add(new MatchFilterDataTitleListBean(letter, leagues));
        }
    }

    private HashMap<String, String> buildParams(String date) {
        // bookId falls back to 31 when nothing is stored under f_odd_company_id; sportType is
        // always sent as 1.
        int bookId = SpUtil.getIntOrDefault("f_odd_company_id", 31);
        HashMap<String, String> params = new HashMap<>();
        // A null or empty date is replaced by today's date from TimeUtils.
        params.put("date", TextUtils.isEmpty(date) ? TimeUtils.getCurrentDate() : String.valueOf(date));
        params.put("bookId", String.valueOf(bookId));
        params.put("sportType", String.valueOf(1));
        // Status 0 is sent as an empty string rather than "0".
        params.put("status", this.status == 0 ? "" : String.valueOf(this.status));
        return params;
    }

    public MatchFilterCountryVM setMatchType(int matchType) {
        this.matchType = matchType;
        return this;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public MatchFilterCountryVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterCountryVM setCategoryType(int categoryType) {
        this.categoryType = categoryType;
        return this;
    }

    public void putLeague(String categoryId, MatchFilterDataLeagueBean bean) {
        this.leagueMap.put(categoryId, bean);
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
                // The new state is copied into cache, so a later restoreCache keeps the inverted
                // selection.
                league.setCache(league.isSelected());
                putLeague(league.getCategoryId(), league);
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
                league.setCache(true);
                putLeague(league.getCategoryId(), league);
            }
        }
        // selectedCount now equals totalCount, so getUnselectedCount is 0 and buildConfig passes
        // true for its all-selected argument.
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
     * Both the total and selectedCount are zeroed. refresh is handed back as the tag
     * on both success and failure.
     */
    public void requestCountries(boolean refresh) {
        this.totalCount = 0;
        this.selectedCount = 0;
        // getDate may be null here; buildParams then sends today's date.
        HashMap<String, String> params = buildParams(getDate());
        onScopeStart(this.httpApi.fetchCountryList(params, new ScopeCallback<MatchCountryResponse>(this) {
            @Override
            public void onSuccess(MatchCountryResponse data) {
                countryLiveData.setDataWithTag(data, refresh);
            }

            @Override
            public void onFailed(int code, String msg) {
                countryLiveData.setErrorWithTag(code, msg, refresh);
            }
        }));
    }

    /**
     * loadInitialIds replaces the ids from earlier calls. totalCount is zeroed only in
     * requestCountries, so each call adds on top of what is already counted. Sections come out in
     * A to Z order.
     */
    public ArrayList<MatchFilterDataTitleListBean> toTitleList(MatchEventFilterResponse response) {
        // Must run before the addSection calls, because isInitialSelected reads initialIds.
        this.loadInitialIds();
        ArrayList<MatchFilterDataTitleListBean> list = new ArrayList<>();
        // The response is dereferenced without a check; a null letter list only skips that
        // section.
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
        return list;
    }

    /**
     * Copies each league's cache flag back to selected and re-registers it. The selected count is
     * then set to the match total of the leagues whose cache flag is set.
     */
    public void restoreCache(List<MatchFilterDataTitleListBean> sections) {
        // For null or empty sections the method returns before setSelectedCount, so the previous
        // count stays.
        int selected = 0;
        if (sections == null || sections.isEmpty()) {
            return;
        }
        for (MatchFilterDataTitleListBean section : sections) {
            List<MatchFilterDataLeagueBean> leagues = section.getResultList();
            if (leagues == null || leagues.isEmpty()) {
                continue;
            }
            for (MatchFilterDataLeagueBean league : leagues) {
                league.setSelected(league.isCache());
                if (league.isCache()) {
                    // Counts matches, not leagues: cached leagues with 3 and 5 matches give 8.
                    selected += league.getMatchCount();
                }
                putLeague(league.getCategoryId(), league);
            }
        }
        // 重新计算选中总数
        setSelectedCount(selected);
    }

    public void applyCachedState(MatchFilterDataLeagueBean league) {
        // A known category takes its selected flag from the remembered bean's cache flag. The map
        // keeps that earlier bean, so buildConfig and updateSelection keep working on it rather
        // than on this new object.
        if (leagueMap.containsKey(league.getCategoryId())) {
            MatchFilterDataLeagueBean cached = leagueMap.get(league.getCategoryId());
            // 恢复缓存选中状态
            league.setSelected(cached == null ? league.isSelected() : cached.isCache());
            if (league.isSelected()) {
                addSelectedCount(league.getMatchCount());
            }
        } else {
            // An unknown category is registered with the state set from the saved ids.
            putLeague(league.getCategoryId(), league);
            if (league.isSelected()) {
                addSelectedCount(league.getMatchCount());
            }
        }
    }

    public MatchFilterConfig buildConfig() {
        // Returns null while leagueMap is empty.
        MatchFilterConfig config = null;
        if (!leagueMap.isEmpty()) {
            ArrayList<String> categoryIds = new ArrayList<>();
            ArrayList<String> matchIds = new ArrayList<>();
            Iterator<MatchFilterDataLeagueBean> iterator = leagueMap.values().iterator();
            while (iterator.hasNext()) {
                MatchFilterDataLeagueBean league = iterator.next();
                if (league == null) {
                    continue;
                }
                // Reads the selected flag; updateSelection changes only the cache flag, which
                // reaches selected through restoreCache.
                if (league.isSelected()) {
                    categoryIds.add(league.getCategoryId());
                    // Every match id of a selected league is added along with its category id.
                    matchIds.addAll(league.getMatchIds());
                }
            }
            // The boolean is true when getUnselectedCount is 0 or below, that is, when no counted
            // match is unselected.
            config = MatchFilterConstants.createFilterConfig(getMatchType(), getStatus(), getDate(), getCategoryType(), getKeyword(), getUnselectedCount() <= 0, categoryIds, matchIds, 3);
        }
        return config;
    }

    public void updateSelection(boolean isSelected, String id, int matchCount) {
        MatchFilterDataLeagueBean league = leagueMap.get(id);
        // Unknown ids, and calls that repeat the current cache state, change nothing, so repeating
        // a call is not counted twice.
        if (league == null || league.isCache() == isSelected) {
            return;
        }
        // 根据状态更新选中数
        addSelectedCount(isSelected ? matchCount : -matchCount);
        league.setCache(isSelected);
        putLeague(id, league);
    }

    public void setDate(String date) {
        this.date = date;
    }
}
