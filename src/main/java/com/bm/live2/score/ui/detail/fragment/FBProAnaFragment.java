/*
 * Builds the professional analysis page for one football match, split into goal-time, trend,
 * bdan/hot-score and goal-count sections. Each section has a 10/20-match selector and a same-team
 * toggle, and each control asks the view model to reload only its own section. The view model
 * feeds results back through five LiveData streams wired in observeEvent, and the show and error
 * handlers fill the matching adapters or pie charts. initVM must run before initView, because
 * initView reads team names from matchInfo. The selectors must exist before initData, because the
 * loaders read them.
 */
package com.bm.live2.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bm.live2.base.utils.TextTinter;
import com.bm.live2.base.utils.launcher.ActivityLauncher;
import com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams;
import com.bm.live2.baselib.api.data.HotScoreBottomData;
import com.bm.live2.baselib.api.entity.BaseGoalInfo;
import com.bm.live2.baselib.api.entity.Bdan;
import com.bm.live2.baselib.api.entity.Distribution;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.baselib.api.entity.Trend;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.DisplayUtil;
import com.bm.live2.common.utils.NetWorkUtils;
import com.bm.live2.common.widget.Selector;
import com.bm.live2.common.widget.SelectorView;
import com.bm.live2.common.widget.TableList;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.adapter.AnaBdanAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaBdanAdapterTop;
import com.bm.live2.score.ui.detail.adapter.AnaGoalNumAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaGoalTimeAdapter;
import com.bm.live2.score.ui.detail.adapter.AnaGoalTrendAdapter;
import com.bm.live2.score.ui.detail.vm.FBProAnaVM;
import com.bm.live2.score.ui.match.manager.FootballDataManager;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FBProAnaFragment extends BaseAnaSubFragment {
    /**
     * Created in initVM, then used by every control listener and by observeEvent.
     */
    private FBProAnaVM viewModel;
    /**
     * Read from the arguments in initVM and never null after that, since an empty MatchTeamInfo
     * replaces a missing one.
     */
    private MatchTeamInfo matchInfo;

    /**
     * The host and guest goal summaries, each a pie plus two text views, are filled together by
     * fillGoalPie.
     */
    private PieChart hostGoalPieChart;
    private TextView hostGoalScoreText;
    private TextView hostGoalTotalText;
    private TextView guestGoalTotalText;
    private TextView guestGoalScoreText;
    private PieChart guestGoalPieChart;

    /**
     * The goal-time section; its selector and same-team toggle drive loadDistribution.
     */
    private TextView timeTitleText;
    private Selector timeSelector;
    private SelectorView timeSameTeamView;
    private TableList timeTable;
    private AnaGoalTimeAdapter timeAdapter;


    /**
     * The trend section; its controls drive loadTrends.
     */
    private TextView trendTitleText;
    private Selector trendSelector;
    private SelectorView trendSameTeamView;
    private TableList trendTable;
    private AnaGoalTrendAdapter trendAdapter;

    /**
     * The bdan section has two tables: the top one is filled from bdanData, the lower one from
     * hotScoreData.
     */
    private TextView bdanTitleText;
    private Selector bdanSelector;
    private SelectorView bdanSameTeamView;
    private TableList hotScoreTopTable;//胆码
    private TableList hotScoreTable;//胆码
    private AnaBdanAdapter bdanAdapter;
    private AnaBdanAdapterTop bdanTopAdapter;

    /**
     * The goal-count section shares the goal-info response with the two pies above.
     */
    private TextView goalNumTitleText;
    private Selector goalNumSelector;
    private SelectorView goalNumSameTeamView;
    private TableList goalNumTable;
    private AnaGoalNumAdapter goalNumAdapter;

    /**
     * Stores the match under the key "data", which is the key initVM reads back.
     */
    public static FBProAnaFragment newInstance(MatchTeamInfo data) {
        FBProAnaFragment fragment = new FBProAnaFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only styles the chart; data is set later in fillGoalPie.
     */
    private void setupPieChart(PieChart chart) {
        //开启是否使用加载动画
        boolean isLoading = false;
        chart.setLoading(isLoading);
        chart.setDebug(false);
        chart.setShowZeroPart(true);
        chart.setBackColor(SkinCompatResources.getColor(getContext(), R.color.skin_bg_FFFFFF_181920));
        // Ring width is given as 10dp and converted to pixels for the current screen density.
        chart.setRingWidth(DensityUtil.dp2px(mContext, 10.0F));
    }

    // Scored/conceded pie with both counts above it and their sum in the centre
    private void fillGoalPie(TextView titleTxt, TextView totalTxt, PieChart pie, String win, String lost) {
        List<PieChartBean> pieList = new ArrayList<>();
        PieChartBean piewin = new PieChartBean(StringParser.parseFloat(win), "");
        PieChartBean pielost = new PieChartBean(StringParser.parseFloat(lost), "");
        // Conceded goes into the list before scored. If either this order or the two colour rows
        // set next change, keep them in step.
        pieList.add(pielost);
        pieList.add(piewin);
        pie.setArrColorRgb(new int[][]{{65, 133, 255}, {255, 96, 96}});
        pie.setData(pieList, null);

        SpannableStringBuilder ssb1=new SpannableStringBuilder();
        ssb1.append(TextTinter.textWithColor("进"+win, -48317));
        ssb1.append("    ");
        ssb1.append(TextTinter.textWithColor("失"+lost, -12483073));
        titleTxt.setText(ssb1);

        // The centre number is the parsed sum, so win "3" and lost "2" show 5, and the zero case
        // in onGoalError shows 0.
        int total = StringParser.parseInt(win) + StringParser.parseInt(lost);
        SpannableStringBuilder ssb=new SpannableStringBuilder();
        ssb.append(TextTinter.textWithColor(total+"", -892575));
        ssb.append("\n");
        // The label goes on a second line at 8dp converted to pixels, so it sits smaller under the
        // number.
        ssb.append(TextTinter.textWithSize(AppUtils.getString(R.string.goal_total_label) + "", DisplayUtil.dpToPx(8.0F)));
        totalTxt.setText(ssb);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_fb_pro_ana;
    }

    @Override
    protected void bindEvent() {
        dataDetailsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the match-library detail for this match's league and season, then resets
                // FootballDataManager's current time to 0.
                ActivityLauncher.launchMatchLibDetail(getActivity(), new MatchLibDetailParams(1, matchInfo.getLeagueId(), matchInfo.getSeasonId()));
                FootballDataManager.getInstance().setCurrentTime(0L);
            }
        });

        // Retry goes through initData, so the full-page loader is shown again before the four
        // requests.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts every selector back to its first item without firing its click listener, so
                // no extra request starts. After this, initData asks each section for "10".
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);
                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);
                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);
                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);
                initData();

            }
        });

        // Pull-to-refresh resets the controls the same way but calls requestAnaData directly,
        // leaving the refresh header as the only indicator.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                timeSelector.setSelectItemNoAction(0);
                timeSameTeamView.setSelected(false);
                goalNumSelector.setSelectItemNoAction(0);
                goalNumSameTeamView.setSelected(false);
                bdanSelector.setSelectItemNoAction(0);
                bdanSameTeamView.setSelected(false);
                trendSelector.setSelectItemNoAction(0);
                trendSameTeamView.setSelected(false);
                requestAnaData();
            }
        });

        timeSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // Position 0 maps to "10" and any other position to "20". Here the same-team flag
                // is the third argument, while the other three loaders take it as the second.
                viewModel.loadDistribution(position == 0 ? "10" : "20", false, timeSameTeamView.isSelected());
            }
        });

        timeSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // Rereads the selector so the current 10/20 choice is kept when only the toggle
                // changes.
                viewModel.loadDistribution(timeSelector.getCurrentSelected() == 0 ? "10" : "20"
                        , false, selected);
            }
        });

        goalNumSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                // For the other three sections, the same-team flag is the second argument and the
                // third is always false.
                viewModel.loadGoalInfo(position == 0 ? "10" : "20"
                        , goalNumSameTeamView.isSelected(), false);
            }
        });

        goalNumSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadGoalInfo(goalNumSelector.getCurrentSelected() == 0 ? "10" : "20"
                        , selected, false);
            }
        });

        trendSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(position == 0 ? "10" : "20"
                        , trendSameTeamView.isSelected(), false);
            }
        });

        trendSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadTrends(trendSelector.getCurrentSelected() == 0 ? "10" : "20"
                        , selected, false);
            }
        });

        bdanSelector.setOnItemClickListener(new Selector.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadAnalysis(position == 0 ? "10" : "20"
                        , bdanSameTeamView.isSelected(), false);
            }
        });

        bdanSameTeamView.addSelectedListener(new SelectorView.OnSelectedListener() {
            @Override
            public void onSelected(boolean selected) {
                VibratorManager.INSTANCE.vibrate();
                showDialogLoading();
                viewModel.loadAnalysis(bdanSelector.getCurrentSelected() == 0 ? "10" : "20"
                        , selected, false);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Sets a transparent background each time the placeholder is fetched, before it is
        // returned.
        placeholderView.setBackgroundResource(R.color.transparent);
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        requestAnaData();
    }

    /**
     * Sends four independent requests, one per section, each using that section's current
     * selector. Same-team is off for all four, since both callers reset the toggles first.
     */
    private void requestAnaData() {
        viewModel.loadDistribution(timeSelector.getCurrentSelected() == 0 ? "10" : "20"
                , false, false);
        viewModel.loadGoalInfo(goalNumSelector.getCurrentSelected() == 0 ? "10" : "20"
                , false, false);
        viewModel.loadTrends(trendSelector.getCurrentSelected() == 0 ? "10" : "20"
                , false, false);
        viewModel.loadAnalysis(bdanSelector.getCurrentSelected() == 0 ? "10" : "20"
                , false, false);
    }

    @Override
    public void initVM() {
        // Expects the arguments bundle written by newInstance.
        matchInfo = (MatchTeamInfo) getArguments().get("data");

        if (matchInfo == null) {
            matchInfo = new MatchTeamInfo();
        }

        // The match is handed to the view model before any loader runs, because requestAnaData
        // only passes the count and flags.
        viewModel = getViewModel(FBProAnaVM.class);
        viewModel.setTeamInfo(matchInfo);
    }

    @Override
    protected void initView() {
        super.initView();
        dataDetailsIcon.setVisibility(View.VISIBLE);

        // Every section header reuses the ids tv_title_name, switch_num and selector_same_team, so
        // each lookup runs on that section's root and not on the whole fragment.
        View titleTime = findView(R.id.title_time);
        timeTitleText = titleTime.findViewById(R.id.tv_title_name);
        timeTable = (TableList) findView(R.id.table_time);
        timeSameTeamView = titleTime.findViewById(R.id.selector_same_team);
        timeSelector = titleTime.findViewById(R.id.switch_num);
        // Items are added in order, so position 0 is 10 matches and position 1 is 20, matching the
        // "10"/"20" mapping in the listeners.
        timeSelector.addItemsWithLayout(R.layout.item_selector_text, "10场", "20场");
        timeSelector.setSelectItem(0);

        timeTitleText.setText(AppUtils.getString(R.string.goal_time_title));
        timeAdapter = new AnaGoalTimeAdapter();
        timeTable.setAdapter(timeAdapter);

        View titleTrend = findView(R.id.title_trend);
        trendTitleText = titleTrend.findViewById(R.id.tv_title_name);
        trendSelector = titleTrend.findViewById(R.id.switch_num);
        trendSameTeamView = titleTrend.findViewById(R.id.selector_same_team);
        trendTable = (TableList) findView(R.id.table_trend);

        trendTitleText.setText(StringChartEncrypt.score_pan_lu_big_small);
        trendSelector.addItemsWithLayout(R.layout.item_selector_text, "10场", "20场");
        trendSelector.setSelectItem(0);
        // The trend, bdan and goal-count adapters take the host and guest names from matchInfo,
        // which is why initVM has to have run first.
        trendAdapter = new AnaGoalTrendAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        trendTable.setAdapter(trendAdapter);

        View titleBdan = findView(R.id.title_bdan);
        bdanTitleText = titleBdan.findViewById(R.id.tv_title_name);
        bdanSelector = titleBdan.findViewById(R.id.switch_num);
        bdanSameTeamView = titleBdan.findViewById(R.id.selector_same_team);
        RelativeLayout hotScoreHeadLayout = (RelativeLayout) findView(R.id.rl_hot_score_header_layout);
        ((TextView) hotScoreHeadLayout.findViewById(R.id.tv_goal_host_name)).setText(matchInfo.getHostTeamName());
        ((TextView) hotScoreHeadLayout.findViewById(R.id.tv_goal_guest_name)).setText(matchInfo.getGuestTeamName());
        hotScoreTopTable = (TableList) findView(R.id.table_hot_score_top);
        hotScoreTable = (TableList) findView(R.id.table_hot_score);

        bdanTitleText.setText(AppUtils.getString(R.string.bdan_title));
        bdanSelector.addItemsWithLayout(R.layout.item_selector_text, "10场", "20场");
        bdanSelector.setSelectItem(0);
        bdanTopAdapter = new AnaBdanAdapterTop();
        hotScoreTopTable.setAdapter(bdanTopAdapter);
        // Hot-score rows go to this adapter in the lower table, while bdanTopAdapter serves the
        // top table.
        bdanAdapter = new AnaBdanAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        hotScoreTable.setAdapter(bdanAdapter);

        View layoutHostSumGoal = findView(R.id.layout_host_sum_goal);
        hostGoalPieChart = layoutHostSumGoal.findViewById(R.id.pie_chart);
        hostGoalTotalText = layoutHostSumGoal.findViewById(R.id.tv_01);
        hostGoalScoreText = layoutHostSumGoal.findViewById(R.id.tv_00);
        setupPieChart(hostGoalPieChart);

        View layoutGuestSumGoal = findView(R.id.layout_guest_sum_goal);
        guestGoalPieChart = layoutGuestSumGoal.findViewById(R.id.pie_chart);
        guestGoalTotalText = layoutGuestSumGoal.findViewById(R.id.tv_01);
        guestGoalScoreText = layoutGuestSumGoal.findViewById(R.id.tv_00);
        setupPieChart(guestGoalPieChart);

        RelativeLayout goalChartHeadLayout = (RelativeLayout) findView(R.id.rl_all_goal_header_layout);
        ((TextView) goalChartHeadLayout.findViewById(R.id.tv_goal_host_name)).setText(matchInfo.getHostTeamName());
        ((TextView) goalChartHeadLayout.findViewById(R.id.tv_goal_guest_name)).setText(matchInfo.getGuestTeamName());
        View titleGoalNum = findView(R.id.title_goal_num);
        goalNumTitleText = titleGoalNum.findViewById(R.id.tv_title_name);
        goalNumSelector = titleGoalNum.findViewById(R.id.switch_num);
        goalNumSameTeamView = titleGoalNum.findViewById(R.id.selector_same_team);
        goalNumTable = (TableList) findView(R.id.table_goal_num);

        goalNumTitleText.setText(AppUtils.getString(R.string.goal_num_title));
        // The labels differ from the other sections, but positions 0 and 1 still map to "10" and
        // "20".
        goalNumSelector.addItemsWithLayout(R.layout.item_selector_text, "近10场", "近20场");
        goalNumSelector.setSelectItem(0);
        goalNumAdapter = new AnaGoalNumAdapter(matchInfo.getHostTeamName(), matchInfo.getGuestTeamName());
        goalNumTable.setAdapter(goalNumAdapter);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void observeEvent() {
        // Each stream has one success and one error path. Every handler hides both loaders, so
        // whichever response arrives first clears them.
        viewModel.distributionData.observe(this, new LiveDataObserver<List<Distribution>>() {
            @Override
            public void onError(int code, String message) {
                onDistributionError(code, message);
            }

            @Override
            public void onSuccess(List<Distribution> data) {
                showDistributions(data);
            }
        });

        viewModel.goalInfoData.observe(this, new LiveDataObserver<BaseGoalInfo>() {
            @Override
            public void onError(int code, String message) {
                onGoalError(code, message);
            }

            @Override
            public void onSuccess(BaseGoalInfo data) {
                showGoalStats(data);
            }
        });

        viewModel.trendData.observe(this, new LiveDataObserver<List<Trend>>() {
            @Override
            public void onError(int code, String message) {
                onTrendError(code, message);
            }

            @Override
            public void onSuccess(List<Trend> data) {
                showTrends(data);
            }
        });

        viewModel.bdanData.observe(this, new LiveDataObserver<List<List<Bdan>>>() {
            @Override
            public void onError(int code, String message) {
                // If the fragment tag holds an ArrayList, it is passed on as bdan rows to show
                // instead of leaving the table as it was.
                if (getTag() != null && getTag() instanceof ArrayList) {
                    onBdanCacheError(code, message, (ArrayList) getTag());
                } else {
                    onBdanError(code, message);
                }
            }

            @Override
            public void onSuccess(List<List<Bdan>> data) {
                showBdan(data);
            }
        });

        viewModel.hotScoreData.observe(this, new LiveDataObserver<List<HotScoreBottomData>>() {
            @Override
            public void onError(int code, String message) {
                onHotScoreError(code, message);
            }

            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                showHotScore(data);
            }
        });
    }

    /**
     * One goal-info response fills both pies and the goal-count table.
     */
    public void showGoalStats(BaseGoalInfo data) {
        hideDialogLoading();
        hidePageLoading();

        fillGoalPie(hostGoalScoreText, hostGoalTotalText, hostGoalPieChart, data.getHostScoreTotal(), data.getHostLostScoreTotal());
        fillGoalPie(guestGoalScoreText, guestGoalTotalText, guestGoalPieChart, data.getGuestScoreTotal(), data.getGuestLostScoreTotal());

        goalNumAdapter.update(data.getGoalStatRateVOS());
    }

    public void onGoalError(int code, String error) {
        hideDialogLoading();
        hidePageLoading();
        // Without a network the whole page shows the error. With a network, the section is zeroed
        // so stale numbers do not remain.
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        } else {
            // Passing "0" and "0" draws empty pies and a centre total of 0.
            fillGoalPie(hostGoalScoreText, hostGoalTotalText, hostGoalPieChart, "0", "0");
            fillGoalPie(guestGoalScoreText, guestGoalTotalText, guestGoalPieChart, "0", "0");
            goalNumAdapter.update(new ArrayList<>());
        }
    }

    public void showDistributions(List<Distribution> data) {
        hideDialogLoading();
        hidePageLoading();
        // Only the distribution result, success or error, ends the pull-to-refresh header; the
        // other three responses never call finishRefresh.
        refreshLayout.finishRefresh();

        timeAdapter.update(data);
    }

    public void onDistributionError(int code, String error) {
        hideDialogLoading();
        hidePageLoading();
        refreshLayout.finishRefresh();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        } else {
            timeAdapter.update(new ArrayList<>());
        }
    }

    public void showTrends(List<Trend> data) {
        hideDialogLoading();
        hidePageLoading();

        trendAdapter.update(data);
    }

    public void onTrendError(int code, String error) {
        hideDialogLoading();
        hidePageLoading();

        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        } else {
            trendAdapter.update(new ArrayList<>());
        }
    }

    public void showBdan(List<List<Bdan>> data) {
        hideDialogLoading();
        hidePageLoading();
        bdanTopAdapter.update(data);
    }

    public void showHotScore(List<HotScoreBottomData> data) {
        hideDialogLoading();
        hidePageLoading();
        bdanAdapter.update(data);
    }

    /**
     * With a network, this falls back to the rows taken from the tag in observeEvent.
     */
    public void onBdanCacheError(int code, String error, List<List<Bdan>> data) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        } else {
            bdanTopAdapter.update(data);
        }
    }

    /**
     * With a network, the bdan table is left unchanged, unlike the other error handlers, which
     * clear their tables.
     */
    public void onBdanError(int code, String error) {
        hideDialogLoading();
        hidePageLoading();
        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        }
    }

    public void onHotScoreError(int code, String error) {
        hideDialogLoading();
        hidePageLoading();

        if (!NetWorkUtils.isNetworkAvailable()) {
            showPageError(error);
        } else {
            // Only the lower hot-score table is cleared; the top bdan table keeps its rows.
            bdanAdapter.update(new ArrayList<>());
        }
    }
}
