/*
 * Base fragment for the match pages that fixes the order of the startup hooks and keeps a
 * reference to the host when it is a BaseActivity. Lazy loading is on unless isLazyEnabled is
 * overridden. initViewData runs every hook under one try block, logs any exception, and rethrows
 * it outside release builds. Loading views are hidden when the view is destroyed.
 */
package com.bm.live2.match.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.base.BaseActivity;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.scorenet.sncomponent.loglib.Logan;

public abstract class BaseESportsFragment extends BaseRefreshFragment {

  @Override
  public final boolean enableLazyData() {
    return isLazyEnabled();
  }

  /**
   * 是否懒加载，可重写此方法
   *
   * @return
   */
  protected boolean isLazyEnabled() {
    return true;
  }

  protected abstract void bindListeners();

  @Override
  protected void bindEvent() {
    bindListeners();
  }

  /**
   * Registers the page's LiveData observers, after observeEvent.
   */
  protected void observeData() {
  }

  protected void initAfterData() {

  }

  @Override
  public void onClick(View v) {

  }

  private BaseActivity hostActivity;

  /**
   * @return 宿主 activity
   */
  protected BaseActivity getHostActivity() {
    return hostActivity;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // hostActivity stays null when the host is not a BaseActivity, so getHostActivity callers must
    // handle null.
    if (context instanceof BaseActivity) {
      hostActivity = (BaseActivity) context;
    }
  }

  @Override
  public final void initViewData() {
    // Runs the hooks in a fixed order. Any exception is logged, then rethrown unless
    // DebugUtils.isRelease() returns true.
    try {
      // The active flag is set before any hook runs, so hooks already see the fragment as active.
      active = true;
      getIntentData();
      initVM();
      initView();
      initData();
      observeEvent();
      observeData();
      initAfterData();
      bindEvent();
      onLazyLoadAfter();
      addScreenStatusReceiver();
    } catch (Exception e) {
      Logan.error(e.toString());
      // In a release build an exception leaves the rest of the sequence unrun; for example, a
      // throw in initData skips the observers, bindEvent and the screen status receiver.
      if (!DebugUtils.isRelease())
        throw e;
    }
  }

  @Override
  public void onDestroyView() {
    // Loading views are hidden before super.onDestroyView, while the view still exists.
    hidePageLoading();
    hideDialogLoading();
    super.onDestroyView();
  }

  protected void showEmptyData() {
    // The same fixed empty-page text is used for every page that calls this.
    showPageEmpty("暂无比赛数据");
  }
}
