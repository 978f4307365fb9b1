/*
 * Shows a team's football statistics: season tabs, an averages panel and a stack of tables, all
 * fed by a view model shared with the host activity. initVM borrows the activity's view model,
 * bindEvent observes its tab list and team data, and initData requests the tab list for the
 * activity's season id. When tabs arrive, renderTabs builds one button per season group and the
 * first button triggers a team-data load; tapping a tab or onRefresh reloads using the seasonId
 * field. renderStats fills the averages by reflection on tagged TextViews and appends one table
 * per statistic through fillTable, which looks up each cell's getter by name.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bm.live2.baselib.api.data.MatchLibTeamTabSelect;
import com.bm.live2.baselib.api.data.TeamData;
import com.bm.live2.baselib.api.data.TeamDataAvgStat;
import com.bm.live2.baselib.api.data.TeamDataBase;
import com.bm.live2.baselib.api.data.TeamDataCorner;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

/**
 * 描述 : 足球统计
 */
public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {

    /**
     * Assigned in initVM from MatchLibTeamDetailActivity; bindEvent, initData, selectTab and
     * onRefresh all dereference it, so it must be set before any of them run.
     */
    private MatchLibTeamDetailVM viewModel;
    private PlaceholderView placeholderView;

    /**
     * Set by newInstance and restored from arguments in onCreate.
     */
    private int teamId;
    /**
     * Overwritten by initData, renderTabs and selectTab, so onRefresh reloads whichever season
     * group was requested last.
     */
    private String seasonId = "";
    private int dataType;


    @Override
    protected int getLayoutId() {
        return R.layout.h_f3;
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Resets every child of llTabs to the grey text and s_5 background, then highlights the tapped
     * one with white text and s_6. Every child is cast to TextView, which holds because renderTabs
     * only adds TextViews.
     */
    private void selectTab(LinearLayout llTabs, TextView textView, View v) {
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            ((TextView) llTabs.getChildAt(i)).setTextColor(Color.parseColor("#959db0"));
            llTabs.getChildAt(i).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        }
        textView.setTextColor(Color.parseColor("#ffffff"));
        textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));

        // The tag is the getSeasonIdArray string that renderTabs stored. Keeping it in seasonId
        // lets later refreshes reuse the chosen season.
        seasonId = textView.getTag().toString();
        viewModel.loadTeamData(teamId, seasonId, dataType);
    }

    /**
     * Loads only the tab list; team data is requested later by renderTabs once the first tab is
     * built.
     */
    @Override
    protected void initData() {
        initRefresh();
        // The activity's season id replaces the one from the arguments. The cast throws if the
        // host is not MatchLibTeamDetailActivity.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadTabSelects(teamId, seasonId, dataType);
    }

    /**
     * Rebuilds the season strip from the tab list. With three entries the strip is shown and the
     * first is selected and loaded. With one entry the strip is hidden, but that tab is still
     * created and loaded. With an empty list nothing is loaded and the empty page stays. A null
     * list hides the strip and returns.
     */
    private void renderTabs(LiveDataResult<List<MatchLibTeamTabSelect>> result) {
        if (null != result.getData() && result.getData().size() > 0) {
            // The empty page shown in initView stays up unless at least one tab arrived.
            hidePage();
        }
        final LinearLayout llTabs = (LinearLayout) findView(R.id.ll_tabs);
        // Clears earlier tabs so that a repeated delivery does not duplicate buttons.
        llTabs.removeAllViews();
        // The strip only makes sense with more than one choice.
        if (null != result.getData() && result.getData().size() > 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        }
        if (null == result.getData()) {
            return;
        }
        for (int i = 0; i < result.getData().size(); i++) {
            final MatchLibTeamTabSelect data = result.getData().get(i);
            final TextView textView = new TextView(mContext);
            textView.setText(data.getSelectName());
            textView.setTag(data.getSeasonIdArray());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(12);
            // The first tab is the default selection, so each delivery of the tab list fires
            // exactly one team-data request.
            if (i == 0) {
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
                seasonId = data.getSeasonIdArray();
                viewModel.loadTeamData(teamId, seasonId, dataType);
            } else {
                textView.setTextColor(Color.parseColor("#959db0"));
                textView.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            }
            // Each button is 80x32 dp with a 5 dp margin on every side.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpUtil.dp2px(80), DpUtil.dp2px(32));
            params.setMargins(DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5), DpUtil.dp2px(5));
            params.gravity = Gravity.CENTER;
            textView.setOnClickListener(v -> selectTab(llTabs, textView, v));
            llTabs.addView(textView, params);
        }

    }

    /**
     * Fills the averages, clears earlier tables, then appends tables in a fixed order. The two
     * tables built from getAsiaOdd and getDxOdd come first, but only when riskFlag is off. Goal
     * totals, goal times, conceded times, corners and half/full-time results follow. In each pair,
     * titles is the header row and methods names the getter for the same column.
     */
    private void renderStats(LiveDataResult<TeamData> result) {
        finishLoadMore();
        TeamData data = result.getData();
        LinearLayout llAvg = (LinearLayout) findView(R.id.ll_avg);
        // The averages panel is hidden while fillAvgStat runs and shown again once it is filled.
        findView(R.id.ll_avg).setVisibility(View.GONE);
        fillAvgStat(llAvg, data.getAvgStat());
        findView(R.id.ll_avg).setVisibility(View.VISIBLE);
        LinearLayout llContains = (LinearLayout) findViewById(R.id.ll_contains);
        // fillTable only appends, so tables from a previous load are removed first.
        llContains.removeAllViews();

        // riskFlag defaults to true when it is not stored, so the first two tables are built only
        // when false has been stored explicitly.
        if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
            //添加让球走势
            String[] titles = new String[]{"", "已赛", StringChartEncrypt.sh_pan,
                    StringChartEncrypt.x_pan,
                    StringChartEncrypt.win,
                    StringChartEncrypt.loss,
                    "近6场走势"};
            // Each entry becomes a getter name in fillTable ("matchSize" -> getMatchSize). It must
            // line up one-for-one with titles.
            String[] methods = new String[]{
                    "hostGuestType",
                    "matchSize",
                    "overAsia",
                    "underAsia",
                    "overAsiaNum",
                    "underAsiaNum",
                    "recentList"
            };
            fillTable(StringChartEncrypt.rang_q_zhi_s, titles, methods, data.getAsiaOdd().toArray(new TeamDataBase[0]));
            //添加大小球走势
            titles = new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"};
            methods = new String[]{
                    "hostGuestType",
                    "matchSize",
                    "underDx2",
                    "overDx3",
                    "overDxNum",
                    "underDxNum",
                    "recentList"
            };
            fillTable(StringChartEncrypt.da_x_zh_sh, titles, methods, data.getDxOdd().toArray(new TeamDataBase[0]));
        }

        //添加进球统计
        String[] titles = new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+"};
        // Ten columns, so fillTable picks the h_h0 layout.
        String[] methods = new String[]{
                "hostGuestType",
                "matchSize",
                "goal0",
                "goal1",
                "goal2",
                "goal3",
                "goal4",
                "goal5",
                "goal6",
                "goalMoreOrEqual7"
        };
        fillTable("进球总数", titles, methods, data.getGoal().toArray(new TeamDataBase[0]));
        //添加进球时间
        titles = new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90",};
        // Eight entries (the trailing comma adds none), so fillTable picks the h_ho layout.
        methods = new String[]{
                "hostGuestType",
                "goal",
                "range15",
                "range30",
                "range45",
                "range60",
                "range75",
                "range90",
        };
        fillTable("进球时间", titles, methods, data.getGoalTime().toArray(new TeamDataBase[0]));
        //添加失球时间
        titles = new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90",};
        methods = new String[]{
                "hostGuestType",
                "goal",
                "range15",
                "range30",
                "range45",
                "range60",
                "range75",
                "range90",
        };
        fillTable("失球时间", titles, methods, data.getLoseTime().toArray(new TeamDataBase[0]));
        //添加角球分布
        titles = new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个"};
        methods = new String[]{
                "hostGuestType",
                "matchSize",
                "cornerLessOrEqual7",
                "corner8",
                "corner9",
                "corner10",
                "corner11",
                "cornerMoreOrEqual12"
        };
        // TeamDataCorner[] is accepted as TeamDataBase[] through array covariance. Getters are
        // looked up on the runtime class, TeamDataCorner.
        fillTable("角球分布", titles, methods, data.getCorner().toArray(new TeamDataCorner[0]));
        //添加半全场分布
        titles = new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
        methods = new String[]{
                "hostGuestType",
                "winAndWin",
                "winAndDraw",
                "winAndLose",
                "drawAndWin",
                "drawAndDraw",
                "drawAndLose",
                "loseAndWin",
                "loseAndDraw",
                "loseAndLose"
        };
        // Ten columns with no matchSize; every column after the type reads one half/full-time
        // count.
        fillTable("半全场分布", titles, methods, data.getHalfFull().toArray(new TeamDataBase[0]));


    }

    /**
     * Adds nothing unless it gets exactly three rows. It shows them in the order items[1],
     * items[2], items[0]. hostGuestType is turned into a label: 1 -> 总, 2 -> 主, anything else ->
     * 客.
     */
    void fillTable(String title, String[] titles, String[] methods, TeamDataBase[] items) {
        if (items.length != 3) {
            return;
        }
        TeamDataBase homeItem = items[0];

        // 行顺序调整为 items[1], items[2], items[0]
        TeamDataBase[] items2 = new TeamDataBase[3];
        items2[0] = items[1];
        items2[1] = items[2];
        items2[2] = homeItem;

        if (title.equals(StringChartEncrypt.rang_q_zhi_s) ||
                title.equals(StringChartEncrypt.da_x_zh_sh)) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.h_fn, null);
            TextView textView = row.findViewById(R.id.tv_title);
            if (null != textView) {
                textView.setText(StringChartEncrypt.rang_q_zhi_s);
            }
            return;
        } else {
            View view = null;
            // Tables with eight titles (goal times, conceded times, corners) use h_ho; every other
            // length uses h_h0.
            if (titles.length == 8) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.h_ho, null);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.h_h0, null);
            }
            TextView textView = view.findViewById(R.id.tv_title);
            if (null != textView) {
                textView.setText(StringChartEncrypt.rang_q_zhi_s);
            }

            TextView tv_title = view.findViewById(R.id.tv_title);
            tv_title.setText(title);

            LinearLayout ldTable = (LinearLayout) view.findViewById(R.id.ll_talbe);
            for (int i = 0; i < ldTable.getChildCount(); i++) {
                if (i == 0) {
                    LinearLayout ldRow = (LinearLayout) ldTable.getChildAt(i);
                    for (int j = 0; j < ldRow.getChildCount(); j++) {
                        // Header cells beyond titles.length keep their layout text.
                        if (j < titles.length) {
                            TextView tvValue = (TextView) ldRow.getChildAt(j);
                            tvValue.setText(titles[j]);
                        }
                    }
                } else if (3 > i - 1) {
                    // Rows 1 to 3 map to items2[0..2]; layout rows after that are left untouched.
                    TeamDataBase item = items2[i - 1];
                    LinearLayout ldRow = (LinearLayout) ldTable.getChildAt(i);
                    for (int j = 0; j < ldRow.getChildCount(); j++) {
                        // Any failure in a cell (no such getter, a null value, a bad cast, or
                        // methods shorter than the row) is swallowed. That cell keeps its layout
                        // text and the loop moves to the next cell.
                        try {
                            // Capitalises the first letter with Locale.ROOT, so "range15" becomes
                            // "Range15" and the call is getRange15.
                            String method = methods[j].substring(0, 1).toUpperCase(Locale.ROOT) + methods[j].substring(1);
                            // getDeclaredMethod only sees methods declared on the runtime class
                            // itself, not inherited ones. A getter that lives in a superclass is
                            // therefore not found here.
                            Object value = item.getClass().getDeclaredMethod("get" + method).invoke(item);
                            if (methods[j].equals("hostGuestType")) {
                                if (value.toString().equals("1")) {
                                    value = "总";
                                } else if (value.toString().equals("2")) {
                                    value = "主";
                                } else {
                                    value = "客";
                                }
                            }
                            // The recentList cell is a LinearLayout of icon TextViews and the
                            // value must be an int[]. Codes 1 and 3 use o_yd with 赢 and 大, codes 2
                            // and 4 use o_yh with 输 and 小, and any other code uses o_yj with 走.
                            // With a two-element array the first two icons are filled and the rest
                            // are made invisible.
                            if (methods[j].equals("recentList")) {
                                int[] value1 = (int[]) value;
                                LinearLayout ldIcon = (LinearLayout) ldRow.getChildAt(j);
                                for (int p = 0; p < ldIcon.getChildCount(); p++) {
                                    TextView iconView = (TextView) ldIcon.getChildAt(p);

                                    if (p < value1.length) {
                                        int number = value1[p];
                                        if (number == 1) {
                                            iconView.setBackgroundResource(R.drawable.o_yd);
                                            iconView.setText("赢");
                                        } else if (number == 2) {
                                            iconView.setBackgroundResource(R.drawable.o_yh);
                                            iconView.setText("输");
                                        } else if (number == 3) {
                                            iconView.setBackgroundResource(R.drawable.o_yd);
                                            iconView.setText("大");
                                        } else if (number == 4) {
                                            iconView.setBackgroundResource(R.drawable.o_yh);
                                            iconView.setText("小");
                                        } else {
                                            iconView.setBackgroundResource(R.drawable.o_yj);
                                            iconView.setText("走");
                                        }
                                    } else {
                                        iconView.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                TextView tvValue = (TextView) ldRow.getChildAt(j);
                                tvValue.setText(value.toString());
                            }
                        } catch (Exception ex) {
                        }
                    }
                }
            }
            // Tables are appended in call order, so the order of calls in renderStats is the
            // display order.
            LinearLayout llContains = (LinearLayout) findViewById(R.id.ll_contains);
            llContains.addView(view);
        }
    }

    /**
     * Walks the view tree recursively. Each tagged TextView's tag is used as a getter suffix
     * through getMethod, which also finds inherited public getters. For example, tag
     * "BallPossession" calls getBallPossession() and gets "%" appended. Untagged views are
     * skipped, and a failed lookup or a null value leaves the text unchanged.
     */
    void fillAvgStat(LinearLayout llView, TeamDataAvgStat data) {
        for (int i = 0; i < llView.getChildCount(); i++) {
            if (llView.getChildAt(i) instanceof LinearLayout) {
                fillAvgStat((LinearLayout) llView.getChildAt(i), data);
            } else if (llView.getChildAt(i) instanceof TextView) {
                TextView tvItem = (TextView) llView.getChildAt(i);
                if (tvItem.getTag() != null) {
                    try {
                        String method = tvItem.getTag().toString();
                        //反射获取
                        String value = TeamDataAvgStat.class.getMethod("get" + method).invoke(data).toString();
                        if (tvItem.getTag().toString().equals("BallPossession")) {
                            value += "%";
                        }
                        tvItem.setText(value);
                    } catch (Exception ex) {

                    }
                }

            }
        }
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        // Null until initView assigns it.
        return this.placeholderView;
    }

    @Override
    protected void initView() {
        initRefresh();
        placeholderView = (PlaceholderView) findView(R.id.pv_match_lib_placeholder);
        // The empty page stays until renderTabs receives at least one tab.
        showPageEmpty("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //region  刷新
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    public void onRefresh() {
        // Reloads only team data, not tabs, for the current seasonId.
        viewModel.loadTeamData(teamId, seasonId, dataType);
    }
    //endregion

    @Override
    protected void bindEvent() {
        // Both observers are bound to this fragment as lifecycle owner.
        viewModel.tabSelects.observe(this, listLiveDataResult -> renderTabs(listLiveDataResult));
        viewModel.teamData.observe(this, teamDataLiveDataResult -> renderStats(teamDataLiveDataResult));
    }

    /**
     * The values are set on fields and also placed in the arguments Bundle, so they survive
     * recreation.
     */
    public static Fragment newInstance(int teamId, String seasonId, int dataType) {
        MatchLibTeamDetailDataFooterBallFragment fragment = new MatchLibTeamDetailDataFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.dataType = dataType;
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putString("seasonId", seasonId);
        args.putInt("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys give 0 for the ints and "" for seasonId.
        Bundle args = getArguments();
        if (args != null) {
            teamId = args.getInt("teamId");
            seasonId = args.getString("seasonId", "");
            dataType = args.getInt("dataType");
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public void initVM() {
        // Throws ClassCastException unless the host is MatchLibTeamDetailActivity.
        this.viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }
}
