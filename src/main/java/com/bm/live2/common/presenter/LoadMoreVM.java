/*
 * Pages through a list for a screen with pull-to-refresh and load-more. A subclass's load() sends
 * a request built from getParams() and passes it the callback from getScopeCallback(). That
 * callback advances pageNum and updates isEnableLoadMore and totalCount. It then posts the page to
 * refreshData if the request began with refresh(), and to loadMoreData otherwise. refresh() resets
 * paging and bumps a generation counter, so responses to requests started before it are dropped.
 */
package com.bm.live2.common.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ScopeCallback;
import com.bm.live2.common.data.bean.ResponseListBean;
import com.bm.live2.common.livedata.LiveDataResult;
import com.chad.library.adapter.base.constant.BaseCommonConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下拉刷新/上拉加载更多
 */

public abstract class LoadMoreVM<M> extends BaseViewModel {
    /**
     * Receives first pages after a refresh and the failures of those requests; loadMoreData
     * receives later pages, their failures and the no-more-data result.
     */
    public MutableLiveData<LiveDataResult<List<M>>> refreshData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<List<M>>> loadMoreData = new MutableLiveData();

    protected boolean isEnableLoadMore;// 记录是否允许加载下一页
    /**
     * True from refresh() until the next response arrives; it decides which LiveData that response
     * goes to and is cleared after each success or failure.
     */
    protected boolean isReset;
    // Bumped on every refresh; callbacks from an earlier generation are ignored.
    private volatile int requestGeneration;
    /**
     * Always the number of the next page to request; each non-empty response moves it on by one.
     */
    protected int pageNum = 1;// 分页的起始页码
    protected int pageSize = 15;
    protected int totalCount;

    public LoadMoreVM(@NonNull Application application) {
        super(application);
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pageNum is sent as it stands, so the request asks for the page that has not been loaded yet.
     */
    protected Map<String, String> getParams() {
        HashMap<String, String> paramsMap = new HashMap();
        paramsMap.put("pageNum", pageNum + "");
        paramsMap.put("pageSize", pageSize + "");
        return paramsMap;
    }

    protected <T extends ResponseListBean<M>> ScopeCallback<T> getScopeCallback() {
        // Captured when the callback is made, so load() must create the callback after refresh()
        // has bumped the counter, or its response counts as stale and is ignored.
        final int generation = requestGeneration;
        return new ScopeCallback<T>(this) {
            @Override
            public void onSuccess(T result) {
                if (generation != requestGeneration) {
                    return;
                }
                LiveDataResult<List<M>> liveDataResult = new LiveDataResult();
                liveDataResult.setTag(getTag());
                // An empty or missing page leaves pageNum and isEnableLoadMore as they were, so
                // after a refresh that returns nothing, load-more stays off.
                if (result == null || result.list == null || result.list.isEmpty()) {
                    liveDataResult.setData(new ArrayList<>());
                    liveDataResult.setErrorMsg(BaseCommonConstant.MSG_NO_DATA);
                } else {
                    // For example, with totalPage 3 the response to page 1 gives 1 < 3, which
                    // enables load-more and moves pageNum to 2; the response to page 3 gives 3 < 3
                    // and turns it off.
                    isEnableLoadMore = pageNum < result.totalPage;
                    pageNum++;
                    totalCount = result.totalCount;
                    liveDataResult.setData(result.list);
                }

                if (isReset) {
                    // postValue lets the result be delivered from whatever thread the callback
                    // runs on.
                    refreshData.postValue(liveDataResult);
                } else {
                    loadMoreData.postValue(liveDataResult);
                }
                isReset = false;
            }

            @Override
            public void onFailed(int errType, String msg) {
                if (generation != requestGeneration) {
                    return;
                }
                LiveDataResult<List<M>> listLiveDataResult = new LiveDataResult();
                listLiveDataResult.setTag(getTag());
                listLiveDataResult.setError(errType, TextUtils.isEmpty(msg)
                        ? BaseCommonConstant.MSG_REQUEST_FAILED
                        : msg);

                if (isReset) {
                    refreshData.postValue(listLiveDataResult);
                } else {
                    loadMoreData.postValue(listLiveDataResult);
                }
                isReset = false;
            }
        };
    }

    public int getTotalCount() {
        return totalCount;
    }

    public boolean isEnableLoadMore() {
        return isEnableLoadMore;
    }

    public boolean isReset() {
        return isReset;
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        if (isEnableLoadMore) {
            load();
        } else {
            //返回异常消息
            LiveDataResult<List<M>> liveDataResult = new LiveDataResult<>();
            // Uses Integer.MAX_VALUE as the error code and sets no tag; setValue delivers the
            // result at once and, as with any LiveData.setValue, must be called on the main
            // thread.
            liveDataResult.setError(Integer.MAX_VALUE, BaseCommonConstant.MSG_NO_MORE_DATA);
            loadMoreData.setValue(liveDataResult);
        }
    }

    /**
     * 刷新当前数据
     */
    public void refresh() {
        resentLoadMoreStatus();
        load();
    }


    protected abstract void load();

    /**
     * Puts paging back to page 1 with load-more off and marks the next response as a refresh. It
     * also increments requestGeneration so that callbacks created earlier ignore their results.
     */
    protected void resentLoadMoreStatus() {
        pageNum = 1;
        isEnableLoadMore = false;
        isReset = true;
        requestGeneration++;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        isEnableLoadMore = enableLoadMore;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
