// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout); hands on to the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

/**
 * The 1.x refresh-layout interface, under the short names the callers use. Each one stands for
 * the 2.x member named in its comment.
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
    /** autoRefresh() */
    boolean j();
    /** finishLoadMore() */
    RefreshLayout l();
    /** finishLoadMoreWithNoMoreData() */
    RefreshLayout o();
    /** finishRefresh() */
    RefreshLayout p();
    /** resetNoMoreData() */
    RefreshLayout C();
    /** setEnableRefresh(boolean) */
    RefreshLayout a(boolean enabled);
    /** setEnableRefresh(boolean) */
    RefreshLayout b(boolean enabled);
    /** setEnableRefresh(boolean) */
    RefreshLayout s(boolean enabled);
    /** setEnableLoadMore(boolean) */
    RefreshLayout F(boolean enabled);
    /** setEnableLoadMoreWhenContentNotFull(boolean) */
    RefreshLayout G(boolean enabled);
    /** setEnableOverScrollBounce(boolean) */
    RefreshLayout H(boolean enabled);
    /** setEnableOverScrollDrag(boolean) */
    RefreshLayout I(boolean enabled);
    /** setEnableAutoLoadMore(boolean) */
    RefreshLayout J(boolean enabled);
    /** setOnLoadMoreListener */
    RefreshLayout M(@NonNull com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener);
    /** setOnRefreshListener */
    RefreshLayout N(@NonNull com.scwang.smartrefresh.layout.listener.OnRefreshListener listener);
    /** setRefreshFooter */
    RefreshLayout P(@NonNull RefreshFooter footer);
    /** setRefreshHeader */
    RefreshLayout R(@NonNull RefreshHeader header);
}
