/*
 * Shows football match-library statistics for one season in a pull-to-refresh page. The page has
 * summary counts, colored percentage labels, two ring pie charts, a paged bar graph and a team
 * season list. The season id comes from the fragment arguments or from a season-selection event,
 * and every load goes through requestMatchLibInfo on the view model. Three LiveData results come
 * back and are handled separately: each observer resets its own section, records a -1/0/1 state,
 * fills views on success, then calls updateStateView. updateStateView decides the page-level error
 * or empty state only once the view model reports that requests have finished.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.api.data.MatchLibInfo;
import com.bm.live2.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.widget.MultTextView;
import com.bm.live2.material.entity.BarInfo;
import com.bm.live2.material.widget.MatchLibGraphView;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.adapter.FootballTeamAnalysisAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibInfoFootballVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛情报
 */
public class MatchLibInfoFootballFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private MatchLibInfoFootballVM footballViewModel;

    /**
     * The three state fields are shared by the observers in bindEvent and read together in
     * updateStateView. As Java int fields they start at 0, so a section that has not reported yet
     * counts as empty. Each observer overwrites only its own field, so a value stays from the
     * previous request until that section's new result arrives.
     */
    private int infoState; // -1 fail, 0 empty, 1 success
    private int barState; // -1 fail, 0 empty, 1 success
    private int teamStatState; // -1 fail, 0 empty, 1 success
    /**
     * Stays null when no arguments were given, and is then sent as null until a season-selection
     * event supplies an id; later refresh and retry calls reuse whatever value is current.
     */
    private String matchSeasonId;
    /**
     * Last bar-graph page the user selected, kept so that fresh bar data reopens the same page and
     * shows the matching title.
     */
    private int pageIndex = 0;

    /**
     * views
     */
    private SmartRefreshLayout refreshLayout; // 刷新
    private ViewGroup infoLayout; // 信息布局

    private TextView totalNumText;
    private TextView goalNumText;
    private TextView avgGoalText;

    private MultTextView multStatText;

    private TextView winText;
    private TextView drawText;
    private TextView loseText;
    private TextView refreshTimeText; // 数据刷新时间
    private ImageView dataDescIcon; // 数据说明图标

    private TextView handicapUpperText;
    private TextView handicapDownText;
    private TextView handicapDrawText;

    private TextView totalBigText;
    private TextView totalSmallText;
    private TextView totalDrawText;
    private TextView analysisTypeText;
    private ViewGroup analysisMoreLayout;
    private ViewGroup barTitleLayout;
    /**
     * Each page of the graph is one List<BarInfo>, so the whole data set arrives as a
     * List<List<BarInfo>>.
     */
    private MatchLibGraphView<List<BarInfo>> barGraphView;
    private FootballTeamAnalysisAdapter teamAnalysisAdapter;

    private PieChart asiaPieChart;
    private PieChart dxPieChart;
    private TextView teamSeasonText;
    private View chartBgView;

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void getIntentData() {
        if (getArguments() == null) return;
        matchSeasonId = getArguments().getString("MATCH_SEASON_ID");
    }


    @Override
    public void initVM() {
        footballViewModel = getViewModel(MatchLibInfoFootballVM.class);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_info_football;
    }

    /**
     * 清除柱状图数据
     */
    private void clearBarGraph() {
        // Replaces the pages with an empty list so bars from an earlier season do not remain when
        // the new result fails or is empty.
        barGraphView.setItems(new ArrayList<>(), -1);
    }

    /**
     * 重置信息区块
     */
    private void resetInfoViews() {
        // Called at the start of every info result, so a failed or empty response leaves blank
        // labels instead of numbers from the previous season.
        totalNumText.setText("");
        goalNumText.setText("");
        avgGoalText.setText("");

        multStatText.setTexts("已赛", "进球", "场均进球");

        // With an empty suffix the colored span covers zero characters, so only the plain label
        // prefix shows.
        winText.setText(buildColoredText("主胜 ", "", 0xFFFF0505));
        drawText.setText(buildColoredText("平局 ", "", 0xFF009900));
        loseText.setText(buildColoredText("客胜 ", "", 0xFF4185FF));

        handicapUpperText.setText(buildColoredText("赢盘", "", 0xFFff5d5d));
        handicapDownText.setText(buildColoredText("输盘", "", 0xFF6da1ff));
        handicapDrawText.setText(buildColoredText("走盘", "", 0xFF63d087));

        totalBigText.setText(buildColoredText("大球", "", 0xFFff5d5d));
        totalSmallText.setText(buildColoredText("小球", "", 0xFF6da1ff));
        totalDrawText.setText(buildColoredText("走盘", "", 0xFF63d087));

        // Only three colors are set here because the charts are cleared with null data; fillInfo
        // switches to six colors to include the white gap slices.
        int[][] strRgb = new int[][]{{255, 93, 93}, {109, 161, 255}, {99, 208, 135}};

        asiaPieChart.setArrColorRgb(strRgb);
        asiaPieChart.setChartData(null, null);

        dxPieChart.setArrColorRgb(strRgb);
        dxPieChart.setChartData(null, null);
        // Stays hidden until fillInfo finds at least one nonzero over/under count.
        chartBgView.setVisibility(View.INVISIBLE);
    }

    /**
     * 重置球队赛季统计
     */
    private void clearTeamStats() {
        teamAnalysisAdapter.setNewData(new ArrayList<>());
    }


    /**
     * 生成 SpannableString，追加部分使用指定颜色
     */
    private SpannableString buildColoredText(String str, String moreStr, @ColorInt int color) {
        // The span starts where the prefix ends, so only the appended value is colored. For
        // example, "主胜 " (length 3) plus "45%" gives a 6-character string whose characters 3 to 6,
        // "45%", take the color.
        int start = str.length();
        int end = (str + moreStr).length();
        SpannableString spannableString = new SpannableString(str + moreStr);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    protected void initData() {
        // The first load shows the full-page loader. updateStateView hides it again when any of
        // the three results arrives.
        showPageLoading();
        footballViewModel.requestMatchLibInfo(matchSeasonId);
    }


    @Override
    protected void initView() {

        TextView rangQFenBuText = (TextView) findView(R.id.tv_rang_q_fen_bu);
        TextView sizeDistributionText = (TextView) findView(R.id.tv_size_distribution);
        // Both headings are null-checked, so a layout without these views still loads, and their
        // text is taken from StringChartEncrypt constants.
        if (rangQFenBuText != null) {
            rangQFenBuText.setText(StringChartEncrypt.rang_q_fen_bu);
        }
        if (sizeDistributionText != null) {
            sizeDistributionText.setText(StringChartEncrypt.size_distribution);
        }


        refreshLayout = (SmartRefreshLayout) findView(R.id.smart_refresh_layout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        infoLayout = (ViewGroup) findView(R.id.layout_info);

        // All the views below are looked up once here. The observers and bindEvent use these
        // fields directly, so they depend on initView having run first.
        totalNumText = (TextView) findView(R.id.tv_01_01);
        goalNumText = (TextView) findView(R.id.tv_01_02);
        avgGoalText = (TextView) findView(R.id.tv_01_03);

        multStatText = (MultTextView) findView(R.id.mt_tv_02);

        winText = (TextView) findView(R.id.tv_win);
        drawText = (TextView) findView(R.id.tv_draw);
        loseText = (TextView) findView(R.id.tv_lose);
        refreshTimeText = (TextView) findView(R.id.tv_refresh_time);
        dataDescIcon = (ImageView) findView(R.id.iv_data_desc);

        handicapUpperText = (TextView) findView(R.id.tv_hp_upper);
        handicapDownText = (TextView) findView(R.id.tv_hp_down);
        handicapDrawText = (TextView) findView(R.id.tv_hp_draw);

        totalBigText = (TextView) findView(R.id.tv_total_big);
        totalSmallText = (TextView) findView(R.id.tv_total_small);
        totalDrawText = (TextView) findView(R.id.tv_total_draw);

        analysisTypeText = (TextView) findView(R.id.tv_analysis_type);
        analysisMoreLayout = (ViewGroup) findView(R.id.ll_analysis_more);
        barTitleLayout = (ViewGroup) findView(R.id.layout_bar_title);
        barGraphView = (MatchLibGraphView) findView(R.id.layout_bar);

        asiaPieChart = (PieChart) findView(R.id.pie_chart_01);
        chartBgView = findView(R.id.iv_chart_02_bg);
        dxPieChart = (PieChart) findView(R.id.pie_chart_02);

        setupPieChart(asiaPieChart);
        setupPieChart(dxPieChart);
        teamSeasonText = (TextView) findView(R.id.tv_team_season);
        RecyclerView viType = (RecyclerView) findView(R.id.rv_team_analysis);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.divider_team_analysis));
        viType.addItemDecoration(divider);
        // The adapter starts empty and only gets rows through setNewData from the team-stat
        // observer.
        teamAnalysisAdapter = new FootballTeamAnalysisAdapter(new ArrayList<>());
        viType.setAdapter(teamAnalysisAdapter);

        initRefresh();

    }

    /**
     * 设置饼状图默认配置
     *
     * @param pieChart 饼状图
     */
    private void setupPieChart(PieChart pieChart) {
        // Skips a chart missing from the layout; otherwise it applies the same ring settings to
        // both charts, with the ring width taken from the dp_12 dimension.
        if (pieChart == null) return;
        pieChart.setLoading(false);
        pieChart.setDebug(false);
        pieChart.setShowZeroPart(true);
        pieChart.setStartAngle(-90);
        pieChart.setRingWidth((int) AppUtils.getDimension2(R.dimen.dp_12));
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Retrying repeats the initial load, with the page loader shown, for the current season
        // id.
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));

        // 显示更多信息
        analysisMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // 数据统计提示
        dataDescIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast text is built from StringChartEncrypt constants plus fixed text, and
                // the \n forces a line break in the message.
                showToastMsgLong("数据统计均以" + StringChartEncrypt.bt + StringChartEncrypt.ch_p + "为准，让\n球输赢参照主队。");
            }
        });

        barGraphView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page before updating the title so that bar data arriving later keeps
                // this page.
                pageIndex = position;
                updateAnalysisTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 统计信息
        footballViewModel.matchLibInfoResult.observe(this, new Observer<LiveDataResult<MatchLibInfo>>() {
            @Override
            public void onChanged(LiveDataResult<MatchLibInfo> result) {
                // fail默认
                infoState = -1;
                resetInfoViews();
                // 成功响应
                if (result != null && result.isSuccessed()) {
                    // 若无数据
                    infoState = 0;
                    if (null != result.getData()) {
                        infoState = 1;
                        infoLayout.setVisibility(View.VISIBLE);
                        fillInfo(result.getData());
                    }
                }
                updateStateView();
            }
        });

        // 柱状图分布数据
        footballViewModel.barInfoResult.observe(this, new Observer<LiveDataResult<List<List<BarInfo>>>>() {
            @Override
            public void onChanged(LiveDataResult<List<List<BarInfo>>> result) {
                // Same -1/0/1 scheme as the info section, except that a successful but empty list
                // also counts as 0.
                barState = -1;
                clearBarGraph();
                // 成功响应
                if (result != null && result.isSuccessed()) {
                    // 若无数据
                    barState = 0;
                    if (null != result.getData() && !result.getData().isEmpty()) {
                        barState = 1;
                        barTitleLayout.setVisibility(View.VISIBLE);
                        barGraphView.setVisibility(View.VISIBLE);
                        // Reuses the saved pageIndex so a reload stays on the page the user was
                        // viewing, and sets the title to match.
                        barGraphView.setItems(result.getData(), pageIndex);
                        updateAnalysisTitle(pageIndex);
                    }
                }
                updateStateView();
            }
        });

        // 赛季球队统计
        footballViewModel.seasonTeamStatResult.observe(this, new Observer<LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MatchLibInfoSeasonTeamStatItem>> result) {
                teamStatState = -1;
                // Any exception from clearing or filling the adapter is only printed.
                // teamStatState keeps whatever value it had reached before the throw, and
                // updateStateView still runs.
                try {
                    clearTeamStats();
                    // 成功响应
                    if (result != null && result.isSuccessed()) {
                        // 若无数据
                        teamStatState = 0;
                        if (null != result.getData() && !result.getData().isEmpty()) {
                            teamStatState = 1;
                            teamSeasonText.setVisibility(View.VISIBLE);
                            setTeamStats(result.getData());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateStateView();
            }
        });

        // Any season chosen elsewhere in the app through this event key reloads this page for that
        // season.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this,
                matchLibSeason -> {
                    onSeasonSelected(matchLibSeason);
                }
        );
    }

    /**
     * 重试点击
     *
     * @param view 点击的视图
     */
    private void onRetryClick(View view) {
        showPageLoading();
        footballViewModel.requestMatchLibInfo(matchSeasonId);
    }


    /**
     * 更新分析标题
     *
     * @param position 标题位置
     */
    private void updateAnalysisTitle(int position) {
        // Maps the four graph pages to their titles; any other position clears the title to an
        // empty string.
        String title = "";
        if (position == 0) {
            title = "进球时间分布";
        } else if (position == 1) {
            title = "进球数分布";
        } else if (position == 2) {
            title = "角球数分布";
        } else if (position == 3) {
            title = "热门比分";
        }
        analysisTypeText.setText(title);

    }


    /**
     * 填充统计信息
     *
     * @param matchLibInfo 统计信息
     */
    private void fillInfo(MatchLibInfo matchLibInfo) {
        // The text setters receive the model values as they are; the percentage values go through
        // buildColoredText so only the number is colored.
        totalNumText.setText(matchLibInfo.getTotalNum());
        goalNumText.setText(matchLibInfo.getGoalNum());
        avgGoalText.setText(matchLibInfo.getAvgGoal());

        multStatText.setTexts("已赛", "进球", "场均进球");

        winText.setText(buildColoredText("主胜 ", matchLibInfo.getHomeWinPercent(), 0xFFFF0505));
        drawText.setText(buildColoredText("平局 ", matchLibInfo.getDrawPercent(), 0xFF009900));
        loseText.setText(buildColoredText("客胜 ", matchLibInfo.getGuestWinPercent(), 0xFF4185FF));

        handicapUpperText.setText(buildColoredText("赢盘", matchLibInfo.getOverAsiaPercent(), 0xFFff5d5d));
        handicapDownText.setText(buildColoredText("输盘", matchLibInfo.getUnderAsiaPercent(), 0xFF6da1ff));
        handicapDrawText.setText(buildColoredText("走盘", matchLibInfo.getDrawAsiaPercent(), 0xFF63d087));

        totalBigText.setText(buildColoredText("大球", matchLibInfo.getOverDxPercent(), 0xFFff5d5d));
        totalSmallText.setText(buildColoredText("小球", matchLibInfo.getUnderDxPercent(), 0xFF6da1ff));
        totalDrawText.setText(buildColoredText("走盘", matchLibInfo.getDrawDxPercent(), 0xFF63d087));

        // 白色为各扇区之间的间隔
        int[][] strRgb = new int[][]{{255, 93, 93}, {255, 255, 255}, {109, 161, 255}, {255, 255, 255}, {99, 208, 135}, {255, 255, 255}};

        List<PieChartBean> list = new ArrayList<>();
        float total = StringParser.parseFloat(matchLibInfo.getOverAsiaNum()) +
                StringParser.parseFloat(matchLibInfo.getUnderAsiaNum()) +
                StringParser.parseFloat(matchLibInfo.getDrawAsiaNum());

        // A gap slice is worth 2/360 of the sum of the three counts, about two degrees of the
        // ring. For example, counts 10, 5 and 3 give total 18 and gap 0.1, so the list becomes 10,
        // 0.1, 5, 0.1, 3, 0.1.
        float empty = total * 2 / 360.0f;

        list.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getOverAsiaNum()), ""));
        // A gap goes before the next slice. The gap before the loss slice is always kept so the
        // colours stay aligned, but it is zero when that slice is zero, so there is no double gap.
        list.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getUnderAsiaNum()) > 0 ? empty : 0, ""));

        list.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getUnderAsiaNum()), ""));
        // The gaps after under and after draw are added only when draw is above zero. With draw 0,
        // the list stops at over, gap, under, draw 0, which keeps the first four colors aligned.
        if (StringParser.parseFloat(matchLibInfo.getDrawAsiaNum()) > 0)
            list.add(new PieChartBean(empty, ""));

        list.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getDrawAsiaNum()), ""));
        if (StringParser.parseFloat(matchLibInfo.getDrawAsiaNum()) > 0)
            list.add(new PieChartBean(empty, ""));

        asiaPieChart.setArrColorRgb(strRgb);
        asiaPieChart.setChartData(list, null);

        // The over/under chart is built the same way as the handicap chart above, from the Dx
        // counts with their own total and gap size.
        List<PieChartBean> list1 = new ArrayList<>();
        float total1 = StringParser.parseFloat(matchLibInfo.getOverDxNum()) +
                StringParser.parseFloat(matchLibInfo.getUnderDxNum()) +
                StringParser.parseFloat(matchLibInfo.getDrawDxNum());

        float empty1 = total1 * 2 / 360.0f;
        list1.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getOverDxNum()), ""));
        list1.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getUnderDxNum()) > 0 ? empty1 : 0, ""));

        list1.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getUnderDxNum()), ""));
        if (StringParser.parseFloat(matchLibInfo.getDrawDxNum()) > 0)
            list1.add(new PieChartBean(empty1, ""));

        list1.add(new PieChartBean(StringParser.parseFloat(matchLibInfo.getDrawDxNum()), ""));
        if (StringParser.parseFloat(matchLibInfo.getDrawDxNum()) > 0)
            list1.add(new PieChartBean(empty1, ""));

        dxPieChart.setArrColorRgb(strRgb);
        dxPieChart.setChartData(list1, null);

        // The chart background depends only on the over/under counts; it stays invisible when all
        // three parse to zero or less.
        boolean showChart = StringParser.parseFloat(matchLibInfo.getOverDxNum()) > 0
                || StringParser.parseFloat(matchLibInfo.getUnderDxNum()) > 0
                || StringParser.parseFloat(matchLibInfo.getDrawDxNum()) > 0;
        chartBgView.setVisibility(showChart ? View.VISIBLE : View.INVISIBLE);


    }


    /**
     * Runs after every section result. The loaders are hidden each time, but the refresh spinner
     * is finished only when the view model reports all requests finished. The page switches to
     * error only if all three sections are -1, and to empty only if all three are 0. Mixed states,
     * such as info 1, bar -1 and team 0, leave the content visible.
     */
    private void updateStateView() {

        hidePageLoading();
        hideDialogLoading();
        // 请求完成
        if (footballViewModel.isRequestFinished()) {
            refreshLayout.finishRefresh();

            // 若都失败
            if (infoState == -1 && barState == -1 && teamStatState == -1) {
                showPageError("");
            } else if (infoState == 0 && barState == 0 && teamStatState == 0) { // 若都无数据
                showPageEmpty("");
            }
        }

    }

    /**
     * 获取赛季球队统计成功
     */
    private void setTeamStats(List<MatchLibInfoSeasonTeamStatItem> teamStats) {
        // Replaces the list contents; clearTeamStats calls the same method with an empty list.
        teamAnalysisAdapter.setNewData(teamStats);
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads without the page loader; the spinner is stopped later by
        // finishRefresh in updateStateView.
        footballViewModel.requestMatchLibInfo(matchSeasonId);
    }

    private void onSeasonSelected(MatchLibSeason matchLibSeason) {
        Log.d("打印赛季选择器消息分发", "收到消息4");
        // A null event is ignored. Otherwise the new id replaces matchSeasonId, so later refresh
        // and retry calls use this season too, and the reload shows no page loader.
        if (matchLibSeason != null) {
            matchSeasonId = matchLibSeason.getSeasonId();
            footballViewModel.requestMatchLibInfo(matchSeasonId);
        }
    }

}
