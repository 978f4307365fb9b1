/*
 * Loads league data tables, stat tabs and rank extension info for one season and posts each
 * outcome to LiveData as a LiveDataResult. The season and host/guest type are stored first via
 * setSeason or setSeasonId and then read by loadRankExtend and loadData, so a setter must run
 * before those loads for them to send a season. loadTabs does not depend on the season and filters
 * its tab list by a stored preference before publishing. Failures keep the server's code and fall
 * back to a fixed network message when the text is empty.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchLibData;
import com.bm.live2.baselib.api.data.MatchLibDataTab;
import com.bm.live2.baselib.api.data.MatchLibRankData;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchLibDataVM extends BaseViewModel {

    /**
     * Read when a request is built, not captured earlier, so changing these between calls changes
     * the next request's parameters.
     */
    private String seasonId;
    private int hostGuestType;
    private MatchHttpApi httpApi = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<MatchLibData>>> dataList = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibDataTab>>> tabList = new MutableLiveData<>();

    public MutableLiveData<LiveDataResult<MatchLibRankData.Extend>> rankExtend = new MutableLiveData<>();

    public MatchLibDataVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets both request parameters; seasonId goes through DefaultV.defaultString here, whereas
     * setSeasonId stores the value unchanged, possibly null.
     */
    public void setSeason(String seasonId, int hostGuestType) {
        this.seasonId = DefaultV.defaultString(seasonId);
        this.hostGuestType = hostGuestType;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    /**
     * The success branch posts d as it arrives, including null, so observers must handle a result
     * whose data is null.
     */
    public void loadRankExtend() {
        httpApi.fetchLeagueRankExtend(seasonId, new ScopeCallback<MatchLibRankData.Extend>(MatchLibDataVM.this) {
            @Override
            public void onSuccess(MatchLibRankData.Extend d) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setData(d);
                rankExtend.setValue(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<MatchLibRankData.Extend> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                rankExtend.setValue(result);
            }
        });
    }

    /**
     * 加载数据
     */
    public void loadData(int statType) {
        // All values are sent as strings: with hostGuestType 1 and statType 2 the map holds
        // seasonId, "1" and "2"; statType is also passed separately to the API call.
        Map map = new HashMap();
        map.put("seasonId", seasonId);
        map.put("hostGuestType", hostGuestType+"");
        map.put("statType", statType+"");
        httpApi.fetchMatchLibData( map,statType, new ScopeCallback<List<MatchLibData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                dataList.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibData> matchLibData) {
                LiveDataResult<List<MatchLibData>> result = new LiveDataResult<>();
                result.setData(matchLibData);
                dataList.setValue(result);
            }
        });
    }

    /**
     * 加载Tab
     */
    public void loadTabs(int statSide) {
        httpApi.fetchMatchLibDataTabs(statSide, new ScopeCallback<List<MatchLibDataTab>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                tabList.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchLibDataTab> matchLibDataTab) {
                LiveDataResult<List<MatchLibDataTab>> result = new LiveDataResult<>();
                // Filtering applies when the riskFlag preference is true, and also when it has
                // never been stored, since the default is true.
                boolean b = SpUtil.getBooleanOrDefault("riskFlag",true);
                if(b && matchLibDataTab!=null) {
                    // Matches are collected first and removed after the loop, because removing
                    // from a standard list while a for-each loop iterates it throws
                    // ConcurrentModificationException.
                    List<MatchLibDataTab> removeList = new ArrayList<>();
                    for (MatchLibDataTab tabData : matchLibDataTab) {
                        // Calling equals on the built constant keeps a null stat name from
                        // throwing; a tab is dropped when its name equals either constant followed
                        // by 统计.
                        if((StringChartEncrypt.rang_q+"统计").equals(tabData.getStatName()) || (StringChartEncrypt.da_x+"统计").equals(tabData.getStatName())){
                            removeList.add(tabData);
                        }
                    }
                    // This edits the list the API returned in place, and that same list is then
                    // published.
                    matchLibDataTab.removeAll(removeList);
                }

                result.setData(matchLibDataTab);
                tabList.setValue(result);
            }
        });
    }
}
