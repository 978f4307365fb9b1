/*
 * Sends a tournament search query to the server and publishes the matching list, or an error, in
 * searchLiveData as a LiveDataResult.
 */
package com.bm.live2.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.api.MatchHttpApi;
import com.bm.live2.baselib.api.data.MatchSearch;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;

import java.util.List;

public class MatchSearchVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<MatchSearch>>> searchLiveData = new MutableLiveData<>();

    public MatchSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 搜索
     *
     * @param query key
     */
    public void search(String query) {

        // query is passed through unchanged with no empty check here, and the ScopeCallback is
        // built with this view model.
        matchApi.searchTournaments(query, new ScopeCallback<List<MatchSearch>>(this) {
            @Override
            public void onFailed(int errCode, String errMessage) {
                LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                // The stored code is always -1 regardless of errCode, and an empty message is
                // replaced by the fixed default text.
                result.setError(-1, TextUtils.isEmpty(errMessage) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5" : errMessage);
                searchLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<MatchSearch> data) {
                // A null list counts as a failure with an empty message, so the default text is
                // published. An empty non-null list is published as data.
                if (data != null) {
                    LiveDataResult<List<MatchSearch>> result = new LiveDataResult<>();
                    result.setData(data);
                    searchLiveData.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }
}
