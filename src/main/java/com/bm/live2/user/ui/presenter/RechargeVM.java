/*
 * Loads two paged record lists, recharges and withdrawals, into rechargeRecords and wdRecords.
 * Both share one queryParams map, pageNum, refreshing and a refresh generation counter. Each load
 * first calls applyPagingParams and captures the generation, and its callbacks drop any answer
 * whose generation is no longer current. Each answer becomes a LiveDataResult whose code tells
 * observers the case: 100 for data from a refresh, 101 for an empty refresh, 102 for an empty next
 * page, or the server's code on failure.
 */
package com.bm.live2.user.ui.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.base.BaseViewModel;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.livedata.LiveDataWrap;
import com.bm.live2.user.data.UserHttpApi;
import com.bm.live2.user.data.WallRechargeData;
import com.bm.live2.user.data.WdListBean;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeVM extends BaseViewModel {

    /**
     * 充值记录数据
     */
    public LiveDataWrap<List<WallRechargeData.RecordsBean>> rechargeRecords;
    /**
     * 提现记录数据
     */
    public LiveDataWrap<List<WdListBean.QzRecordsBean>> wdRecords;

    /**
     * Shared by both loads: loadWdList clears it first, while loadWallRecharge only overwrites the
     * paging keys, so startTime and endTime set by an earlier loadWdList stay in it.
     */
    private Map<String, String> queryParams;
    private UserHttpApi userHttpApi;
    //当前页
    private int pageNum;
    //每页多少条
    private int pageSize;
    //是否有更多
    private boolean hasMore;
    //当前是否是刷新状态
    private boolean refreshing;
    //刷新代次
    private int refreshGen;

    public RechargeVM(@NonNull Application application) {
        super(application);
        rechargeRecords = new LiveDataWrap<>();
        wdRecords = new LiveDataWrap<>();
        queryParams = new HashMap<>();
        userHttpApi = new UserHttpApi();
        pageNum = 1;
        pageSize = 15;
        hasMore = false;
        refreshing = false;
    }

    /**
     * Writes startTime and endTime straight into queryParams as unpadded year-month-day strings;
     * for example, month 3 gives a start of year-3-1.
     */
    private void putDateRange(Map<String, String> filter, int year, int month) {
        TimeUtils instance = TimeUtils.INSTANCE;
        int currentMonth = instance.getMonth(new Date());
        queryParams.put("startTime", year + "-" + month + "-1");
        // The year and month are compared with today's. On a match the range ends today;
        // otherwise it ends on the month's last day.
        if (currentMonth == month && Calendar.getInstance().get(Calendar.YEAR) == year){
            queryParams.put("endTime", year + "-" + month + "-" + instance.getDayOfMonth(new Date()));
        }else {
            queryParams.put("endTime", instance.getLastDayOfMonth(year, month));
        }

    }

    public void loadWallRecharge(boolean refresh) {
        applyPagingParams(refresh);
        // Captured so the callbacks can tell whether a newer refresh has started: refresh A gets
        // generation 1, refresh B raises it to 2, and A's late answer sees 1 != 2 and returns
        // without touching rechargeRecords or refreshing.
        final int gen = refreshGen;
        onScopeStart(userHttpApi.getWallRecharge(queryParams, new ApiCallback<WallRechargeData>() {
            @Override
            public void onSuccess(WallRechargeData wallRechargeData) {
                if (gen != refreshGen) {
                    return;
                }
                LiveDataResult<List<WallRechargeData.RecordsBean>> liveDataResult = new LiveDataResult<>();
                if (wallRechargeData != null) {
                    WallRechargeData.WalletFlowVOIPageBean page = wallRechargeData.getWalletFlowVOIPage();
                    if (page != null && page.getRecords() != null && !page.getRecords().isEmpty()) {
                        // hasMore compares the page just fetched with getTotal before pageNum
                        // advances; with pageNum 1 and a total of 3, hasMore becomes true and the
                        // next load asks for page 2.
                        hasMore = pageNum < page.getTotal();
                        pageNum++;
                        liveDataResult.setData(page.getRecords());
                        if (refreshing) {
                            // Code 100 on a data result is set only while refreshing, marking it
                            // as the first page of a refresh.
                            liveDataResult.setErrorCode(100);
                        }
                    } else {
                        // An empty or missing page counts as a successful answer, carrying 101
                        // when refreshing and 102 when loading more.
                        liveDataResult.setSuccessed(true);
                        if (refreshing) {
                            liveDataResult.setError(101, "暂无数据");
                        } else {
                            liveDataResult.setError(102, "暂无更多数据");
                        }
                    }
                } else {
                    liveDataResult.setSuccessed(true);
                    if (refreshing) {
                        liveDataResult.setError(101, "暂无数据");
                    } else {
                        liveDataResult.setError(102, "暂无更多数据");
                    }
                }
                rechargeRecords.setValue(liveDataResult);
                // refreshing is cleared only by an answer from the current generation, so a stale
                // answer leaves a newer refresh's flag set.
                refreshing = false;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (gen != refreshGen) {
                    return;
                }
                LiveDataResult<List<WallRechargeData.RecordsBean>> result = new LiveDataResult<>();
                // Failures keep the server's code; an empty message falls back to a fixed
                // network-error text.
                result.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "网络异常");
                rechargeRecords.setValue(result);
                refreshing = false;
            }
        }));
    }

    public void loadWdList(boolean refresh, int year, int month) {
        // Clearing first means that a call with year or month at 0 or below sends only the paging
        // keys, with no date range left from an earlier call.
        queryParams.clear();

        applyPagingParams(refresh);
        final int gen = refreshGen;

        if (year > 0 && month > 0) {
            putDateRange(queryParams, year, month);
        }

        onScopeStart(userHttpApi.getWdList(queryParams, new ApiCallback<WdListBean>() {
            @Override
            public void onSuccess(WdListBean wdListBean) {
                if (gen != refreshGen) {
                    return;
                }
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();
                if (wdListBean != null) {
                    if (wdListBean.getRecords() != null && !wdListBean.getRecords().isEmpty()) {
                        // Unlike the recharge list, pageNum is taken from the response before it
                        // is compared with getTotalPage; for page 2 of 2, hasMore becomes false
                        // and pageNum becomes 3.
                        pageNum = wdListBean.getPageNum();
                        hasMore = pageNum < wdListBean.getTotalPage();
                        pageNum++;
                        result.setData(wdListBean.getRecords());
                        if (refreshing) {
                            result.setErrorCode(100);
                        }

                    } else {
                        result.setSuccessed(true);
                        if (refreshing) {
                            result.setError(101, "暂无数据");
                        } else {
                            result.setError(102, "暂无更多数据");
                        }
                    }
                } else {
                    result.setSuccessed(true);
                    if (refreshing) {
                        result.setError(101, "暂无数据");
                    } else {
                        result.setError(102, "暂无更多数据");
                    }
                }
                wdRecords.setValue(result);
                refreshing = false;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                if (gen != refreshGen) {
                    return;
                }
                LiveDataResult<List<WdListBean.QzRecordsBean>> result = new LiveDataResult<>();
                result.setError(errorCode, !TextUtils.isEmpty(errorMsg) ? errorMsg : "网络异常");
                wdRecords.setValue(result);
                refreshing = false;
            }
        }));
    }

    /**
     * A non-refresh call reuses the current pageNum and leaves the refreshing flag as it was. A
     * refresh starts a new generation, so answers to earlier requests are dropped.
     */
    public void applyPagingParams(boolean refresh) {
        // Both loads call this before capturing the generation, so a refresh's own callbacks match
        // the raised value; pageNum and pageSize are sent as decimal strings.
        if (refresh) {
            pageNum = 1;
            refreshing = true;
            refreshGen++;
        }
        queryParams.put("pageNum", pageNum + "");
        queryParams.put("pageSize", pageSize + "");
    }
}
