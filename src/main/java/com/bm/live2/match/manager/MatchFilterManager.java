/*
 * Keeps, for each sport type and level, the list of league filters the user selected, both in
 * memory and in local storage. saveFilters replaces the in-memory list and stores the league ids
 * as a string set under a key built from "MATCH_FILTER_LEAGUE_ID", the type and the level.
 * getLeagueIds reads the in-memory list first and falls back to that stored set, so ids survive a
 * restart. clearFiltersExcept drops only in-memory levels; their stored sets stay, so later reads
 * of those levels come from storage.
 */
package com.bm.live2.match.manager;

import androidx.annotation.Nullable;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.match.model.MatchFilter;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赛事过滤管理类
 */

public class MatchFilterManager {

    public static MatchFilterManager instance;

    /**
     * Lazily creates the one instance under a lock on the class object; the constructor is
     * private.
     */
    public static MatchFilterManager getInstance() {
        if (instance == null) {
            synchronized (MatchFilterManager.class) {
                if (instance == null) {
                    instance = new MatchFilterManager();
                }
            }
        }
        return instance;
    }

    private MatchFilterManager() {
    }

    /**
     * 过滤赛事集合
     * <p>[MatchType, [Data]>]</p>
     */
    private Map<Integer, Map<String, List<MatchFilter>>> leagueFilters = new HashMap<>(4);

    /**
     * 清空除type类型这个等级的过滤数据
     *
     * @param excludeLevel 等级
     */
    public void clearFiltersExcept(int type, String excludeLevel) {
        // Removes through the iterator so the key set can be changed while it is walked; a null
        // excludeLevel matches no key, so every level of that type is removed.
        if (leagueFilters != null) {
            Map<String, List<MatchFilter>> filters = leagueFilters.get(type);
            if (filters != null) {
                Iterator<String> iterator = filters.keySet().iterator();
                while (iterator.hasNext()) {
                    String level = iterator.next();
                    if (!level.equals(excludeLevel)) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 获取过滤的赛事id列表
     */
    @Nullable
    public String[] getLeagueIds(int type, String level) {
        // This read also creates an empty map for an unseen type. It returns null when neither
        // memory nor storage has ids for the type and level.
        if (leagueFilters == null) {
            leagueFilters = new HashMap<>();
        }
        Map<String, List<MatchFilter>> filters = leagueFilters.get(type);
        if (filters == null) {
            filters = new HashMap<>();
            leagueFilters.put(type, filters);
        }
        List<MatchFilter> filterList = filters.get(level);
        String[] leagueIds = null;
        if (filterList != null && !filterList.isEmpty()) {
            leagueIds = new String[filterList.size()];
            int size = filterList.size();
            for (int i = 0; i < size; i++) {
                leagueIds[i] = filterList.get(i).getLeagueId();
            }
        } else {
            // An empty or missing in-memory list falls back to storage. Ids from the stored set
            // come back in the set's order, not the order they were saved in.
            Set<String> idSet = SpUtil.getStringSet("MATCH_FILTER_LEAGUE_ID" + type + level);
            if (idSet != null) {
                leagueIds = idSet.toArray(new String[0]);
            }
        }
        return leagueIds;
    }

    /**
     * 保存过滤列表
     *
     * @param type    赛事类型
     * @param level   赛事等级
     * @param filters 过滤列表
     */
    public void saveFilters(int type, String level, List<MatchFilter> filters) {
        // A null list is ignored and keeps the old filters; an empty list clears them and stores
        // an empty set.
        if (filters == null) {
            return;
        }
        if (leagueFilters == null) {
            leagueFilters = new HashMap<>();
        }
        Map<String, List<MatchFilter>> leagueFilter = leagueFilters.get(type);
        if (leagueFilter == null) {
            leagueFilter = new HashMap<>();
            leagueFilters.put(type, leagueFilter);
        }
        List<MatchFilter> filterList = leagueFilter.get(level);
        if (filterList == null) {
            filterList = new ArrayList<>();
            leagueFilter.put(level, filterList);
        }
        // 更新数据
        filterList.clear();
        filterList.addAll(filters);
        // 保存本地
        Set<String> idSet = new HashSet<>();
        int size = filterList.size();
        for (int i = 0; i < size; i++) {
            idSet.add(filterList.get(i).getLeagueId());
        }
        Logan.logValue("idSet", idSet);
        SpUtil.putStringSet("MATCH_FILTER_LEAGUE_ID" + type + level, idSet);
    }

}
