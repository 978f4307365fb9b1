/*
 * Shows a paged, month-filtered list of records held by RechargeVM.wdRecords and lets the user
 * copy a row's order number. initView builds the views and adapter, initVM fetches the view model,
 * and bindEvent dereferences all of them, so both must run before it. Every load goes through
 * viewModel.loadWdList(refresh, year, month), and one LiveData observer turns each result into
 * adapter rows, placeholder state and the load-more switch. The year and month fields are the
 * shared filter: they start at 0 and change only in reloadForDate, which the date picker's confirm
 * button calls.
 */
package com.bm.live2.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.baselib.widget.wheel.DateTimeWheelDialog;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.RechargeQzListAdapter;
import com.bm.live2.user.data.WdListBean;
import com.bm.live2.user.ui.presenter.RechargeVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QzWdRecordFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RechargeQzListAdapter adapter;
    private PlaceholderView placeholderView;
    private RechargeVM viewModel;

    /**
     * Filter sent with every loadWdList call. Both stay 0 until a date is picked, and
     * showDatePicker reads 0 as the current year or month. month is 1-based because it comes from
     * Calendar.MONTH + 1.
     */
    private int year = 0;
    private int month = 0;

    private TextView dateTextView;

    /**
     * Empties the adapter's list in place without notifying the adapter, so the old rows stay on
     * screen until the next result calls notifyDataSetChanged. It does nothing when the adapter or
     * its list is null or already empty.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
    }


    /**
     * Opens a month picker whose range runs from the first of January ten years before the current
     * year up to now. For a current year Y, the earliest choice is January of Y-10, so no future
     * month can be picked.
     */
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        Date nowDate = calendar.getTime();
        Calendar startDateCal = Calendar.getInstance();
        startDateCal.set(Calendar.YEAR, nowYear - 10);
        startDateCal.set(Calendar.MONTH, 0);
        startDateCal.set(Calendar.DAY_OF_MONTH, 1);
        startDateCal.set(Calendar.HOUR_OF_DAY, 0);
        startDateCal.set(Calendar.MINUTE, 0);
        Date startDate = startDateCal.getTime();
        DateTimeWheelDialog picker = new DateTimeWheelDialog(getActivity());
        picker.setDialogMargin((int) getResources().getDimension(R.dimen.dp_30));
        picker.show();
        picker.setTitle("选择时间");
        picker.setShowMode(1);
        picker.setCancelButton("取消", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View v, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                return false;
            }
        });
        picker.setOkButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean onClick(View v, @NonNull Date date) {
                if (picker != null) {
                    picker.dismiss();
                }
                // These locals shadow the year and month fields; they hold today's year and
                // 1-based month so the picked date can be compared with them.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                calendar.setTime(date);
                int curYear = calendar.get(Calendar.YEAR);
                int curMonth = calendar.get(Calendar.MONTH) + 1;

                // The label depends on the picked month: for the current month it shows fixed
                // text, for another month of this year only the month number, and otherwise the
                // year and the month. For example, picking month 3 of this year when it is now
                // month 5 shows the month number 3 with its suffix.
                if (month == curMonth && year == curYear) {
                    dateTextView.setText("本月");
                } else if (year == curYear) {
                    dateTextView.setText(curMonth + "月");
                } else {
                    dateTextView.setText(curYear + "年" + curMonth + "月");
                }

                // curMonth is already 1-based, which matches the month - 1 conversion used when
                // the picker is opened again.
                reloadForDate(curYear, curMonth);
                return false;
            }
        });
        picker.setDateRange(startDate, nowDate, true);
        // startDate was copied out by getTime() above, so reusing startDateCal here leaves the
        // range start unchanged. Example: a stored month of 3 becomes Calendar.MONTH 2, so the
        // wheel opens on that month's first day; with no filter it opens on the current month.
        startDateCal.set(Calendar.YEAR, year > 0 ? year : nowYear);
        startDateCal.set(Calendar.MONTH, month > 0 ? (month - 1) : nowMonth);
        startDateCal.set(Calendar.DAY_OF_MONTH, 1);
        startDateCal.set(Calendar.HOUR_OF_DAY, 0);
        startDateCal.set(Calendar.MINUTE, 0);
        picker.setSelectedDate(startDateCal.getTime());
        picker.show();
    }

    @Override
    protected void bindEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Passing false asks for the next page with the same year and month filter.
                viewModel.loadWdList(false, year, month);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadWdList(true, year, month);
                // Turns load-more back on, because the observer may have turned it off after an
                // empty, ended or failed result.
                QzWdRecordFragment.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showPageLoading();
                clearData();
                viewModel.loadWdList(true, year, month);
            }
        });
        viewModel.wdRecords.observe(this, new Observer<LiveDataResult<List<WdListBean.QzRecordsBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdListBean.QzRecordsBean>> listLiveDataResult) {
                // Both spinners are stopped whichever one started the load, so one handler serves
                // refresh, load-more, retry and date changes.
                hidePageLoading();
                QzWdRecordFragment.this.refreshLayout.finishRefresh();
                QzWdRecordFragment.this.refreshLayout.finishLoadMore();
                // A null result is shown like an empty list, and paging stops.
                if (listLiveDataResult == null) {
                    showPageEmpty("暂无相关记录");
                    QzWdRecordFragment.this.refreshLayout.setEnableLoadMore(false);
                    return;
                }
                // A refresh's first page (code 100) replaces the rows; a further page is appended.
                if (listLiveDataResult.isSuccessed()) {
                    if (listLiveDataResult.getData() != null) {
                        if (adapter.getData() == null) {
                            adapter.setNewData(listLiveDataResult.getData());
                        } else {
                            // Example: the adapter holds 20 rows and a success result with 10 rows
                            // arrives. With code 100 the list is cleared first, leaving 10 rows;
                            // with any other code the rows are appended, giving 30.
                            if (listLiveDataResult.getErrorCode() == 100) clearData();
                            adapter.getData().addAll(listLiveDataResult.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Success with null data shows the empty page but leaves any rows already
                        // loaded in the adapter.
                        showPageEmpty("暂无相关记录");
                    }
                    // Load-more stays available only while there is at least one row.
                    QzWdRecordFragment.this.refreshLayout.setEnableLoadMore(adapter.getData() != null && !adapter.getData().isEmpty());
                } else {
                    // Failure codes: 101 shows the empty page only when no rows exist and turns
                    // off load-more; 102 marks the footer as having no more data; any other code
                    // shows the error page with the result's message.
                    if (listLiveDataResult.getErrorCode() == 101) {
                        if (adapter.getData() != null && adapter.getData().isEmpty()) {
                            showPageEmpty("暂无相关记录");
                        }
                        QzWdRecordFragment.this.refreshLayout.setEnableLoadMore(false);
                    } else if (listLiveDataResult.getErrorCode() == 102) {
                        QzWdRecordFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showPageError(listLiveDataResult.getErrorMsg());
                        QzWdRecordFragment.this.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy view reacts. The row's order number goes to the clipboard as plain
                // text, then a toast confirms it.
                if (view.getId() == R.id.tv_copy) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", ((WdListBean.QzRecordsBean) adapter.getItem(position)).getOrderNo());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(BaseCommonConstant.MSG_COPIED);
                }
            }
        });

    }

    /**
     * Stores the new filter, then swaps in a fresh empty list with setNewData so the old month's
     * rows disappear at once, before the first page of the new month is requested.
     */
    public void reloadForDate(int year, int month) {
        this.month = month;
        this.year = year;
        showPageLoading();
        adapter.setNewData(new ArrayList<>());
        viewModel.loadWdList(true, this.year, this.month);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n_0k;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The first load uses whatever filter is stored, which is 0 and 0 unless reloadForDate ran
        // earlier.
        showPageLoading();
        clearData();
        viewModel.loadWdList(true, year, month);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(RechargeVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_spend);
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(true);
        initRefresh();
        ((RecyclerView) findViewById(R.id.rv_spend)).setAdapter(adapter = new RechargeQzListAdapter(new ArrayList<>()));
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        dateTextView = (TextView) findViewById(R.id.tv_select_date);
        dateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Holds the same value, 1000, as RechargeFragment.requestCode.
     */
    public static int requestCode = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. A matching request reloads the first page with the current
        // filter, and nothing is reloaded while viewModel is still null.
        if (requestCode == QzWdRecordFragment.requestCode && viewModel != null) {
            viewModel.loadWdList(true, year, month);
        }
    }
}
