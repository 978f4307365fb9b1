/*
 * Prepares material publishing: it fetches match and odds details for a set of match ids, loads
 * the publishing rule and submits the publish request. getMatchInfo and getMatchInfoChange share
 * matchInfoList and the matchSize counter. They start one request per id and post the collected
 * list once every request has answered, success or failure. The rule and publish calls each post
 * one result to their own LiveData.
 */
package com.bm.live2.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.material.model.api.MaterialApi;
import com.bm.live2.material.model.entity.MatchInfoBean;
import com.bm.live2.material.model.entity.MaterialPublishMatchViewModel;
import com.bm.live2.material.model.entity.MaterialPublishReqBody;
import com.bm.live2.material.model.entity.MaterialPublishRule;
import com.bm.live2.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialPublishPresenterVM extends BaseViewModel {
    private final MaterialApi httpApi = new MaterialApi();
    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();
    /**
     * Replaced with a new list on each fan-out call, so a list already posted to observers is not
     * added to later.
     */
    private List<MaterialPublishMatchViewModel> matchInfoList = new ArrayList<>();
    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> publishResponse = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Number of match requests still waiting; each callback lowers it and the list is posted when
     * it reaches 0.
     */
    private int matchSize = 0;
    private void onMatchInfoChangeReqBack() {
        // Reached from both success and failure callbacks, so every request lowers the count
        // exactly once.
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoChangeData.setValue(result);
        }
    }
    private void onMatchInfoReqBack() {
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoData.setValue(result);
        }
    }

    public void getMatchInfo(List<String> matchIds) {
        matchInfoList = new ArrayList<>();
        // For a null or empty id list the list is cleared but nothing is posted, so observers get
        // no result.
        if (matchIds == null || matchIds.isEmpty()) return;
        matchSize = matchIds.size();
        for (int i = 0; i < matchSize; i++) {
            final String matchId = matchIds.get(i);
            onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onFailed(int code, String message) {
                    onMatchInfoReqBack();
                }

                @Override
                public void onSuccess(MaterialPublishMatchViewModel data) {
                    if (data != null) {
                        MatchInfoBean info = data.getMatch();
                        List<OddInfoBean> odds = data.getOds();
                        // A match counts only with match details and at least one odds entry;
                        // otherwise it is routed to onFailed, which still lowers the count. Three
                        // ids with one empty odds list post a list of two.
                        if (info != null && odds != null && odds.size() != 0) {
                            // Items are added in the order responses arrive, which need not follow
                            // the order of matchIds.
                            matchInfoList.add(data);
                            onMatchInfoReqBack();
                        } else {
                            onFailed(0, "暂无数据");
                        }
                    } else {
                        onFailed(0, "暂无数据");
                    }
                }
            }));
        }
    }

    /**
     * Same fan-out as getMatchInfo, but the collected list is posted to matchInfoChangeData
     * instead of matchInfoData.
     */
    public void getMatchInfoChange(List<String> matchIds) {
        matchInfoList = new ArrayList<>();
        if (matchIds == null || matchIds.isEmpty()) return;
        matchSize = matchIds.size();
        for (int i = 0; i < matchSize; i++) {
            final String matchId = matchIds.get(i);
            onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                @Override
                public void onFailed(int code, String message) {
                    onMatchInfoChangeReqBack();
                }

                @Override
                public void onSuccess(MaterialPublishMatchViewModel data) {
                    if (data != null) {
                        MatchInfoBean info = data.getMatch();
                        List<OddInfoBean> odds = data.getOds();
                        if (info != null && odds != null && odds.size() != 0) {
                            matchInfoList.add(data);
                            onMatchInfoChangeReqBack();
                        } else {
                            onFailed(0, "暂无数据");
                        }
                    } else {
                        onFailed(0, "暂无数据");
                    }
                }
            }));
        }
    }

    public void getPublishRule() {
        // Passes the server's code and message through unchanged on failure. A null rule on
        // success is posted as data.
        onScopeStart(httpApi.getMaterialPublishRule(new ApiCallback<MaterialPublishRule>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialPublishRule> data = new LiveDataResult<>();
                data.setError(code, message);
                publishRuleResponse.setValue(data);
            }

            @Override
            public void onSuccess(MaterialPublishRule data) {
                LiveDataResult<MaterialPublishRule> r = new LiveDataResult<>();
                r.setData(data);
                publishRuleResponse.setValue(r);
            }
        }));
    }

    public void postPublish(MaterialPublishReqBody body) {
        // Success posts the server's string as data; failure posts the server's code and message.
        onScopeStart(httpApi.postMaterialPublish(body, new ApiCallback<String>() {
            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<String> data = new LiveDataResult<>();
                data.setError(code, message);
                publishResponse.setValue(data);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> r = new LiveDataResult<>();
                r.setData(data);
                publishResponse.setValue(r);
            }
        }));
    }
}
