/*
 * Loads a match's PT data and its text reading from MatchHttpApi into LiveDataWrap holders. Each
 * load passes the request returned by the API to onScopeStart. Success is published with setData
 * and failure with setError.
 */
package com.bm.live2.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.PtMatchBean;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

public class PtMatchVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Written by PtMatchLoadCallback, not by the loads in this class.
     */
    public LiveDataWrap<PtMatchBean> ptMatchData = new LiveDataWrap<>();
    public LiveDataWrap<String> ptTextData = new LiveDataWrap<>();

    public LiveDataWrap<PtMatchBean> ptMatchLiveData = new LiveDataWrap<>();

    /**
     * PtMatchLoadCallback resets this to 0 after each response it handles.
     */
    long lastRequestTime = 0;

    public PtMatchVM(@NonNull Application application) {
        super(application);
    }

    public void loadPtMatch(String matchId) {
        // A null or empty id returns at once, with no request and no new value on ptMatchLiveData.
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        onScopeStart(matchApi.fetchPtMatch(matchId, new ScopeCallback<PtMatchBean>(this) {
            @Override
            public void onSuccess(PtMatchBean ptMatchBean) {
                ptMatchLiveData.setData(ptMatchBean);
            }

            @Override
            public void onFailed(int code, String errorMessage) {
                ptMatchLiveData.setError(code, errorMessage);
            }
        }));
    }


    public void loadPtText(String matchId) {

        // Same guard as loadPtMatch, so nothing is posted to ptTextData.
        if (TextUtils.isEmpty(matchId)) {
            return;
        }
        onScopeStart(matchApi.fetchOpenAiMatchRead(matchId, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String errorMessage) {
                ptTextData.setError(code, errorMessage);
            }

            @Override
            public void onSuccess(String ptMatchBean) {
                ptTextData.setData(ptMatchBean);
            }
        }));
    }

}
