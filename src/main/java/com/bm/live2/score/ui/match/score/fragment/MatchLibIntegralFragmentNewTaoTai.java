/*
 * Shows a football knockout bracket for one group and season, with a legend and a ranking-rule
 * line. Arguments are read into fields, and the first lazy load asks the view model for promotion
 * charts and extra info. The promotions observer builds one level map per chart by following
 * parentId links down from the root. It then sizes the content and chart views from the first
 * chart's highest round and the number of entries in that round. After a 500 ms delay it passes
 * that chart's entities to the chart view. A second observer fills the ranking-rule text once,
 * using the first non-empty of three fields.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.FootballPromotionChart;
import com.bm.live2.baselib.api.data.FootballPromotionEntity;
import com.bm.live2.baselib.api.data.IntegralAppendInfo;
import com.bm.live2.baselib.api.data.Promotion;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.base.LifecycleHandler;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.bm.live2.score.ui.match.widget.PromotionChartFootballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MatchLibIntegralFragmentNewTaoTai extends BaseRefreshFragment {

    private MatchLibIntegralVM viewModel;
    private PlaceholderView placeholderView;
    private RecyclerView bottomRecyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private PromotionChartFootballView promotionChartView;
    private IntegralScoreBottomAdapter bottomAdapter;
    private RelativeLayout contentLayout;


    /**
     * rankingRuleText is set only by the appendInfo observer, and only while it is still blank.
     * titleDescText is set in initView from a value held in SpUtil.
     */
    private TextView rankingRuleText, titleDescText;

    /**
     * Created in initVM. updateChartLayout posts the delayed chart update only when this is
     * non-null.
     */
    private LifecycleHandler lifecycleHandler = null;

    /**
     * 创建页面传来的参数
     */
    private String groupId = "", seasonId = "", recentlySeasonId = "";
    private int tabType = 0;
    private String tabName = "";
    private int sportType = 0;

    /**
     * The bundle keys here must match the ones getIntentData reads back. recentlySeasonId is kept
     * apart from seasonId because it is the one used for the rule lookup in initData.
     */
    public static MatchLibIntegralFragmentNewTaoTai newInstance(String groupId, String seasonId, String recentlySeasonId, int tabType, String tabName, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);//分组Id
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);//赛季Id
        args.putString("recentlySeasonId", recentlySeasonId);//赛季Id 去请求出线规则用的
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", tabType);
        args.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewTaoTai fragment = new MatchLibIntegralFragmentNewTaoTai();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_if;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        // Without arguments, the fields keep their "" and 0 defaults, so initData and onRefresh go
        // straight to the empty page.
        if (arguments == null) return;
        groupId = arguments.getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = arguments.getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        recentlySeasonId = arguments.getString("recentlySeasonId");
        tabType = arguments.getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = arguments.getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = arguments.getInt("MATCH_LIB_INTEGRAL_TAB_sportType");
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        // Both are created here, before initView and bindEvent use them.
        viewModel = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        contentLayout = (RelativeLayout) findViewById(R.id.rl_layoutContent);


        promotionChartView = (PromotionChartFootballView) findViewById(R.id.promotionChartFootballView);
        rankingRuleText = (TextView) findViewById(R.id.tv_ramek);
        titleDescText = (TextView) findViewById(R.id.tv_title_des);
        //状态控制视图
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        // A retry reloads only the promotions, not the append info, so a ranking rule that failed
        // to load stays blank. seasonId must be numeric, or Long.parseLong throws here.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重试操作
                showPageLoading();
                viewModel.loadFootballPromotions(groupId, Long.parseLong(seasonId));
            }
        });

        bottomRecyclerView = (RecyclerView) findViewById(R.id.rcv_integral_bottom);
        // A fixed legend for the bottom list: the letters P, A and O with the labels penalty
        // shootout, extra time and away-goals advantage, all in the same red.
        List<Promotion> promotionList = new ArrayList<>();
        promotionList.add(new Promotion("P", "点球大战", "#ff5858"));
        promotionList.add(new Promotion("A", "加时赛", "#ff5858"));
        promotionList.add(new Promotion("O", "客场进球优势", "#ff5858"));
        bottomAdapter = new IntegralScoreBottomAdapter(promotionList);
        bottomRecyclerView.setAdapter(bottomAdapter);
        //赋值表头的 右侧描述
        titleDescText.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));


        // Load-more stays disabled, because the bracket is a single page of data.
        setAutoLoadMoreEnabled(true);
        setLoadMoreEnabled(false);
    }


    /**
     * Returns the first entity whose parentId is 0, or null when none has one. The list must not
     * be null.
     */
    private FootballPromotionEntity findRootEntity(List<FootballPromotionEntity> footballPromotionEntities) {
        for (int j = 0; j < footballPromotionEntities.size(); j++) {
            FootballPromotionEntity temp = footballPromotionEntities.get(j);
            if (temp.getParentId() == 0) {
                return footballPromotionEntities.get(j);
            }
        }
        return null;
    }


    /**
     * @param level         层级
     * @param pm            每层级的
     * @param allentity     所有节点
     * @param parenteNodeId 从 哪一个节点开始
     */
    private void collectPromotionLevels(int level, Map<Integer, List<FootballPromotionEntity>> pm, List<FootballPromotionEntity> allentity, int parenteNodeId) {
        // Depth-first walk over the flat list, filling pm by depth. Each call gathers the nodes
        // whose parentId equals parenteNodeId, sorts them by the entity's natural order and
        // appends them at level. It then recurses into each child at level + 1. Example: root id 1
        // with children 2 and 3, where 2 has child 4 and 3 has child 5. Level 1 becomes [2, 3],
        // and level 2 becomes [4] and then [4, 5], because node 3's children are appended after
        // node 2's.
        List<FootballPromotionEntity> children = new ArrayList<>();
        //先把对的孩子找出来
        for (int i = 0; i < allentity.size(); i++) {
            FootballPromotionEntity temp = allentity.get(i);
            if (temp.getParentId() == parenteNodeId) {
                children.add(allentity.get(i));
            }
        }
        if (children.size() > 0) {
            Collections.sort(children);
            // Siblings from different parents share a depth, so later children are added to the
            // existing list instead of replacing it.
            if (pm.containsKey(level)) {
                //如果存在 把 添加一起
                List<FootballPromotionEntity> temp = pm.get(level);
                temp.addAll(children);
                pm.put(level, temp);
            } else {
                pm.put(level, children);
            }
            int nextLevel = level + 1;
            //递归
            for (int j = 0; j < children.size(); j++) {
                FootballPromotionEntity nodeTemp = children.get(j);
                collectPromotionLevels(nextLevel, pm, allentity, nodeTemp.getId());
            }
        }
    }

    /**
     * The promotions observer appends one level map for each chart that has a root, and nothing in
     * this class clears it between loads.
     */
    List<Map<Integer, List<FootballPromotionEntity>>> promotionMaps = new ArrayList<>();

    /**
     * 更新视图
     */
    private void updateChartLayout(List<FootballPromotionChart> footballPromotionCharts) {
        // Only the first chart sizes and fills the view. An empty list throws here, and the
        // observer's catch then shows the empty page.
        final FootballPromotionChart chart = footballPromotionCharts.get(0);
        int max = findMaxRoundOrder(chart.getPromotionList());
        int matchEntitys = countRoundEntries(chart.getPromotionList(), max);

        // One column per round. max = 4 gives 4 * 179 + 26 = 742 dp before conversion to px. The
        // height uses integer division on the entry count: 8 entries give 8 / 2 * 156 + 26 = 650
        // dp, and 3 entries give 1 * 156 + 26 = 182 dp.
        int width = DisplayUtil.dipToPx(max * 179 + 26 );
        int height = DisplayUtil.dipToPx(matchEntitys/2 * 156 + 26);

        // The container gets the computed size now. The chart view gets the same size later, in
        // the posted runnable.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;


        if (lifecycleHandler != null) {
            // After 500 ms the chart view takes the same width and height and the first chart's
            // entities with max. The refresh layout is hidden when the chart view reports no root
            // node, which collapses the whole bracket area.
            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = promotionChartView.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    promotionChartView.setSize(width, height);
                    promotionChartView.requestLayout();
                    promotionChartView.setData(chart.getPromotionList(), max);
                    smartRefreshLayout.setVisibility(promotionChartView.getRootNode() == null ? View.GONE : View.VISIBLE);
                }
            }, 500);
        }

    }


    public int findMaxRoundOrder(List<FootballPromotionEntity> list) {
        // A null or empty list gives 0, as do lists whose roundOrder values are all 0 or below.
        if (list == null) return 0;
        int max = 0;
        for (FootballPromotionEntity f : list) {
            if (f.getRoundOrder() > max) {
                max = f.getRoundOrder();
            }
        }
        return max;
    }

    /*
    返回最大轮次的  左队 右队 单个
     */
    public int countRoundEntries(List<FootballPromotionEntity> list, int roundOrder) {
        // Counts the entities whose roundOrder equals roundOrder. Unlike findMaxRoundOrder, a null
        // list throws here.
        int count = 0;
        for (FootballPromotionEntity f : list) {
            if (f.getRoundOrder() == roundOrder) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void bindEvent() {
        // Loading is hidden first, so whatever the result (no data, an exception or a chart), the
        // loading state never stays on screen.
        viewModel.footballPromotions.observe(this, new Observer<LiveDataResult<List<FootballPromotionChart>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FootballPromotionChart>> listLiveDataResult) {
                try {
                    hidePageLoading();
                    if (listLiveDataResult != null && listLiveDataResult.getData() != null) {
                        List<FootballPromotionChart> footballPromotionCharts = listLiveDataResult.getData();
                        for (int i = 0; i < footballPromotionCharts.size(); i++) {
                            // A TreeMap keeps the level keys in ascending order. The root goes
                            // under level 0, and its children start at level 1.
                            Map<Integer, List<FootballPromotionEntity>> pm = new TreeMap<>();
                            List<FootballPromotionEntity> footballPromotionEntities = footballPromotionCharts.get(i).getPromotionList();
                            // When no entity has parentId 0, the chart's map is dropped, but
                            // updateChartLayout below still runs for the first chart.
                            FootballPromotionEntity rootEntity = findRootEntity(footballPromotionEntities);
                            List<FootballPromotionEntity> rootEntitys = new ArrayList<>();
                            rootEntitys.add(rootEntity);
                            pm.put(0, rootEntitys);
                            if (rootEntity != null) {
                                collectPromotionLevels(1, pm, footballPromotionEntities, rootEntity.getId());
                                promotionMaps.add(pm);
                            }
                        }
                        // Any exception from here or from the tree building is printed and the
                        // empty page is shown. The loading state has already been hidden by then.
                        updateChartLayout(footballPromotionCharts);
                    } else {
                        showPageEmpty();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showPageEmpty();
                }
            }
        });


        viewModel.appendInfo.observe(this, new Observer<LiveDataResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(LiveDataResult<IntegralAppendInfo> integralAppendInfoLiveDataResult) {
                //按照中文 规则-》 gameMode  -》 enRankingRule 去显示
                if (!TextUtils.isEmpty(rankingRuleText.getText().toString().trim())) return;
                if (integralAppendInfoLiveDataResult != null && integralAppendInfoLiveDataResult.getData() != null) {

                    // Priority order: cnRankingRule, then gameMode, then enRankingRule. If all
                    // three are empty, the text stays blank, so a later emission can still fill
                    // it.
                    if (!integralAppendInfoLiveDataResult.getData().cnRankingRule.isEmpty()) {
                        rankingRuleText.setText(integralAppendInfoLiveDataResult.getData().cnRankingRule);
                    } else if (!integralAppendInfoLiveDataResult.getData().gameMode.isEmpty()) {
                        rankingRuleText.setText(integralAppendInfoLiveDataResult.getData().gameMode);
                    } else if (!integralAppendInfoLiveDataResult.getData().enRankingRule.isEmpty()) {
                        rankingRuleText.setText(integralAppendInfoLiveDataResult.getData().enRankingRule);
                    }

                }
            }
        });


    }

    @Override
    protected void initData() {
        // Both ids are needed before a request, because seasonId is parsed to a long for the
        // promotions call.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        viewModel.loadFootballPromotions(groupId, Long.parseLong(seasonId));
        //去查询 规则
        viewModel.loadAppendInfo(Long.parseLong(recentlySeasonId));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void onRefresh() {
        // Same guard as initData: missing ids show the empty page instead of the loading state.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
    }

    /**
     * Only replaces the stored parameters. No load starts here, and recentlySeasonId and tabName
     * keep their earlier values.
     */
    void setQueryParams(String groupId, String seasonId, int tabType, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.tabType = tabType;
        this.sportType = sportType;
    }

}
