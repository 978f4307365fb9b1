/*
 * Base refreshable list fragment whose views come from layout v_6 and are kept private. initView
 * finds the views, sets up the refresh layout and a vertical list, and can insert an optional
 * header above the list. The first load and each retry show page loading and call onRefresh, so a
 * subclass puts its loading in onRefresh. It uses the older BaseQuickAdapter package, not the one
 * used by the other list bases.
 */
package com.bm.live2.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.match.R;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshCommonESportsFragment extends BaseRefreshESportsFragment {

  private SmartRefreshLayout refreshLayout;

  private PlaceholderView placeholderView;

  private RecyclerView recyclerView;
  private LinearLayout rootLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.v_6;
  }

  @Override
  protected void initView() {
    refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
    placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
    recyclerView = (RecyclerView) findView(R.id.rcv_recycler);
    rootLayout = (LinearLayout) findView(R.id.ll_refresh_root);
    // The refresh layout is set up before the list, and the header is added last, at the top of
    // the root layout.
    initRefreshLayout();
    setupRecyclerView();
    View header = createHeaderView();
    if (header != null) {
      addHeaderView(header);
    }
  }

  protected void addHeaderView(View view) {
    if (view == null) return;
    if (rootLayout != null) {
      // Detaching first lets a view that already has a parent be re-added without an exception;
      // index 0 places it above the list.
      ViewUtil.removeFromParent(view);
      rootLayout.addView(view, 0);
    }
  }

  protected void setupRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // createAdapter is called twice here; the adapter attached is the one returned by the second
    // call, and nothing is attached if it returns null.
    if (createAdapter() != null) {
      recyclerView.setAdapter(createAdapter());
    }
  }

  protected View createHeaderView() {
    return null;
  }

  @Override
  protected void observeEvent() {
  }

  @Override
  protected void initData() {
    showPageLoading();
    // The first load reuses onRefresh after showing page loading, so both paths share one loader.
    onRefresh();
  }

  @Override
  protected void bindListeners() {
    placeholderView.setPageErrorRetryListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // A retry reruns initData, showing page loading again before onRefresh.
        initData();
      }
    });
  }

  @Override
  protected SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  protected abstract BaseQuickAdapter createAdapter();

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

}
