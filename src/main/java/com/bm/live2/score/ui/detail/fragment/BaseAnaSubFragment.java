/*
 * Base for the analysis sub-tabs. It provides a shared shell layout holding a refresh layout, a
 * placeholder, a scroll container and a data-details icon. It then fills the container with the
 * subclass's content layout or hands it to initContainer, after which subclasses use these views
 * as protected fields.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 赛事数据-分析子tab的基类
 */
public abstract class BaseAnaSubFragment extends BaseRefreshFragment {
    /**
     * Returned by getRefreshLayout and stays null until initView runs.
     */
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;
    protected NestedScrollView container;
    protected ImageView dataDetailsIcon;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_k1;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        placeholderView.setBackgroundResource(R.color.color_f3f3f3);
        return this.placeholderView;
    }

    @Override
    protected void initView() {
        // The views are looked up before initRefresh runs, so getRefreshLayout already returns
        // this layout; load-more is then turned off, leaving pull-to-refresh only.
        this.refreshLayout = findView(R.id.smart_refresh_layout);
        this.placeholderView = findView(R.id.placeholder);
        this.container = findView(R.id.container);
        this.dataDetailsIcon = findView(R.id.iv_data_details);
        initRefresh();
        refreshLayout.setEnableLoadMore(false);
        // A non-zero content layout is inflated into the container; otherwise subclasses fill it themselves
        if (getContentLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, true);
        } else {
            initContainer(container);
        }
    }

    protected abstract int getContentLayoutId();

    protected void initContainer(NestedScrollView container) {
    }

    @Override
    public void onResume() {
        super.onResume();
        VibratorManager.INSTANCE.hookViews(dataDetailsIcon);
    }

    /**
     * Not assigned here; subclasses set it, as BBProAnaFragment does in its initView.
     */
    protected View techRootView;
}
