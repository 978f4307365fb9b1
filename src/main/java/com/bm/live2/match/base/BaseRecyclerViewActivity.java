/*
 * Base activity for a titled list page with pull-to-refresh, a RecyclerView and a placeholder
 * view, all taken from one shared layout. initView finds the views, sets the title and installs
 * the subclass's adapter and layout manager. bindListeners then wires the title bar, retry and
 * item clicks to abstract hooks. Refreshing, the first load and pull-to-refresh all call
 * refreshData. Load-more calls loadNextPage. Subclasses report results through the parent's
 * showPageData and showLoadError.
 */
package com.bm.live2.match.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.match.R;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRecyclerViewActivity extends BaseRefreshESportsActivity {

  protected CommonTitleBar titleBar;

  protected LinearLayout rootLayout;

  protected PlaceholderView placeholderView;

  protected SmartRefreshLayout refreshLayout;
  protected RecyclerView recyclerView;

  protected BaseQuickAdapter adapter;

  /**
   * Nothing in this class changes it, so getPageIndex reports 1 and showLoadError in the parent
   * handles each failure as a first-page failure.
   */
  private int currentPage = 1;

  protected abstract BaseQuickAdapter createAdapter();

  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getBaseContext());
  }

  protected abstract void refreshData();

  private void exitPage() {
    getSelf().finish();
  }

  private void onTitleAction(View v, int action, String extra) {
    // Only title action 2 closes the page; every other action is ignored.
    if (action == 2) {
      exitPage();
    }
  }

  private void onPageRetry(View v) {
    retryLoad();
  }

  protected abstract void retryLoad();

  protected abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

  protected abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

  protected abstract void loadNextPage();

  @Override
  public int getLayoutId() {
    return R.layout.v_j;
  }

  @Override
  protected void bindListeners() {

    // Listeners are bound after initView, so the title bar, placeholder and adapter already exist
    // here.
    titleBar.setListener((v, action, extra) -> onTitleAction(v, action, extra));

    placeholderView.setPageErrorRetryListener(v -> onPageRetry(v));

    adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));

    adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
    // initListener runs after the list listeners, so a subclass can replace them.
    initListener();
  }

  /**
   * The page's own listeners, bound after the list's.
   */
  protected void initListener() {
  }

  @Override
  protected void initView() {

    // Each view must exist in layout v_j; a missing id makes findView return null and the next
    // call on it throws.
    titleBar = (CommonTitleBar) findView(R.id.title_view);

    titleBar.setCenterTitle(getTitleText());

    rootLayout = (LinearLayout) findView(R.id.llRoot);

    recyclerView = (RecyclerView) findView(R.id.rv_item_contents);

    placeholderView = (PlaceholderView) findView(R.id.placeholder);

    refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);

    // Installs header, footer and refresh/load-more listeners on the layout found just above.
    setupRefreshLayout();
    // Load-more starts off; showPageData turns it on when the response reports more pages.
    setLoadMoreEnabled(false);
    // In the parent this enables auto load-more, not pull-to-refresh.
    setRefreshEnabled(true);

    recyclerView.setLayoutManager(createLayoutManager());

    // The adapter is created after the layout manager is set and before bindListeners needs it.
    adapter = createAdapter();

    recyclerView.setAdapter(adapter);

  }

  @Override
  protected void initData() {
    // Shows full-page loading first; showPageData or showLoadError hides it when the result
    // arrives.
    showPageLoading();
    refreshData();
  }

  @Override
  public void onBackPressed() {
    // finish is called before super.onBackPressed, so the page closes whatever the default back
    // handling does.
    exitPage();
    super.onBackPressed();
  }


  protected abstract String getTitleText();

  @Override
  public SmartRefreshLayout getRefreshLayout() {
    return refreshLayout;
  }

  @Override
  protected void onLoadMore() {
    loadNextPage();
  }

  @Override
  protected int getPageIndex() {
    return currentPage;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void onRefresh() {
    refreshData();
  }
}
