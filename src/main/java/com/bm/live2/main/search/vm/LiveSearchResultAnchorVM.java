/*
 * Searches live content for anchors by keyword and publishes each outcome through LoadMoreVM's
 * refreshData, because the load hook calls searchAnchors. It also follows an anchor on request and
 * reports the outcome on followResult. followResult is package-visible so that
 * LiveSearchResultAnchorVMUnfollowCallback can post to it too.
 */
package com.bm.live2.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.LiveSearch;
import com.bm.live2.baselib.data.live.data.entity.LiveSearchAnchor;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.common.presenter.LoadMoreVM;

import java.util.List;

public class LiveSearchResultAnchorVM extends LoadMoreVM<LiveSearchAnchor> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    private String keyword;
    LiveDataWrap<String> followResult = new LiveDataWrap<>();

    /**
     * Only roomId is sent in the follow request. A failure with an empty message is reported with
     * the fallback text "关注失败", and success posts an empty string, so observers learn only that
     * the follow worked.
     */
    public void follow(long anchorId, String roomId) {
        httpApi.followAnchor(roomId, new ScopeCallback(this) {
            @Override
            public void onFailed(int code, String errorMessage) {
                String temp = errorMessage;
                if (TextUtils.isEmpty(errorMessage)) {
                    temp = "关注失败";
                }
                followResult.setError(code, temp);
            }

            @Override
            public void onSuccess(Object o) {
                followResult.setData("");
            }
        });
    }

    public LiveDataWrap<String> getFollowResult() {
        return followResult;
    }

    public LiveSearchResultAnchorVM(@NonNull Application app) {
        super(app);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void searchAnchors() {
        onScopeStart(httpApi.searchLive(keyword, "2", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null response posts nothing, so observers keep the previous value and see no
                // update.
                if (data != null) {
                    List<LiveSearchAnchor> anchors = data.getAnchors();

                    LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                    result.setData(anchors);
                    refreshData.setValue(result);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LiveDataResult<List<LiveSearchAnchor>> result = new LiveDataResult<>();
                // A failure posts a result that holds only the error code and message.
                result.setError(errorCode, errorMsg);
                refreshData.setValue(result);
            }
        }));
    }

    @Override
    protected void load() {
        searchAnchors();
    }
}
