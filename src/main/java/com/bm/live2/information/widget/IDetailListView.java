/*
 * Contract for a list inside DetailScrollView: scrolling by a delta, reporting scrollability, a
 * scroll bar listener and a back-reference to the scroll view.
 */
package com.bm.live2.information.widget;

import com.bm.live2.information.widget.listener.OnScrollBarShowListener;

public interface IDetailListView {

    void scrollBy(int scroll);

    boolean canScrollAt(int y);

    boolean canScrollVertically(int direction);

    void setOnScrollBarShowListener(OnScrollBarShowListener scrollBarShowL);

    void setScrollView(DetailScrollView mScrollView);
}
