/*
 * Shows the head-to-head history for one Dota, LOL or CS match. A header holds team logos,
 * percentage bars and a past-battles list, and a list of other matches follows it. getIntentData
 * reads the MatchInfo and its game type, and initData picks the default kill and duration lines.
 * onRefresh then requests battle history from the CS or Dota view model and the match list from
 * the Dota view model. Observers in initAfterData fill the adapters and rebuild the percent rows.
 * The last battle response is cached so the two pickers can recompute rows without a new request.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.MatchEnum;
import com.bm.live2.baselib.utils.StringParser;
import com.bm.live2.common.api.encrypt.StringChartEncrypt;
import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ArithUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.constant.ListItemType;
import com.bm.live2.match.model.HistoryPercent;
import com.bm.live2.match.model.MatchDescTeam;
import com.bm.live2.match.model.dota.CsDataAchieve;
import com.bm.live2.match.model.dota.CsDataBattle;
import com.bm.live2.match.model.dota.CsDataBattleRes;
import com.bm.live2.match.model.dota.DotaDataAchieve;
import com.bm.live2.match.model.dota.DotaDataBattle;
import com.bm.live2.match.model.dota.DotaDataBattleRes;
import com.bm.live2.match.model.dota.DotaDataMatch;
import com.bm.live2.match.ui.activity.CsDetailESportsActivity;
import com.bm.live2.match.ui.activity.DotaDetailESportsActivity;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.match.ui.adapter.HistoryPercentRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.bm.live2.match.ui.dialog.SinglePickDialog;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.cs.CsDataHistoryVM;
import com.bm.live2.match.vm.dota.DotaDataHistoryVM;
import com.bm.live2.match.widget.DotaTeamHeaderLayout;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class DotaDataHistoryESportsFragment extends BaseMatchESportsFragment {

    /**
     * Taken from the fragment arguments in getIntentData; header, requests, colours and type
     * checks all read it.
     */
    private MatchInfo matchInfo5;
    /**
     * Derived from matchInfo5's type. It chooses the adapters, the default lines, the picker
     * ranges and which detail screen opens.
     */
    private MatchEnum matchEnum;

    /**
     * Both view models are created for every game type. The Dota one also serves the match list
     * for CS.
     */
    private DotaDataHistoryVM dotaHistoryVM;
    private CsDataHistoryVM csHistoryVM;

    private DotaTeamHeaderLayout teamHeaderLayout;
    private FrameLayout recentTitleLayout;

    /**
     * Hosts the match rows and, as its header view, the whole team, percent and battle section.
     */
    private DotaDataMatchRcvAdapter matchAdapter;

    private DotaDataBattleLeftRcvAdapter dotaLeftAdapter;
    private DotaDataBattleRightRcvAdapter dotaRightAdapter;

    private CsDataBattleLeftRcvAdapter csLeftAdapter;
    private CsDataBattleRightRcvAdapter csRightAdapter;

    /**
     * Latest successful battle responses, kept so a picker change can rebuild percent rows
     * locally.
     */
    private DotaDataBattleRes dotaBattleRes;
    private CsDataBattleRes csBattleRes;

    /**
     * Flips between 0 and 1 on each league tap and is passed to loadMatchList.
     */
    private int leagueFilterState = 0;
    /**
     * Position of the row whose league toggle was tapped last; its filter flag is set again after
     * the list reloads.
     */
    private int selectedIndex = 0;
    /**
     * Defaults equal the LOL lines. CS keeps them, but CS rows use a fixed 26.5 instead.
     */
    private float killLine = 25.5f;
    private int durationLine = 33;

    public static DotaDataHistoryESportsFragment newInstance(MatchInfo matchInfo5) {
        DotaDataHistoryESportsFragment argFragment = new DotaDataHistoryESportsFragment();
        Bundle bundle = new Bundle();
        // The match is stored under the "MATCH_INFO" key; getIntentData later reads it back with
        // getMatchInfo().
        bundle.putParcelable("MATCH_INFO", matchInfo5);
        argFragment.setArguments(bundle);
        return argFragment;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        matchInfo5 = getMatchInfo();
        // matchEnum must be set here before initData and initView run, since both branch on it.
        matchEnum = MatchEnum.typeOfValue(matchInfo5.getMatchType());
    }

    @Override
    protected void initData() {
        // DOTA uses a 47.5 kill line and a 38 duration line. Any other type keeps the field
        // defaults.
        if (matchEnum == MatchEnum.LOL) {
            killLine = 25.5f;
            durationLine = 33;
        } else if (matchEnum == MatchEnum.DOTA) {
            killLine = 47.5f;
            durationLine = 38;
        }
        // The page loader stays up until one of the observers hides it or shows the empty state.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        // Both requests run on every refresh, and their observers each finish the refresh layout
        // independently.
        requestBattleHistory();
        requestMatchList();
    }

    @Override
    protected void initVM() {
        dotaHistoryVM = getViewModel(DotaDataHistoryVM.class);
        csHistoryVM = getViewModel(CsDataHistoryVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The match adapter must exist before initHeaderView, which adds its header to that
        // adapter.
        initMatchList();
        initHeaderView();
    }

    @Override
    protected void bindListeners() {

    }

    private void initHeaderView() {
        // The header scrolls as the first item of the match list instead of sitting in a separate
        // fixed view.
        View headerView = View.inflate(getContext(), R.layout.r_h, null);
        matchAdapter.addHeaderView(headerView);

        teamHeaderLayout = headerView.findViewById(R.id.layout_dota_team_header);
        RecyclerView rcvBattleLeft = headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView rcvBattleRight = headerView.findViewById(R.id.rcv_battle_host_right);
        recentTitleLayout = headerView.findViewById(R.id.fl_recent_title);
        LinearLayout awayLayout = headerView.findViewById(R.id.ll_away_battle);
        // Only the host-side battle block is used on this tab, so the away block is hidden.
        awayLayout.setVisibility(View.GONE);

        TextView tvTitle1 = headerView.findViewById(R.id.tv_dota_title_1);
        TextView tvTitle2 = headerView.findViewById(R.id.tv_dota_title_2);
        tvTitle1.setText("历史交手数据");
        tvTitle2.setText("历史交手详情");

        // CS and the other types use different battle adapters. Only the pair created here is
        // non-null, which the update methods check.
        if (matchEnum == MatchEnum.CS) {
            csLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csLeftAdapter.setMirrored(false);
            csRightAdapter = new CsDataBattleRightRcvAdapter();

            rcvBattleLeft.setAdapter(csLeftAdapter);
            rcvBattleRight.setAdapter(csRightAdapter);

            // Only the right-hand list reacts to taps; the left list has no click listener here.
            csRightAdapter.setOnItemClickListener((adapter, view, position) -> onCsBattleClick(adapter, view, position));
        } else {
            dotaLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaLeftAdapter.setShowTeamInfo(false);
            dotaRightAdapter = new DotaDataBattleRightRcvAdapter();
            // The game type is passed so the right adapter can vary its rows by type.
            dotaRightAdapter.setGameType(matchInfo5.getMatchType());

            rcvBattleLeft.setAdapter(dotaLeftAdapter);
            rcvBattleRight.setAdapter(dotaRightAdapter);

            dotaRightAdapter.setOnItemClickListener((adapter, view, position) -> onDotaBattleClick(adapter, view, position));
        }

        teamHeaderLayout.setPlayer(new MatchDescTeam(matchInfo5.getHostName(), matchInfo5.getHostLogo(),
                matchInfo5.getAwayName(), matchInfo5.getAwayLogo()));

        HistoryPercentRcvAdapter rcvAdapter = new HistoryPercentRcvAdapter();
        teamHeaderLayout.setPercentAdapter(rcvAdapter);
        // Taps in the percent rows open the kill-line or duration picker.
        rcvAdapter.setOnItemChildClickListener((adapter, view, position) -> onPercentChildClick(rcvAdapter, adapter, view, position));
    }

    private void initMatchList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(matchAdapter);

        matchAdapter.setOnItemChildClickListener((adapter, view, position) -> onMatchChildClick(adapter, view, position));
        matchAdapter.setOnItemClickListener((adapter, view, position) -> onMatchClick(adapter, view, position));
    }

    private void onCsBattleClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions outside the adapter data before getItem is called.
        if (position < 0 || position >= csRightAdapter.getData().size()) {
            return;
        }
        CsDataBattle match = csRightAdapter.getItem(position);
        // typeFirst rows are not tied to a match, so they open nothing.
        if (match == null || match.getItemType() == ListItemType.typeFirst) {
            return;
        }
        openDetail(match.getMatchId());
    }

    private void onDotaBattleClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaRightAdapter.getData().size()) {
            return;
        }
        DotaDataBattle match = dotaRightAdapter.getItem(position);
        if (match == null || match.getItemType() == ListItemType.typeFirst) {
            return;
        }
        openDetail(match.getMatchId());
    }

    private void onPercentChildClick(HistoryPercentRcvAdapter percentAdapter,BaseQuickAdapter adapter, View view, int position) {
        // Which picker opens depends on where the row sits: for Dota and LOL the two line rows are
        // added last by buildDotaPercents. For CS the last row is the fixed round row, and both
        // pickers return early because they build no options for CS.
        int count = percentAdapter.getData().size();
        if (position < 0 || position >= count) {
            return;
        }
        // The last item holds the duration line, the one before it the kill line
        if (view.getId() == R.id.ll_item_center_select) {
            if (position == count - 1) {
                showDurationPicker();
            } else if (position == count - 2) {
                showKillLinePicker();
            }
        }
    }

    private void onMatchChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= matchAdapter.getData().size()) {
            return;
        }
        // Only the current-league toggle reacts. It flips that row's flag and the shared state,
        // then reloads the list with the new filter under a dialog loader.
        if (view.getId() == R.id.ll_item_current_league) {
            selectedIndex = position;
            DotaDataMatch match = matchAdapter.getItem(position);
            match.setFilterLeague(!match.isFilterLeague());
            // Flips the state between 0 and 1.
            leagueFilterState = 1 - leagueFilterState;
            matchAdapter.notifyDataSetChanged();
            showDialogLoading();
            requestMatchList();
        }
    }

    private void onMatchClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= matchAdapter.getData().size()) {
            return;
        }
        DotaDataMatch match = matchAdapter.getItem(position);
        if (match == null || match.getItemType() == ListItemType.typeFirst) {
            return;
        }
        openDetail(match.getMatchId());
    }

    private void requestBattleHistory() {
        // CS history comes from its own view model. Every other type goes to the Dota view model.
        if (matchInfo5.getMatchType() == MatchEnum.CS.code) {
            csHistoryVM.loadHistoryBattle(matchInfo5);
            return;
        }
        dotaHistoryVM.loadHistoryBattle(matchInfo5);
    }

    private void requestMatchList() {
        // The same Dota view model supplies the match list for all game types, filtered by
        // leagueFilterState.
        dotaHistoryVM.loadMatchList(matchInfo5, leagueFilterState);
    }

    @Override
    protected void initAfterData() {
        // Registered with this fragment as owner, so updates arrive only while it is active.
        dotaHistoryVM.battleLiveData.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onError(int errorNo, @Nullable String errorMsg) {
                // On failure the refresh spinner and page loader are cleared; existing rows are
                // left as they were.
                refreshLayout.finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(DotaDataBattleRes res) {
                refreshLayout.finishRefresh();
                if (res == null) {
                    return;
                }
                // Cached before the rows are built so later picker changes can reuse it.
                dotaBattleRes = res;
                updateDotaBattleList(res);
                updatePercentList(buildDotaPercents(res));
            }
        });

        csHistoryVM.historyLiveData.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onError(int errorNo, @Nullable String errorMsg) {
                refreshLayout.finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(CsDataBattleRes res) {
                refreshLayout.finishRefresh();
                if (res == null) {
                    return;
                }
                csBattleRes = res;
                updateCsBattleList(res);
                updatePercentList(buildCsPercents(res));
            }
        });

        dotaHistoryVM.matchListLiveData.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onError(int errorNo, @Nullable String errorMsg) {
                // This request may run under the dialog loader started by a league toggle, so that
                // loader is hidden too.
                refreshLayout.finishRefresh();
                hidePageLoading();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<DotaDataMatch> dotaDataMatches) {
                refreshLayout.finishRefresh();
                hideDialogLoading();
                // A null or empty list shows the empty page, and the adapter keeps its previous
                // rows.
                if (dotaDataMatches == null || dotaDataMatches.isEmpty() || matchAdapter == null) {
                    showPageEmpty();
                } else {
                    hidePageLoading();
                    matchAdapter.getData().clear();
                    matchAdapter.getData().addAll(dotaDataMatches);
                    matchAdapter.notifyDataSetChanged();
                    // The rows were replaced, so the tapped row's filter flag is set again from
                    // leagueFilterState. BaseQuickAdapter.getItem returns null when selectedIndex
                    // is now out of range, which the null check covers.
                    DotaDataMatch selectedMatch = matchAdapter.getItem(selectedIndex);
                    if (selectedMatch != null) {
                        selectedMatch.setFilterLeague(leagueFilterState == 1);
                    }
                }
            }
        });
    }

    private void showDurationPicker() {
        List<String> options = new ArrayList<>();
        // Choices are whole minutes: 29 to 39 for LOL and 30 to 45 for DOTA. Other types get no
        // list and no dialog.
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 29; i < 40; i++) {
                options.add(i + "");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 30; i < 46; i++) {
                options.add(i + "");
            }
        }
        if (options.isEmpty()) {
            return;
        }
        new SinglePickDialog().setOptions(options).setSelectedValue(String.valueOf(durationLine))
                .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(String value) {
                        // The confirmed value replaces the line, and the cached response is
                        // rebuilt with it without a network call.
                        durationLine = StringParser.parseInt(value);
                        if (matchInfo5.getMatchType() == MatchEnum.CS.code) {
                            if (csBattleRes != null) {
                                updatePercentList(buildCsPercents(csBattleRes));
                            }
                        } else if (dotaBattleRes != null) {
                            updatePercentList(buildDotaPercents(dotaBattleRes));
                        }
                    }
                }).showDialog(getChildFragmentManager());
    }

    private void showKillLinePicker() {
        List<String> options = new ArrayList<>();
        // Half-point kill lines, so a total can never tie: 20.5 to 30.5 for LOL and 40.5 to 54.5
        // for DOTA.
        if (matchEnum == MatchEnum.LOL) {
            for (int i = 20; i < 31; i++) {
                options.add(i + ".5");
            }
        } else if (matchEnum == MatchEnum.DOTA) {
            for (int i = 40; i < 55; i++) {
                options.add(i + ".5");
            }
        }
        if (options.isEmpty()) {
            return;
        }

        // The dialog is preselected with the current line formatted by String.valueOf, e.g. 25.5
        // gives "25.5".
        new SinglePickDialog().setOptions(options).setSelectedValue(String.valueOf(killLine))
                .setOnConfirmClickListener(new SinglePickDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm(String value) {
                        killLine = StringParser.parseFloat(value);
                        if (matchInfo5.getMatchType() == MatchEnum.CS.code) {
                            if (csBattleRes != null) {
                                updatePercentList(buildCsPercents(csBattleRes));
                            }
                        } else if (dotaBattleRes != null) {
                            updatePercentList(buildDotaPercents(dotaBattleRes));
                        }
                    }
                }).showDialog(getChildFragmentManager());
    }

    private void openDetail(String matchId) {
        // Drops rapid repeat taps so a double tap does not open two detail screens.
        if (ViewUtil.isFastClick()) {
            return;
        }
        // The detail activity matches the game type; any other type opens nothing.
        switch (matchEnum) {
            case DOTA:
                DotaDetailESportsActivity.startMatch(getHostActivity(), matchId);
                break;
            case LOL:
                LolDetailESportsActivity.start(getHostActivity(), matchId);
                break;
            case CS:
                CsDetailESportsActivity.startMatch(getHostActivity(), matchId);
                break;
            default:
                break;
        }
    }

    private void updateCsBattleList(CsDataBattleRes res) {
        if (res == null) {
            return;
        }
        // The same total host list feeds both the left and right adapters, and a null list is
        // treated as empty.
        List<CsDataBattle> battle = res.getTotalHostBattleList();
        if (battle == null) {
            battle = new ArrayList<>();
        }
        if (csLeftAdapter != null) {
            csLeftAdapter.getData().clear();
            csLeftAdapter.addData(battle);
        }
        if (csRightAdapter != null) {
            csRightAdapter.getData().clear();
            csRightAdapter.addData(battle);
        }
        // The recent-battles title is shown only when there is at least one battle row.
        if (battle.isEmpty()) {
            recentTitleLayout.setVisibility(View.GONE);
        } else {
            recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updateDotaBattleList(DotaDataBattleRes res) {
        if (res == null) {
            return;
        }
        List<DotaDataBattle> battle = res.getTotalHostBattleList();
        if (battle == null) {
            battle = new ArrayList<>();
        }
        if (dotaLeftAdapter != null) {
            dotaLeftAdapter.getData().clear();
            dotaLeftAdapter.addData(battle);
        }
        if (dotaRightAdapter != null) {
            dotaRightAdapter.getData().clear();
            dotaRightAdapter.addData(battle);
        }
        if (battle.isEmpty()) {
            recentTitleLayout.setVisibility(View.GONE);
        } else {
            recentTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void updatePercentList(List<HistoryPercent> percentList) {
        if (teamHeaderLayout != null) {
            // Existing rows are cleared first, so each call replaces the whole percent list
            // instead of appending to it.
            teamHeaderLayout.getPercentRcvAdapter().getData().clear();
            teamHeaderLayout.getPercentRcvAdapter().addData(percentList);
        }
    }

    private List<HistoryPercent> buildDotaPercents(DotaDataBattleRes res) {
        List<HistoryPercent> list = new ArrayList<>();
        // With no host battles, no rows are built at all, not even the kill or duration rows.
        if (res == null || res.getHostBattleList() == null || res.getHostBattleList().isEmpty()) {
            return list;
        }

        DotaDataAchieve hostA = res.getHostTotal();
        DotaDataAchieve awayA = res.getAwayTotal();
        // Each rate row compares the host count with the remainder, derived by ArithUtil.subtract3
        // from this battle count and the host count.
        int totalCount = res.getHostBattleList().size();
        // Rows are added only when both totals are present, although only the host totals are
        // read.
        if (hostA != null && awayA != null) {
            list.add(buildPercent(StringChartEncrypt.sl, hostA.getWinCount(), ArithUtil.subtract3(totalCount, hostA.getWinCount())));
            list.add(buildPercent("一血率", hostA.getFirstBloodCount(), ArithUtil.subtract3(totalCount, hostA.getFirstBloodCount())));
            list.add(buildPercent("一塔率", hostA.getFirstTowerCount(), ArithUtil.subtract3(totalCount, hostA.getFirstTowerCount())));
            list.add(buildPercent("五杀率", hostA.getFiveKillsCount(), ArithUtil.subtract3(totalCount, hostA.getFiveKillsCount())));
            list.add(buildPercent("十杀率", hostA.getTenKillsCount(), ArithUtil.subtract3(totalCount, hostA.getTenKillsCount())));
            // The first small-dragon and first big-dragon rows apply to LOL only.
            if (matchInfo5.getMatchType() == MatchEnum.LOL.code) {
                list.add(buildPercent("首小龙率", hostA.getSmallLongCount(), ArithUtil.subtract3(totalCount, hostA.getSmallLongCount())));
                list.add(buildPercent("首大龙率", hostA.getBigLongCount(), ArithUtil.subtract3(totalCount, hostA.getBigLongCount())));
            }
        }

        // Walks backwards so removing an entry does not shift the indexes still to be checked.
        // Rows whose left and right both parse to zero are dropped.
        for (int i = list.size() - 1; i >= 0; i--) {
            HistoryPercent percent = list.get(i);
            if (StringParser.parseFloat(percent.getLeft()) == 0 && StringParser.parseFloat(percent.getRight()) == 0) {
                list.remove(i);
            }
        }

        List<DotaDataBattle> battleList = res.getTotalHostBattleList();
        if (battleList == null || battleList.isEmpty()) {
            return list;
        }

        int total = 0;
        int totalOver = 0;
        int durationOver = 0;
        for (DotaDataBattle item : battleList) {
            // typeFirst rows are not battles. They are counted in total so the under-line count
            // can leave them out.
            if (item.getItemType() == ListItemType.typeFirst) {
                total++;
                continue;
            }
            int hostScore = StringParser.parseInt(item.getHostScore());
            int awayScore = StringParser.parseInt(item.getAwayScore());
            int timePlayed = item.getTimePlayed();
            // The integer kill sum is compared with a half-point line, e.g. 26 kills counts as
            // over 25.5 and 25 does not.
            if (hostScore + awayScore >= killLine) {
                totalOver++;
            }
            // The line is multiplied by 60 before comparing with timePlayed, e.g. 38 becomes 2280.
            if (timePlayed >= durationLine * 60) {
                durationOver++;
            }
        }

        HistoryPercent totalPercent = new HistoryPercent();
        totalPercent.setCenterSelectStr("总击杀");
        totalPercent.setCenterSelectNum(String.valueOf(killLine));
        totalPercent.setShowCenterSelect(true);
        String leftStr = String.valueOf(totalOver);
        // Under count = all items − typeFirst rows − over count. For example, 6 items with 1
        // typeFirst row and 3 over gives 2.
        String rightStr = String.valueOf(battleList.size() - total - totalOver);
        totalPercent.setLeft(leftStr);
        totalPercent.setRight(rightStr);
        // This row gets only the left share, stored through setRightPercent, and just left-side
        // colours.
        totalPercent.setRightPercent(calcLeftPercent(leftStr, rightStr));
        totalPercent.setLeftStartColor(0xffffdf76);
        totalPercent.setLeftEndColor(0xffffd241);
        list.add(totalPercent);

        // Its position as the last row is what onPercentChildClick relies on to open the duration
        // picker.
        HistoryPercent durationPercent = new HistoryPercent();
        durationPercent.setCenterSelectStr("游戏时长");
        durationPercent.setCenterSelectNum(String.valueOf(durationLine));
        durationPercent.setShowCenterSelect(true);
        String leftStr2 = String.valueOf(durationOver);
        String rightStr2 = String.valueOf(battleList.size() - total - durationOver);
        durationPercent.setLeft(leftStr2);
        durationPercent.setRight(rightStr2);
        durationPercent.setRightPercent(calcLeftPercent(leftStr2, rightStr2));
        durationPercent.setLeftStartColor(0xffffdf76);
        durationPercent.setLeftEndColor(0xffffd241);
        list.add(durationPercent);
        return list;
    }

    private List<HistoryPercent> buildCsPercents(CsDataBattleRes res) {
        List<HistoryPercent> list = new ArrayList<>();
        if (res == null || res.getHostBattleList() == null || res.getHostBattleList().isEmpty()) {
            return list;
        }

        CsDataAchieve hostA = res.getHostTotal();
        CsDataAchieve awayA = res.getAwayTotal();
        int totalCount = res.getHostBattleList().size();
        // CS rows cover the win rate, R1 and R16 pistol wins, and first to five and ten rounds,
        // each against the remainder of the host battle count.
        if (hostA != null && awayA != null) {
            list.add(buildPercent(StringChartEncrypt.sl, hostA.getWinCount(), ArithUtil.subtract3(totalCount, hostA.getWinCount())));
            list.add(buildPercent("R1手枪胜", hostA.getR1Count(), ArithUtil.subtract3(totalCount, hostA.getR1Count())));
            list.add(buildPercent("R16手枪胜", hostA.getR16Count(), ArithUtil.subtract3(totalCount, hostA.getR16Count())));
            list.add(buildPercent("先胜五轮", hostA.getWin5Count(), ArithUtil.subtract3(totalCount, hostA.getWin5Count())));
            list.add(buildPercent("先胜十轮", hostA.getWin10Count(), ArithUtil.subtract3(totalCount, hostA.getWin10Count())));
        }

        for (int i = list.size() - 1; i >= 0; i--) {
            HistoryPercent percent = list.get(i);
            if (StringParser.parseFloat(percent.getLeft()) == 0 && StringParser.parseFloat(percent.getRight()) == 0) {
                list.remove(i);
            }
        }

        List<CsDataBattle> battleList = res.getTotalHostBattleList();
        if (battleList == null || battleList.isEmpty()) {
            return list;
        }

        int total = 0;
        int totalOver = 0;
        for (CsDataBattle item : battleList) {
            if (item.getItemType() == ListItemType.typeFirst) {
                total++;
                continue;
            }
            int hostScore = StringParser.parseInt(item.getHostScore());
            int awayScore = StringParser.parseInt(item.getAwayScore());
            // CS compares the round total against a fixed 26.5 rather than killLine, so the
            // kill-line picker has no effect here.
            if (hostScore + awayScore >= 26.5) {
                totalOver++;
            }
        }

        HistoryPercent totalPercent = new HistoryPercent();
        totalPercent.setCenterSelectStr("回合");
        // Adds 12 and 14.5 as numbers before the string join, giving "26.5", which matches the
        // threshold above.
        totalPercent.setCenterSelectNum(12 + 14.5 + "");
        totalPercent.setShowCenterSelect(true);
        // The arrow is hidden because this line cannot be changed.
        totalPercent.setHideArrow(true);
        String leftStr = String.valueOf(totalOver);
        String rightStr = String.valueOf(battleList.size() - total - totalOver);
        totalPercent.setLeft(leftStr);
        totalPercent.setRight(rightStr);
        totalPercent.setRightPercent(calcLeftPercent(leftStr, rightStr));
        totalPercent.setLeftStartColor(0xffffdf76);
        totalPercent.setLeftEndColor(0xffffd241);
        list.add(totalPercent);
        return list;
    }

    /**
     * Returns left as a share of left plus right. For example, 3 and 7 give 3 / 10 = 0.30, shown
     * as "30%"; a zero total gives "0%" and avoids dividing by zero.
     */
    private String calcLeftPercent(String leftStr, String rightStr) {
        float left = StringParser.parseFloat(leftStr);
        float right = StringParser.parseFloat(rightStr);
        float total = left + right;
        if (total == 0) {
            return "0%";
        }
        return ArithUtil.multiply3(ArithUtil.divideRounded(left, total, 2), 100, 0) + "%";
    }

    /**
     * Mirror of calcLeftPercent for the right side; 3 and 7 give "70%".
     */
    private String calcRightPercent(String leftStr, String rightStr) {
        float left = StringParser.parseFloat(leftStr);
        float right = StringParser.parseFloat(rightStr);
        float total = left + right;
        if (total == 0) {
            return "0%";
        }
        return ArithUtil.multiply3(ArithUtil.divideRounded(right, total, 2), 100, 0) + "%";
    }

    /**
     * Builds one comparison row with the title, the two counts and both percentages.
     */
    private HistoryPercent buildPercent(String title, String leftStr, String rightStr) {
        float left = StringParser.parseFloat(leftStr);
        float right = StringParser.parseFloat(rightStr);
        // When both counts are zero, a bare HistoryPercent is returned with no title or values.
        if (left == 0 && right == 0) {
            return new HistoryPercent();
        }
        HistoryPercent percent = new HistoryPercent();
        percent.setCenter(title);
        percent.setLeft(leftStr);
        percent.setRight(rightStr);
        percent.setLeftPercent(calcLeftPercent(leftStr, rightStr));
        percent.setRightPercent(calcRightPercent(leftStr, rightStr));
        // DOTA rows use a green-to-red gradient and every other type uses blue-to-red; the right
        // colours are the same for both.
        if (matchInfo5.getMatchType() == MatchEnum.DOTA.code) {
            percent.setLeftStartColor(0xff7de18a);
            percent.setLeftEndColor(0xff36b556);
            percent.setRightStartColor(0xfff64d4d);
            percent.setRightEndColor(0xfffb8484);
        } else {
            percent.setLeftStartColor(0xff6cabff);
            percent.setLeftEndColor(0xff387fd2);
            percent.setRightStartColor(0xfff64d4d);
            percent.setRightEndColor(0xfffb8484);
        }
        return percent;
    }
}
