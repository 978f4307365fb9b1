/*
 * Concrete web fragment that inflates its extra layout and returns the refresh layout, WebView,
 * placeholder and progress bar from it by id, with the navigation bar hidden.
 */
package com.bm.live2.baselib.newWeb;

import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bm.live2.baselib.R;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseScrollWebFragment extends BaseNewWebFragment {
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return findView(R.id.smartRefreshLayout);
    }

    @Override
    public WebView getWebView() {
        // Each call repeats the lookup by id; isAtHistoryStart alone calls getWebView up to four
        // times.
        return findView(R.id.baseWebView);
    }

    @Override
    protected int getExtraLayoutRes() {
        return R.layout.h_9;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.placeholder_web);
    }

    @Override
    public ProgressBar getProgressBar() {
        return findView(R.id.baseWebProgressBar);
    }

    @Override
    protected boolean isNavHidden() {
        return true;
    }
}
