/*
 * Abstract base for the anchor tabs. It finds a shared layout with an app bar, two two-column grid
 * lists and a placeholder, and sets up the refresh layout with load more turned off. Helpers open
 * a live room, a news page or a match detail. Opening a live room records lastRequestTime and uses
 * request code 10003, and onActivityResult sets needRefresh when the user comes back from it more
 * than three minutes later. bindEvent listens for a tab re-select, keyed by this instance's
 * hashCode, that expands the app bar, scrolls to the top and starts a refresh.
 */
package com.bm.live2.main.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.widget.placeholder.HomePlaceholderView;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.httpapi.LiveHttpApi;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.callback.LifecycleCallback;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 主播-Fragment-Base
 */

public abstract class BaseAnchorFragment extends BaseRefreshFragment {

    protected SmartRefreshLayout refreshLayout;

    protected RecyclerView recyclerView;

    protected RecyclerView attentionList;

    protected HomePlaceholderView placeholderView;

    protected Handler handler = new LifecycleHandler(this);

    /**
     * Set by startLive and compared in onActivityResult to measure how long the live room stayed
     * open.
     */
    protected long lastRequestTime;

    /**
     * Set when the user returns from a live room that was opened more than three minutes earlier.
     */
    protected boolean needRefresh;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    protected boolean lazyEnabled = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_anchor;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Views are found first, because the refresh header, footer and layout managers are attached
     * to them; initRefresh runs last, once the refresh layout is configured.
     */
    @Override
    protected void initView() {

        placeholderView = (HomePlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        attentionList = (RecyclerView) findView(R.id.myAttentionList);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        refreshLayout.setRefreshHeader(createRefreshHeader());
        refreshLayout.setRefreshFooter(createRefreshFooter());
        refreshLayout.setEnableLoadMore(false);
        GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridManager);
        GridLayoutManager gridManager2 = new GridLayoutManager(getActivity(), 2);
        attentionList.setLayoutManager(gridManager2);
        initRefresh();
    }



    @Override
    protected void initData() {
    }

    /**
     * Hides (true) or shows the title bar above the lists.
     */
    protected void hideTitlebar(boolean hide) {
        View appbar = findView(R.id.appbar);
        if (appbar != null) {
            appbar.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides (true) or shows the list of followed anchors.
     */
    protected void hideAttentionTabLayout(boolean hide) {
        if (attentionList != null) {
            attentionList.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The text shown at the end of the list when nothing more is to load.
     */
    protected void setTotalMatchEmptyText(String text) {
        setFooterNothingText(text);
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Sends a GET to addBrownUrl with the match id. Both callbacks are empty, so the result is
     * ignored either way.
     */
    protected void requestMatchData(String matchId) {
        LiveHttpApi matchListApi = new LiveHttpApi();
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        matchListApi.getRequest(BaseHttpApi.getLiveBaseUrl() + LiveHttpApi.addBrownUrl, params, String.class, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {

            }

            @Override
            public void onSuccess(String data) {

            }
        });
    }



    /**
     * REORDER_TO_FRONT brings an already open live activity forward. Request code 10003 is the one
     * onActivityResult checks.
     */
    protected void startLive(String anchorId, String matchType) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        params.setMatchType(matchType);

        params.setFlag(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        params.setRequestCode(10003);
        LiveLauncher.launchFromFragment(this, params);

        lastRequestTime = System.currentTimeMillis();
    }


    /**
     * Opens a news page with request code 0, passing the id and fixed type and review extras.
     */
    protected void openNews(String routePath, String id) {
          ARouter.getInstance().build(routePath).withString("NEWS_ID", id).withBoolean("NEWS_TYPE", true).withString("IS_REVIEW", "2").navigation(getActivity(), 0);
    }

    /**
     * Both ids must be numeric strings. For "abc", Integer.valueOf throws, the exception is only
     * logged, and neither the detail page nor the request happens.
     */
    protected void openTargetRoute(String matchId, String matchType) {
        try {
            RouterIntent.openMatchDetail(getContext(), Integer.valueOf(matchId), Integer.valueOf(matchType));

            requestMatchData(matchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void bindEvent() {
        // The key carries this instance's hashCode, so only the tab that was re-selected reacts.
        // It expands the app bar and scrolls to the top before auto-refreshing.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + hashCode(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (recyclerView != null) {
                    try {
                        AppBarLayout appBarLayout = (AppBarLayout) findView(R.id.appbar);
                        if (appBarLayout != null) {
                            appBarLayout.setExpanded(true,true);
                        }
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Three minutes is 180000 ms. A live room opened at t and left at t + 200000 ms gives
        // 200000 > 180000, so needRefresh becomes true; leaving at t + 60000 ms leaves it as it
        // was.
        if (requestCode == 10003) {
            if (System.currentTimeMillis() - lastRequestTime > 3 * 60 * 1000)//3分钟
            {
                needRefresh = true;
            }
        }
    }

}
