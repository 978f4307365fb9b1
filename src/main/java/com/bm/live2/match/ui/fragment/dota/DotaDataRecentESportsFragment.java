/*
 * Shows a match's recent-form page: a header with both teams' names, logos and a list of
 * host-versus-away rate rows, four side-by-side lists of each team's recent battles, and below
 * them a list of recent matches whose league filter can be toggled. onRefresh asks the view models
 * for data, and the observers registered in initAfterData fill the adapters when results arrive.
 * CS matches use the CS view model and CS adapters for battles. Every other match type uses the
 * Dota ones. The match list always comes from the Dota view model. The match type in matchInfo6
 * decides which adapters are built, which rate rows appear, which gradient colours they get and
 * which detail screen a tap opens.
 */
package com.bm.live2.match.ui.fragment.dota;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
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
import com.bm.live2.match.ui.adapter.RecentPercentRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.CsDataBattleLeftRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.CsDataBattleRightRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataBattleLeftRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataBattleRightRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.DotaDataMatchRcvAdapter;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.cs.CsDataRecentVM;
import com.bm.live2.match.vm.dota.DotaDataRecentVM;
import com.bm.live2.match.widget.DotaTeamHeaderLayout;
import com.bm.live2.utils.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Dota 数据 - 近期数据
 */
public class DotaDataRecentESportsFragment extends BaseMatchESportsFragment {

    /**
     * Match read from the arguments. Its match type code drives every CS/Dota/LOL branch in this
     * fragment, so it must be set before the views are built.
     */
    private MatchInfo matchInfo6;
    /**
     * Serves battle statistics for all non-CS matches and the recent match list for every match
     * type.
     */
    private DotaDataRecentVM dotaViewModel;
    /**
     * Used only for CS battle statistics.
     */
    private CsDataRecentVM csViewModel;
    /**
     * Header widget inside the inflated header view. It holds the team names and logos and the
     * rate-row list.
     */
    private DotaTeamHeaderLayout teamHeader;
    /**
     * Title bar above the battle lists. It is hidden whenever both teams have no battles.
     */
    private FrameLayout titleLayout;
    private DotaDataMatchRcvAdapter dotaMatchAdapter;
    /**
     * Enum resolved from the match type code. Only openDetailActivity uses it, to choose the
     * detail screen.
     */
    private MatchEnum matchType;
    private RecentPercentRcvAdapter percentAdapter;
    /**
     * The four Dota battle adapters are created only for non-CS matches and stay null otherwise,
     * which is why the update methods null-check them.
     */
    private DotaDataBattleLeftRcvAdapter dotaHostLeftAdapter;
    private DotaDataBattleLeftRcvAdapter dotaAwayLeftAdapter;
    private DotaDataBattleRightRcvAdapter dotaHostRightAdapter;
    private DotaDataBattleRightRcvAdapter dotaAwayRightAdapter;
    /**
     * The four CS battle adapters are created only for CS matches.
     */
    private CsDataBattleLeftRcvAdapter csHostLeftAdapter;
    private CsDataBattleLeftRcvAdapter csAwayLeftAdapter;
    private CsDataBattleRightRcvAdapter csHostRightAdapter;
    private CsDataBattleRightRcvAdapter csAwayRightAdapter;
    /**
     * League filter flag sent with each match-list request. Each tap on a row's league button
     * flips it between 0 and 1.
     */
    private int filterState = 0;
    /**
     * Row whose league button was tapped last. Its filter flag is applied again after the list
     * reloads.
     */
    private int selectedPosition = 0;

    /**
     * 创建 Fragment
     */
    public static DotaDataRecentESportsFragment newInstance(MatchInfo matchInfo) {
        // The match is stored under the "matchInfo" key, which getIntentData reads back.
        DotaDataRecentESportsFragment fragment = new DotaDataRecentESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("matchInfo", matchInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Left empty because the click listeners are attached while the views are built, in
     * initMatchList and initHeaderView.
     */
    @Override
    protected void bindListeners() {
        // 事件在初始化View时绑定
    }

    /**
     * Builds the CS rate rows: five count-based rows plus a round-total row. A missing total is
     * replaced by an empty achievement object so its getters can still be called. A missing battle
     * list gives a match count of 0, which createPercentItem turns into a "0" rate.
     */
    private List<HistoryPercent> buildCsHistoryPercents(CsDataBattleRes battleRes) {
        List<CsDataBattle> hostBattles = battleRes.getHostBattleList();
        CsDataAchieve hostAchieve = battleRes.getHostTotal();
        // The size of the recent battle list is the denominator for every count-based row of this
        // team.
        int hostMatchCount = hostBattles != null ? hostBattles.size() : 0;
        if (hostAchieve == null) {
            hostAchieve = new CsDataAchieve();
        }

        List<CsDataBattle> awayBattles = battleRes.getAwayBattleList();
        CsDataAchieve awayAchieve = battleRes.getAwayTotal();
        int awayMatchCount = awayBattles != null ? awayBattles.size() : 0;
        if (awayAchieve == null) {
            awayAchieve = new CsDataAchieve();
        }

        List<HistoryPercent> percents = new ArrayList<>();
        // Each row divides a team's count by its number of recent battles. The first row's label
        // comes from a constant.
        percents.add(createPercentItem(StringChartEncrypt.sl,
                hostAchieve.getWinCount(), hostMatchCount,
                awayAchieve.getWinCount(), awayMatchCount));
        percents.add(createPercentItem("R1手枪胜",
                hostAchieve.getR1Count(), hostMatchCount,
                awayAchieve.getR1Count(), awayMatchCount));
        percents.add(createPercentItem("R16手枪胜",
                hostAchieve.getR16Count(), hostMatchCount,
                awayAchieve.getR16Count(), awayMatchCount));
        percents.add(createPercentItem("先胜五轮",
                hostAchieve.getWin5Count(), hostMatchCount,
                awayAchieve.getWin5Count(), awayMatchCount));
        percents.add(createPercentItem("先胜十轮",
                hostAchieve.getWin10Count(), hostMatchCount,
                awayAchieve.getWin10Count(), awayMatchCount));

        // Built by hand because its rate comes from the battle scores rather than from a
        // precomputed count. It always gets the non-Dota colour pair, which matches what
        // createPercentItem gives CS rows.
        HistoryPercent overPercent = new HistoryPercent();
        overPercent.setCenter("回合>26.5");
        String hostOver = calcOverRate(hostBattles);
        String awayOver = calcOverRate(awayBattles);
        overPercent.setLeft(hostOver);
        overPercent.setRight(awayOver);
        overPercent.setLeftPercent(toPercentString(hostOver));
        overPercent.setRightPercent(toPercentString(awayOver));
        overPercent.setLeftStartColor(0xFF387FD2);
        overPercent.setLeftEndColor(0xFF6CABFF);
        overPercent.setRightStartColor(0xFFFB8484);
        overPercent.setRightEndColor(0xFFF64D4D);
        percents.add(overPercent);
        return percents;
    }

    /**
     * 计算超过 26.5 回合的比例
     */
    private String calcOverRate(List<CsDataBattle> battles) {
        // Returning "0" for a null or empty list avoids dividing by zero below.
        if (battles == null || battles.isEmpty()) {
            return "0";
        }
        int count = 0;
        for (CsDataBattle battle : battles) {
            // The round total is the sum of both parsed scores.
            int total = StringParser.parseInt(battle.getHostScore()) + StringParser.parseInt(battle.getAwayScore());
            // The total is an integer, so the 26.5 threshold counts totals of 27 and above. For
            // example, 16:11 (27) counts but 16:10 (26) does not.
            if (total >= 26.5) {
                count++;
            }
        }
        // The share of battles over the threshold, with 2 as the scale argument. For example, 3 of
        // 5 battles gives 3 divided by 5.
        return ArithUtil.divideRounded(count, battles.size(), 2);
    }

    /**
     * 构建 Dota 球队百分比列表
     */
    private List<HistoryPercent> buildDotaHistoryPercents(DotaDataBattleRes battleRes) {
        // Null handling matches the CS version: a missing total becomes an empty object, and a
        // missing list gives a count of 0.
        List<DotaDataBattle> hostBattles = battleRes.getHostBattleList();
        DotaDataAchieve hostAchieve = battleRes.getHostTotal();
        int hostMatchCount = hostBattles != null ? hostBattles.size() : 0;
        if (hostAchieve == null) {
            hostAchieve = new DotaDataAchieve();
        }

        List<DotaDataBattle> awayBattles = battleRes.getAwayBattleList();
        DotaDataAchieve awayAchieve = battleRes.getAwayTotal();
        int awayMatchCount = awayBattles != null ? awayBattles.size() : 0;
        if (awayAchieve == null) {
            awayAchieve = new DotaDataAchieve();
        }

        List<HistoryPercent> percents = new ArrayList<>();
        percents.add(createPercentItem(StringChartEncrypt.sl,
                hostAchieve.getWinCount(), hostMatchCount,
                awayAchieve.getWinCount(), awayMatchCount));
        percents.add(createPercentItem("一血率",
                hostAchieve.getFirstBloodCount(), hostMatchCount,
                awayAchieve.getFirstBloodCount(), awayMatchCount));
        percents.add(createPercentItem("一塔率",
                hostAchieve.getFirstTowerCount(), hostMatchCount,
                awayAchieve.getFirstTowerCount(), awayMatchCount));
        percents.add(createPercentItem("五杀率",
                hostAchieve.getFiveKillsCount(), hostMatchCount,
                awayAchieve.getFiveKillsCount(), awayMatchCount));
        percents.add(createPercentItem("十杀率",
                hostAchieve.getTenKillsCount(), hostMatchCount,
                awayAchieve.getTenKillsCount(), awayMatchCount));
        // Only LOL matches get the two extra dragon rows, placed between the kill rows and the
        // averages.
        if (matchInfo6.getMatchType() == MatchEnum.LOL.code) {
            percents.add(createPercentItem("首小龙率",
                    hostAchieve.getSmallLongCount(), hostMatchCount,
                    awayAchieve.getSmallLongCount(), awayMatchCount));
            percents.add(createPercentItem("首大龙率",
                    hostAchieve.getBigLongCount(), hostMatchCount,
                    awayAchieve.getBigLongCount(), awayMatchCount));
        }

        // averageKills returns the total kills across all battles, and createPercentItem divides
        // that by the match count, which yields kills per battle. For example, battles with 30, 40
        // and 50 kills give "120", and 120 divided by 3 is 40.
        HistoryPercent scorePercent = createPercentItem("场均总杀",
                averageKills(hostBattles), hostMatchCount,
                averageKills(awayBattles), awayMatchCount);
        scorePercent.setShowValue(true);
        percents.add(scorePercent);

        // averageDuration returns the summed play time divided by 60, and createPercentItem
        // divides that by the match count. For example, a sum of 7200 over 3 battles gives 120,
        // then 40.
        HistoryPercent durationPercent = createPercentItem("场均时长",
                averageDuration(hostBattles), hostMatchCount,
                averageDuration(awayBattles), awayMatchCount);
        // The displayed left and right values are cut to whole numbers by parsing them as floats
        // and casting to int, so "38.67" becomes "38". The percent strings were already built from
        // the unrounded rates.
        durationPercent.setLeft(String.valueOf((int) StringParser.parseFloat(durationPercent.getLeft())));
        durationPercent.setRight(String.valueOf((int) StringParser.parseFloat(durationPercent.getRight())));
        durationPercent.setShowValue(true);
        percents.add(durationPercent);
        return percents;
    }

    /**
     * 构建百分比项
     */
    private HistoryPercent createPercentItem(String center, String hostValue, int hostTotal,
                                             String awayValue, int awayTotal) {
        // A zero total yields "0" and skips the division. Otherwise the count string is divided by
        // the total with 2 as the scale argument.
        String hostRate = hostTotal == 0 ? "0" : ArithUtil.divideRounded(hostValue, hostTotal, 2);
        String awayRate = awayTotal == 0 ? "0" : ArithUtil.divideRounded(awayValue, awayTotal, 2);
        HistoryPercent percent = new HistoryPercent();
        percent.setCenter(center);
        percent.setLeft(hostRate);
        percent.setRight(awayRate);
        percent.setLeftPercent(toPercentString(hostRate));
        percent.setRightPercent(toPercentString(awayRate));

        // DOTA rows get one left gradient pair, and LOL, CS and any other type get a different
        // one. The right gradient pair is the same in both branches.
        if (matchInfo6.getMatchType() == MatchEnum.DOTA.code) {
            percent.setLeftStartColor(0xFF36B556);
            percent.setLeftEndColor(0xFF7DE18A);
            percent.setRightStartColor(0xFFFB8484);
            percent.setRightEndColor(0xFFF64D4D);
        } else {
            percent.setLeftStartColor(0xFF387FD2);
            percent.setLeftEndColor(0xFF6CABFF);
            percent.setRightStartColor(0xFFFB8484);
            percent.setRightEndColor(0xFFF64D4D);
        }
        return percent;
    }

    /**
     * 格式化百分比
     */
    private String toPercentString(String value) {
        // Multiplies the rate by 100 with 0 as the scale argument and appends a percent sign, so a
        // rate of 0.6 shows as "60%".
        return ArithUtil.multiply3(value, 100, 0) + "%";
    }

    @Override
    protected void getIntentData() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        matchInfo6 = args.getParcelable("matchInfo");
        // A missing parcel is replaced by an empty MatchInfo so the later getMatchType and
        // name/logo calls have an object to work on.
        if (matchInfo6 == null) {
            matchInfo6 = new MatchInfo();
        }
        // Resolves the numeric type code to the enum used for the detail-screen switch.
        matchType = MatchEnum.typeOfValue(matchInfo6.getMatchType());
    }

    @Override
    protected void initData() {
        // Shows the full-page loader before the first load. Each observer hides it when its result
        // or error arrives.
        showPageLoading();
        onRefresh();
    }

    @Override
    protected void initVM() {
        // Both view models are obtained whatever the match type, because the Dota one also serves
        // the match list.
        dotaViewModel = getViewModel(DotaDataRecentVM.class);
        csViewModel = getViewModel(CsDataRecentVM.class);
    }

    @Override
    protected void initView() {
        // initMatchList must run first because initHeaderView adds the header to dotaMatchAdapter,
        // which initMatchList creates.
        super.initView();
        initMatchList();
        initHeaderView();
    }

    /**
     * 初始化头部视图
     */
    private void initHeaderView() {
        // The header is inflated and attached as a header of the match list, so it scrolls
        // together with the matches.
        View headerView = View.inflate(getContext(), R.layout.r_h, null);
        dotaMatchAdapter.addHeaderView(headerView);
        teamHeader = headerView.findViewById(R.id.layout_dota_team_header);
        RecyclerView hostLeftRcv = headerView.findViewById(R.id.rcv_battle_host_left);
        RecyclerView hostRightRcv = headerView.findViewById(R.id.rcv_battle_host_right);
        RecyclerView awayLeftRcv = headerView.findViewById(R.id.rcv_battle_away_left);
        RecyclerView awayRightRcv = headerView.findViewById(R.id.rcv_battle_away_right);
        titleLayout = headerView.findViewById(R.id.fl_recent_title);
        TextView titleLeft = headerView.findViewById(R.id.tv_dota_title_1);
        TextView titleRight = headerView.findViewById(R.id.tv_dota_title_2);
        titleLeft.setText("近期数据统计");
        titleRight.setText("近期数据详情");

        // 根据比赛类型初始化对应适配器
        if (matchInfo6.getMatchType() == MatchEnum.CS.code) {
            // Both left CS lists are set to mirrored. Only the right lists get click listeners, so
            // only taps on them open a match.
            csHostLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csHostLeftAdapter.setMirrored(true);
            csHostRightAdapter = new CsDataBattleRightRcvAdapter();
            csAwayLeftAdapter = new CsDataBattleLeftRcvAdapter(getContext());
            csAwayLeftAdapter.setMirrored(true);
            csAwayRightAdapter = new CsDataBattleRightRcvAdapter();

            hostLeftRcv.setAdapter(csHostLeftAdapter);
            hostRightRcv.setAdapter(csHostRightAdapter);
            awayLeftRcv.setAdapter(csAwayLeftAdapter);
            awayRightRcv.setAdapter(csAwayRightAdapter);

            csHostRightAdapter.setOnItemClickListener((adapter, view, position) ->
                    onCsHostItemClick(adapter, view, position));
            csAwayRightAdapter.setOnItemClickListener((adapter1, view1, position1) ->
                    onCsAwayItemClick(adapter1, view1, position1));
        } else {
            // Every non-CS type, LOL included, uses the Dota adapters. The right adapters receive
            // the raw type code so they can tell the game types apart.
            dotaHostLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaHostLeftAdapter.setShowTeamInfo(true);
            dotaHostRightAdapter = new DotaDataBattleRightRcvAdapter();
            dotaHostRightAdapter.setGameType(matchInfo6.getMatchType());

            dotaAwayLeftAdapter = new DotaDataBattleLeftRcvAdapter(getContext());
            dotaAwayLeftAdapter.setShowTeamInfo(true);
            dotaAwayRightAdapter = new DotaDataBattleRightRcvAdapter();
            dotaAwayRightAdapter.setGameType(matchInfo6.getMatchType());

            hostLeftRcv.setAdapter(dotaHostLeftAdapter);
            hostRightRcv.setAdapter(dotaHostRightAdapter);
            awayLeftRcv.setAdapter(dotaAwayLeftAdapter);
            awayRightRcv.setAdapter(dotaAwayRightAdapter);

            dotaHostRightAdapter.setOnItemClickListener((adapter, view, position) ->
                    onDotaHostItemClick(adapter, view, position));
            dotaAwayRightAdapter.setOnItemClickListener((adapter1, view1, position1) ->
                    onDotaAwayItemClick(adapter1, view1, position1));
        }

        // The team header takes the host and away names and logos straight from the match.
        MatchDescTeam teamInfo = new MatchDescTeam(
                matchInfo6.getHostName(),
                matchInfo6.getHostLogo(),
                matchInfo6.getAwayName(),
                matchInfo6.getAwayLogo()
        );
        teamHeader.setPlayer(teamInfo);
        // updatePercentList later reads this adapter back through teamHeader.getPercentRcvAdapter,
        // so it must be set here before any result arrives.
        percentAdapter = new RecentPercentRcvAdapter();
        teamHeader.setPercentAdapter(percentAdapter);
    }

    /**
     * 初始化比赛列表
     */
    private void initMatchList() {
        // recyclerView comes from the base fragment. The match adapter set here also carries the
        // header view.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dotaMatchAdapter = new DotaDataMatchRcvAdapter(getContext());
        recyclerView.setAdapter(dotaMatchAdapter);
        // A child click handles the league toggle button, and a click on the row itself opens the
        // match detail.
        dotaMatchAdapter.setOnItemChildClickListener((adapter, view, position) ->
                onMatchChildClick(adapter, view, position));
        dotaMatchAdapter.setOnItemClickListener((adapter1, view1, position1) ->
                onMatchItemClick(adapter1, view1, position1));
    }

    /**
     * Checks the bounds before getItem. Rows of type typeFirst never open a detail screen. The
     * other three battle handlers follow the same steps on their own adapter.
     */
    private void onCsHostItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= csHostRightAdapter.getData().size()) {
            return;
        }
        CsDataBattle item = csHostRightAdapter.getItem(position);
        if (item != null && item.getItemType() != ListItemType.typeFirst) {
            openDetailActivity(item.getMatchId());
        }
    }

    /**
     * Same as the host handler, but for the away team's CS list.
     */
    private void onCsAwayItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= csAwayRightAdapter.getData().size()) {
            return;
        }
        CsDataBattle item = csAwayRightAdapter.getItem(position);
        if (item != null && item.getItemType() != ListItemType.typeFirst) {
            openDetailActivity(item.getMatchId());
        }
    }

    /**
     * Dota/LOL host list: same bounds check and typeFirst rule as the CS handlers.
     */
    private void onDotaHostItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaHostRightAdapter.getData().size()) {
            return;
        }
        DotaDataBattle item = dotaHostRightAdapter.getItem(position);
        if (item != null && item.getItemType() != ListItemType.typeFirst) {
            openDetailActivity(item.getMatchId());
        }
    }

    /**
     * Dota/LOL away list, handled the same way.
     */
    private void onDotaAwayItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaAwayRightAdapter.getData().size()) {
            return;
        }
        DotaDataBattle item = dotaAwayRightAdapter.getItem(position);
        if (item != null && item.getItemType() != ListItemType.typeFirst) {
            openDetailActivity(item.getMatchId());
        }
    }

    private void onMatchChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaMatchAdapter.getData().size()) {
            return;
        }
        // Only the league toggle view reacts. Other child views that fire this listener are
        // ignored.
        if (view.getId() != R.id.ll_item_current_league) {
            return;
        }
        // Remembered so the success observer can apply the flag again to this row after the list
        // is replaced.
        selectedPosition = position;
        DotaDataMatch item = dotaMatchAdapter.getItem(position);
        // Flips the row's flag and the shared filterState together, so the reload asks for the
        // other filter. The dialog loader shown next is hidden by the match-list observer.
        item.setFilterLeague(!item.isFilterLeague());
        filterState = 1 - filterState;
        dotaMatchAdapter.notifyDataSetChanged();
        showDialogLoading();
        loadMatchList();
    }

    /**
     * Whole-row tap: same bounds and typeFirst checks as the battle lists before opening the
     * detail screen.
     */
    private void onMatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= dotaMatchAdapter.getData().size()) {
            return;
        }
        DotaDataMatch item = dotaMatchAdapter.getItem(position);
        if (item != null && item.getItemType() != ListItemType.typeFirst) {
            openDetailActivity(item.getMatchId());
        }
    }

    /**
     * The view model chosen here decides which observer in initAfterData receives the result.
     */
    private void loadRecentBattles() {
        if (matchInfo6.getMatchType() == MatchEnum.CS.code) {
            csViewModel.loadRecentBattle(matchInfo6);
        } else {
            dotaViewModel.loadRecentBattle(matchInfo6);
        }
    }

    private void loadMatchList() {
        // Always uses the Dota view model, whatever the match type, and passes the current filter
        // flag.
        dotaViewModel.loadRecentMatches(matchInfo6, filterState);
    }

    @Override
    protected void onRefresh() {
        // Used for the first load and for pull-to-refresh. Both requests run, and each observer
        // stops the refresh indicator when its own result returns.
        loadRecentBattles();
        loadMatchList();
    }

    @Override
    protected void initAfterData() {
        // Observers are tied to the fragment's lifecycle. On error they only stop the loaders and
        // leave the data already shown in place.
        dotaViewModel.battleResLiveData.observe(this, new LiveDataObserver<DotaDataBattleRes>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                refreshLayout.finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(DotaDataBattleRes battleRes) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                if (battleRes == null) {
                    return;
                }
                // The battle lists are refreshed first, then the rate rows are rebuilt from the
                // same response.
                updateDotaBattles(battleRes);
                updatePercentList(buildDotaHistoryPercents(battleRes));
            }
        });

        csViewModel.recentLiveData.observe(this, new LiveDataObserver<CsDataBattleRes>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                refreshLayout.finishRefresh();
                hidePageLoading();
            }

            @Override
            public void onSuccess(CsDataBattleRes battleRes) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                if (battleRes == null) {
                    return;
                }
                updateCsBattles(battleRes);
                updatePercentList(buildCsHistoryPercents(battleRes));
            }
        });

        // Besides the page and refresh loaders, this observer also hides the dialog loader shown
        // by the league toggle.
        dotaViewModel.matchListLiveData.observe(this, new LiveDataObserver<List<DotaDataMatch>>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<DotaDataMatch> matches) {
                refreshLayout.finishRefresh();
                hidePageLoading();
                hideDialogLoading();
                if (matches == null || dotaMatchAdapter == null) {
                    return;
                }
                // Replaces the adapter's contents in place rather than swapping in a new list.
                dotaMatchAdapter.getData().clear();
                dotaMatchAdapter.getData().addAll(matches);
                dotaMatchAdapter.notifyDataSetChanged();
                // Re-applies the toggle state to the row at the remembered position, because the
                // fresh items carry their own flags.
                DotaDataMatch selected = dotaMatchAdapter.getItem(selectedPosition);
                if (selected != null) {
                    selected.setFilterLeague(filterState == 1);
                }
            }
        });
    }

    /**
     * Each team's full battle list feeds both its left and right adapter. This uses
     * getTotalHostBattleList, while the rate rows are built from getHostBattleList. Each adapter
     * is null-checked because these adapters exist only for CS matches.
     */
    private void updateCsBattles(CsDataBattleRes battleRes) {
        if (battleRes == null) {
            return;
        }
        // A null list becomes empty so the adapters are cleared and the emptiness check below
        // still works.
        List<CsDataBattle> allHostBattles = battleRes.getTotalHostBattleList();
        if (allHostBattles == null) {
            allHostBattles = new ArrayList<>();
        }
        if (csHostLeftAdapter != null) {
            csHostLeftAdapter.getData().clear();
            csHostLeftAdapter.addData(allHostBattles);
        }
        if (csHostRightAdapter != null) {
            csHostRightAdapter.getData().clear();
            csHostRightAdapter.addData(allHostBattles);
        }

        List<CsDataBattle> allAwayBattles = battleRes.getTotalAwayBattleList();
        if (allAwayBattles == null) {
            allAwayBattles = new ArrayList<>();
        }
        if (csAwayLeftAdapter != null) {
            csAwayLeftAdapter.getData().clear();
            csAwayLeftAdapter.addData(allAwayBattles);
        }
        if (csAwayRightAdapter != null) {
            csAwayRightAdapter.getData().clear();
            csAwayRightAdapter.addData(allAwayBattles);
        }

        // The title stays visible if at least one team has battles.
        if (allHostBattles.isEmpty() && allAwayBattles.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dota/LOL version of updateCsBattles, with the same null handling, the same pairing of left
     * and right lists and the same title rule.
     */
    private void updateDotaBattles(DotaDataBattleRes battleRes) {
        if (battleRes == null) {
            return;
        }
        List<DotaDataBattle> allHostBattles = battleRes.getTotalHostBattleList();
        if (allHostBattles == null) {
            allHostBattles = new ArrayList<>();
        }
        if (dotaHostLeftAdapter != null) {
            dotaHostLeftAdapter.getData().clear();
            dotaHostLeftAdapter.addData(allHostBattles);
        }
        if (dotaHostRightAdapter != null) {
            dotaHostRightAdapter.getData().clear();
            dotaHostRightAdapter.addData(allHostBattles);
        }

        List<DotaDataBattle> allAwayBattles = battleRes.getTotalAwayBattleList();
        if (allAwayBattles == null) {
            allAwayBattles = new ArrayList<>();
        }
        if (dotaAwayLeftAdapter != null) {
            dotaAwayLeftAdapter.getData().clear();
            dotaAwayLeftAdapter.addData(allAwayBattles);
        }
        if (dotaAwayRightAdapter != null) {
            dotaAwayRightAdapter.getData().clear();
            dotaAwayRightAdapter.addData(allAwayBattles);
        }

        if (allHostBattles.isEmpty() && allAwayBattles.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces all rate rows. It does nothing if the header or its adapter is not there yet.
     */
    private void updatePercentList(List<HistoryPercent> percents) {
        if (teamHeader == null || teamHeader.getPercentRcvAdapter() == null) {
            return;
        }
        teamHeader.getPercentRcvAdapter().getData().clear();
        teamHeader.getPercentRcvAdapter().addData(percents);
    }

    private void openDetailActivity(String matchId) {
        // Rapid repeat taps are dropped so the detail screen is not opened twice.
        if (ViewUtil.isFastClick()) {
            return;
        }
        // DOTA and CS use startMatch and LOL uses start. Any other type opens nothing.
        switch (matchType) {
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

    /**
     * 计算总时长（分钟）
     */
    private String averageDuration(List<DotaDataBattle> battles) {
        // A null or empty list gives "0", which createPercentItem also produces for a zero match
        // count.
        if (battles == null || battles.isEmpty()) {
            return "0";
        }
        int totalDuration = 0;
        for (DotaDataBattle battle : battles) {
            totalDuration += battle.getTimePlayed();
        }
        // Integer division truncates, so a sum of 7250 gives 120.
        int avg = totalDuration / 60;
        return String.valueOf(avg);
    }

    /**
     * 计算总击杀数
     */
    private String averageKills(List<DotaDataBattle> battles) {
        // A null or empty list gives "0". Otherwise the result is the sum over all battles, not a
        // mean.
        if (battles == null || battles.isEmpty()) {
            return "0";
        }
        int totalKills = 0;
        for (DotaDataBattle battle : battles) {
            // Each battle adds both teams' parsed scores, which this row treats as that battle's
            // total kills.
            totalKills += StringParser.parseInt(battle.getHostScore()) + StringParser.parseInt(battle.getAwayScore());
        }
        return String.valueOf(totalKills);
    }
}
