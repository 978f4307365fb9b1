/*
 * Loads a user's block history page by page and publishes each outcome, as data or a coded error,
 * on resultLive. refresh resets paging and requests page 1; loadMore requests the next page only
 * while hasMore is set. Code 100 marks a result from a refresh, 101 an empty page on load more,
 * and 102 a load more with nothing left, while failures carry the server's code.
 */
package com.bm.live2.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.information.R;
import com.bm.live2.information.ui.community.CommunityHttpApi;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;
import com.bm.live2.information.ui.community.data.CommunityBlockData;

import java.util.List;

public class CommunityBlockHistoryVM extends BaseViewModel {
    private CommunityHttpApi api = new CommunityHttpApi();

    public MutableLiveData<LiveDataResult<List<CommunityBlockBean>>> resultLive = new MutableLiveData<>();

    /**
     * Must be set through setUserId before refresh; it is passed to the API unchanged.
     */
    private String userId;

    /**
     * Next page to request, counting from 1; it advances only after a non-empty page arrives.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private boolean hasMore = false;
    private boolean refreshing = false; // 是否刷新请求中

    public CommunityBlockHistoryVM(@NonNull Application application) {
        super(application);
    }

    private void requestPage() {
        onScopeStart(api.getBlockHistory(userId, "" + pageNumber, "" + pageSize, new ScopeCallback<CommunityBlockData>(this) {

            @Override
            public void onSuccess(CommunityBlockData data) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                if (data != null) {
                    CommunityBlockData.PageBean page = data.getPage();
                    if (page != null && page.getList() != null && !page.getList().isEmpty()) {
                        // hasMore is worked out from the page just received before advancing: with
                        // totalPage 3, receiving page 1 sets hasMore true and pageNumber 2, while
                        // receiving page 3 sets it false.
                        hasMore = pageNumber < page.getTotalPage();
                        ++pageNumber;
                        result.setData(page.getList());
                        if (refreshing) {
                            // Code 100 flags data that came from a refresh.
                            result.setErrorCode(100);
                        }
                    } else {
                        // An empty or missing page leaves hasMore and pageNumber unchanged; a
                        // refresh reports it with code 100 and no data, a load more with code 101
                        // and a string resource message.
                        result.setSuccessed(true);
                        if (refreshing) {
                            result.setErrorCode(100);
                        } else {
                            result.setError(101, AppUtils.getString2(R.string.s_g));
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if (refreshing) {
                        result.setErrorCode(100);
                    } else {
                        result.setError(101, AppUtils.getString2(R.string.s_g));
                    }
                }
                resultLive.setValue(result);
                // Cleared only after posting, so the posted result was built with the refresh flag
                // still set.
                refreshing = false;
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
                if (TextUtils.isEmpty(message)) {
                    // An empty server message is replaced by a string resource.
                    result.setError(code, AppUtils.getString2(R.string.t_y));
                } else {
                    result.setError(code, message);
                }
                resultLive.setValue(result);
                refreshing = false;
            }
        }));
    }

    /**
     * Setting refreshing makes the next response carry code 100.
     */
    private void resentLoadMoreStatus() {
        pageNumber = 1;
        hasMore = false;
        refreshing = true;
    }

    public void refresh() {
        // 重置
        resentLoadMoreStatus();
        // 请求页面数据
        requestPage();
    }

    public void loadMore() {
        // With no more pages no request is made and code 102 is posted at once.
        if (hasMore) {
            requestPage();
        } else {
            LiveDataResult<List<CommunityBlockBean>> result = new LiveDataResult<>();
            result.setError(102, AppUtils.getString2(R.string.t_g));
            resultLive.setValue(result);
        }
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
