/*
 * Searches teams by keyword and posts the result to the inherited refreshData LiveData. The
 * keyword must be set before load runs; load calls requestTeams, which registers the request
 * through onScopeStart and turns the callback into a LiveDataResult holding the team list or the
 * error.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.Teams;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultTeamhVM extends LoadMoreVM<Teams> {

    private LiveHttpApi api = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultTeamhVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void requestTeams() {
        // Sends type code "8" with no handler; the team list comes from getTeamList on the shared
        // LiveSearch response.
        onScopeStart(api.searchLive(keyword, "8", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // Null data is ignored, so observers keep whatever refreshData last held.
                if (data != null) {
                    List<Teams> list = data.getTeamList();
                    LiveDataResult<List<Teams>> ld = new LiveDataResult<>();
                    ld.setData(list);
                    refreshData.setValue(ld);
                }
            }

            @Override
            public void onFailed(int errcode, String message) {
                LiveDataResult<List<Teams>> ld = new LiveDataResult<>();
                ld.setError(errcode, message);
                refreshData.setValue(ld);
            }
        }));
    }

    @Override
    protected void load() {
        requestTeams();
    }
}
