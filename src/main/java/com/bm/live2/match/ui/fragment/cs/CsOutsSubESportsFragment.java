/*
 * Shows one battle of a CS match. The page index from the arguments picks a battle id out of the
 * match's battle id list, CsMatchDetailVM loads that battle, and the results are drawn into a
 * header view placed above the outs list. Two LiveData streams feed the page. The match stream
 * fills the map and round labels, the camps, the scores, the achievement rows and the half list,
 * and also sets hostCamp, which decides the side each adapter draws. The player-results stream
 * fills the four pie charts and both teams' player tables. A shared timer event reloads the battle
 * while the match status is MATCHING and the page is resumed.
 */
package com.bm.live2.match.ui.fragment.cs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.data.bean.MatchInfo;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ErrorUtil;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.match.R;
import com.bm.live2.match.model.MatchStatus;
import com.bm.live2.match.model.PieInfo;
import com.bm.live2.match.model.cs.BattleTotalVO;
import com.bm.live2.match.model.cs.CsOutsMatch;
import com.bm.live2.match.model.cs.CsOutsPlayerRes;
import com.bm.live2.match.ui.adapter.cs.CsAchieveRcvAdapter;
import com.bm.live2.match.ui.adapter.cs.CsOutsHalfRcvAdapter;
import com.bm.live2.match.ui.adapter.cs.CsOutsRcvAdapter;
import com.bm.live2.match.ui.adapter.dota.CsMatchResultTeamAdapterLeft;
import com.bm.live2.match.ui.adapter.dota.CsMatchResultTeamAdapterRight;
import com.bm.live2.match.ui.fragment.BaseMatchESportsFragment;
import com.bm.live2.match.vm.cs.CsMatchDetailVM;
import com.bm.live2.match.widget.DotaRoundPercentLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import org.apache.commons.codec.binary.StringUtils;

import java.util.List;

public class CsOutsSubESportsFragment extends BaseMatchESportsFragment {
    /**
     * Stays "" when there are no arguments or the page index falls outside the battle id list, and
     * is passed to loadMatch as it is.
     */
    private String battleId = "";
    private MatchInfo matchInfo4;
    /**
     * Camp code of the host team, copied from each successful match result before binding;
     * bindMatch shows 1 as CT and 2 as T, and the initial 1 is used until a result arrives.
     */
    private int hostCamp = 1;
    private CsMatchDetailVM detailVm;

    private RecyclerView hostLeftRecycler;
    private RecyclerView hostRightRecycler;
    private RecyclerView awayLeftRecycler;
    private RecyclerView awayRightRecycler;
    private CsMatchResultTeamAdapterLeft hostLeftAdapter;
    private CsMatchResultTeamAdapterRight hostRightAdapter;
    private CsMatchResultTeamAdapterLeft awayLeftAdapter;
    private CsMatchResultTeamAdapterRight awayRightAdapter;
    private CsOutsRcvAdapter outsAdapter;
    private CsOutsHalfRcvAdapter halfAdapter;
    private CsAchieveRcvAdapter leftAchieveAdapter;
    private CsAchieveRcvAdapter rightAchieveAdapter;

    private DotaRoundPercentLayout percentLayout;
    private TextView roundName;
    private TextView mapName;
    private TextView leftCamp;
    private TextView rightCamp;
    private TextView leftScore;
    private TextView rightScore;
    private TextView hostTeamNameCsgo;
    private TextView awayTeamNameCsgo;

    @Override protected int getLayoutId() { return R.layout.u_j; }
    /**
     * Reads the keys written by newInstance; a missing MATCH_INFO becomes an empty MatchInfo, so
     * later code can call getters on matchInfo4 without null checks.
     */
    @Override protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        int pageIndex = bundle.getInt("pageIndex");
        matchInfo4 = bundle.getParcelable("MATCH_INFO");
        if (matchInfo4 == null) matchInfo4 = new MatchInfo();
        List<String> battleIds = matchInfo4.getBattleIds();
        // Example: with two battle ids and pageIndex 2, the size check fails and battleId keeps
        // its default instead of throwing.
        if (battleIds != null && !battleIds.isEmpty() && pageIndex < battleIds.size()) {
            battleId = battleIds.get(pageIndex);
        }
    }

    @Override protected void initView() {
        super.initView();
        // Must run before initHeaderView, which adds the header to the outsAdapter created here.
        initOutsList();
        initHeaderView();
    }

    @Override protected void observeEvent() {
        // Registered with this fragment as lifecycle owner, so ticks reach onTimerTick only while
        // the fragment's lifecycle is active.
        LiveEventBus.get("COMMON_TIMER_POST_30", Boolean.class).observe(this, this::onTimerTick);
    }

    private void initHeaderView() {
        // Inflated without a parent and added as the outs adapter's header, so it scrolls with the
        // list; the views stored from it are the ones bindMatch and bindBattleStats update.
        View header = View.inflate(getContext(), R.layout.r_e, null);
        outsAdapter.addHeaderView(header);
        roundName = header.findViewById(R.id.tv_item_round_name);
        mapName = header.findViewById(R.id.tv_item_map_name);
        percentLayout = header.findViewById(R.id.circlePercentLayout);
        leftCamp = header.findViewById(R.id.tv_item_camp_left);
        ImageView leftLogo = header.findViewById(R.id.iv_left_team_logo);
        TextView leftTeam = header.findViewById(R.id.tv_item_left_team_name);
        RecyclerView leftAchieve = header.findViewById(R.id.rcv_item_left_achieve);
        leftScore = header.findViewById(R.id.tv_item_left_score);
        rightCamp = header.findViewById(R.id.tv_item_camp_right);
        ImageView rightLogo = header.findViewById(R.id.iv_right_team_logo);
        TextView rightTeam = header.findViewById(R.id.tv_item_right_team_name);
        RecyclerView rightAchieve = header.findViewById(R.id.rcv_item_right_achieve);
        rightScore = header.findViewById(R.id.tv_item_right_score);

        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo4.getHostLogo(), leftLogo);
        leftTeam.setText(matchInfo4.getHostName());
        ImgLoadUtil.loadWithHolder1t(getContext(), matchInfo4.getAwayLogo(), rightLogo);
        rightTeam.setText(matchInfo4.getAwayName());

        leftAchieveAdapter = new CsAchieveRcvAdapter();
        leftAchieve.setAdapter(leftAchieveAdapter);
        // The left achievement row uses a reversed layout so its items start from the end of the
        // row, mirroring the right row, which runs from the start.
        leftAchieve.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rightAchieveAdapter = new CsAchieveRcvAdapter();
        rightAchieve.setAdapter(rightAchieveAdapter);
        rightAchieve.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        percentLayout.setTeamNames(matchInfo4.getHostName(), matchInfo4.getAwayName());
        // These four titles line up with setPieChart0 to setPieChart3 in bindBattleStats, in that
        // order.
        percentLayout.setTitle(new String[]{"歼灭敌人", "拆除炸弹", "引爆炸弹", "时间耗尽"});

        RecyclerView up = header.findViewById(R.id.rcv_up_down_half_match);
        halfAdapter = new CsOutsHalfRcvAdapter(matchInfo4, getContext());
        up.setLayoutManager(new LinearLayoutManager(getContext()));
        up.setAdapter(halfAdapter);

        hostTeamNameCsgo = header.findViewById(R.id.tv_host_team_name_csgo);
        hostLeftRecycler = header.findViewById(R.id.rcv_host_left);
        hostLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hostLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        hostLeftRecycler.setAdapter(hostLeftAdapter);
        hostRightRecycler = header.findViewById(R.id.rcv_host_right);
        hostRightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hostRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        hostRightRecycler.setAdapter(hostRightAdapter);

        awayTeamNameCsgo = header.findViewById(R.id.tv_away_team_name_csgo);
        awayLeftRecycler = header.findViewById(R.id.rcv_away_left);
        awayLeftRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        awayLeftAdapter = new CsMatchResultTeamAdapterLeft(getContext());
        awayLeftRecycler.setAdapter(awayLeftAdapter);
        awayRightRecycler = header.findViewById(R.id.rcv_away_right);
        awayRightRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        awayRightAdapter = new CsMatchResultTeamAdapterRight(getContext());
        awayRightRecycler.setAdapter(awayRightAdapter);
    }

    private void initOutsList() {
        outsAdapter = new CsOutsRcvAdapter(getHostActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(outsAdapter);
    }

    /**
     * Also the retry path, so a retry shows the loading state again before reloading.
     */
    @Override protected void initData() {
        showPageLoading();
        onRefresh();
    }

    @Override protected void onRefresh() {
        // Results come back through the observers registered in initAfterData, not as a return
        // value.
        detailVm.loadMatch(battleId, matchInfo4);
    }

    @Override protected void initAfterData() {
        detailVm.match.observe(this, new LiveDataObserver<CsOutsMatch>() {
            // Codes 200 and 0 count as "no data" and show the empty page; any other code shows an
            // error text built by ErrorUtil from msg.
            @Override public void onError(int code, @Nullable String msg) {
                finishLoadMore();
                hidePageLoading();
                if (code == 200 || code == 0) showPageEmpty();
                else showPageError(ErrorUtil.getErrorMessage(msg));
            }

            @Override public void onSuccess(CsOutsMatch match) {
                finishLoadMore();
                hidePageLoading();
                if (match == null) { showPageEmpty(); return; }
                // Set before bindMatch because bindMatch hands hostCamp to the outs adapter and to
                // both achievement adapters.
                hostCamp = match.getHostCamp();
                bindMatch(match);
            }
        });

        detailVm.playerResults.observe(this, new LiveDataObserver<List<CsOutsPlayerRes>>() {
            @Override public void onError(int code, String msg) {
                finishLoadMore();
                hidePageLoading();
                // Same code split as the match stream, but this branch shows msg as it is rather
                // than passing it through ErrorUtil.
                if (code == 200 || code == 0) showPageEmpty();
                else showPageError(msg);
            }

            @Override public void onSuccess(List<CsOutsPlayerRes> resList) {
                finishLoadMore();
                hidePageLoading();
                // An empty or null list returns after the loading state is cleared and leaves the
                // previous charts and tables in place; the size check also guarantees
                // bindTeamPlayers can read element 0.
                if (resList == null || outsAdapter == null || resList.size() == 0) return;
                bindBattleStats(resList);
                bindTeamPlayers(resList);
            }
        });
    }

    // Periodic refresh only while the match is live and the page is visible
    private void onTimerTick(Boolean refresh) {
        // A null matchInfo4 does not stop the refresh; only a known status other than MATCHING
        // does, and isResumed keeps pages that are not resumed from reloading.
        if (matchInfo4 != null && matchInfo4.getStatus() != MatchStatus.MATCHING.code) return;
        if (isResumed()) onRefresh();
    }

    private void bindMatch(CsOutsMatch match) {
        if (match == null) return;
        // With an empty map name the label keeps its previous text.
        if (!TextUtils.isEmpty(match.getMapName())) mapName.setText("地图 ".concat(match.getMapName()));
        String half = "";
        // Half codes 1, 2 and 3 get a label and any other value leaves it empty; the round suffix
        // is added only for a round above 0. Example: half 2, round 20 gives roundInHalf(20) = 5
        // and the text "下半场 第5轮".
        if (match.getCurrentHalf() > 0) {
            if (match.getCurrentHalf() == 1) half = "上半场";
            else if (match.getCurrentHalf() == 2) half = "下半场";
            else if (match.getCurrentHalf() == 3) half = "加时赛";
        }
        if (match.getCurrentRound() > 0) {
            half = half.concat(" 第").concat(String.valueOf(roundInHalf(match.getCurrentRound()))).concat("轮");
        }
        roundName.setText(half);

        if (percentLayout != null) {
            percentLayout.setCampColors(matchInfo4.getMatchType(), match.getHostCamp(), match.getAwayCamp());
        }
        // Camp codes other than 1 or 2 leave the camp label's text and background as they were.
        if (match.getHostCamp() == 1) { leftCamp.setText("CT"); leftCamp.setBackgroundResource(R.drawable.e_i); }
        else if (match.getHostCamp() == 2) { leftCamp.setText("T"); leftCamp.setBackgroundResource(R.drawable.e_5); }
        if (match.getAwayCamp() == 1) { rightCamp.setText("CT"); rightCamp.setBackgroundResource(R.drawable.e_h); }
        else if (match.getAwayCamp() == 2) { rightCamp.setText("T"); rightCamp.setBackgroundResource(R.drawable.e_6); }

        leftScore.setText(match.getHostBattleScore());
        rightScore.setText(match.getAwayBattleScore());
        outsAdapter.setSide(hostCamp);

        if (leftAchieveAdapter != null && match.getHostAchieveList() != null) {
            leftAchieveAdapter.setSide(hostCamp);
            // setNewData replaces the rows instead of appending to them on each refresh.
            leftAchieveAdapter.setNewData(match.getHostAchieveList());
        }
        if (rightAchieveAdapter != null && match.getAwayAchieveList() != null) {
            // The away row gets the opposite side code: hostCamp 1 gives 2, and any other hostCamp
            // gives 1.
            if (hostCamp == 1) rightAchieveAdapter.setSide(2); else rightAchieveAdapter.setSide(1);
            rightAchieveAdapter.setNewData(match.getAwayAchieveList());
        }
        if (halfAdapter != null && match.getHalfList() != null) {
            // Null lists are skipped, so each adapter keeps its last rows until a non-null list
            // arrives.
            halfAdapter.setNewData(match.getHalfList());
        }
    }

    // Converts the overall round number into the round number within the current half or overtime
    private int roundInHalf(int roundNum) {
        // Rounds 1 to 15 keep their number, 16 to 30 drop 15 and later rounds drop 30. Examples:
        // 15 gives 15, 20 gives 5, 34 gives 4.
        if (roundNum > 30) return roundNum - 30; else if (roundNum > 15) return roundNum - 15; else return roundNum;
    }

    /**
     * Entries are taken by position: element 0 fills the host tables and element 1 the away
     * tables, whereas bindBattleStats matches by team id. The left and right adapters of a team
     * receive the same total list.
     */
    private void bindTeamPlayers(List<CsOutsPlayerRes> resList) {
        hostTeamNameCsgo.setText(resList.get(0).getTeamName() + " 队员数据");
        hostLeftAdapter.getData().clear();
        hostLeftAdapter.setNewData(resList.get(0).getTotalList());
        hostRightAdapter.getData().clear();
        hostRightAdapter.setNewData(resList.get(0).getTotalList());

        // With a one-entry list, the away tables keep whatever they showed before.
        if (resList.size() > 1) {
            awayTeamNameCsgo.setText(resList.get(1).getTeamName() + " 队员数据");
            awayLeftAdapter.getData().clear();
            awayLeftAdapter.setNewData(resList.get(1).getTotalList());
            awayRightAdapter.getData().clear();
            awayRightAdapter.setNewData(resList.get(1).getTotalList());
        }
    }

    /**
     * Assigns each non-null entry to the host when its team id equals the host id, and to the away
     * side otherwise. With three entries, the last one that is not the host wins the away slot. A
     * side with no entry gets a new BattleTotalVO, so its charts use that object's default counts.
     */
    private void bindBattleStats(List<CsOutsPlayerRes> resList) {
        if (percentLayout == null || resList == null) return;
        BattleTotalVO hostBattle = null; BattleTotalVO awayBattle = null;
        for (CsOutsPlayerRes r : resList) {
            if (r == null) continue;
            // Commons Codec's StringUtils.equals also treats two null ids as equal, so such an
            // entry is taken as the host.
            if (StringUtils.equals(r.getTeamId(), matchInfo4.getHostId())) hostBattle = r.getBattleTotalVO(); else awayBattle = r.getBattleTotalVO();
        }
        if (hostBattle == null) hostBattle = new BattleTotalVO();
        if (awayBattle == null) awayBattle = new BattleTotalVO();
        // Each PieInfo takes the host count first and the away count second.
        percentLayout.setPieChart0(new PieInfo(hostBattle.getWipeOutCount(), awayBattle.getWipeOutCount()));
        percentLayout.setPieChart1(new PieInfo(hostBattle.getSuccessfulBombDisposalCount(), awayBattle.getSuccessfulBombDisposalCount()));
        percentLayout.setPieChart2(new PieInfo(hostBattle.getBombExplosionCount(), awayBattle.getBombExplosionCount()));
        percentLayout.setPieChart3(new PieInfo(hostBattle.getTargetRescuedCount(), awayBattle.getTargetRescuedCount()));
    }

    @Override protected void initVM() {
        detailVm = getViewModel(CsMatchDetailVM.class);
    }

    @Override protected void bindListeners() {
        // A retry calls initData, which shows the loading state and reloads the battle.
        getPlaceholderView().setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void onRetryClick(View v) {
        initData();
    }

    /**
     * The bundle keys must match the ones getIntentData reads; pageIndex selects the battle from
     * matchInfo's battle ids.
     */
    public static CsOutsSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        CsOutsSubESportsFragment fragment = new CsOutsSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        bundle.putInt("pageIndex", pageIndex);
        fragment.setArguments(bundle);
        return fragment;
    }
}
