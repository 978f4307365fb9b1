/*
 * Searches live rooms by keyword. LoadMoreVM's load hook calls searchLiveRooms, whose callback
 * publishes either the rooms or the error code and message on refreshData.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchLive;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultLiveVM extends LoadMoreVM<LiveSearchLive> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultLiveVM(@NonNull Application app) {
        super(app);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    /**
     * Passes "3" and a null news handler to searchLive. setKeyword must be called first, because
     * the request uses whatever keyword is stored at that moment.
     */
    public void searchLiveRooms() {
        onScopeStart(httpApi.searchLive(keyword, "3", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null response posts nothing, so observers get no update for that request.
                if (data != null) {
                    List<LiveSearchLive> anchors = data.getLiveRooms();

                    LiveDataResult<List<LiveSearchLive>> result = new LiveDataResult<>();
                    result.setData(anchors);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure posts a result that holds only the error code and message.
                LiveDataResult<List<LiveSearchLive>> result = new LiveDataResult<>();
                result.setError(errorCode, errorMsg);
                refreshData.setValue(result);
            }
        }));
    }

    @Override
    protected void load() {
        searchLiveRooms();
    }
}
