/*
 * Shows the odds for one e-sports match as one tab per game series, each tab listing the odds rows
 * of that series, and opens a change log for a row when it is tapped. initData and onRefresh call
 * viewModel.loadOdds; the oddsList observer replaces the held data and rebuilds the tabs only when
 * the response differs from it, then shows the selected tab through showOddsForTab. Every odds
 * response, success or error, schedules refreshRunnable on handler 15 seconds later, so loading
 * repeats until onDestroy removes the pending post. Tapping a row hides the odds list, shows the
 * index panel and loads that row's log into logAdapter; selecting a tab or tapping the close icon
 * switches back.
 */
package com.bm.live2.match.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.common.utils.StrUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.match.R;
import com.bm.live2.match.base.BaseRefreshESportsFragment;
import com.bm.live2.match.model.MatchOdsItem;
import com.bm.live2.match.model.MatchOdsLogData;
import com.bm.live2.match.ui.adapter.MatchOdsLogAdapter;
import com.bm.live2.match.ui.adapter.MatchOdsRcvAdapter;
import com.bm.live2.match.vm.MatchDetailVM;
import com.bm.live2.utils.NumUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞赛事盘赔 tab
 */
@Route(path = "/E_MATCH/MatchOdsESportsFragment")
public class MatchOdsESportsFragment extends BaseRefreshESportsFragment {

    private SlidingTabLayout tabLayout;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private FrameLayout contentLayout;
    private RecyclerView rcvRecycler;
    private MatchOdsRcvAdapter rcvAdapter;
    private RecyclerView odsRecycler;
    private MatchOdsLogAdapter logAdapter;
    private PlaceholderView subPlaceholderView;
    private LinearLayout indexLayout;
    private ConstraintLayout indexConstraintLayout;
    private TextView homeTeamText, awayTeamText, indexTitleText, homeText, awayText;
    private ImageView indexCloseImage;

    private MatchDetailVM viewModel;

    private MatchInfo matchInfo;

    /**
     * Titles derived from oddsList by updateTabs; cleared and refilled on each rebuild.
     */
    private final List<String> tabTitles = new ArrayList<>();
    /**
     * One inner list per series, in the order the tabs are built from; also passed to loadOdds on
     * each request.
     */
    private final List<List<MatchOdsItem>> oddsList = new ArrayList<>();
    /**
     * Tab position chosen by the user, kept across reloads so that changed data reopens the same
     * series.
     */
    private int selectedIndex = 0;

    /**
     * Carries the delayed refreshRunnable posts; onDestroy removes any pending one.
     */
    private Handler handler = new LifecycleHandler(this);


    /**
     * Repeats the same odds request as onRefresh; posted from the oddsList observer, so each
     * response queues the next load.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            viewModel.loadOdds(matchInfo.getMatchId(), oddsList);
        }
    };

    @Override
    protected void onRefresh() {
        viewModel.loadOdds(matchInfo.getMatchId(), oddsList);
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();

        if (arguments == null) {
            return;
        }
        // Reads the MatchInfo stored under the same key by newInstance; a missing value is
        // replaced with an empty MatchInfo so getMatchId and the team-name getters have an object
        // to read.
        matchInfo = arguments.getParcelable("MATCH_INFO");

        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r_z;
    }

    @Override
    protected void initAfterData() {

        viewModel.oddsList.observe(this, new LiveDataObserver<List<List<MatchOdsItem>>>() {

            @Override
            public void onSuccess(List<List<MatchOdsItem>> odsItems) {

                // Removing before posting keeps a single pending refresh; without it, a
                // pull-to-refresh response arriving while a poll is queued would leave two timers
                // running and double the request rate.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15000L);
                finishLoadMore();
                // Ends the loading state shown by initData.
                hidePageLoading();

                if (odsItems != null && !odsItems.isEmpty()) {
                    tabLayout.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);

                    // Serialising both lists to JSON and comparing the strings detects any change
                    // in content; when a 15-second poll returns the same odds, ss is true and the
                    // tabs and list are left as they are.
                    boolean ss = TextUtils.equals(JsonUtil.toJson(oddsList), JsonUtil.toJson(odsItems));
                    if (!ss) {
                        oddsList.clear();
                        oddsList.addAll(odsItems);
                    }

                    if (!ss) {
                        updateTabs(oddsList);
                        // selectedIndex is kept across reloads and falls back to the first series
                        // if the new data has fewer series.
                        if (selectedIndex >= oddsList.size()) selectedIndex = 0;
                        showOddsForTab(selectedIndex);
                    }

                } else {
                    // A null or empty response hides both the tabs and the content area and shows
                    // the page-level empty state instead.
                    tabLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(android.view.View.GONE);
                    showEmptyData();

                }
            }

            @Override
            public void onError(int code, @Nullable String errorMessage) {
                // An error still queues the next load, so the page keeps retrying every 15 seconds
                // after showPageError.
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 15000L);
                finishLoadMore();
                showPageError(ErrorUtil.getErrorMessage(errorMessage));
            }
        });

        viewModel.oddsLogs.observe(this, new LiveDataObserver<List<MatchOdsLogData>>() {
            @Override
            public void onSuccess(List<MatchOdsLogData> oddsLogs) {
                // Both callbacks call hidePageLoading to end the loading state started in
                // onOddsItemClick.
                showLogData(oddsLogs);
                hidePageLoading();
            }

            @Override
            public void onError(int code, String errorMessage) {
                // A failed log load only shows a toast; the index panel stays open and logAdapter
                // keeps its previous entries.
                ToastUtils.show(errorMessage);
                hidePageLoading();

            }
        });
    }

    @Override
    protected void initData() {
        // Also the retry path from the placeholder; the first odds response hides this loading
        // state.
        showPageLoading();
        onRefresh();
    }

    private void initAdapters() {
        // rcvAdapter holds the rows of the selected series; logAdapter below holds the change log
        // of one tapped row.
        rcvAdapter = new MatchOdsRcvAdapter();
        rcvRecycler.setAdapter(rcvAdapter);
        rcvRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        //  变化
        logAdapter = new MatchOdsLogAdapter();
        odsRecycler.setAdapter(logAdapter);
        odsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void onRetryClick(View view) {
        // Retrying repeats the initial load, loading state included.
        initData();
    }

    private void onOddsItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchOdsItem item = (MatchOdsItem) adapter.getItem(position);
        // A tap on a position with no item changes nothing.
        if (item == null) {
            return;
        }
        // Shows the index panel and hides the team header and odds list; tab selection and the
        // close icon reverse these three visibility changes.
        indexLayout.setVisibility(View.VISIBLE);
        indexConstraintLayout.setVisibility(android.view.View.GONE);
        rcvRecycler.setVisibility(android.view.View.GONE);
        //  公司名高亮
        String text = item.getCompanyName() + StringChartEncrypt.zh_sh + "变化-获胜者";
        // The colour span runs from 0 to the company name's length, so only the leading name is
        // coloured; a four-character name colours characters 0 to 3.
        indexTitleText.setText(StrUtil.buildColorSpannable(getHostActivity(), text, R.color.color_67B6FF, 0, item.getCompanyName().length()));
        showPageLoading();
        // The log is requested by match id and the tapped row's company id.
        viewModel.loadOddsLog(matchInfo.getMatchId(), item.getCompanyId());
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchDetailVM.class);
    }

    @Override
    protected void initView() {
        // Views are looked up first because initAdapters, setTeamNames and the background call
        // below use them.
        contentLayout = (FrameLayout) findView(R.id.fl_content);
        rcvRecycler = (RecyclerView) findView(R.id.rcv_recycler);
        odsRecycler = (RecyclerView) findView(R.id.recycle_ods);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_refresh);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);

        tabLayout = (SlidingTabLayout) findView(R.id.stl_tabLayout);
        subPlaceholderView = (PlaceholderView) findView(R.id.pv_placeholder_sub);

        indexLayout = (LinearLayout) findView(R.id.ll_index);
        indexConstraintLayout = (ConstraintLayout) findView(R.id.cos_index);
        homeTeamText = (TextView) findView(R.id.tv_home_team);
        awayTeamText = (TextView) findView(R.id.tv_away_team);
        indexTitleText = (TextView) findView(R.id.tv_index_title);
        homeText = (TextView) findView(R.id.tv_home);
        awayText = (TextView) findView(R.id.tv_away);
        indexCloseImage = (ImageView) findView(R.id.iv_index_close);
        ((TextView) findView(R.id.tv_fhl)).setText(StringChartEncrypt.fhl);

        initRefreshLayout();
        initAdapters();
        // setTeamNames reads matchInfo, so getIntentData must have run before initView.
        setTeamNames();
        // Load-more is switched off here; new data comes from onRefresh and refreshRunnable.
        setAutoLoadMoreEnabled(false);
        setLoadMoreEnabled(false);

        refreshLayout.setBackgroundColor(SkinCompatResources.getColor(refreshLayout.getContext(), R.color.skin_white_transparent));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Without this the queued refreshRunnable could still fire after the fragment is
        // destroyed.
        handler.removeCallbacks(refreshRunnable);


    }

    @Override
    protected void observeEvent() {

    }

    private void setTeamNames() {
        homeTeamText.setText("" + matchInfo.getHostName());
        awayTeamText.setText("" + matchInfo.getAwayName());
        homeText.setText("" + matchInfo.getHostName());
        awayText.setText("" + matchInfo.getAwayName());
    }

    @Override
    protected void bindListeners() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


                // Switching tabs closes any open change log and shows the odds list again before
                // the new series is drawn.
                VibratorManager.INSTANCE.vibrate();
                indexLayout.setVisibility(View.GONE);
                indexConstraintLayout.setVisibility(android.view.View.VISIBLE);
                rcvRecycler.setVisibility(android.view.View.VISIBLE);
                // Stored so the next data change in the observer reopens this series.
                selectedIndex = position;
                showOddsForTab(selectedIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Row taps open the change log for that row through onOddsItemClick.
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> onOddsItemClick(adapter, view, position));
        indexCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reverses only the visibility; logAdapter keeps its entries until the
                // next log load.
                indexLayout.setVisibility(View.GONE);
                indexConstraintLayout.setVisibility(android.view.View.VISIBLE);
                rcvRecycler.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    private void updateTabs(List<List<MatchOdsItem>> dataList) {
        tabTitles.clear();

        for (List<MatchOdsItem> serie : dataList) {
            // Series that are null, empty or start with a null item get no title.
            if (serie == null || serie.isEmpty()) continue;
            MatchOdsItem odsItem = serie.get(0);

            if (odsItem == null) continue;

            // The first item's battleId names the whole series; battleId 3 gives "第" +
            // toChineseNumeral(3) + "局", while 0 gives "全局".
            int battleId = odsItem.getBattleId();
            // battleId 为 0 表示全局
            if (battleId == 0) {
                tabTitles.add("全局");
            } else
                tabTitles.add("第" + NumUtil.toChineseNumeral(battleId) + "局");
        }

        // Up to four titles are spread evenly across the tab bar; five or more keep their own
        // widths.
        if (tabTitles.size() <= 4) {
            tabLayout.setTabSpaceEqual(true);

        } else {
            tabLayout.setTabSpaceEqual(false);
        }


        tabLayout.setTitles(tabTitles);
    }

    private void showOddsForTab(int index) {
        // The index is checked against oddsList, so an index outside it shows nothing instead of
        // failing.
        if (rcvAdapter == null || oddsList.isEmpty()) return;
        if (index < 0 || index >= oddsList.size()) return;

        List<MatchOdsItem> serie = oddsList.get(index);
        if (serie == null) return;
        // Clearing the backing list and notifying before addData leaves the adapter holding
        // exactly the chosen series.
        rcvAdapter.getData().clear();
        rcvAdapter.notifyDataSetChanged();
        rcvAdapter.addData(serie);
        // An empty series shows "暂无数据" in the inner placeholder; otherwise that placeholder is
        // hidden.
        if (subPlaceholderView == null) return;
        if (rcvAdapter.getData().isEmpty()) {
            subPlaceholderView.showEmpty("暂无数据");
        } else {
            subPlaceholderView.hide();
        }

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /*变化*/
    private void showLogData(List<MatchOdsLogData> oddsLogs) {
        // Previous entries are cleared first, so a null or empty log leaves logAdapter empty.
        logAdapter.getData().clear();
        logAdapter.notifyDataSetChanged();
        if (oddsLogs == null || oddsLogs.isEmpty()) {
            return;
        }
        logAdapter.addData(oddsLogs);
    }

    public static MatchOdsESportsFragment newInstance(MatchInfo matchInfo) {
        // Stores matchInfo under "MATCH_INFO", the key getIntentData reads back.
        MatchOdsESportsFragment fragment = new MatchOdsESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(bundle);
        return fragment;
    }


}
