/*
 * Shows a paged list of BtingInfo rows from GsRecordVM, filtered by a day range chosen in
 * switchNum (3, 7 or 30) and by a status code picked with two tab selectors: "2" when selectorSt
 * is selected, otherwise "1". Loads, refreshes, tab changes and range changes all call into the
 * view model. Results come back through three LiveData fields observed in bindEvent: first pages
 * replace the adapter data, later pages are appended, and cancel results update the loading
 * dialog. The binding created in viewBindRootView is used by nearly every other method.
 */
package com.bm.live2.main.ui.fragment;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bm.live2.baselib.data.live.data.entity.BtingInfo;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.main.R;
import com.bm.live2.main.databinding.FragmentGsRecordBinding;
import com.bm.live2.main.ui.adapter.GsRecordAdapter;
import com.bm.live2.main.vm.GsRecordVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import rxhttp.wrapper.entity.PageList;

public class GsRecordFragment extends BaseRefreshFragment {

    private FragmentGsRecordBinding binding;
    private GsRecordVM viewModel;
    private GsRecordAdapter adapter;

    /**
     * These labels fill switchNum and also serve as case labels in getSelectedDayRange. That is
     * legal only because they are final fields initialised with string literals, which makes them
     * compile-time constants.
     */
    private final String threeDaysLabel = "近3天";
    private final String sevenDaysLabel = "近7天";
    private final String oneMonthLabel = "近一月";

    public static GsRecordFragment newInstance() {
        return new GsRecordFragment();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.smartRefreshLayout;
    }

    /**
     * Maps the selected label to a day count, for example "近一月" gives 30; any label not listed
     * falls through to the default and gives 3.
     */
    private int getSelectedDayRange() {
        String num = binding.switchNum.getCurrentSelectedName();
        switch (num) {
            case threeDaysLabel:
            default:
                return 3;
            case sevenDaysLabel:
                return 7;
            case oneMonthLabel:
                return 30;
        }
    }

    /**
     * Handles a first page. resetNoMoreData re-arms the footer after an earlier page reported no
     * more rows. On failure the error page, with its retry, is shown only when the list is still
     * empty; otherwise the rows already shown stay and the message goes to a toast.
     */
    private void showInitialResult(LiveDataResult<PageList<BtingInfo>> result) {
        hideLoadingState();
        getRefreshLayout().resetNoMoreData();
        if (result.isSuccessed()) {
            List<BtingInfo> list = result.getData().getDatas();
            if (list == null || list.isEmpty()) {
                showPageEmpty("暂无数据");
            } else {
                adapter.setNewData(list);
            }
        } else {
            if (adapter.getData().isEmpty()) {
                showPageError(result.getErrorMsg());
            } else {
                showToast(result.getErrorMsg());
            }
        }
    }

    /**
     * The loading state is cleared when rows arrive. A failed page leaves the list unchanged,
     * ends the footer's load as failed, so a later pull asks again, and shows a toast.
     */
    private void appendMoreResult(LiveDataResult<PageList<BtingInfo>> result) {
        if (result.isSuccessed()) {
            List<BtingInfo> list = result.getData().getDatas();
            if (list == null || list.isEmpty()) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            } else {
                hideLoadingState();
                adapter.addData(list);
            }
        } else {
            getRefreshLayout().finishLoadMore(false);
            showToast(result.getErrorMsg());
        }
    }

    /**
     * Reuses the open loading dialog to report a cancel: its spinner stops, the icon and text
     * switch to success or failure, and hideLoadingState runs 1000 ms later through the text
     * view's handler. Both the holder from getLoadingDialog and its referent are checked for null,
     * and any exception is only logged.
     */
    private void showCancelResult(LiveDataResult<Void> result) {
        try {
            if (getLoadingDialog() != null && getLoadingDialog().get() != null) {
                getLoadingDialog().get().stopRotation();
                if (result.isSuccessed()) {
                    getLoadingDialog().get().getLoadingImage().setImageResource(R.drawable.ic_loading_success);
                    getLoadingDialog().get().getTextView().setText("取消成功");
                    getLoadingDialog().get().getTextView().postDelayed(this::hideLoadingState, 1000);
                } else {
                    getLoadingDialog().get().getLoadingImage().setImageResource(R.drawable.ic_loading_fail);
                    getLoadingDialog().get().getTextView().setText("取消失败");
                    getLoadingDialog().get().getTextView().postDelayed(this::hideLoadingState, 1000);
                }
            }
        } catch (Exception e) {
            Log.e("GsRecord", "bindEvent: ", e);
        }
    }

    /**
     * Clears every loading indicator at once: the page loader, the dialog and both refresh-layout
     * animations. Each result path can therefore end a load with one call, however that load
     * began.
     */
    private void hideLoadingState() {
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
    }

    /**
     * The clicked index is ignored: onRefresh reaches initData, which reads the newly selected
     * label itself.
     */
    private void onTimeRangeChanged(int i) {
        showDialogLoading();
        onRefresh();
    }

    /**
     * Deselection is ignored, so only the tab being selected starts a load. Clearing the other
     * selector keeps selectorSt.isSelected() the single flag that initData and onLoadMore read to
     * pick the status code.
     */
    private void onUnfinishedTabSelected(boolean isSelected) {
        if (!isSelected) {
            return;
        }
        binding.selectorUnSt.setSelected(false);
        showDialogLoading();
        viewModel.loadRecords(getSelectedDayRange(), "2");
    }

    private void onFinishedTabSelected(boolean isSelected) {
        if (!isSelected) {
            return;
        }
        binding.selectorSt.setSelected(false);
        showDialogLoading();
        viewModel.loadRecords(getSelectedDayRange(), "1");
    }

    /**
     * The adapter stores the row on the clicked view under R.id.tag_first, and any other tag is
     * ignored. The outcome arrives later through cancelResult and is handled by showCancelResult.
     */
    private void onCancelOrderClicked(View view) {
        Object o = view.getTag(R.id.tag_first);
        if (o instanceof BtingInfo) {
            showDialogLoading("取消订单中");
            BtingInfo btingInfo = (BtingInfo) o;
            viewModel.cancelBet(btingInfo.getBttingNo());
        }
    }

    /**
     * Requests the next page using the same status rule as initData. When loadMoreRecords returns
     * false, the footer is marked at once as having no more data.
     */
    @Override
    protected void onLoadMore() {
        super.onLoadMore();
        boolean isUnfinishedTab = binding.selectorSt.isSelected();
        boolean loaded;
        if (isUnfinishedTab) {
            loaded = viewModel.loadMoreRecords(getSelectedDayRange(), "2");
        } else {
            loaded = viewModel.loadMoreRecords(getSelectedDayRange(), "1");
        }
        if (!loaded) {
            getRefreshLayout().finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Refresh reloads the first page through initData, so a range change or a manual refresh
     * replaces the list via showInitialResult.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }

    /**
     * All three streams are observed with the fragment as lifecycle owner, so the callbacks stop
     * when it is destroyed.
     */
    @Override
    protected void bindEvent() {
        viewModel.recordList.observe(this, this::showInitialResult);
        viewModel.moreRecordList.observe(this, this::appendMoreResult);
        viewModel.cancelResult.observe(this, this::showCancelResult);
    }

    /**
     * The placeholder's background is set to transparent each time it is requested, before it is
     * returned.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        binding.placeholder.setBackgroundResource(R.color.transparent);
        return binding.placeholder;
    }

    @Override
    protected int getLayoutId() {
        // no use
        return 0;
    }

    /**
     * Loads the first page for the current range, with status "2" when selectorSt is selected and
     * "1" otherwise. Refresh and the placeholder retry both go through here.
     */
    @Override
    protected void initData() {
        if (binding.selectorSt.isSelected()) {
            viewModel.loadRecords(getSelectedDayRange(), "2");
        } else {
            viewModel.loadRecords(getSelectedDayRange(), "1");
        }
    }

    /**
     * The view model receives this fragment through setOwner as soon as it is obtained.
     */
    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(GsRecordVM.class);
        viewModel.setOwner(this);
    }

    /**
     * Refresh is disabled and load-more enabled, so pages are fetched by scrolling.
     * setSelectItemNoAction(0) selects the 3-day label without firing onTimeRangeChanged. The tab
     * listeners are attached before selectorSt.setSelected(true), so that selection can reach its
     * listener.
     */
    @Override
    protected void initView() {
        binding.selectorSt.setTabText("已" + StringChartEncrypt.js);
        binding.selectorUnSt.setTabText("未" + StringChartEncrypt.js);

        initRefresh();
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
        showPageLoading();
        binding.switchNum.setItems(threeDaysLabel, sevenDaysLabel, oneMonthLabel);
        binding.switchNum.setOnItemClickListener(this::onTimeRangeChanged);
        binding.selectorSt.addSelectedListener(this::onUnfinishedTabSelected);
        binding.selectorUnSt.addSelectedListener(this::onFinishedTabSelected);

        binding.switchNum.setSelectItemNoAction(0);
        binding.selectorSt.setSelected(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new GsRecordAdapter();
        adapter.setOnCanOrderListener(this::onCancelOrderClicked);
        // footer view
        View view = new View(binding.recyclerView.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(1, getResources().getDimensionPixelSize(R.dimen.dp_34)));
        adapter.addFooterView(view);
        binding.recyclerView.setAdapter(adapter);

        // Retry from the error page shows the full-page loader again and repeats the first-page
        // load.
        binding.placeholder.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                showPageLoading();
                initData();
            }
        });
    }

    /**
     * The binding is created here; getRefreshLayout, initView and every handler dereference it, so
     * they rely on this method having run first.
     */
    @Override
    public View viewBindRootView() {
        binding = FragmentGsRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }
}
