/*
 * Shows one team's match schedule inside MatchLibTeamDetailActivity, with a row of season tabs and
 * all, home and away filter buttons. It borrows the activity's view model and season id, so it
 * only works when hosted by that activity. initData asks for tab choices, and renderTabs builds
 * one tab per choice and loads matches for the first tab. renderSchedule then formats each match
 * and fills the list. Tab and filter clicks reload matches from the shared fields teamId,
 * seasonId, filterType and sportType, so whichever of those was set last applies to every later
 * load.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibTeamTabSelect;
import com.bm.live2.baselib.api.data.ScheduleMatch;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.manager.VibratorManager;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.bm.live2.utils.DpUtil;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：比赛库主页 - 赛程
 */
public class MatchLibTeamDetailScheduleFragment extends BaseRefreshIntervalFragment {

    /**
     * Found in initView; the refresh layout is handed to the base class through getRefreshLayout.
     */
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;

    private ScheduleMatchRcvAdapter adapter;

    private MatchLibTeamDetailVM viewModel;

    /**
     * Row clicks index into this list, so renderSchedule points it at the same list it hands the
     * adapter, keeping positions in line.
     */
    private List<ScheduleMatch> matches = new ArrayList<>();
    private int initialType = 3;
    /**
     * Set by newInstance, then replaced in initData by the activity's season id and again by each
     * tab selection; it is the part of a tab tag before the '&'.
     */
    private String seasonId = "";
    /**
     * Name of the selected tab; when it equals "全部" (all), renderSchedule shows the league name
     * where the kick-off time would be.
     */
    private String selectName = "";

    /**
     * Assigned only in newInstance and sent unchanged with every load.
     */
    private int teamId;

    //1 全部 2 主场 3 客场
    private int filterType = 1;

    //1-足球 2-篮球
    private int sportType = 1;


    private String stringPlaceholderOne = "";
    private String stringPlaceholderTwo = "";

    /**
     * Inflated in initView from a layout chosen by sportType, and added as the list header in
     * initRecycler, so initView must inflate it before calling initRecycler.
     */
    private View headerView;

    /**
     * 初始化recycler
     */
    private void initRecycler() {
        // The adapter starts out wrapping the matches list; renderSchedule later swaps its data
        // with setNewData.
        adapter = new ScheduleMatchRcvAdapter(matches);
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.addHeaderView(headerView);

        // Row taps arrive as adapter positions and are resolved against the matches field.
        adapter.setOnMatchItemClickListener(this::onMatchItemClick);
    }

    /**
     * Gives every tab the unselected colour and background, then marks the tapped one; the cast
     * assumes every child of llRoot is a TextView, which holds because renderTabs adds only
     * TextViews.
     */
    private void onTabSelected(LinearLayout llRoot, TextView view, View v) {
        for (int i = 0; i < llRoot.getChildCount(); i++) {
            ((TextView) llRoot.getChildAt(i)).setTextColor(Color.parseColor("#959db0"));
            llRoot.getChildAt(i).setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
        }
        view.setTextColor(Color.parseColor("#ffffff"));
        view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));

        // Tags are built as "seasonIdArray&selectName", so a tag "12,13&全部" yields seasonId
        // "12,13" and selectName "全部"; this relies on neither part containing '&'.
        seasonId = view.getTag().toString().split("&")[0];
        selectName = view.getTag().toString().split("&")[1];
        // The reload keeps the current home or away filter.
        viewModel.loadScheduleMatches(teamId, seasonId, filterType, sportType);
    }

    /**
     * Rebuilds the whole tab row each time tab data arrives, so earlier tabs and their listeners
     * are dropped.
     */
    private void renderTabs(LiveDataResult<List<MatchLibTeamTabSelect>> result) {
        LinearLayout llRoot = (LinearLayout) this.findView(R.id.ll_tabs);
        llRoot.removeAllViews();

        // With zero or one choice there is nothing to switch between, so the tab container is
        // hidden.
        if (result.getData().size() <= 1) {
            findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
        } else {
            findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < result.getData().size(); i++) {
            MatchLibTeamTabSelect item = result.getData().get(i);
            final TextView view = new TextView(mContext);
            view.setText(item.getSelectName());
            view.setTag(item.getSeasonIdArray() + "&" + item.getSelectName());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(12);
            //设置样式
            if (i == 0) {
                view.setTextColor(Color.parseColor("#ffffff"));
                view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_6));
                seasonId = item.getSeasonIdArray();
                viewModel.loadScheduleMatches(teamId, seasonId, filterType, sportType);
                selectName = item.getSelectName();
            } else {
                view.setTextColor(Color.parseColor("#959db0"));
                view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.s_5));
            }


            // Each tab is 80 by 32 dp with 5 dp margins on all sides.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DpUtil.dpToPx(80f), DpUtil.dpToPx(32f));
            param.setMargins(DpUtil.dpToPx(5f), DpUtil.dpToPx(5f), DpUtil.dpToPx(5f), DpUtil.dpToPx(5f));
            param.gravity = Gravity.CENTER;

            // The lambda captures llRoot and this tab so a tap can restyle all of its siblings.
            view.setOnClickListener(v -> onTabSelected(llRoot, view, v));

            llRoot.addView(view, param);
        }
    }

    /**
     * Ends any load-more state first, whatever the result.
     */
    private void renderSchedule(LiveDataResult<List<ScheduleMatch>> result) {
        finishLoadMore();

        // On failure the previous rows stay in place behind the error page.
        if (result.isSuccessed()) {
            matches.clear();
            List<ScheduleMatch> data = result.getData();
            if (data != null && !data.isEmpty()) {
                hidePage();
                for (ScheduleMatch datum : data) {
                    // For the "全部" tab a row shows its date and league name; for other tabs it
                    // shows its date as MM-dd and its time as HH:mm.
                    if (selectName.equals("全部")) {
                        datum.setStartDate(TimeUtil.formatTimestamp(datum.getMatchTime(), "MM-dd"));
                        datum.setStartTime(datum.getLeagueName());

                    } else {
                        datum.setStartDate(TimeUtil.formatTimestamp(datum.getMatchTime(), "MM-dd"));
                        datum.setStartTime(TimeUtil.formatTimestamp(datum.getMatchTime(), "HH:mm"));

                    }
                }
                // From here on, row positions map straight onto the list the adapter shows.
                matches = data;
            } else {
                // No rows: the empty page is shown with an empty message, and clicks then find
                // nothing to open.
                showPageEmpty("");
                matches = new ArrayList<>();
            }
            adapter.setNewData(data);
        } else {
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * 全部
     */
    private void onAllClick(View v) {
        // Each filter tap vibrates, stores its type (1 all, 2 home, 3 away) so tab changes reuse
        // it, reloads the current season, and highlights its button.
        VibratorManager.INSTANCE.vibrate();
        filterType = 1;
        viewModel.loadScheduleMatches(teamId, seasonId, 1, sportType);
        // The football code is passed for both sports; updateFilterButtons treats the football and
        // basketball codes of a filter alike.
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }

    /**
     * 主
     */
    private void onHostClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        // Home filter; type 2 is stored so that later tab taps also load home matches.
        filterType = 2;
        viewModel.loadScheduleMatches(teamId, seasonId, 2, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_HOST.code);
    }

    /**
     * 客
     */
    private void onAwayClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        // Away filter; type 3 is stored so that later tab taps also load away matches.
        filterType = 3;
        viewModel.loadScheduleMatches(teamId, seasonId, 3, sportType);
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_AWAY.code);
    }


    /**
     * 赛事点击
     *
     * @param position 位置
     */
    private void onMatchItemClick(int position) {
        // Ignores positions past the end of the list, such as after a reload has shrunk it.
        if (matches.size() > position) {
            ScheduleMatch match = matches.get(position);

            // The match id is held as a string and converted to an int for the router, together
            // with this fragment's sportType.
            int matchId = StringParser.parseInt(match.getMatchId());
            RouterIntent.openMatch(this.getActivity(), matchId, sportType);
        }
    }

    /**
     * The fields are set directly on the new instance; the seasonId given here is replaced by the
     * activity's value once initData runs.
     */
    public static MatchLibTeamDetailScheduleFragment newInstance(int teamId, String seasonId, int sportsStyle) {
        MatchLibTeamDetailScheduleFragment fragment = new MatchLibTeamDetailScheduleFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportType = sportsStyle;
        return fragment;
    }

    /**
     * 更新筛选按钮
     *
     * @param index 筛选类型编码
     */
    private void updateFilterButtons(int index) {
        ((Button) findView(R.id.btn_all)).setSelected(index == MatchEnum.MATCH_FOOTBALL_ALL.code
                || index == MatchEnum.MATCH_BASKETBALL_ALL.code);
        ((Button) findView(R.id.btn_all)).setTextColor((index == MatchEnum.MATCH_FOOTBALL_ALL.code
                || index == MatchEnum.MATCH_BASKETBALL_ALL.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        ((Button) findView(R.id.btn_host_place)).setSelected(index == MatchEnum.MATCH_FOOTBALL_HOST.code
                || index == MatchEnum.MATCH_BASKETBALL_HOST.code);
        ((Button) findView(R.id.btn_host_place)).setTextColor((index == MatchEnum.MATCH_FOOTBALL_HOST.code
                || index == MatchEnum.MATCH_BASKETBALL_HOST.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));

        ((Button) findView(R.id.btn_away_place)).setSelected(index == MatchEnum.MATCH_FOOTBALL_AWAY.code
                || index == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        ((Button) findView(R.id.btn_away_place)).setTextColor((index == MatchEnum.MATCH_FOOTBALL_AWAY.code
                || index == MatchEnum.MATCH_BASKETBALL_AWAY.code) ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    /**
     * 返回下拉刷新对象
     *
     * @return SmartRefreshLayout
     */
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * 是否支持懒加载
     */
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void onRefresh() {
        // A pull-to-refresh reruns the whole chain, from season id to tabs to the first tab's
        // matches, so the tab selection returns to the first tab.
        initData();
    }

    /**
     * Left empty because initView turns load-more off.
     */
    @Override
    protected void onLoadMore() {

    }

    /**
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // The tab observer starts schedule loads, and the schedule observer draws them; both are
        // bound to this fragment's lifecycle.
        viewModel.tabSelects.observe(this, this::renderTabs);
        viewModel.scheduleMatches.observe(this, this::renderSchedule);

        // Filter buttons live in the fragment layout, not in the list header.
        findView(R.id.btn_all).setOnClickListener(this::onAllClick);
        findView(R.id.btn_host_place).setOnClickListener(this::onHostClick);
        findView(R.id.btn_away_place).setOnClickListener(this::onAwayClick);

    }

    /**
     * 返回内容视图的ID
     *
     * @return ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.h_ha;
    }

    /**
     * 返回界面的占位符视图
     *
     * @return PlaceholderView
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholderView;
    }


    @Override
    protected void processClick(View v) {

    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The cast requires the host to be MatchLibTeamDetailActivity, and the activity's current
        // season id wins over the one passed to newInstance.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        viewModel.loadTabSelects(teamId, seasonId, sportType);
    }

    /**
     * 绑定VM
     */
    @Override
    public void initVM() {
        // The view model belongs to the activity, so its tab and schedule LiveData are shared with
        // whatever else the activity shows.
        viewModel = ((MatchLibTeamDetailActivity) getActivity()).getViewModel();
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        refreshLayout = (SmartRefreshLayout) this.findView(R.id.srl_match_lib_refresh_layout);
        placeholderView = (PlaceholderView) this.findView(R.id.pv_match_lib_placeholder);
        recyclerView = (RecyclerView) this.findView(R.id.rcv_match_lib_container);


        // sportType 2 gets one header layout and every other value gets the other; both layouts
        // must define the title ids looked up below.
        if (sportType == 2) {
            headerView = View.inflate(getContext(), R.layout.h_j0, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.h_in, null);
        }

        TextView tv_schedule_asia_rate_title = headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView tv_schedule_big_small_title = headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView tv_schedule_corners_title = headerView.findViewById(R.id.tv_schedule_corners_title);

        TextView tv_schedule_left_team_title = headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView tv_schedule_right_team_right = headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView tv_schedule_score_title = headerView.findViewById(R.id.tv_schedule_score_title);


        // Refresh is set up before load-more is disabled, and the recycler is built only after
        // headerView exists.
        initRefresh();
        setLoadMoreEnabled(false);
        initRecycler();

        if (sportType == 1) {

            // The stored "riskFlag" defaults to true; only when it is false do the two odds titles
            // get their text from StringChartEncrypt, otherwise they are set to "--" and hidden.
            boolean isRiskFlag = SpUtil.getBooleanOrDefault("riskFlag", true);
            if (!isRiskFlag) {
                tv_schedule_asia_rate_title.setText(StringChartEncrypt.rang_q);
                tv_schedule_big_small_title.setText(StringChartEncrypt.da_x);
            } else {
                tv_schedule_asia_rate_title.setText("--");
                tv_schedule_big_small_title.setText("--");
                tv_schedule_asia_rate_title.setVisibility(View.GONE);
                tv_schedule_big_small_title.setVisibility(View.GONE);
            }

            // Football shows a corners ("角球") column title.
            tv_schedule_corners_title.setText("角球");
        } else {

            // Other sports show the StringChartEncrypt.rang_f title and a total-points ("总分")
            // title, and leave the corners title blank.
            tv_schedule_asia_rate_title.setText(StringChartEncrypt.rang_f);
            tv_schedule_big_small_title.setText("总分");
            tv_schedule_corners_title.setText("");
        }

        // The starting highlight matches the default filterType of 1.
        updateFilterButtons(MatchEnum.MATCH_FOOTBALL_ALL.code);
    }
}
