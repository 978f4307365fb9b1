/*
 * Lists TheHornItem entries in a RecyclerView with pull-to-refresh and load-more, backed by
 * HornVM. initVM assigns the view model that bindEvent observes and initData calls, so it has to
 * run before both. Refresh results arrive on refreshData and replace the list, load-more results
 * arrive on loadMoreData and are appended, and the placeholder view switches between the loading,
 * empty and error pages.
 */
package com.bm.live2.main.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.data.live.data.itemdata.TheHornItem;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshActivity;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.main.R;
import com.bm.live2.main.ui.adapter.TheHornAdapter;
import com.bm.live2.main.vm.HornVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 喇叭列表
 */
@Route(path = "/LIVE/TheHornActivity")
public class TheHornActivity extends BaseRefreshActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholderView;
    private CommonTitleBar titleBar;

    private HornVM viewModel;

    private TheHornAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.p_i;
    }

    /**
     * The error page's retry shows the loading page again and reruns a full refresh.
     */
    private void onRetryClick(View view) {
        initData();
    }

    @Override
    protected void onRefresh() {
        viewModel.refresh();
    }

    @Override
    protected void onLoadMore() {
        viewModel.loadMore();
    }

    /**
     * Both indicators are ended and the no-more-data footer is reset first, so a new refresh can
     * page again even after the previous list reached its end.
     */
    private void handleRefreshResult(LiveDataResult<List<TheHornItem>> result) {
        //隐藏loading
        hidePageLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        getRefreshLayout().resetNoMoreData();
        if (result == null) {
            return;
        }
        // On success the old items are cleared and the new ones added; load-more is enabled only
        // when the fresh list is not empty.
        if (result.isSuccessed()) {
            List<TheHornItem> list = adapter.getData();
            if (list != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<>();
            }
            list.addAll(result.getData());
            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                showPageEmpty("暂无数据");
            }
            getRefreshLayout().setEnableLoadMore(!list.isEmpty());
        } else {
            // On failure the list is emptied and load-more turned off; error code
            // Integer.MIN_VALUE shows the empty page and any other code shows the network error
            // page.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty("暂无数据");
            } else {
                showPageError("网络出小差，连接失败～");
            }
        }
    }

    @Override
    protected void bindEvent() {
        getPlaceholderView().setPageErrorRetryListener(this::onRetryClick);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // Only action 2 from the title bar closes the screen.
                if (action == 2) {
                    finish();
                }
            }
        });

        viewModel.refreshData.observe(this, this::handleRefreshResult);
        viewModel.loadMoreData.observe(this, result -> {
            //隐藏loading
            hidePageLoading();
            getRefreshLayout().finishLoadMore();
            getRefreshLayout().finishRefresh();
            if (result == null) {
                return;
            }
            if (result.isSuccessed()) {
                // Load more appends to the current items. On failure only Integer.MAX_VALUE calls
                // finishLoadMoreWithNoMoreData(), and other errors leave the list unchanged.
                if (adapter.getData() == null) {
                    // With no list in the adapter yet, the loaded page becomes its data directly.
                    adapter.setNewData(result.getData());
                } else {
                    adapter.getData().addAll(result.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (result.getErrorCode() == Integer.MAX_VALUE) {
                    getRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(HornVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.hornTitleBar);
        refreshLayout = ((SmartRefreshLayout) findViewById(R.id.smart_horn_layout));
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        recyclerView = ((RecyclerView) findViewById(R.id.rv_the_horn));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TheHornAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        initRefresh();

        // Auto load-more is on but load-more itself starts off; handleRefreshResult turns it on
        // once a refresh returns items.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
        setFooterNothingText("暂无更多内容");
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.refresh();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
