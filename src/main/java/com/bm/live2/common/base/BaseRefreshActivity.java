/*
 * Activity base that connects a SmartRefreshLayout, supplied by getRefreshLayout, to a header, a
 * footer and two overridable callbacks. initRefresh installs the views from createRefreshHeader
 * and createRefreshFooter, and routes pull-to-refresh to onRefresh and load more to onLoadMore.
 * The remaining methods are null-tolerant setters on the same layout. getRefreshLayout returns
 * null by default, which turns every method here that uses the layout into a no-op.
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
 * Activity使用Smart刷新
 */
public abstract class BaseRefreshActivity extends SystemBarActivity {

    /**
     * Call after the layout exists. A null header or footer from an override leaves whatever the
     * layout already had.
     */
    protected void initRefresh() {
        if (getRefreshLayout() == null) {
            return;
        }
        RefreshHeader header = createRefreshHeader();
        if (header != null) {
            getRefreshLayout().setRefreshHeader(header);
        }
        RefreshFooter footer = createRefreshFooter();
        if (footer != null) {
            getRefreshLayout().setRefreshFooter(footer);
        }
        // The listeners are wrapped so subclasses override the no-argument onRefresh and
        // onLoadMore instead of the library interfaces.
        getRefreshLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshActivity.this.onRefresh();
            }
        });
        getRefreshLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                BaseRefreshActivity.this.onLoadMore();
            }
        });
    }

    /**
     * Only a CustomClassicsFooter receives the text. A null text or any other footer type leaves
     * the footer unchanged.
     */
    public void setFooterNothingText(String text){
        if(getRefreshLayout() == null || text == null){
            return;
        }
        RefreshFooter footer  = getRefreshLayout().getRefreshFooter();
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
     * Both factories use this activity as context. Overriding one to return null skips installing
     * it.
     */
    protected RefreshHeader createRefreshHeader() {
        return new CommonRefreshHeader(this);
    }


    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(this);
    }


    protected SmartRefreshLayout getRefreshLayout() {
        return null;
    }
}
