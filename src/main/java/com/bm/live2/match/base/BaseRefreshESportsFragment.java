/*
 * Base for fragments that show a paged list inside a SmartRefreshLayout supplied by the subclass.
 * initRefreshLayout installs an optional header and footer and routes pull-to-refresh and
 * load-more gestures to onRefresh and onLoadMore, which subclasses override to request data.
 * Results come back through bindPageData or showListError, which stop the layout animations and
 * loading views, fill or clear the adapter and track pageIndex. Every layout call is skipped when
 * getRefreshLayout returns null.
 */
package com.bm.live2.match.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.PageResponse;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.widget.DividerItemDecoration;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 带刷新加载的基础Fragment
 */
public abstract class BaseRefreshESportsFragment extends BaseESportsFragment {

    /**
     * Last page merged into the adapter, starting at 1; only bindPageData advances it, and
     * resetPageIndex puts it back to 1.
     */
    protected int pageIndex = 1;

    protected abstract SmartRefreshLayout getRefreshLayout();

    @Override
    protected RefreshFooter createRefreshFooter() {
        // Null keeps whatever footer the layout already has, since initRefreshLayout only installs
        // a non-null footer.
        return null;
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    @Override
    public void setAutoLoadMoreEnabled(boolean enabled) {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.setEnableAutoLoadMore(enabled);
        }
    }

    @Override
    public void finishRefresh() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void finishLoadMore() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    protected int getPageIndex() {
        return pageIndex;
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        // The only nonzero size argument is 4 dp converted to pixels, so the spacing scales with
        // screen density.
        return new DividerItemDecoration(0, DisplayUtil.dipToPx(4.0F), 0, 0, 0)
                .setIncludeFirst(true)
                .setIncludeLast(true)
                .setDrawLast(true);
    }

    protected int getNextPageIndex() {
        // Reads without changing pageIndex; after page 2 is bound this returns 3, and pageIndex
        // itself becomes 3 only when that response is bound.
        return pageIndex + 1;
    }

    protected int resetPageIndex() {
        pageIndex = 1;
        return pageIndex;
    }

    protected void initRefreshLayout() {
        SmartRefreshLayout refreshLayout = getRefreshLayout();
        // Without a layout nothing is wired, so gestures never reach onRefresh or onLoadMore.
        if (refreshLayout == null) {
            return;
        }

        RefreshHeader header = createRefreshHeader();
        if (header != null) {
            refreshLayout.setRefreshHeader(header);
        }

        RefreshFooter footer = createRefreshFooter();
        if (footer != null) {
            refreshLayout.setRefreshFooter(footer);
        }

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                BaseRefreshESportsFragment.this.onRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                BaseRefreshESportsFragment.this.onLoadMore();
            }
        });
    }


    protected <T> void showListError(String errorMessage, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        finishLoadMore();
        finishRefresh();
        hidePageLoading();
        hideDialogLoading();
        // Past page 1 the list already holds rows, so they stay on screen and only the animations
        // and loading views are stopped.
        if (getPageIndex() != 1) {
            return;
        }
        showPageError(errorMessage);
        if (adapter == null) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    protected <T> void bindPageData(PageResponse<T> response, BaseQuickAdapter<T, BaseViewHolder> adapter) {
        finishLoadMore();
        finishRefresh();
        hidePageLoading();
        hideDialogLoading();
        if (response == null || adapter == null) {
            showPageEmpty();
            return;
        }
        // Page 1 replaces the list; any other page is appended and advances pageIndex by one, so
        // pageIndex 1 becomes 2 on a page-2 response.
        if (response.getPageNum() == 1) {
            adapter.getData().clear();
        } else {
            pageIndex++;
        }
        if (response.getList() != null) {
            adapter.addData(response.getList());
        }

        if (adapter.getData().isEmpty()) {
            showPageEmpty();
        }
        // Load more stays on while pages remain: pageNum 2 of totalPage 3 enables it, 3 of 3
        // disables it. This also runs when the list ends up empty.
        setLoadMoreEnabled(response.getPageNum() < response.getTotalPage());
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }
}
