package com.bm.live2.score.utils;

import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.api.bean.ScoreLeagueTabBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The e-sports tab state shared by the score home and the e-sports lists: the league tab now
 * selected (observed by the lists) and, per tab key, the date last chosen on that tab.
 * Reached as {@code INSTANCE} or {@code instance}: the same object.
 */
public final class EsportsTabUtil {

    public static final EsportsTabUtil INSTANCE = new EsportsTabUtil();
    public static final EsportsTabUtil instance = INSTANCE;

    private final MutableLiveData<ScoreLeagueTabBean> eSportsLiveData = new MutableLiveData<>();
    private final Map<String, String> tabNameMap = new HashMap<>();

    private EsportsTabUtil() {
    }

    public MutableLiveData<ScoreLeagueTabBean> getESportsLiveData() {
        return eSportsLiveData;
    }

    public Map<String, String> getTabNameMap() {
        return tabNameMap;
    }
}
