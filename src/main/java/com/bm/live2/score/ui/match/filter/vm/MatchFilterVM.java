/*
 * Fetches the filter configurations for the current match type and posts them into filterLiveData,
 * tagged with the caller's int on both success and failure. matchType, status, categoryType and
 * keyword are held for getters. In this class only matchType shapes the request, after
 * mapSportType translates it.
 */
package com.bm.live2.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.score.data.FilterConfig;

import java.util.List;

/**
 * 比赛筛选Vm
 */
public class MatchFilterVM extends BaseViewModel {

    private MatchHttpApi httpApi;
    private int matchType, status, categoryType;
    private String keyword;

    public LiveDataWrap<List<FilterConfig>> filterLiveData;

    public MatchFilterVM(@NonNull Application application) {
        super(application);
        this.httpApi = new MatchHttpApi();
        this.filterLiveData = new LiveDataWrap<>();
    }

    private int mapSportType() {
        int sportType = getMatchType();
        // matchType 2 is sent as 3 and 3 as 6; any other value, e.g. 1, is sent unchanged.
        if (sportType == 2) {
            sportType = 3;
        } else if (sportType == 3) {
            sportType = 6;
        }
        return sportType;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public int getMatchType() {
        return this.matchType;
    }

    public int getStatus() {
        return this.status;
    }

    public int getCategoryType() {
        return this.categoryType;
    }

    public void requestFilters(int tag) {
        // mapSportType reads matchType when the request is built, so setMatchType has to be called
        // first.
        onScopeStart(this.httpApi.fetchFilterConfigs(mapSportType(), new ScopeCallback<List<FilterConfig>>(this) {
            @Override
            public void onSuccess(List<FilterConfig> data) {
                filterLiveData.setDataWithTag(data, tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                filterLiveData.setErrorWithTag(code, msg, tag);
            }
        }));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public MatchFilterVM setMatchType(int matchType) {
        this.matchType = matchType;
        return this;
    }

    public MatchFilterVM setStatus(int status) {
        this.status = status;
        return this;
    }

    public MatchFilterVM setCategoryType(int categoryType) {
        this.categoryType = categoryType;
        return this;
    }
}
