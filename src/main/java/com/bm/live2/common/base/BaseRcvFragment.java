/*
 * Refreshable list fragment built on one shared layout that holds a root LinearLayout, a
 * RecyclerView, a placeholder and a SmartRefreshLayout. initView finds those views, sets up
 * refresh through BaseRefreshFragment and attaches the subclass's adapter. bindEvent wires the
 * retry and item clicks, and initData shows the loading placeholder and calls loadData. Subclasses
 * supply the adapter, the item handlers and loadData/loadMoreData, and call finishLoading when a
 * load ends.
 */
package com.bm.live2.common.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 带刷新的Fragment
 *
 */
public abstract class BaseRcvFragment extends BaseRefreshFragment{

    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;
    protected PlaceholderView placeholderView;
    protected SmartRefreshLayout refreshLayout;
    protected LinearLayout rootLayout;

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        loadData();
    }

    @Override
    protected void initView() {
        // refreshLayout must be assigned before initRefresh, because getRefreshLayout returns this
        // field and initRefresh does nothing while it is null.
        rootLayout = (LinearLayout) findView(R.id.llRoot);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefresh();
        // Load more stays off (initRefresh already disables it). Auto load more is preset for when
        // a subclass enables load more.
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void retryLoad(View view){
        showPageLoading();
        loadData();
    }

    @Override
    protected void bindEvent() {
        // Runs after initView inside initViewData, so placeholderView and adapter are already set.
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_rcv;
    }

    /**
     * Pull-to-refresh reuses loadData, the same call used for the first load and for retry.
     */
    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadMoreData();
    }

    protected abstract BaseQuickAdapter createAdapter();

    // 默认空页面的占位视图
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    protected abstract void loadData();

    protected abstract void loadMoreData();

    /**
     * Calls both finish methods plus hidePageLoading, so it ends the placeholder loading and both
     * layout animations whichever one is running.
     */
    protected void finishLoading(){
        hidePageLoading();
        finishRefresh();
        finishLoadMore();
    }

    @Override
    protected void processClick(View view) {

    }
}
