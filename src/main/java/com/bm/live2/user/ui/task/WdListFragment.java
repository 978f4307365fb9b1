/*
 * Shows a paged list of withdrawal records with pull to refresh. The fragment asks WdListPresenter
 * to refresh or to load more, and two LiveData observers apply the results. A refresh result
 * replaces the whole list and decides whether paging is allowed or an empty or error page is
 * shown. A load-more result appends to the list or marks the end of the data, and the
 * placeholder's retry button reloads from the first page.
 */
package com.bm.live2.user.ui.task;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.user.R;
import com.bm.live2.user.data.WdrawalListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WdListFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;

    private WdListPresenter presenter;
    private WdListAdapter adapter;
    private SmartRefreshLayout refreshLayout;


    /**
     * Clears the list in place and notifies the adapter. The next data delivery redraws it.
     */
    private void clearData() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the full-page loading state before clearing and refreshing; the refresh observer hides
     * it again when a result arrives.
     */
    private void reload() {
        showPageLoading();
        clearData();
        presenter.refresh();
    }


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        // Load more is turned back on here because an empty or failed refresh switches it off.
        clearData();
        presenter.refresh();
        getRefreshLayout().setEnableLoadMore(true);
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });

        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> recommendBeanLiveDataResult) {
                // The loading page and both refresh-layout spinners are stopped before the null
                // check, so they end even when a null result is posted.
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (recommendBeanLiveDataResult == null) return;
                if (recommendBeanLiveDataResult.isSuccessed()) {
                    adapter.setNewData(recommendBeanLiveDataResult.getData());
                    // Paging stays enabled only when the first page has items; an empty page
                    // switches to the empty placeholder instead.
                    boolean canLoadMore = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().setEnableLoadMore(canLoadMore);
                    if (!canLoadMore) {
                        showPageEmpty("暂无数据");
                    }
                } else {
                    // On failure the list is emptied. Error code Integer.MIN_VALUE is shown as an
                    // empty page with the server message, and any other code as an error page
                    // whose retry button calls reload.
                    adapter.setNewData(new ArrayList<WdrawalListBean.WdItemBean>());
                    getRefreshLayout().setEnableLoadMore(false);
                    if (recommendBeanLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                        showPageEmpty(recommendBeanLiveDataResult.getErrorMsg());
                    } else {
                        showPageError(recommendBeanLiveDataResult.getErrorMsg());
                    }
                }
            }
        });

        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<WdrawalListBean.WdItemBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<WdrawalListBean.WdItemBean>> recommendBeanLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().finishLoadMore();
                getRefreshLayout().finishRefresh();
                if (recommendBeanLiveDataResult == null) return;
                if (recommendBeanLiveDataResult.isSuccessed()) {
                    // Appends to the adapter's current list in place, which works because initView
                    // gave the adapter a mutable ArrayList.
                    if (adapter.getData() == null) {
                        adapter.setNewData(recommendBeanLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(recommendBeanLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Integer.MAX_VALUE marks the end of the data; any other load-more failure
                    // only stops the spinner and keeps the rows already shown.
                    if (recommendBeanLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_n8;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        reload();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void initVM() {
        // bindEvent and initData both use presenter, so it must be assigned before either of them
        // runs.
        presenter=getViewModel(WdListPresenter.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.infor_placeholder);
        refreshLayout = findView(R.id.srl_task_points_record);
        initRefresh();
        setRefreshEnabled(true);
        // Load more starts off and is turned on by the refresh path, in onRefresh or after a
        // non-empty first page.
        setLoadMoreEnabled(false);
        RecyclerView rvRecord = findView(R.id.rv_task_points_record);
        adapter = new WdListAdapter(new ArrayList<>());
        rvRecord.setAdapter(adapter);

    }
}
