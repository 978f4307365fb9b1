/*
 * Shows the wallet's income and spending entries in a pull-to-refresh list backed by SpendVM,
 * filtered to one year and month. The fragment passes the month to the view model and asks it to
 * refresh or load more. Results come back through two LiveData streams, which either replace or
 * extend the adapter's list and switch the page between content, empty and error states. Instances
 * are created with a type argument, and only type 1 shows the month selector, which opens a wheel
 * dialog covering the last ten years.
 */
package com.bm.live2.user.widget;

import android.os.Bundle;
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
import com.bm.live2.user.adapter.SpendListAdapter;
import com.bm.live2.user.data.WallSpendData;
import com.bm.live2.user.ui.presenter.SpendVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 钱包 账户收支列表
 */
public class SpendFragment extends BaseRefreshFragment {

    private SpendVM viewModel;
    private SmartRefreshLayout refreshLayout;

    private PlaceholderView placeholderView;

    private TextView dateSelectText;

    private List<WallSpendData.WallSpendListData> spendList = new ArrayList<>();
    private SpendListAdapter listAdapter;
    /**
     * Read from the arguments; initView shows the month selector only when this is 1.
     */
    private int type = 0;

    /**
     * Selected year and 1-based month; 0 means unset until initData fills in the current month.
     */
    private int year = 0;
    private int month = 0;


    /**
     * Empties the adapter's backing list in place without notifying it; the next refresh result
     * replaces the data.
     */
    private void clearList() {
        if (listAdapter != null && listAdapter.getData() != null && listAdapter.getData().size() > 0) {
            listAdapter.getData().clear();
        }
    }

    /**
     * Sets the filter before refreshing so the request uses the chosen month.
     */
    private void reloadData() {
        showPageLoading();
        viewModel.setYearMonth(year, month);
        clearList();
        viewModel.refresh();
    }

    /**
     * The type is stored in the arguments and read back in getIntentData.
     */
    public static SpendFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SpendFragment fragment = new SpendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The allowed range runs from January 1, ten years back, up to the present moment. The wheel
     * is preset to the stored year and month, with the 1-based month converted to Calendar's
     * 0-based one, or to now when nothing is stored.
     */
    private void showDatePicker() {
        Calendar c = Calendar.getInstance();

        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH);
        Date nowdate = c.getTime();

        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.YEAR, nowYear - 10);
        c1.set(Calendar.MONTH, 0);
        c1.set(Calendar.DAY_OF_MONTH, 1);
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        Date startDate = c1.getTime();
        final DateTimeWheelDialog picker = new DateTimeWheelDialog(getActivity());
        picker.setItemHeight((int) getResources().getDimension(R.dimen.dp_30));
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
                Calendar calendar = Calendar.getInstance();
                //获取当前年份
                int currentYear = calendar.get(Calendar.YEAR);
                //获取当前月份 MONTH默认从0开始
                int currentMonth = calendar.get(Calendar.MONTH) + 1;

                calendar.setTime(date);
                //获取输入时间年份
                int dateYear = calendar.get(Calendar.YEAR);
                //获取输入日期月份 加1
                int dateMonth = calendar.get(Calendar.MONTH) + 1;

                // The label compares the picked month with today. The current month gets a fixed
                // label, another month of this year shows just the month, and other years show
                // year and month. For example, picking month 7 of this year, when it is not month
                // 7 now, gives "7月", and then the list reloads for that month.
                if (currentMonth == dateMonth && currentYear == dateYear) {
                    dateSelectText.setText("本月");
                } else {
                    if (currentYear == dateYear) {
                        dateSelectText.setText(dateMonth + "月");
                    } else {
                        dateSelectText.setText(dateYear + "年" + dateMonth + "月");
                    }
                }

                filterByYearMonth(dateYear, dateMonth);

                return false;
            }
        });
        picker.setDateArea(startDate, nowdate, true);
        c1.set(Calendar.YEAR, year > 0 ? year : nowYear);
        c1.set(Calendar.MONTH, month > 0 ? month - 1 : nowMonth);
        c1.set(Calendar.DAY_OF_MONTH, 1);
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        picker.updateSelectedDate(c1.getTime());
        picker.show();
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    /**
     * Clears the list and enables load-more again, since an earlier empty or failed result may
     * have turned it off.
     */
    @Override
    protected void onRefresh() {
        clearList();
        viewModel.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        // Retry follows the same steps as pull-to-refresh, but shows the page loading state first.
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                placeholderView.showLoading();
                clearList();
                viewModel.refresh();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        //刷新结果
        viewModel.refreshData.observe(this, new Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {//刷新成功
                    listAdapter.setNewData(result.getData());

                    boolean hasData = false;
                    if (listAdapter.getData() != null && listAdapter.getData().size() > 0) {
                        hasData = true;
                    }

                    getRefreshLayout().setEnableLoadMore(hasData);

                    if (!hasData) {
                        showPageEmpty("暂无数据");
                    }

                } else {//失败
                    listAdapter.setNewData(new ArrayList<>());
                    getRefreshLayout().setEnableLoadMore(false);
                    if (result.getErrorCode() == Integer.MIN_VALUE) {//没有数据
                        showPageEmpty(result.getErrorMsg());
                    } else {
                        showPageError(result.getErrorMsg());
                    }

                }


            }
        });
        //加载更多结果
        viewModel.loadMoreData.observe(this, new Observer<LiveDataResult<List<WallSpendData.WallSpendListData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallSpendData.WallSpendListData>> result) {

                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();

                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {//加载成功
                    if (listAdapter.getData() == null) {
                        listAdapter.setNewData(result.getData());
                    } else {
                        listAdapter.getData().addAll(result.getData());
                        listAdapter.notifyDataSetChanged();
                    }
                } else {//失败
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }


            }
        });

        dateSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePicker();
            }
        });

    }

    /**
     * Stores the filter and reloads the list from the first page.
     */
    public void filterByYearMonth(int year, int month) {
        this.month = month;
        this.year = year;
        showPageLoading();
        reloadData();
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.n_0t;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Defaults the filter to the current month, converting Calendar's 0-based month to the
        // 1-based value used everywhere else in this class.
        Calendar now = Calendar.getInstance();
        month = now.get(Calendar.MONTH) + 1;
        year = now.get(Calendar.YEAR);
        reloadData();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(SpendVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smart_spend);
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(true);
        initRefresh();
        RecyclerView recyclerView = findViewById(R.id.rv_spend);
        // The adapter wraps spendList, so clearList and setNewData act on the adapter's own data.
        recyclerView.setAdapter(listAdapter = new SpendListAdapter(spendList));


        placeholderView = findViewById(R.id.placeholder);
        dateSelectText = findViewById(R.id.tv_select_date);

        if (type == 1) {
            dateSelectText.setVisibility(View.VISIBLE);
        } else {
            dateSelectText.setVisibility(View.GONE);
        }


    }


    @Override
    protected void processClick(View v) {

    }
}
