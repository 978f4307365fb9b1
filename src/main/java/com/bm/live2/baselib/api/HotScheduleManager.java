/*
 * Keeps the hot match library list in a static in-memory list backed by a JSON string stored
 * through SpUtil under SCORE_HOT_SCHEDULE_SELECT. Reads load the list from storage only while it
 * is empty. Saves replace the list and write the JSON back.
 */
package com.bm.live2.baselib.api;

import android.text.TextUtils;

import com.bm.live2.baselib.entity.MatchLib;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotScheduleManager {

    private static List<MatchLib> cachedMatchLibs = new ArrayList<>();

    public static List<String> getHotTournamentIds() {
        List<MatchLib> cacheMatch = getHotMatchLibs();
        List<String> tids = new ArrayList<>();
        if (cacheMatch != null) {
            for (MatchLib matchLib : cacheMatch) {
                tids.add(String.valueOf(matchLib.getTournamentId()));
            }
        }
        return tids;
    }


    /**
     * Returns the shared static list itself, not a copy, so a caller that modifies it changes the
     * cache. While the cache is empty, each call rereads storage. A parse failure is logged and
     * leaves the list empty.
     */
    public static List<MatchLib> getHotMatchLibs() {
        if (cachedMatchLibs != null && cachedMatchLibs.size() > 0) {
            return cachedMatchLibs;
        }
        if (cachedMatchLibs == null) {
            cachedMatchLibs = new ArrayList<>();
        }
        String cacheStr = SpUtil.getString("SCORE_HOT_SCHEDULE_SELECT");
        System.out.println("cacheStr--get:" + cacheStr);
        if (TextUtils.isEmpty(cacheStr)) {
            return cachedMatchLibs;
        }
        try {
            cachedMatchLibs.addAll(JsonUtil.parseList(cacheStr, MatchLib.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedMatchLibs;
    }


    public synchronized static void saveHotMatchLibs(List<MatchLib> datas) {
        // Null or empty input is ignored, so this method cannot clear the cache or the stored
        // string.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // The data is copied first so it survives when a caller passes back the list from
        // getHotMatchLibs. Clearing that same list first would empty datas before addAll.
        CopyOnWriteArrayList<MatchLib> newHotMatchLibs = new CopyOnWriteArrayList<>(datas);
        cachedMatchLibs.clear();
        cachedMatchLibs.addAll(newHotMatchLibs);
        try {
            String cacheStr = JsonUtil.toJson(newHotMatchLibs);
            SpUtil.putString("SCORE_HOT_SCHEDULE_SELECT", cacheStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
