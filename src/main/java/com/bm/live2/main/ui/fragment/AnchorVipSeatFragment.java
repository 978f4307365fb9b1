/*
 * Lists the VIP-seat entries for one anchor, with pull-to-refresh and paging. initVM reads the
 * "anchorId" argument, which stays null when there is no bundle, and passes it to the view model.
 * The view model's refreshData feeds onRefreshResult, which replaces the list, and its
 * loadMoreData feeds onLoadMoreResult, which appends to it.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.main.ui.adapter.AnchorVipSeatAdapter;
import com.bm.live2.main.vm.AnchorVipSeatVM;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播-贵宾席
 */

public class AnchorVipSeatFragment extends BaseRcvFragment {

    private AnchorVipSeatVM viewModel;
    private AnchorVipSeatAdapter adapter9 = new AnchorVipSeatAdapter(new ArrayList<>());

    private String anchorId;

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter9;
    }

    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        viewModel.refreshData.observe(this, (LiveDataResult result) -> AnchorVipSeatFragment.this.onRefreshResult(result));
        viewModel.loadMoreData.observe(this, (LiveDataResult result) -> AnchorVipSeatFragment.this.onLoadMoreResult(result));
    }

    /**
     * A successful but empty refresh only turns off load more, so any earlier items stay on
     * screen. An error code of Integer.MIN_VALUE is shown as an empty page. Any other error shows
     * the empty page when the network is up, and the error page when it is down, keeping the old
     * items.
     */
    private void onRefreshResult(LiveDataResult result) {
        finishLoading();
        if (result == null) return;
        if (result.isSuccessed()) {
            List anchorList = (List) result.getData();
            if (anchorList != null && anchorList.size() > 0) {
                adapter9.setNewData(anchorList);
                setLoadMoreEnabled(true);
            } else {
                setLoadMoreEnabled(false);
            }

        } else {

              if (result.getErrorCode() ==  Integer.MIN_VALUE) {
                adapter9.setNewData(new ArrayList<>());
                setLoadMoreEnabled(false);
                showPageEmpty("");

            } else {
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                    adapter9.setNewData(new ArrayList<>());
                    setLoadMoreEnabled(false);
                    showPageEmpty("");
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
    }

    /**
     * Appends each page to the current list. An error code of Integer.MAX_VALUE marks the end of
     * the paging. Any other error only stops the loading indicator.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) return;
        if (result.isSuccessed()) {
            List anchorList = (List) result.getData();
            if (anchorList != null && anchorList.size() > 0) {
                // With no backing list, replaceData installs the page. Otherwise the page is added
                // to the existing list and the whole list is redrawn.
                if (adapter9.getData() == null) {
                    adapter9.replaceData(anchorList);
                } else {
                    adapter9.getData().addAll(anchorList);
                    adapter9.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(AnchorVipSeatVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getString("anchorId", "");
        }
        viewModel.setAnchorId(anchorId);
    }

    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

}
