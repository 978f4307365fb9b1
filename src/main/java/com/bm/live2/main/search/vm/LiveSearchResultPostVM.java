/*
 * Runs a keyword search for community posts and publishes the outcome through the inherited
 * refreshData LiveData. setKeyword has to come before load, which the LoadMoreVM base invokes and
 * which calls requestPosts; the callback wraps either the post list or the failure's code and
 * message in a LiveDataResult.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.data.CommunityPost;

import java.util.List;

public class LiveSearchResultPostVM extends LoadMoreVM<CommunityPost> {

    private LiveHttpApi api = new LiveHttpApi();
    private String keyword;

    public LiveSearchResultPostVM(@NonNull Application application) {
        super(application);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public void requestPosts() {
        // Sends type code "6" with a null handler; the post list is read from the same LiveSearch
        // response type the news and team searches use.
        onScopeStart(api.searchLive(keyword, "6", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // Null data is skipped rather than posted, so a previous result stays visible.
                if (data != null) {
                    List<CommunityPost> list = data.getPostList();
                    LiveDataResult<List<CommunityPost>> ld = new LiveDataResult<>();
                    ld.setData(list);
                    refreshData.setValue(ld);
                }
            }

            @Override
            public void onFailed(int errcode, String message) {
                LiveDataResult<List<CommunityPost>> ld = new LiveDataResult<>();
                ld.setError(errcode, message);
                refreshData.setValue(ld);
            }
        }));
    }

    @Override
    protected void load() {
        requestPosts();
    }
}
