// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout); hands on to the served 2.x kernel.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The 1.x layout as the callers use it: the served 2.x SmartRefreshLayout, plus the 1.x listener,
 * header and footer types and the short member names the callers call.
 */
public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator) creator);
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        com.scwang.smart.refresh.layout.SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator) creator);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(listener);
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(listener);
        return this;
    }

    /** The footer in place, when it is a 1.x footer (every footer this app sets is one). */
    @Nullable
    @Override
    public RefreshFooter getRefreshFooter() {
        com.scwang.smart.refresh.layout.api.RefreshFooter footer = super.getRefreshFooter();
        return footer instanceof RefreshFooter ? (RefreshFooter) footer : null;
    }

    @Override
    public boolean j() {
        return autoRefresh();
    }

    @Override
    public RefreshLayout l() {
        finishLoadMore();
        return this;
    }

    @Override
    public RefreshLayout o() {
        finishLoadMoreWithNoMoreData();
        return this;
    }

    @Override
    public RefreshLayout p() {
        finishRefresh();
        return this;
    }

    @Override
    public RefreshLayout C() {
        resetNoMoreData();
        return this;
    }

    @Override
    public RefreshLayout a(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout b(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout s(boolean enabled) {
        setEnableRefresh(enabled);
        return this;
    }

    @Override
    public RefreshLayout F(boolean enabled) {
        setEnableLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout G(boolean enabled) {
        setEnableLoadMoreWhenContentNotFull(enabled);
        return this;
    }

    @Override
    public RefreshLayout H(boolean enabled) {
        setEnableOverScrollBounce(enabled);
        return this;
    }

    @Override
    public RefreshLayout I(boolean enabled) {
        setEnableOverScrollDrag(enabled);
        return this;
    }

    @Override
    public RefreshLayout J(boolean enabled) {
        setEnableAutoLoadMore(enabled);
        return this;
    }

    @Override
    public RefreshLayout M(@NonNull OnLoadMoreListener listener) {
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout N(@NonNull OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    @Override
    public RefreshLayout P(@NonNull RefreshFooter footer) {
        setRefreshFooter(footer);
        return this;
    }

    @Override
    public RefreshLayout R(@NonNull RefreshHeader header) {
        setRefreshHeader(header);
        return this;
    }
}
