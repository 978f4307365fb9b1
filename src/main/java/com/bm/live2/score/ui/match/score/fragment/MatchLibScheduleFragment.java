/*
 * Shows one season's schedule, narrowed by group, then round, then optionally a BO entry. initData
 * requests the round structure, and the roundInfo observer fills roundInfoList. It then settles
 * groupId and round, maps them to indices and requests that round's matches. The scheduleMatches
 * observer takes the server's current group and round, refreshes the header label and refills the
 * match list that the adapter shares. The previous and next buttons, the selection dialog,
 * pull-to-refresh and retry all change the same groupId/round/boItem and index fields and request
 * again. A season-select event on the event bus clears the selection and restarts from the round
 * structure.
 */
package com.bm.live2.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.api.data.MatchLibSeason;
import com.bm.live2.baselib.api.data.RoundInfo;
import com.bm.live2.baselib.api.data.RoundInfoResponse;
import com.bm.live2.baselib.api.data.RoundItem;
import com.bm.live2.baselib.api.data.ScheduleMatch;
import com.bm.live2.baselib.api.data.ScheduleMatchResponse;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.base.BaseRefreshIntervalFragment;
import com.bm.live2.common.livedata.LiveDataResult;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.utils.TimeUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.dialog.RoundSelectDialog;
import com.bm.live2.score.ui.match.score.activity.MatchLibDetailActivity;
import com.bm.live2.score.ui.match.score.adapter.ScheduleMatchRcvAdapter;
import com.bm.live2.score.ui.match.score.presenter.MatchLibDetailVM;
import com.bm.live2.score.utils.StringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 赛事库 赛程
 */

public class MatchLibScheduleFragment extends BaseRefreshIntervalFragment {

    /**
     * Handed to the base class through getRefreshLayout; both observers call finishRefresh on it,
     * so the pull animation ends on success and on error.
     */
    private SmartRefreshLayout refreshLayout;

    private PlaceholderView placeholderView;
    private MatchLibDetailVM viewModel;

    /**
     * The same list instance is given to the adapter in setupAdapter, so the observers clear and
     * refill it in place and must not reassign it.
     */
    private List<ScheduleMatch> matches = new ArrayList<>();
    private RecyclerView recyclerView;
    private View headerView;
    private ScheduleMatchRcvAdapter adapter;

    /**
     * Comes from the host activity in getIntentData and is replaced by each season-select event;
     * every request sends it.
     */
    private String seasonId = "";

    private TextView lastRoundButton, nextRoundButton, roundNameView;

    private FrameLayout roundContainer;


    /**
     * Last response delivered by a successful matches load; null if the server returned no body.
     */
    private ScheduleMatchResponse scheduleResponse;

    /**
     * Empty means no BO filter. When onRoundSelected picks a non-empty value, it is also copied
     * into round, so the request carries it in both parameters.
     */
    private String boItem = "";
    /**
     * 1 表示只有组 2 表示有组有轮次 3表示有组轮次BO
     */
    private int selectLevel = 3;
    /**
     * Last round-structure response; its groupId, round and selectLevel are used only while no
     * selection is held yet.
     */
    private RoundInfoResponse groupRoundResponse;
    /**
     * 分站信息
     */
    private List<RoundInfo> roundInfoList = new ArrayList<>();


    /**
     * Positions into roundInfoList, the chosen group's round list and that round's boList.
     * locateSelection keeps them in step with groupId and round, and the dialog opens at them.
     */
    private int groupIndex = 0;
    private int roundIndex = 0;
    private int boIndex = 0;

    /**
     * 2 inflates the basketball header; other values get the football header. initView sets the
     * football column titles only for 1. The adapter receives the same value.
     */
    private int sportType = 1;
    /**
     * Empty groupId or round means no selection yet, which lets the roundInfo observer take the
     * server's defaults.
     */
    private String groupId = "";
    private String round = "";


    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        // Outside that host activity seasonId stays empty. A missing sport-type argument makes
        // getInt return 0, which initView treats like football for the header but not for the
        // titles.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_lib_schedule;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Only the round structure is requested here; the matches request follows from the
        // roundInfo observer once a group and round are known.
        showPageLoading();
        viewModel.loadRoundInfo(seasonId, sportType);
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MatchLibDetailVM.class);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_match_lib_refresh_layout);

        placeholderView = findView(R.id.pv_match_lib_placeholder);

        recyclerView = findView(R.id.rcv_match_lib_container);
        // The header must exist before setupAdapter runs, because setupAdapter attaches it to the
        // adapter.
        if (sportType == 2) {
            headerView = View.inflate(getContext(), R.layout.header_match_lib_schedule_basketball, null);
        } else {
            headerView = View.inflate(getContext(), R.layout.header_match_lib_schedule_football, null);
        }

        lastRoundButton = headerView.findViewById(R.id.iv_schedule_last_round);
        nextRoundButton = headerView.findViewById(R.id.iv_schedule_next_round);
        roundNameView = headerView.findViewById(R.id.tv_schedule_round_name);
        roundContainer = headerView.findViewById(R.id.fl_schedule_round_container);


        TextView asiaRateTextView = (TextView) headerView.findViewById(R.id.tv_schedule_asia_rate_title);
        TextView bigSmallTitle = (TextView) headerView.findViewById(R.id.tv_schedule_big_small_title);
        TextView cornersTitle = (TextView) headerView.findViewById(R.id.tv_schedule_corners_title);
        TextView leftTeamName = (TextView) headerView.findViewById(R.id.tv_schedule_left_team_title);
        TextView rightTeamName = (TextView) headerView.findViewById(R.id.tv_schedule_right_team_right);
        TextView scoreTv = (TextView) headerView.findViewById(R.id.tv_schedule_score_title);

        initRefresh();
        // onLoadMore does nothing, so load-more is switched off and the list only refreshes.
        setLoadMoreEnabled(false);

        setupAdapter();
        LinearLayout.LayoutParams scoreParam = (LinearLayout.LayoutParams) scoreTv.getLayoutParams();


        if (sportType == 1) {
            // riskFlag defaults to true when unset; in that case the two odds titles show "--" and
            // are hidden.
            if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
                asiaRateTextView.setText(StringChartEncrypt.rang_q);
                bigSmallTitle.setText(StringChartEncrypt.da_x);
            } else {
                asiaRateTextView.setText("--");
                bigSmallTitle.setText("--");
                asiaRateTextView.setVisibility(View.GONE);
                bigSmallTitle.setVisibility(View.GONE);
            }
            cornersTitle.setText("角球");
            cornersTitle.setVisibility(View.VISIBLE);
            leftTeamName.setText("主队");
            rightTeamName.setText("客队");
            // Football keeps the corners column, so the score column takes weight 1.0. Basketball
            // hides corners and widens score to 1.4.
            scoreParam.weight = 1.0f;
        } else {
            if (!SpUtil.getBooleanOrDefault("riskFlag", true)) {
                asiaRateTextView.setText(StringChartEncrypt.rang_f);
                bigSmallTitle.setText("总分");
            } else {
                asiaRateTextView.setText("--");
                bigSmallTitle.setText("--");
                bigSmallTitle.setVisibility(View.GONE);
                asiaRateTextView.setVisibility(View.GONE);
            }
            cornersTitle.setVisibility(View.GONE);
            leftTeamName.setText("主队");
            rightTeamName.setText("客队");
            scoreParam.weight = 1.4f;
        }
        // The changed weight only takes effect once the params are set back on the view.
        scoreTv.setLayoutParams(scoreParam);

    }

    @Override
    protected void bindEvent() {
        lastRoundButton.setOnClickListener(this::onLastRoundClick);
        nextRoundButton.setOnClickListener(this::onNextRoundClick);
        roundContainer.setOnClickListener(this::onRoundContainerClick);
        placeholderView.setPageErrorRetryListener(this::onRetryClick);

        // Every result ends the page loading, dialog loading and refresh animation, whether or not
        // it succeeded.
        viewModel.roundInfo.observe(this, new Observer<LiveDataResult<RoundInfoResponse>>() {
            @Override
            public void onChanged(LiveDataResult<RoundInfoResponse> result) {
                hidePageLoading();
                hideDialogLoading();
                refreshLayout.finishRefresh();
                if (result.isSuccessed()) {
                    groupRoundResponse = result.getData();
                    // A missing response or an empty group list shows the empty page and hides the
                    // round picker, and no matches are requested.
                    if (groupRoundResponse == null || groupRoundResponse.getGroupRoundBo() == null || groupRoundResponse.getGroupRoundBo().size() == 0) {
                        roundContainer.setVisibility(View.GONE);
                        showPageEmpty();
                        return;
                    }
                    roundInfoList.clear();
                    roundInfoList.addAll(result.getData().getGroupRoundBo());
                    if (roundInfoList.isEmpty()) {
                        showPageEmpty("");
                        roundContainer.setVisibility(View.GONE);
                        return;
                    }
                    // Server defaults, selectLevel included, are taken only while no selection is
                    // held, so a refresh keeps the group and round already chosen.
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        groupId = groupRoundResponse.getGroupId();
                        round = groupRoundResponse.getRound();
                        selectLevel = groupRoundResponse.getSelectLevel();
                    }
                    // If the server also gives no default, the last round of the last group is
                    // used. For example, with three groups whose last one has rounds R1 and R2,
                    // groupId becomes the third group's id and round becomes R2.
                    if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(round)) {
                        int listPosition = roundInfoList.size() - 1;
                        List<RoundItem> roundItemList = roundInfoList.get(listPosition).getRoundList();
                        groupId = roundInfoList.get(listPosition).getGroupId();
                        round = roundItemList.get(roundItemList.size() - 1).round;
                    }

                    groupRoundResponse.getGroupName();
                    String selectName = round;
                    updateRoundName();
                    locateSelection();
                    // The picker is hidden when there is one group with at most one round, since
                    // there is nothing to switch to.
                    if (groupRoundResponse.getGroupRoundBo().size() == 1 && groupRoundResponse.getGroupRoundBo().get(0).getRoundList().size() <= 1) {
                        roundContainer.setVisibility(View.GONE);
                    } else {
                        roundContainer.setVisibility(View.VISIBLE);
                    }
                    viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
                } else {
                    showPageError(result.getErrorMsg());
                    roundContainer.setVisibility(View.GONE);
                }
            }
        });

        viewModel.scheduleMatches.observe(this, new Observer<LiveDataResult<ScheduleMatchResponse>>() {
            @Override
            public void onChanged(LiveDataResult<ScheduleMatchResponse> result) {
                // The round buttons were disabled by their click handlers; they are re-enabled
                // here on any result so that a new tap waits for the last request.
                lastRoundButton.setEnabled(true);
                nextRoundButton.setEnabled(true);
                refreshLayout.finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (result.isSuccessed()) {
                    matches.clear();
                    scheduleResponse = result.getData();
                    if (scheduleResponse != null) {
                        // The server's current group and round replace the local ones, so
                        // locateSelection must run before updateRoundName to turn them into
                        // matching indices.
                        groupId = scheduleResponse.getCurrGroupId();
                        round = scheduleResponse.getCurrRound();

                        locateSelection();
                        updateRoundName();
                        List<ScheduleMatch> scheduleMatchList = scheduleResponse.getMatches();
                        // matches was already cleared, so an empty or null list leaves the list
                        // empty after notifyAdapter.
                        if (scheduleMatchList == null || scheduleMatchList.isEmpty()) {
                            showPageEmpty("");
                        } else {
                            for (ScheduleMatch scheduleMatch : scheduleMatchList) {
                                // Each matchTime is split into a "MM-dd" date and an "HH:mm" time
                                // stored on the match, ready for the adapter.
                                scheduleMatch.setStartDate(TimeUtil.formatTimestamp(scheduleMatch.getMatchTime(), "MM-dd"));
                                scheduleMatch.setStartTime(TimeUtil.formatTimestamp(scheduleMatch.getMatchTime(), "HH:mm"));
                            }
                            matches.addAll(scheduleResponse.getMatches());
                        }
                    }
                    notifyAdapter();
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        });


        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                // Clearing groupId, round and boItem makes the next roundInfo result fall back to
                // the server's defaults for the new season.
                if (matchLibSeason == null) return;
                seasonId = matchLibSeason.getSeasonId();
                groupId = "";
                round = "";
                boItem = "";
                // The loading dialog appears only when the event names this tab; otherwise the
                // reload runs without it.
                if ("赛程".equals(matchLibSeason.getTabName())) {
                    showDialogLoading();
                }
                viewModel.loadRoundInfo(seasonId, sportType);
            }
        });
    }

    /**
     * Linear search by id. If nothing matches, the index keeps its earlier value. roundInfoList
     * must be non-empty with groupIndex in range, or the lookup after the first loop throws.
     */
    private void locateSelection() {
        for (int i = 0; i < roundInfoList.size(); i++) {
            if (TextUtils.equals(groupId, roundInfoList.get(i).getGroupId())) {
                groupIndex = i;
                break;
            }
        }
        List<RoundItem> roundItemList = roundInfoList.get(this.groupIndex).getRoundList();
        for (int i = 0; i < roundItemList.size(); i++) {
            if (TextUtils.equals(round, roundItemList.get(i).round)) {
                roundIndex = i;
                break;
            }
        }

    }

    @Override
    protected void onRefresh() {
        // Without a loaded structure covering groupIndex, refresh starts from the round structure.
        // Otherwise it reloads matches for the current selection, but only if roundIndex fits the
        // group's round list.
        if (roundInfoList == null || roundInfoList.size() <= groupIndex) {
            viewModel.loadRoundInfo(seasonId, sportType);
        } else {
            List<RoundItem> roundItemList = roundInfoList.get(groupIndex).getRoundList();
            if (roundItemList != null && roundItemList.size() > roundIndex) {
                viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
            }
        }
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }


    private void setupAdapter() {
        // The adapter holds the matches list itself, so notifyAdapter after an in-place change is
        // enough to redraw.
        adapter = new ScheduleMatchRcvAdapter(matches);
        adapter.setSportType(sportType);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        adapter.setOnMatchItemClickListener(this::onMatchClick);

    }


    /**
     * 赛程切换点击上一轮
     */
    private void onLastRoundClick(View view) {
        // Disabled before the checks; it is enabled again only by the scheduleMatches observer.
        lastRoundButton.setEnabled(false);
        if (roundInfoList == null || roundInfoList.isEmpty()) {
            return;
        }
        RoundInfo roundInfo = roundInfoList.get(groupIndex);
        if (roundInfo == null) {
            return;
        }
        List<RoundItem> roundItems = roundInfo.getRoundList();

        // At the first round of a group the button steps back into the previous group's last
        // round. For example, groupIndex 1 and roundIndex 0, with group 0 holding 4 rounds,
        // becomes groupIndex 0 and roundIndex 3. On the first group nothing is requested.
        if (roundItems == null || roundItems.isEmpty() || roundIndex <= 0 || roundItems.size() <= roundIndex - 1) {
            if (groupIndex > 0) {
                groupIndex--;

                if (roundInfoList.size() > groupIndex) {
                    roundInfo = roundInfoList.get(groupIndex);
                    if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                        groupId = roundInfo.getGroupId();
                        roundIndex = roundInfo.getRoundList().size() - 1;
                        round = roundInfo.getRoundList().get(roundIndex).round;
                        boItem = "";
                        showDialogLoading();
                        viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
                    }
                }
            }
        } else {

            roundIndex--;
            round = roundItems.get(roundIndex).round;
            boItem = "";
            showDialogLoading();
            viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
        }
        // The label updates at once from the new indices, before the response arrives and corrects
        // groupId and round.
        updateRoundName();

    }

    /**
     * 赛程点击下一轮
     */
    private void onNextRoundClick(View view) {
        nextRoundButton.setEnabled(false);
        if (roundInfoList == null || roundInfoList.isEmpty()) {
            return;
        }
        RoundInfo roundInfo = roundInfoList.get(groupIndex);
        if (roundInfo == null) {
            return;
        }
        List<RoundItem> roundItems = roundInfo.getRoundList();

        // At a group's last round this moves to the next group's first round. For example, group 0
        // with 3 rounds and roundIndex 2 becomes groupIndex 1 and roundIndex 0. On the last group
        // nothing is requested.
        if (roundItems == null || roundItems.isEmpty() || roundIndex >= roundItems.size() - 1) {
            if (groupIndex < this.roundInfoList.size() - 1) {
                groupIndex++;
                roundInfo = this.roundInfoList.get(groupIndex);
                if (roundInfo != null && roundInfo.getRoundList() != null && !roundInfo.getRoundList().isEmpty()) {
                    groupId = roundInfo.getGroupId();
                    roundIndex = 0;
                    round = roundInfo.getRoundList().get(roundIndex).round;
                    boItem = "";
                    showDialogLoading();
                    viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
                }
            }
        } else {
            roundIndex++;
            round = roundItems.get(roundIndex).round;
            boItem = "";
            showDialogLoading();
            viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
        }

        updateRoundName();
    }

    private void onRoundContainerClick(View view) {
        showRoundDialog();
    }


    private void onRetryClick(View view) {
        showPageLoading();
        // Retry repeats the step that can have failed: the round structure if none is loaded, else
        // the matches for the held selection.
        if (roundInfoList == null || roundInfoList.isEmpty()) {
            viewModel.loadRoundInfo(seasonId, sportType);
        } else {
            viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
        }
    }

    private void onMatchClick(int position) {
        // The bounds check skips positions beyond the list; the string matchId is parsed to an int
        // before opening the match page.
        if (matches.size() > position) {
            final int mid = StringParser.parseInt(matches.get(position).getMatchId());
            RouterIntent.openMatch(getActivity(), mid, sportType);
        }
    }


    /**
     * Levels follow selectLevel: 1 sends the group name as round, 2 sends the picked round, 3 also
     * picks a BO entry. A non-empty boItem replaces round in the request. Below level 3 boItem
     * is cleared, so a BO picked before does not override round.
     */
    private void onRoundSelected(RoundSelectDialog dialog, int groupIndex, int roundIndex, int boIndex) {
        this.groupIndex = groupIndex;
        this.roundIndex = roundIndex;
        this.boIndex = boIndex;
        // The dialog's level count replaces any selectLevel taken from the server and decides
        // which branches below run.
        selectLevel = dialog.getLevelCount();

        groupId = roundInfoList.get(groupIndex).getGroupId();

        if (selectLevel == 1) {
            round = roundInfoList.get(this.groupIndex).getGroupName();

        }
        if (selectLevel >= 2) {
            if (roundInfoList.get(this.groupIndex).getRoundList().size() > 0) {
                round = roundInfoList.get(this.groupIndex).getRoundList().get(this.roundIndex).round;
            } else {
                round = "";
            }
        }
        if (selectLevel > 2) {
            // A group without rounds has no BO entries, so boItem is cleared for it.
            if (roundInfoList.get(this.groupIndex).getRoundList().size() > 0 && roundInfoList.get(this.groupIndex).getRoundList().get(this.roundIndex).boList.size() > 0) {
                boItem = roundInfoList.get(this.groupIndex).getRoundList().get(this.roundIndex).boList.get(this.boIndex);
            } else {
                boItem = "";
            }
        } else {
            boItem = "";
        }

        // Example at level 3 with round "R2" and BO entry "B1": boItem is "B1", round becomes
        // "B1", and both request parameters carry "B1".
        if (!TextUtils.isEmpty(boItem)) {
            round = boItem;
        }

        updateRoundName();
        viewModel.loadScheduleMatches(seasonId, groupId, round, boItem, sportType);
    }


    /**
     * The sport-type key matches the one getIntentData reads.
     */
    public static MatchLibScheduleFragment newInstance(String seasonId, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibScheduleFragment matchLibScheduleFragment = new MatchLibScheduleFragment();
        matchLibScheduleFragment.setArguments(bundle);
        return matchLibScheduleFragment;
    }


    private void showRoundDialog() {
        // The dialog cannot open before a round structure has loaded.
        if (roundInfoList == null || roundInfoList.isEmpty()) return;
        RoundSelectDialog roundSelectDialog = new RoundSelectDialog();
        // The dialog opens at the current indices. The listener passes the dialog along so
        // onRoundSelected can read its level count.
        roundSelectDialog.setRoundInfos(roundInfoList).setSelectedPositions(groupIndex, roundIndex, boIndex).setOnRoundSelectListener((selectedGroup, selectedRound, selectedBo) -> onRoundSelected(roundSelectDialog, selectedGroup, selectedRound, selectedBo));
        roundSelectDialog.showDialog(getChildFragmentManager());
    }


    /**
     * A full refresh, since the observers replace the whole list content at once.
     */
    private void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    void updateRoundName() {
        // Clamps groupIndex, and below roundIndex, to the current lists, because the lists can
        // shrink after a new season loads.
        if (groupIndex >= roundInfoList.size()) {
            groupIndex = roundInfoList.size() - 1;
        }
        roundContainer.setVisibility(View.VISIBLE);
        String name = StringUtils.nullToEmpty(roundInfoList.get(groupIndex).getGroupName());

        List<RoundItem> roundItems = roundInfoList.get(groupIndex).getRoundList();

        if (roundIndex >= roundItems.size()) {
            roundIndex = roundItems.size() - 1;
        }

        // The label is "group-round", for example group "A" and round "3" give "A-3". A group
        // without rounds shows only its name.
        if (roundItems.size() > 0) {
            name = name + "-" + roundItems.get(roundIndex).round;
        }

        // With a single group, the group name is dropped and only the round is shown, so "A-3"
        // becomes "3".
        if (roundInfoList.size() == 1 && name.contains("-")) {
            name = roundItems.get(roundIndex).round;
        }
        // The picker is made visible above and hidden again here when the only group has a single
        // round.
        if (roundInfoList.size() == 1 && roundInfoList.get(0).getRoundList().size() == 1) {
            roundContainer.setVisibility(View.GONE);
        }
        roundNameView.setText(name);//分站
    }
}
