/*
 * Searches by keyword for news items and feeds the result into the inherited refreshData LiveData.
 * The caller sets the keyword first; load, run through the LoadMoreVM base, calls requestNews,
 * which registers the request with onScopeStart and posts either the news list or the error code
 * and message as a LiveDataResult.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.common.vm.LiveSearchNewsHandler;
import com.bm.live2.information.data.InfoNews;

import java.util.List;

public class LiveSearchResultNewsVM extends LoadMoreVM<InfoNews> {

    private LiveHttpApi api = new LiveHttpApi();
    private String keyword;
    /**
     * Passed to the searchLive call here, while the post and team result models pass null in its
     * place.
     */
    private LiveSearchNewsHandler handler = new LiveSearchNewsHandler();

    public LiveSearchResultNewsVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void requestNews() {
        // Sends type code "5" with the handler; the keyword goes out as stored, so it is null if
        // setKeyword was never called.
        onScopeStart(api.searchLive(keyword, "5", handler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A successful response with null data posts nothing, so observers keep their
                // previous value.
                if (data != null) {
                    List<InfoNews> list = data.getNewsList();
                    LiveDataResult<List<InfoNews>> ld = new LiveDataResult<>();
                    ld.setData(list);
                    refreshData.setValue(ld);
                }
            }

            @Override
            public void onFailed(int errcode, String message) {
                LiveDataResult<List<InfoNews>> ld = new LiveDataResult<>();
                ld.setError(errcode, message);
                refreshData.setValue(ld);
            }
        }));
    }


    @Override
    protected void load() {
        requestNews();
    }
}
