/*
 * Shows live-room search results for one keyword as a two-column grid. initVM gives the view model
 * the keyword from the "search" argument, loadData and setSearchKeyword call refresh, and
 * handleResult puts the returned LiveSearchLive list into adapter3 or shows the empty or error
 * page. A row tap opens that room's anchor through LiveLauncher.
 */
package com.bm.live2.main.search.fragment;

import android.os.Bundle;
import android.view.View;

import com.bm.live2.baselib.data.live.data.entity.LiveSearchLive;
import com.bm.live2.common.base.BaseRcvFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.utils.RecyclerViewLayoutManagerUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.bm.live2.main.search.vm.LiveSearchResultLiveVM;
import com.bm.live2.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：直播-搜索-直播
 */
public class LiveSearchResultLiveFragment extends BaseRcvFragment {


    private LiveSearchResultLiveVM viewModel;
    /**
     * One adapter instance is made when the field is initialised and is handed out by
     * createAdapter, so handleResult updates the list the grid shows.
     */
    private LiveSearchResultLiveAdapter adapter3 = new LiveSearchResultLiveAdapter(new ArrayList<>());


    /**
     * finishLoading runs even on a null result. An empty success and a failure with a network
     * connection both show the same empty page with the anchor text; only a failure with no
     * connection shows the error message.
     */
    private void handleResult(LiveDataResult dataResult) {
        finishLoading();
        if (dataResult == null) {
            return;
        }
        if (dataResult.isSuccessed()) {
            List<LiveSearchLive> liveSearchLives = (List<LiveSearchLive>) dataResult.getData();
            if (liveSearchLives != null && liveSearchLives.size() > 0) {
                adapter3.setNewData(liveSearchLives);
            } else {
                adapter3.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            }
        } else {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter3.setNewData(new ArrayList<>());
                showPageEmpty("暂无相关主播");
            } else {
                adapter3.setNewData(new ArrayList<>());
                showPageError(dataResult.getErrorMsg());
            }
        }
    }

    /**
     * Stores the keyword under "search", the key initVM reads.
     */
    public static LiveSearchResultLiveFragment newInstance(String keyword) {
        Bundle args = new Bundle();
        args.putString("search", keyword);
        LiveSearchResultLiveFragment fragment = new LiveSearchResultLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return adapter3;
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions past the end of the list are ignored instead of throwing.
        List<LiveSearchLive> data = ((LiveSearchResultLiveAdapter) adapter).getData();
        if (data == null) {
            return;
        }
        if (position >= data.size()) {
            return;
        }
        LiveSearchLive searchLive = data.get(position);
        if (searchLive != null) {
            // Always passes 聊天 as the second LiveParams value, unlike the anchor list, which picks
            // it from the live flag.
            LiveLauncher.start(getActivity(), new LiveParams(searchLive.getAnchorId(), "聊天"));
        }
    }

    @Override
    protected void loadData() {
        viewModel.refresh();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        viewModel.refreshData.observe(this, this::handleResult);

    }

    /**
     * Needs initVM to have run first; it swaps the keyword and refreshes at once.
     */
    public void setSearchKeyword(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        // Only stores the keyword here; the request is made when loadData or setSearchKeyword
        // calls refresh.
        viewModel = getViewModel(LiveSearchResultLiveVM.class);

        // 通过 Bundle 传过来
        Bundle arguments = getArguments();
        if (arguments != null) {
            String keyword = arguments.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Padding comes from dimension resources (5, 10, 5 and 0 for left, top, right and bottom),
        // converted to int pixels.
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp_5),
                (int) getResources().getDimension(R.dimen.dp_10),
                (int) getResources().getDimension(R.dimen.dp_5), 0);

        // Two columns; this replaces whatever layout manager the base class set up.
        recyclerView.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 2));

        placeholderView.setEmptyImage(R.drawable.h_93);
        // Load more is turned off, so only the refreshed page is shown.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
    }


    @Override
    protected void loadMoreData() {
        viewModel.loadMore();
    }
}
