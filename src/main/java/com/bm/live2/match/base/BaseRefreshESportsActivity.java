/*
 * Shared refresh and paging logic for list activities over a SmartRefreshLayout supplied by the
 * subclass. setupRefreshLayout installs optional header and footer and routes pull-to-refresh and
 * load-more to the overridable onRefresh and onLoadMore. A loader passes its result to
 * showPageData or its failure to showLoadError. Both first stop the refresh and load-more
 * indicators and hide loading. showPageData replaces or appends adapter data, counts later pages
 * in pageIndex, shows the empty view when allowed, and enables load-more only while pages remain.
 * showLoadError covers the page with the error view only for first-page failures. Every layout
 * call is skipped when getRefreshLayout returns null.
 */
package com.bm.live2.match.base;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.data.PageResponse;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 默认 rv 部分数据逻辑处理
 */
public abstract class BaseRefreshESportsActivity extends BaseESportsActivity {

  protected void setLoadMoreEnabled(boolean enabled) {
    if (getRefreshLayout() != null)
      getRefreshLayout().setEnableLoadMore(enabled);
  }

  protected void setRefreshEnabled(boolean enabled) {
    // This toggles auto load-more on the layout, not pull-to-refresh.
    if (getRefreshLayout() != null)
      getRefreshLayout().setEnableAutoLoadMore(enabled);
  }


  protected abstract SmartRefreshLayout getRefreshLayout();

  protected RefreshHeader getHeader() {
    return null;
  }

  protected RefreshFooter getFooter() {
    return null;
  }

  /**
   * Starts at 1 and grows by one for each non-first page shown in showPageData; only
   * resetPageIndex sets it back.
   */
  private int pageIndex = 1;

  protected int getPageIndex() {
    return pageIndex;
  }

  protected int getNextPageIndex() {
    // Does not change pageIndex; for example, with pageIndex 2 it returns 3.
    return pageIndex + 1;
  }

  protected int resetPageIndex() {
    // Assigns 1 and returns the new value.
    return pageIndex = 1;
  }

  /**
   * Whether showPageData may cover the page with the empty view, and whether a first-page failure
   * in showLoadError may cover it with the error view. Both start on; a page whose retryLoad does
   * nothing turns the error view off and keeps what it already shows.
   */
  private boolean emptyViewShown = true;
  private boolean loadErrorViewShown = true;

  protected void onlyShowEmpty(boolean show) {
    emptyViewShown = show;
  }

  protected void onlyShowLoadError(boolean show) {
    loadErrorViewShown = show;
  }

  protected void setupRefreshLayout() {

    SmartRefreshLayout layout = getRefreshLayout();

    if (layout == null)
      return;

    RefreshHeader header = getHeader();
    if (header != null) {
      layout.setRefreshHeader(header);
    }

    RefreshFooter footer = getFooter();
    if (footer != null) {
      layout.setRefreshFooter(footer);
    }

    layout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout layout1) {
        // Qualified so the activity's onRefresh runs, not the listener's method of the same name.
        BaseRefreshESportsActivity.this.onRefresh();
      }
    });

    layout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout layout1) {
        BaseRefreshESportsActivity.this.onLoadMore();
      }
    });

  }

  protected void finishRefresh() {
    if (getRefreshLayout() != null)
      getRefreshLayout().finishRefresh();
  }

  protected void finishLoadMore() {
    if (getRefreshLayout() != null)
      getRefreshLayout().finishLoadMore();
  }

  protected void onRefresh() {

  }

  protected void onLoadMore() {

  }

  protected <T> void showPageData(PageResponse<T> pageResponse, BaseQuickAdapter<T, BaseViewHolder> adapter) {

    // Indicators are stopped and loading hidden first, so they end even when the response is null.
    finishRefresh();

    finishLoadMore();

    hidePageLoading();

    hideDialogLoading();

    if (pageResponse == null || adapter == null) {
      // A null response or adapter leaves data, paging and load-more state unchanged; at most the
      // empty view is shown.
      if (emptyViewShown)
        showPageEmpty();
      return;
    }

    if (pageResponse.getPageNum() == 1) {
      // Page 1 replaces the list, so a pull-to-refresh drops earlier pages before the new ones are
      // added.
      adapter.getData().clear();
    } else {
      // Counts pages received, not the page number: two later-page responses move pageIndex from 1
      // to 3.
      pageIndex++;
    }
    if (pageResponse.getList() != null)
      adapter.addData(pageResponse.getList());

    // Checked after adding, so a page-1 response with an empty or null list shows the empty view
    // when allowed.
    if (adapter.getData().isEmpty() && emptyViewShown) {
      showPageEmpty();
    }
    // 有更多数据
    setLoadMoreEnabled(pageResponse.getPageNum() < pageResponse.getTotalPage());

  }

  protected <T> void showLoadError(String msg, BaseQuickAdapter<T, BaseViewHolder> adapter) {

    finishRefresh();
    finishLoadMore();
    hidePageLoading();
    hideDialogLoading();

    // getPageIndex is 1 only while no later page has been appended; failures on later pages just
    // stop the indicators and keep the shown data.
    if (getPageIndex() == 1) {
      if (loadErrorViewShown)
        showPageError(msg);
      if (adapter != null) {
        // Clears any old rows so the error view is not shown over stale data, then redraws the
        // whole list.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
      }
    }
  }


}
