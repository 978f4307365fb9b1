/*
 * Pages through the user's betting records for a day range and a status, posting the first page to
 * recordList and later pages to moreRecordList; a cancelled bet is reported through cancelResult.
 * Paging state lives in pageNum, hasMore, loadingMore and queryGeneration. loadRecords starts a
 * new query and bumps the generation; loadMoreRecords runs only when the last page was full and no
 * next-page request is in flight, and its callbacks drop replies that belong to an earlier query.
 * days and status are not stored, so the caller must pass loadMoreRecords the same values as the
 * loadRecords call it continues.
 */
package com.bm.live2.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.live.data.entity.BtingInfo;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.entity.PageList;

/**
 * 竞猜记录：按天数与状态分页查询，取消竞猜
 */
public class GsRecordVM extends BaseViewModel {

    private static final int PAGE_SIZE = 20;

    private final LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<PageList<BtingInfo>> recordList = new LiveDataWrap<>();//第一页
    public LiveDataWrap<PageList<BtingInfo>> moreRecordList = new LiveDataWrap<>();//更多
    public LiveDataWrap<Void> cancelResult = new LiveDataWrap<>();//取消结果

    /**
     * Number of the last page applied, set from each accepted reply.
     */
    private int pageNum = 1;
    /**
     * Whether the last page loaded was full, so a further page may exist.
     */
    private boolean hasMore = false;
    /**
     * True while a next-page request is in flight; cleared by its reply or by a new first-page
     * query.
     */
    private boolean loadingMore = false;
    /**
     * Incremented whenever the first page is requested again; next-page results from an earlier query are dropped.
     */
    private int queryGeneration = 0;

    public GsRecordVM(@NonNull Application application) {
        super(application);
    }

    /**
     * For example days 7, status "1" and page 2 give days=7, status=1, pageNum=2 and pageSize=20.
     */
    private static Map<String, String> params(int days, String status, int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("days", String.valueOf(days));
        params.put("status", status);
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    private void updatePaging(PageList<BtingInfo> data, int page) {
        pageNum = page;
        // A page with 20 rows, the page size, keeps hasMore true; 19 rows, an empty list or a null
        // body sets it false and stops further requests. A last page that is exactly full costs
        // one more request, which comes back short.
        hasMore = data != null && data.getDatas() != null && data.getDatas().size() >= PAGE_SIZE;
    }

    /**
     * 查询第一页
     *
     * @param days   天数 3/7/30
     * @param status "1" 已结算, "2" 未结算
     */
    public void loadRecords(int days, String status) {
        queryGeneration++;
        // Clearing loadingMore lets next-page loads for the new query start at once; a late reply
        // to the old query is then dropped by its generation check.
        loadingMore = false;
        onScopeStart(api.getBtingList(params(days, status, 1), new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> data) {
                updatePaging(data, 1);
                recordList.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failed first page turns load-more off until a first page succeeds.
                hasMore = false;
                recordList.setError(errorCode, errorMsg);
            }
        }));
    }

    /**
     * 查询下一页
     *
     * @return false when no request was started (no further page, or one is loading)
     */
    public boolean loadMoreRecords(int days, String status) {
        if (!hasMore || loadingMore) {
            return false;
        }
        loadingMore = true;
        final int next = pageNum + 1;
        // The generation is captured with the request; if loadRecords runs before the reply, the
        // numbers differ and the reply is dropped without touching pageNum, hasMore or
        // loadingMore.
        final int generation = queryGeneration;
        onScopeStart(api.getBtingList(params(days, status, next), new LifecycleCallback<PageList<BtingInfo>>(getOwner()) {
            @Override
            public void onSuccess(PageList<BtingInfo> data) {
                if (generation != queryGeneration) {
                    return;
                }
                loadingMore = false;
                updatePaging(data, next);
                moreRecordList.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (generation != queryGeneration) {
                    return;
                }
                loadingMore = false;
                moreRecordList.setError(errorCode, errorMsg);
            }
        }));
        // true only means a request was sent; its result arrives through moreRecordList.
        return true;
    }

    /**
     * 取消竞猜
     */
    public void cancelBet(String bettingNo) {
        onScopeStart(api.cancelBting(bettingNo, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object data) {
                // Only success or failure matters to observers, so null is posted as the data.
                cancelResult.setData(null);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                cancelResult.setError(errorCode, errorMsg);
            }
        }));
    }
}
