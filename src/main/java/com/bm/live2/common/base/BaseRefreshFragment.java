/*
 * Fragment counterpart of BaseRefreshActivity. initRefresh sets the header and footer, turns
 * refresh on and load more off, and routes the SmartRefreshLayout callbacks to onRefresh and
 * onLoadMore. getRefreshLayout returns null by default, leaving every layout-dependent method a
 * no-op until a subclass returns its layout. BaseRcvFragment calls initRefresh from initView once
 * its layout field is assigned.
 */
package com.bm.live2.common.base;

import androidx.annotation.NonNull;

import com.bm.live2.baselib.base.recycler.header.CommonRefreshHeader;
import com.bm.live2.common.smartrefresh.CustomClassicsFooter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Fragment使用Smart刷新
 */
public abstract class BaseRefreshFragment extends BaseFragment {

    protected void initRefresh() {
        if (getRefreshLayout() == null) {
            return;
        }
        // Unlike the activity version, the header and footer from the factories are passed on
        // without a null check.
        getRefreshLayout().setRefreshHeader(createRefreshHeader());
        getRefreshLayout().setRefreshFooter(createRefreshFooter());
        // Defaults are refresh on and load more off. Callers adjust them after this returns, as
        // BaseRcvFragment does.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshFragment.this.onRefresh();
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshFragment.this.onLoadMore();
            }
        });
    }

    /**
     * Only a CustomClassicsFooter receives the text. A null text or any other footer type leaves
     * the footer unchanged.
     */
    public void setFooterNothingText(String text) {
        if (getRefreshLayout() == null || text == null) {
            return;
        }
        RefreshFooter footer = getRefreshLayout().getRefreshFooter();
        if (footer != null && footer instanceof CustomClassicsFooter) {
            CustomClassicsFooter customClassicsFooter = (CustomClassicsFooter) footer;
            customClassicsFooter.setTextNothing(text);
        }
    }

    protected void onRefresh() {

    }

    protected void onLoadMore() {

    }

    public void finishRefresh() {
        if (getRefreshLayout() != null)
            getRefreshLayout().finishLoadMore();
    }

    public void finishLoadMore() {
        if (getRefreshLayout() != null)
            getRefreshLayout().finishRefresh();
    }

    public void setRefreshEnabled(boolean enable) {
        if (getRefreshLayout() != null)
            getRefreshLayout().setEnableRefresh(enable);
    }

    public void setLoadMoreEnabled(boolean enable) {
        if (getRefreshLayout() != null)
            getRefreshLayout().setEnableLoadMore(enable);
    }

    public void setAutoLoadMoreEnabled(boolean enable) {
        if (getRefreshLayout() != null)
            getRefreshLayout().setEnableAutoLoadMore(enable);
    }


    /**
     * Both factories use getActivity() as context, so they need the fragment attached, which holds
     * during initViewData.
     */
    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(getActivity());
    }


    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }
}
