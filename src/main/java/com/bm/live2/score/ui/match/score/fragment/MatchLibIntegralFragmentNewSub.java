/*
 * Shows the standings of one group for one season. It reads the group id, season ids, type, title
 * and sport type from its arguments, asks MatchLibIntegralVM for score rows and for the rule text,
 * and fills a score list, a bottom promotion list and two text views. The score observer turns
 * each returned entry into a header row plus a data row for IntegralScoreAdapter, then posts the
 * hide-loading event to the parent page. The parent can reuse an instance by calling setParams and
 * then initData, or by calling reloadByMatchType when the floating type tab changes. Once the rule
 * text is set, it is kept for the life of the view.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.HidePageLoading;
import com.bm.live2.baselib.api.data.IntegralAppendInfo;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.api.data.ScoreData;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.IntegralScoreAdapter;
import com.bm.live2.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralFragmentNewSub extends BaseRefreshFragment {
    private RecyclerView integralRecyclerView; // 数据列表
    private LinearLayout contentLayout;
    private PlaceholderView placeholderView; // 无数据视图

    private IntegralScoreAdapter scoreAdapter; // 展示列表数据
    private RecyclerView bottomRecyclerView;
    private IntegralScoreBottomAdapter bottomAdapter; // 展示底部列表数据
    private TextView titleDesText; // 展示列表标题
    private TextView explainText; // 展示列表说明

    private MatchLibIntegralVM viewModel;
    private String groupId = ""; // tabId
    private String seasonId = ""; // 当前赛季id
    private String recentSeasonId = ""; // 最新赛季id
    /**
     * Type sent with each score request. It is set from the arguments or by setParams, and
     * reloadByMatchType does not change it.
     */
    private int tabType = 0;
    private String tabName = "";
    private int sportType = 0;
    /**
     * Type last chosen on the parent's floating tab. It is handed to the adapter for display and
     * starts at 1.
     */
    private int matchType = 1;

    public static MatchLibIntegralFragmentNewSub newInstance(String groupId, String seasonId, String recentSeasonId,
                                                             int tabType, String tabName, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        args.putString("recentlySeasonId", recentSeasonId);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", tabType);
        args.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewSub fragment = new MatchLibIntegralFragmentNewSub();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 展示积分晋级细则
     */
    private void showPromotions(List<Promotion> promotions) {
        // The title comes from a stored preference value, not from the promotion data.
        bottomAdapter.setNewData(promotions);
        titleDesText.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
    }

    private void showScores(List<ScoreData> list) {
        //设置赛程tab类型
        scoreAdapter.setFloatTabType(matchType);
        scoreAdapter.setNewData(list);
    }

    @Override
    protected void onRefresh() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        } else {
            showPageLoading();
            viewModel.loadScores(groupId, Long.parseLong(seasonId), tabType);
        }
    }

    /**
     * Does not touch recentSeasonId, tabName or matchType, and loads nothing itself; the parent
     * calls initData right after.
     */
    void setParams(String groupId, String seasonId, int tabType, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.tabType = tabType;
        this.sportType = sportType;
    }

    /**
     * 根据主客场等类型重新加载数据
     */
    public void reloadByMatchType(int tabType) {
        this.matchType = tabType;
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        } else {
            showPageLoading();
            viewModel.loadScores(groupId, Long.parseLong(seasonId), tabType);
        }
    }

    @Override
    protected void bindEvent() {
        // Every result first hides loading, shows the content and posts the hide-loading event so
        // the parent drops its own indicator. Only then does it choose between the list and the
        // empty page.
        viewModel.scoreList.observe(this, new Observer<LiveDataResult<List<ScoreData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<ScoreData>> result) {
                hidePageLoading();
                contentLayout.setVisibility(View.VISIBLE);
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());

                if (result != null && result.getData() != null) {
                    List<ScoreData> data = result.getData();
                    // 如果没有数据，显示占位视图
                    List<ScoreData> mList = new ArrayList<>();
                    // Each entry becomes two rows: a type-1 header built from its groupName, then
                    // the entry marked as type 2. Three entries give six rows in the order header,
                    // entry, header, entry, header, entry.
                    if (data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            ScoreData scoreData = data.get(i);
                            // 设置类型为2，方便在adapter中区分数据
                            scoreData.setIndexType(2);
                            // 统一添加1类型的数据作为组头部数据
                            mList.add(new ScoreData(scoreData.groupName, 1));
                            mList.add(scoreData);
                        }
                        showScores(mList);

                        // 淘汰方式
                        List<Promotion> promotions = data.get(0).getPromotions();
                        if (promotions != null) {
                            showPromotions(promotions);
                        }

                    } else {
                        contentLayout.setVisibility(View.GONE);
                        showPageEmpty();
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                    showPageEmpty();
                }
            }
        });

        // 赛事规则
        viewModel.appendInfo.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> result) {
                // The rule text is filled only once: if the view already holds non-blank text,
                // later results are ignored. Otherwise cnRankingRule wins, then gameMode, then
                // enRankingRule. isEmpty is called on each directly, so they must be non-null.
                // Choosing gameMode returns before the debug log.
                if (!TextUtils.isEmpty(explainText.getText().toString().trim())) {
                    return;
                }

                if (result != null && result.getData() != null) {
                    if (!result.getData().cnRankingRule.isEmpty()) {
                        explainText.setText(result.getData().cnRankingRule);
                    } else {
                        if (!result.getData().gameMode.isEmpty()) {
                            explainText.setText(result.getData().gameMode);
                            return;
                        }
                        if (!result.getData().enRankingRule.isEmpty()) {
                            explainText.setText(result.getData().enRankingRule);
                        }
                    }
                    Log.d("赛事规则", result.getData().toString());
                }

            }
        });
    }

    @Override
    protected void getIntentData() {
        // Without arguments every field keeps its empty default, which sends initData to the empty
        // page.
        if (getArguments() == null) {
            return;
        }
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        recentSeasonId = getArguments().getString("recentlySeasonId");
        tabType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_is;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // If either id is empty, the empty page is shown and nothing is requested.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            contentLayout.setVisibility(View.GONE);
            showPageEmpty();
        } else {
            showPageLoading();
            // Both values are parsed in one try block. A bad seasonId leaves both at 0; a valid
            // seasonId with a bad or null recentSeasonId keeps the season value but sends 0 for
            // the rules. Scores are requested for the current season, while the rule text is
            // requested for the latest season.
            long gId = 0;
            long rsId = 0;
            try {
                gId = Long.parseLong(seasonId);
                rsId = Long.parseLong(recentSeasonId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewModel.loadScores(groupId, gId, tabType);
            // 赛事规则
            viewModel.loadAppendInfo(rsId);
        }
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibIntegralVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholderView);
        integralRecyclerView = findViewById(R.id.rcv_integral);
        // Nested scrolling is disabled for this list and for the bottom list, so neither takes
        // part in nested scrolling with a scrolling parent.
        integralRecyclerView.setNestedScrollingEnabled(false);
        contentLayout = findViewById(R.id.ll_content);
        // The override gives rows created without their own layout params full width and wrapped
        // height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        integralRecyclerView.setLayoutManager(linearLayoutManager);
        scoreAdapter = new IntegralScoreAdapter(new ArrayList<>());
        integralRecyclerView.setAdapter(scoreAdapter);

        bottomRecyclerView = findViewById(R.id.rcv_integral_bottom);
        bottomRecyclerView.setNestedScrollingEnabled(false);
        bottomAdapter = new IntegralScoreBottomAdapter(new ArrayList<>());
        bottomRecyclerView.setAdapter(bottomAdapter);

        titleDesText = findViewById(R.id.tv_title_des);
        explainText = findViewById(R.id.tv_explain_des);

        // Load-more is off, so pull-to-refresh through onRefresh is the only reload gesture.
        setLoadMoreEnabled(false);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }
}
