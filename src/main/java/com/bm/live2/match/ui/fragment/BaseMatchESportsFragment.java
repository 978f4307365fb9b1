/*
 * Abstract base for esports match list fragments, giving them a shared layout with a
 * pull-to-refresh container, a recycler and a placeholder. It reads a MatchInfo from the fragment
 * arguments and switches visibility between the recycler and the placeholder's loading, empty and
 * error states. The view fields are set in initView, and the state methods null-check them, so
 * calls made before that change nothing.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 赛事-电竞
 */
public abstract class BaseMatchESportsFragment extends BaseRefreshESportsFragment {
    protected SmartRefreshLayout refreshLayout;

    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;

    /**
     * Null until read from the arguments, or created on first use by getMatchInfo.
     */
    private MatchInfo matchInfo;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Read under the key MATCH_INFO; a missing key leaves the field null.
        matchInfo = arguments.getParcelable("MATCH_INFO");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.u_j;
    }
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    protected MatchInfo getMatchInfo() {
        // Creates an empty MatchInfo when none arrived, and keeps it, so subclasses never get null
        // and repeated calls return the same instance.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        return matchInfo;
    }

    @Override
    public void hidePageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        // Only pull-to-refresh is offered; the list does not page.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = findView(R.id.pv_placeholder);

        // Runs after the views are found, so the refresh layout exists when it is configured.
        initRefreshLayout();
    }

    /**
     * 显示空页面
     */
    @Override
    public void showPageEmpty() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty("暂无比赛数据");
        }
        if (recyclerView != null) {
            // INVISIBLE, not GONE, keeps the recycler's layout space while the placeholder shows;
            // the same holds in the error and loading states.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示页面错误视图
     */
    @Override
    public void showPageError(String errMsg) {
        if (getPlaceholderView() != null) {
            // The raw message is passed through ErrorUtil before it is shown.
            getPlaceholderView().showError(ErrorUtil.getErrorMessage(errMsg));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示loadingView
     */
    @Override
    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
