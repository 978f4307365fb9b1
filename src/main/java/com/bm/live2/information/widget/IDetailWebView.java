/*
 * Contract for a web view inside DetailScrollView: scrolling to a position, receiving the parent's
 * scroll offset, reporting scroll range and offset, and exposing the WebView.
 */
package com.bm.live2.information.widget;

import android.webkit.WebView;

import com.bm.live2.information.widget.listener.OnScrollBarShowListener;

public interface IDetailWebView {
    void scrollToY(int top);

    void setNestedScrollY(int parentScrollY);

    int getScrollRange();

    boolean canScrollVertically(int direction);

    int getScrollOffset();

    WebView getView();

    void setOnScrollBarShowListener(OnScrollBarShowListener showListener);

    void setScrollView(DetailScrollView mScrollView);
}
