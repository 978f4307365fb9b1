/*
 * Base fragment for a list page with pull-to-refresh, a RecyclerView and a placeholder, without a
 * title bar. initView finds the views in a shared layout and installs the subclass's layout
 * manager and adapter. bindListeners routes retry and item clicks to abstract hooks. The first
 * load and pull-to-refresh call reloadData. Load-more calls loadMoreData.
 */
package com.bm.live2.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.match.R;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRecyclerViewFragment extends BaseRefreshESportsFragment {

  protected LinearLayout rootLayout;

  protected PlaceholderView placeholderView;

  protected SmartRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;
  protected BaseQuickAdapter adapter;

  protected abstract BaseQuickAdapter createAdapter();

  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  protected abstract void reloadData();


  private void onPageRetry(View v) {
    // Retrying goes through the subclass's retryLoad, not initData, so the subclass decides
    // whether to show loading again.
    retryLoad();
  }

  protected abstract void retryLoad();

  protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

  protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

  protected abstract void loadMoreData();

  @Override
  protected void onLoadMore() {
    loadMoreData();
  }

  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  protected void onRefresh() {
    reloadData();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.v_d;
  }

  @Override
  protected void bindListeners() {

    // Runs after initView in the parent's sequence, so the placeholder and adapter are already
    // set.
    placeholderView.setPageErrorRetryListener(v -> onPageRetry(v));

    adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));

    adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
  }

  @Override
  protected void initView() {
    // Each view must exist in layout v_d; a missing id leaves the field null and later calls on it
    // throw.
    rootLayout = (LinearLayout) findView(R.id.llRoot);

    recyclerView = (RecyclerView) findView(R.id.rv_item_contents);

    placeholderView = (PlaceholderView) findView(R.id.placeholder);

    refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);

    initRefreshLayout();
    // Load-more starts off while auto load-more is allowed once it is turned on.
    setLoadMoreEnabled(false);
    setAutoLoadMoreEnabled(true);

    recyclerView.setLayoutManager(createLayoutManager());

    adapter = createAdapter();

    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void initData() {
    showPageLoading();
    // Shows page loading, then starts the same load that pull-to-refresh uses.
    reloadData();
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }
}
