/*
 * Material list whose requests follow the filter of the parent MaterialHomeFragment. All loads go
 * through requestLoad, which works only when nested in that parent. If the parent has no filter
 * yet, requestLoad schedules a retry 1000 ms later, and each retry can schedule the next. Event
 * bus messages start refreshes and scroll to the top, and this fragment posts start and end events
 * around its own paging. onRefresh is empty, so pull-to-refresh never calls the VM directly.
 */
package com.bm.live2.material.view.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.presenter.LoadMoreVM;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialParams;
import com.bm.live2.material.model.entity.MaterialData;
import com.bm.live2.material.model.entity.SelectorFilter;
import com.bm.live2.material.model.vm.MaterialListVM;
import com.bm.live2.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材列表
 */
public class MaterialListFragment extends BaseMaterialListFragment {

    /**
     * 视图
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;

    /**
     * VM
     */
    private MaterialListVM viewModel;

    /**
     * 是否已安排延迟加载
     */
    private boolean loadScheduled;

    /**
     * Returns 1 only for the string "2": tag "2" gives 1, while Integer 2 or null gives 0.
     */
    private int parseSortType(Object tag) {
        return tag != null && (tag instanceof String) && ((String) tag).equals("2") ? 1 : 0;
    }

    /**
     * 重试
     */
    private void onRetryClick(View v) {
        initData();
    }

    /**
     * 创建实例
     */
    public static MaterialListFragment newInstance(MaterialParams params) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发起请求
     */
    private void requestLoad() {
        Fragment parentFragment = getParentFragment();
        // Without a MaterialHomeFragment parent, or before params and the VM exist, nothing is
        // requested.
        if (parentFragment != null && (parentFragment instanceof MaterialHomeFragment)) {
            if (params != null && viewModel != null) {
                SelectorFilter currentFilter = ((MaterialHomeFragment) parentFragment).getCurrentFilter();
                if (currentFilter != null) {
                    viewModel.setFilter(currentFilter);
                    viewModel.refresh();
                    // The dialog loader shown here is hidden in onRefreshResult.
                    showDialogLoading();
                } else {
                    // The flag allows at most one pending retry. It is cleared before the retry
                    // runs so that the retry can schedule the next one if the filter is still
                    // missing.
                    if (!loadScheduled) {
                        loadScheduled = true;
                        if (recyclerView != null) {
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadScheduled = false;
                                    requestLoad();
                                }
                            }, 1000);
                        }
                    }
                }
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        // The start event is posted before the base class asks the VM for the next page.
        LiveEventBus.get("KEY_LOADMORE_EVENT_START_XX", Integer.class).post(1);
        super.onLoadMore();
    }

    @Override
    public LoadMoreVM<MaterialData> getLoadMoreVM() {
        return viewModel;
    }

    @Override
    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> data) {
        // The end event is posted before the base processing, even when data is null.
        LiveEventBus.get("KEY_LOADMORE_EVENT_END_XX", Integer.class).post(1);
        super.onLoadMoreResult(data);
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> data) {
        // Replaces the base handling entirely: there is no header-count branch, and the rate type
        // comes from the result tag.
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).post(1);
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().finishLoadMore();
        getRefreshLayout().finishRefresh();
        getRefreshLayout().resetNoMoreData();
        if (data == null || adapter == null) {
            return;
        }
        if (data.isSuccessed()) {
            adapter.setRateType(parseSortType(data.getTag()));
            List<MaterialData> list = adapter.getData();
            if (list != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<>();
            }
            list.addAll(data.getData());
            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                showPageEmpty(getEmptyText());
            }
            // Load more is enabled only when the refresh returned items.
            getRefreshLayout().setEnableLoadMore(!list.isEmpty());
        } else {
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().setEnableLoadMore(false);
            // Integer.MIN_VALUE shows the normal empty text. Other errors also use the empty page,
            // with a different string, rather than the error page.
            if (data.getErrorCode() == Integer.MIN_VALUE) {
                showPageEmpty(getEmptyText());
            } else {
                showPageEmpty(getString(R.string.s_y));
            }
        }
    }

    @Override
    protected void onContentChanged(String contentId, int contentType) {
        // Any purchase or publish event reloads with the parent's current filter.
        requestLoad();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the value 0 starts a load; other values are ignored.
                if (integer == 0) {
                    requestLoad();
                }
            }
        });
        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Scrolling is skipped when the view is not yet created.
                try {
                    if(recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_0k;
    }

    /**
     * Left empty, so refreshes happen only through requestLoad.
     */
    @Override
    protected void onRefresh() {
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        requestLoad();
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MaterialListVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);
        initRefresh();
        // Auto load and load more both start disabled. onRefreshResult enables load more after a
        // non-empty refresh.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);
        setFooterNothingText("暂无更多内容");
    }
}
