/*
 * Lists anchors streaming matches of one sport type, with a header of hot anchors and rookies
 * above the main list. The type and group name come from the arguments. Each load calls the view
 * model's startMatching, and renderResult turns its matchResult into the shared anchorList and the
 * header layout. Loads start on first display, on pull-to-refresh, from the placeholder's retry
 * button, on the 30-second event while resumed, on a debounced anchor-info message of the same
 * type, and on resume when needRefresh is set. The paused and refreshScheduled flags gate the
 * timed and message-driven refreshes.
 */
package com.bm.live2.main.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.anchor.AnchorInfo;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.data.live.data.entity.Anchor;
import com.bm.live2.baselib.data.live.data.entity.AnchorHot;
import com.bm.live2.baselib.data.live.data.entity.AnchorHotGroup;
import com.bm.live2.baselib.utils.DefaultV;
import com.bm.live2.baselib.utils.utils.AnchorTitleBuilder;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.CommondUtil;
import com.bm.live2.main.anchor.adapter.AnchorsAdapter;
import com.bm.live2.main.vm.AnchorMatchVM;
import com.bm.live2.main.widget.AnchorHotLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class AnchorMatchFrament extends BaseAnchorFragment {

    private AnchorMatchVM viewModel;

    private String matchType;
    private AnchorsAdapter anchorsAdapter;
    private AnchorHotLayout hotLayout;
    private String groupName;
    private List<AnchorInfo> anchorList;


    private boolean paused = false;
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };


    /**
     * A null or failed result shows the error page, and null data shows the empty page. Otherwise
     * the main list is matchLiveList followed by the sport list chosen by matchType. For example,
     * "2" gives matchLiveList and then getBasketballMatch, while any type other than 1, 2, 3 and 5
     * gets matchLiveList only.
     */
    private void renderResult(LiveDataResult<Anchor> result) {
        hidePageLoading();
        if (result == null || result.isSuccessed() == false) {
            showPageError("网络出了小差，连接失败~");
            return;
        }

        Anchor anchor = result.getData();
        if (anchor == null) {
            showPageEmpty("网络异常，请稍后再试");
            return;
        }

        // The hot group is bound even when there are no hot anchors, and then it carries only the
        // title info.
        AnchorHotGroup group = new AnchorHotGroup();
        if (!anchor.getHotAnchorList().isEmpty()) {
            group.setHots(anchor.getHotAnchorList());
        }

        List<AnchorInfo> hostInfoList = new ArrayList<>();
        if (!anchor.getMatchLiveList().isEmpty()) {
            hostInfoList.addAll(anchor.getMatchLiveList());
        }

        //1.足球 2.篮球 3.棒球 5.网球
        if ("1".equals(matchType)) {
            if (!anchor.getFootballMatch().isEmpty()) {
                hostInfoList.addAll(anchor.getFootballMatch());
            }
        } else if ("2".equals(matchType)) {
            if (!anchor.getBasketballMatch().isEmpty()) {
                hostInfoList.addAll(anchor.getBasketballMatch());
            }
        } else if ("5".equals(matchType)) {
            if (!anchor.getTennisMatch().isEmpty()) {
                hostInfoList.addAll(anchor.getTennisMatch());
            }
        } else if ("3".equals(matchType)) {
            if (!anchor.getBaseballMatch().isEmpty()) {
                hostInfoList.addAll(anchor.getBaseballMatch());
            }
        }

        group.setTitleInfo(AnchorTitleBuilder.buildTitle(groupName, matchType));
        //填充配置信息
        viewModel.fixData(hostInfoList);
        hotLayout.bindHotGroup(group);


        // Rookies are read, filled and bound for every match type except "14".
        if (!"14".equals(matchType)) {
            List<AnchorInfo> anchorInfos = anchor.getRookieMatch();//直播新秀也在这个字段里
            //填充配置信息
            viewModel.fixData(anchorInfos);
            hotLayout.bindRookies(anchorInfos);
        }

        hotLayout.setTitleLayoutVisible(!hostInfoList.isEmpty());
        // anchorList is the same list the adapter was built with, so it is cleared and refilled in
        // place and then notified rather than replaced.
        anchorList.clear();
        anchorList.addAll(DefaultV.orEmpty(hostInfoList));
        anchorsAdapter.notifyDataSetChanged();

        // An empty main list shows the empty page with a back-to-home button and a sport icon
        // chosen by groupName; onRetryClick recognises that button by its label.
        if (hostInfoList.isEmpty()) {
            showPageEmptyAndGoBackHomePage("暂无数据，其他内容也精彩！", "返回首页");
            getPlaceholderView().setEmptyImage(getPlaceholderView().getSportIconRes(groupName));
        }
    }


    /**
     * A hot item opens the live room of its anchor; a failed cast or lookup is caught and only
     * printed.
     */
    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            AnchorHot anchorHot = (AnchorHot) adapter.getItem(position);
            if (anchorHot != null) {
                startLive(anchorHot.getAnchorId(), matchType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks over LiveEventBus for a switch to the rookie tab; the empty string payload carries no
     * data.
     */
    private static void onMoreClick(View v) {
        LiveEventBus.get("switch_tab_event_rookie", String.class).post("");
    }

    private void onRookieItemClick(BaseQuickAdapter adapter, View view, int position) {
        AnchorInfo anchor = (AnchorInfo) adapter.getItem(position);
        if (anchor != null) {
            startLive(anchor.getAnchorId(), matchType);
        }
    }

    /**
     * The placeholder button serves both states. When it shows the back-to-home label it posts a
     * switch to the "全部" tab, otherwise it retries with the full-page loader.
     */
    private void onRetryClick(View v) {
        if ("返回首页".equals(((TextView) (v)).getText().toString())) {
            LiveEventBus.get("switch_tab_event", String.class).post("全部");
        } else {
            loadData(true);
        }
    }

    /**
     * Only first display and retry pass true to show the full-page loader; refreshes pass false so
     * the current list stays on screen.
     */
    private void loadData(boolean isLoadingToApi) {
        if (isLoadingToApi) {
            showPageLoading();
        }

        if (viewModel != null) {
            viewModel.startMatching();
        }
    }

    public static AnchorMatchFrament newInstance(String matchType, String groupName) {
        AnchorMatchFrament fragment = new AnchorMatchFrament();
        Bundle args = new Bundle();
        args.putString("matchType", matchType);
        args.putString("groupName", groupName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRefresh() {
        loadData(false);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        viewModel.matchResult.observe(this, new Observer<LiveDataResult<Anchor>>() {
            @Override
            public void onChanged(LiveDataResult<Anchor> result) {
                // Each result closes the pull spinner and, unless paused, restarts the timer at 5
                // * 60 * 1000 = 300000 ms. Any pending run is removed first, so only one is
                // queued.
                refreshLayout.finishRefresh();
                if (paused == false) {
                    handler.removeCallbacks(refreshRunnable);
                    handler.postDelayed(refreshRunnable, 5 * 60 * 1000);
                }

                renderResult(result);
            }
        });

        LiveEventBus.get("KEY_REFRESH_RATE_30S", TimeToRefreshScoreDataEvent.class)
                .observe(AnchorMatchFrament.this, new Observer<TimeToRefreshScoreDataEvent>() {
                    @Override
                    public void onChanged(TimeToRefreshScoreDataEvent event) {
                        // The 30-second broadcast reloads only while this fragment is resumed.
                        if (AnchorMatchFrament.this.isResumed()) {
                            //当前页面可见
                            if (viewModel != null) {
                                viewModel.startMatching();
                            }
                        }
                    }
                });

        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class)
                .observe(AnchorMatchFrament.this, new Observer<AnchorInfo>() {
                    @Override
                    public void onChanged(AnchorInfo anchorInfo) {
                        // Only messages whose live type equals matchType count. The first one
                        // queues delayedRefreshRunnable 2000 ms later and sets refreshScheduled,
                        // and later messages are ignored until it runs, so a burst of messages
                        // becomes one reload.
                        if (anchorInfo != null && anchorInfo.getLiveType().equals(matchType)) {
                            if (handler != null && refreshScheduled == false) {
                                handler.removeCallbacks(delayedRefreshRunnable);
                                handler.postDelayed(delayedRefreshRunnable, 2000);
                                refreshScheduled = true;
                            }
                        }
                    }
                });

        hotLayout.setOnItemClickListener(this::onHotItemClick);
        hotLayout.setMoreOnClickListener(AnchorMatchFrament::onMoreClick);
        hotLayout.setRookieOnItemClickListener(this::onRookieItemClick);
        anchorsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    AnchorInfo anchorInfo = (AnchorInfo) adapter.getItem(position);
                    if (anchorInfo != null) {
                        startLive(anchorInfo.getAnchorId(), matchType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData(true);
    }

    @Override
    public void initVM() {
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        matchType = args.getString("matchType", "");
        groupName = args.getString("groupName", "");
        viewModel = getViewModel(AnchorMatchVM.class);
        viewModel.setMatchKeyword(matchType);
    }

    @Override
    protected void initView() {
        super.initView();

        recyclerView.setPadding(0, CommondUtil.dpToPxInt(0), 0, 0);
        anchorList = new ArrayList<>();
        anchorsAdapter = new AnchorsAdapter(anchorList);
        // Stable ids have to be switched on before the adapter is attached to recyclerView a few
        // lines below.
        anchorsAdapter.setHasStableIds(true);
        hotLayout = new AnchorHotLayout(getActivity(), matchType);
        anchorsAdapter.addHeaderView(hotLayout);
        recyclerView.setAdapter(anchorsAdapter);
    }

    @Override
    protected void loadOnResume() {
        // needRefresh is cleared on every resume, so a pending refresh runs once.
        paused = false;
        if (needRefresh) {
            loadData(false);
        }
        needRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the result observer does not reschedule the timer, and the queued run is
        // removed here.
        paused = true;
        handler.removeCallbacks(refreshRunnable);
    }

    private boolean refreshScheduled;//利用状态标记惨作决定单例Runnable是否能被执行

    /**
     * Runs the debounced reload and then clears refreshScheduled, so the next matching message can
     * schedule again.
     */
    Runnable delayedRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
            refreshScheduled = false;//执行完毕重置标记
        }
    };
}
