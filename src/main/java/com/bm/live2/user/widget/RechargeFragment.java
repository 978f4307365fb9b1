/*
 * Shows a paged list of wallet recharge records held by RechargeVM.rechargeRecords and lets the
 * user copy a row's pay order id. initView builds the views and adapter, initVM fetches the view
 * model, and bindEvent dereferences all of them, so both must run before it. Every load goes
 * through viewModel.loadWallRecharge(refresh) with no other filter, and one LiveData observer
 * turns each result into adapter rows, placeholder state and the load-more switch.
 */
package com.bm.live2.user.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.RechargeListAdapter;
import com.bm.live2.user.data.WallRechargeData;
import com.bm.live2.user.ui.presenter.RechargeVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RechargeListAdapter adapter;
    private PlaceholderView placeholderView;
    private RechargeVM viewModel;


    /**
     * Empties the adapter's list in place without notifying the adapter, so the old rows stay on
     * screen until the next result calls notifyDataSetChanged. It does nothing when the list is
     * null or already empty.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
    }

    @Override
    protected void bindEvent() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false asks for the next page, and true on refresh asks for the first one.
                viewModel.loadWallRecharge(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadWallRecharge(true);
                // Turns load-more back on, because the observer may have turned it off after an
                // empty, ended or failed result.
                RechargeFragment.this.refreshLayout.setEnableLoadMore(true);
            }
        });
        placeholderView.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Retry shows the loading page and drops the old rows before asking for the first
                // page again.
                showPageLoading();
                clearData();
                viewModel.loadWallRecharge(true);
            }
        });
        viewModel.rechargeRecords.observe(this, new Observer<LiveDataResult<List<WallRechargeData.RecordsBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WallRechargeData.RecordsBean>> listLiveDataResult) {
                // Both spinners are stopped whichever one started the load, so one handler serves
                // refresh, load-more and retry.
                hidePageLoading();
                RechargeFragment.this.refreshLayout.finishRefresh();
                RechargeFragment.this.refreshLayout.finishLoadMore();
                if (listLiveDataResult == null) {
                    showPageEmpty("暂无相关记录");
                    RechargeFragment.this.refreshLayout.setEnableLoadMore(false);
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
                    RechargeFragment.this.refreshLayout.setEnableLoadMore(adapter.getData() != null && !adapter.getData().isEmpty());
                } else {
                    // Failure codes: 101 shows the empty page only when no rows exist and turns
                    // off load-more; 102 marks the footer as having no more data; any other code
                    // shows the error page with the result's message.
                    if (listLiveDataResult.getErrorCode() == 101) {
                        if (adapter.getData() != null && adapter.getData().isEmpty()) {
                            showPageEmpty("暂无相关记录");
                        }
                        RechargeFragment.this.refreshLayout.setEnableLoadMore(false);
                    } else if (listLiveDataResult.getErrorCode() == 102) {
                        RechargeFragment.this.refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        showPageError(listLiveDataResult.getErrorMsg());
                        RechargeFragment.this.refreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the copy view reacts. The row's pay order id goes to the clipboard as plain
                // text, then a toast confirms it.
                if (view.getId() == R.id.tv_copy) {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", ((WallRechargeData.RecordsBean) adapter.getItem(position)).getPayOrderId());
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.show(BaseCommonConstant.MSG_COPIED);
                }
            }
        });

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
        // The first load shows the loading page and asks for page one with refresh set to true.
        showPageLoading();
        clearData();
        viewModel.loadWallRecharge(true);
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
        ((RecyclerView) findViewById(R.id.rv_spend)).setAdapter(adapter = new RechargeListAdapter(new ArrayList<>()));
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Holds the same value, 1000, as QzWdRecordFragment.requestCode.
     */
    public static int requestCode = 1000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored. A matching request reloads the first page, and nothing is
        // reloaded while viewModel is still null.
        if (requestCode == RechargeFragment.requestCode && viewModel != null) {
            viewModel.loadWallRecharge(true);
        }
    }
}
