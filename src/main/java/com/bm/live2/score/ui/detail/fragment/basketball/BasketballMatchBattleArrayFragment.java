/*
 * Shows one basketball match's box-score data in three blocks: the per-category leaders of both
 * teams, each team's lineup laid out in rows of three and two, and one scrollable stat table per
 * team, with a radio group choosing which table is shown. initView finds the views and builds the
 * shared table header. initData reads the match from the arguments and then either loads at once
 * or waits for a push status. bindEvent connects the view model's LiveData replies to the binders.
 * reloadData starts all three loads together, and each reply ends the loading state and fills its
 * own block. Taps on leaders, table rows or lineup players all request player detail, and that
 * reply opens a dialog.
 */
package com.bm.live2.score.ui.detail.fragment.basketball;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bm.live2.base.ScreenUtils;
import com.bm.live2.base.event.TimeToRefreshScoreDataEvent;
import com.bm.live2.baselib.api.data.BasketballPlayerStatBean;
import com.bm.live2.baselib.api.data.BasketballStatDetail;
import com.bm.live2.baselib.api.data.MatchBasketBallLineup;
import com.bm.live2.baselib.api.data.MatchLineupItemBean;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.base.BaseRefreshFragment;
import com.bm.live2.common.baseapp.AppContext;
import com.bm.live2.common.data.bean.BasketballPlayerInfoDetail;
import com.bm.live2.common.dialog.BaskeyballPersonInfoDetailDialog;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.im.entity.PushStatus;
import com.bm.live2.common.livedata.LiveDataObserver;
import com.bm.live2.common.utils.ImgLoadUtil;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.common.widget.STCircleImageView;
import com.bm.live2.common.widget.locktableview2.TableCell;
import com.bm.live2.common.widget.locktableview3.LockTableView;
import com.bm.live2.score.R;
import com.bm.live2.score.component.widget.BestPlayerView;
import com.bm.live2.score.data.MatchItemBean;
import com.bm.live2.score.ui.detail.vm.MatchBattleArrayVM;
import com.bm.live2.score.ui.detail.widget.FootballLineupView;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketballMatchBattleArrayFragment extends BaseRefreshFragment {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private MatchBattleArrayVM viewModel;
    private LinearLayout threeMostContainer;

    private ImageView hostTeamLogoView;
    private ImageView guestTeamLogoView;
    private TextView hostTeamNameView;
    private TextView guestTeamNameView;
    private BestPlayerView scoreBestPlayerView;
    private BestPlayerView reboundBestPlayerView;
    private BestPlayerView assistBestPlayerView;
    private LinearLayout hostStatLayout;
    private LinearLayout guestStatLayout;
    private RadioGroup statSwitchGroup;

    private LockTableView hostStatTable;
    private LockTableView guestStatTable;
    /**
     * Hold the exact lists last given to each table, total row included. The row click listeners
     * are created once, on the first fill, and read these fields to map a tapped row position to a
     * player.
     */
    private List<BasketballStatDetail.PlayerStatsBean> hostStatPlayers;
    private List<BasketballStatDetail.PlayerStatsBean> guestStatPlayers;

    /**
     * Header row shared by both tables as row 0 of every data set. Its 13 cells must stay in the
     * same order as the 13 cells each fill method adds for a player.
     */
    private ArrayList<TableCell> headerCells;

    private int matchId;
    private int matchStatusCode;
    private String hostTeamId;
    private String guestTeamId;
    private String hostTeamLogo;
    private String guestTeamLogo;
    private String hostTeamName;
    private String guestTeamName;
    /**
     * Guards the first load, so reloadData and the refresh subscription start once, either from
     * initData or from the first push status.
     */
    private boolean dataLoaded = false;
    /**
     * Remembers the checked stat tab, starting on the guest tab. Only the radio listener updates
     * it.
     */
    private int selectedStatId = R.id.rbGuestStat;
    /**
     * Used only to size the stat table columns. The lineup views use contentWidth instead.
     */
    private int screenWidth;

    /**
     * Kept as one instance, so exactly this observer is registered with the event bus under the
     * fragment's lifecycle.
     */
    private Observer<PushStatus> statusObserver = this::onPushStatus;

    /**
     * A status of 1 for this match swaps the page for the same empty message initData shows for
     * status code 0. Any other non-null status, when nothing has loaded yet, starts the three
     * loads and the 60-second refresh. Later statuses do nothing because dataLoaded stays true.
     */
    private void onPushStatus(PushStatus pushStatus) {
        if (null == pushStatus) {
            return;
        }
        if (matchId == pushStatus.getMatchId() && pushStatus.getStatus() == 1) {
            showPageEmpty(AppUtils.getString2(R.string.f_6));
            return;
        }
        if (!dataLoaded) {
            dataLoaded = true;
            reloadData();
            subscribeRefreshEvent();
        }
    }

    /**
     * Asks for the leaders, the lineup and the per-team stats. Each reply comes back through its
     * own observer in bindEvent and fills only its own block.
     */
    private void reloadData() {
        viewModel.loadBasketballPlayerStat(matchId);
        viewModel.loadBasketballLineup(matchId);
        viewModel.loadBasketballStatDetails(matchId, null, true);
    }

    /**
     * Stores the match under the "matchItem" key, which initData reads back with getParcelable.
     */
    public static BasketballMatchBattleArrayFragment newInstance(MatchItemBean matchItem) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("matchItem", matchItem);
        BasketballMatchBattleArrayFragment fragment = new BasketballMatchBattleArrayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 填充客队球员数据
     */
    private void fillGuestStatTable(LinearLayout parentLayout, List<BasketballStatDetail.PlayerStatsBean> playerStatsBeans) {
        // Row 0 is always the shared header, so a null or empty list still gives a header-only
        // table.
        ArrayList<ArrayList<TableCell>> datas = new ArrayList<>();
        datas.add(headerCells);
        if (null != playerStatsBeans && !playerStatsBeans.isEmpty()) {
            int size = playerStatsBeans.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean playerStats = playerStatsBeans.get(i);
                // Null entries are skipped, but i still counts them. The flag column and the
                // last-row test therefore follow list positions, not table rows.
                if (playerStats == null) {
                    continue;
                }
                ArrayList<TableCell> row = new ArrayList<>();
                String shirtNumber = playerStats.getShirtNumber();
                String name = playerStats.getName();
                int playTime = playerStats.getPlayTime();
                int point = playerStats.getPoint();
                int rebound = playerStats.getRebound();
                int assist = playerStats.getAssist();
                int steal = playerStats.getSteal();
                int block = playerStats.getBlock();
                int turnover = playerStats.getTurnover();
                int foul = playerStats.getFoul();
                int fieldGoalMade = playerStats.getFieldGoalMade();
                int fieldGoalAttempted = playerStats.getFieldGoalAttempted();
                int threePointMade = playerStats.getThreePointMade();
                int threePointAttempted = playerStats.getThreePointAttempted();
                int freeThrowMade = playerStats.getFreeThrowMade();
                int freeThrowAttempted = playerStats.getFreeThrowAttempted();

                row.add(new TableCell(shirtNumber, name));
                // The last entry is the team total added by appendTotalRow, so its flag cell is
                // blank. Of the other entries, indexes 0 to 4 get 是 and later ones get 否. With 12
                // players plus the total, table rows 1 to 5 read 是, rows 6 to 12 read 否, and row
                // 13 is blank.
                if (i == size - 1) {
                    row.add(new TableCell(""));
                } else {
                    row.add(new TableCell(i < 5 ? "是" : "否"));
                }

                // Minutes carry a trailing apostrophe. Made and attempted pairs render as, for
                // example, 7/15. The order of these cells matches headerCells column for column.
                row.add(new TableCell(playTime + "'"));
                row.add(new TableCell(point + ""));
                row.add(new TableCell(rebound + ""));
                row.add(new TableCell(assist + ""));
                row.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                row.add(new TableCell(threePointMade + "/" + threePointAttempted));
                row.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));
                row.add(new TableCell(steal + ""));
                row.add(new TableCell(block + ""));
                row.add(new TableCell(foul + ""));
                row.add(new TableCell(turnover + ""));

                datas.add(row);
            }
        }
        // The table is built only once. Later fills only replace its data, and the click listener
        // reads the list stored by the latest fill.
        guestStatPlayers = playerStatsBeans;
        if (null != guestStatTable) {
            guestStatTable.setTableDatas(datas);
        } else {
            // The first column is fixed at 120dp, and the remaining screen width is split five
            // ways as every other column's minimum width. On a 1080px screen at density 3, 120dp
            // is 360px, so each column is at least (1080 - 360) / 5 = 144px.
            int columnWidth = (int) ((screenWidth - AppUtils.getDimension2(R.dimen.dp_120)) / 5);
            int dp120 = (int) AppUtils.getDimension2(R.dimen.dp_120);
            guestStatTable = new LockTableView(getActivity(), parentLayout, datas);
            guestStatTable.setOnItemClickListener(new LockTableView.OnItemClickListenter() {

                @Override
                public void onItemClick(View view, int position) {
                    // Position 0 is the header, and position p maps to list index p - 1. Requiring
                    // p below the list size rejects the last row, which is the total row. With 10
                    // players plus the total, the size is 11, so tapping row 11 does nothing.
                    if (position < 1 || position >= guestStatPlayers.size()) {
                        return;
                    }
                    BasketballStatDetail.PlayerStatsBean playerStatsBean = guestStatPlayers.get(position - 1);
                    viewModel.loadBasketballPlayerDetail(matchId, playerStatsBean.getPlayerId(), playerStatsBean.getTeamId(), 2);
                }
            });
            // Locking the first row and column keeps the header and the number-and-name column in
            // view while the rest scrolls. Equal minimum and maximum heights fix every row at
            // 40dp, and null cells show as empty text.
            guestStatTable.setLockFirstColumn(true)
                    .setLockFirstRow(true)
                    .setMaxColumnWidth((int) AppUtils.getDimension2(R.dimen.dp_120))
                    .setMinColumnWidth(columnWidth)
                    .setMinRowHeight((int) AppUtils.getDimension2(R.dimen.dp_40))
                    .setMaxRowHeight((int) AppUtils.getDimension2(R.dimen.dp_40))
                    .setColumnWidth(0, dp120)
                    .setTextViewSize(11)
                    .setTableHeadTextColor(R.color.skin_959db0_66ffffff)
                    .setTableContentTextColor(R.color.skin_505B71_CCFFFFFF)
                    .setFirstRowBackgroundColor(R.color.skin_F6F7F9_66121212)
                    .setCellPadding(0)
                    .setNullableString("").setTableBackgroundColor(R.color.transparent)
                    .show();
        }
    }

    /**
     * 填充主队源数据
     */
    private void fillHostStatTable(LinearLayout parentLayout, List<BasketballStatDetail.PlayerStatsBean> playerStatsBeans) {
        // Mirrors fillGuestStatTable cell for cell. Only the target fields and the header
        // background colour differ, so any column change must be made in both methods.
        ArrayList<ArrayList<TableCell>> datas = new ArrayList<>();
        datas.add(headerCells);
        if (null != playerStatsBeans && !playerStatsBeans.isEmpty()) {
            int size = playerStatsBeans.size();
            for (int i = 0; i < size; i++) {
                BasketballStatDetail.PlayerStatsBean playerStats = playerStatsBeans.get(i);
                if (playerStats == null) {
                    continue;
                }
                ArrayList<TableCell> row = new ArrayList<>();
                String shirtNumber = playerStats.getShirtNumber();
                String name = playerStats.getName();
                int playTime = playerStats.getPlayTime();
                int point = playerStats.getPoint();
                int rebound = playerStats.getRebound();
                int assist = playerStats.getAssist();
                int steal = playerStats.getSteal();
                int block = playerStats.getBlock();
                int turnover = playerStats.getTurnover();
                int foul = playerStats.getFoul();
                int fieldGoalMade = playerStats.getFieldGoalMade();
                int fieldGoalAttempted = playerStats.getFieldGoalAttempted();
                int threePointMade = playerStats.getThreePointMade();
                int threePointAttempted = playerStats.getThreePointAttempted();
                int freeThrowMade = playerStats.getFreeThrowMade();
                int freeThrowAttempted = playerStats.getFreeThrowAttempted();

                row.add(new TableCell(shirtNumber, name));
                if (i == size - 1) {
                    row.add(new TableCell(""));
                } else {
                    row.add(new TableCell(i < 5 ? "是" : "否"));
                }
                row.add(new TableCell(playTime + "'"));
                row.add(new TableCell(point + ""));
                row.add(new TableCell(rebound + ""));
                row.add(new TableCell(assist + ""));
                row.add(new TableCell(fieldGoalMade + "/" + fieldGoalAttempted));
                row.add(new TableCell(threePointMade + "/" + threePointAttempted));
                row.add(new TableCell(freeThrowMade + "/" + freeThrowAttempted));
                row.add(new TableCell(steal + ""));
                row.add(new TableCell(block + ""));
                row.add(new TableCell(foul + ""));
                row.add(new TableCell(turnover + ""));

                datas.add(row);
            }
        }
        // Set before the create-or-update branch, so the listener made on the first fill always
        // reads the newest list, total row included.
        hostStatPlayers = playerStatsBeans;
        if (null != hostStatTable) {
            hostStatTable.setTableDatas(datas);
        } else {
            // Same sizing as the guest table: a 120dp first column, with the remaining width split
            // over five columns as the minimum.
            int columnWidth = (int) ((screenWidth - AppUtils.getDimension2(R.dimen.dp_120)) / 5);
            int dp120 = (int) AppUtils.getDimension2(R.dimen.dp_120);
            hostStatTable = new LockTableView(getActivity(), parentLayout, datas);

            hostStatTable.setOnItemClickListener(new LockTableView.OnItemClickListenter() {

                @Override
                public void onItemClick(View view, int position) {
                    // Same bounds as the guest listener: taps on the header and on the total row
                    // are ignored.
                    if (position < 1 || position >= hostStatPlayers.size()) {
                        return;
                    }
                    BasketballStatDetail.PlayerStatsBean playerStatsBean = hostStatPlayers.get(position - 1);
                    viewModel.loadBasketballPlayerDetail(matchId, playerStatsBean.getPlayerId(), playerStatsBean.getTeamId(), 2);
                }
            });
            hostStatTable.setLockFirstColumn(true)
                    .setLockFirstRow(true)
                    .setMaxColumnWidth((int) AppUtils.getDimension2(R.dimen.dp_120))
                    .setMinColumnWidth(columnWidth)
                    .setMinRowHeight((int) AppUtils.getDimension2(R.dimen.dp_40))
                    .setMaxRowHeight((int) AppUtils.getDimension2(R.dimen.dp_40))
                    .setColumnWidth(0, dp120)
                    .setTextViewSize(11)
                    .setTableHeadTextColor(R.color.skin_959db0_66ffffff)
                    .setTableContentTextColor(R.color.skin_505B71_CCFFFFFF)
                    .setFirstRowBackgroundColor(R.color.skin_F6F7F9_05ffffff)
                    .setCellPadding(0)
                    .setNullableString("").setTableBackgroundColor(R.color.transparent)
                    .show();
        }
    }

    /**
     * Fills the three leader rows from one reply. Each Model takes the guest leader before the
     * host leader. The header likewise puts the guest name and logo into the views whose fields
     * are named host, so the guest side fills that slot throughout. Null counts show as 0.
     */
    private void bindBestPlayers(BasketballPlayerStatBean basketballPlayerStatBean) {
        hostTeamNameView.setText(guestTeamName);
        guestTeamNameView.setText(hostTeamName);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, guestTeamLogo, hostTeamLogoView);
        ImgLoadUtil.loadMipmapPlaceholder(mContext, hostTeamLogo, guestTeamLogoView);
        //得分
        BestPlayerView.Model model;
        String hostScrLogo = basketballPlayerStatBean.getHostScrPic();
        String hostScrName = basketballPlayerStatBean.getHostScrName();
        Integer hostScrCount = basketballPlayerStatBean.getHostScr();
        String guestScrLogo = basketballPlayerStatBean.getGuestScrPic();
        String guestScrName = basketballPlayerStatBean.getGuestScrName();
        Integer guestScrCount = basketballPlayerStatBean.getGuestScr();
        // The label e_a is the same string used for the points column header in headerCells.
        model = new BestPlayerView.Model(AppUtils.getString2(R.string.e_a), guestScrLogo, guestScrName, null == guestScrCount ? 0 : guestScrCount, hostScrLogo, hostScrName, null == hostScrCount ? 0 : hostScrCount);
        scoreBestPlayerView.setData(model);
        // The listener keeps this reply, so a tap requests the leader that was bound with it.
        // isGuest picks the guest or host player id together with the matching team id.
        scoreBestPlayerView.setClickListner(new BestPlayerView.PictureClickListner() {
            @Override
            public void onSideClick(boolean isGuest) {
                // Integer.valueOf needs the team id to be a decimal integer string. It throws
                // NumberFormatException otherwise, including for null.
                viewModel.loadBasketballPlayerDetail(matchId, isGuest ? basketballPlayerStatBean.getGuestScrId() : basketballPlayerStatBean.getHostScrId(), Integer.valueOf(isGuest ? guestTeamId : hostTeamId), 2);
            }
        });
        //篮板
        String hostRebLogo = basketballPlayerStatBean.getHostRbndPic();
        String hostRebName = basketballPlayerStatBean.getHostRbndName();
        Integer hostRebCount = basketballPlayerStatBean.getHostRbnd();
        String guestRebLogo = basketballPlayerStatBean.getGuestRbndPic();
        String guestRebName = basketballPlayerStatBean.getGuestRbndName();
        Integer guestRebCount = basketballPlayerStatBean.getGuestRbnd();
        BestPlayerView.Model reboundModel = new BestPlayerView.Model(AppUtils.getString2(R.string.e_e), guestRebLogo, guestRebName, null == guestRebCount ? 0 : guestRebCount, hostRebLogo, hostRebName, null == hostRebCount ? 0 : hostRebCount);
        reboundBestPlayerView.setData(reboundModel);
        reboundBestPlayerView.setClickListner(new BestPlayerView.PictureClickListner() {
            @Override
            public void onSideClick(boolean isGuest) {
                viewModel.loadBasketballPlayerDetail(matchId, isGuest ? basketballPlayerStatBean.getGuestRbndId() : basketballPlayerStatBean.getHostRbndId(), Integer.valueOf(isGuest ? guestTeamId : hostTeamId), 2);
            }
        });
        //助攻
        String hostAttLogo = basketballPlayerStatBean.getHostAssistPic();
        String hostAttName = basketballPlayerStatBean.getHostAssistName();
        Integer hostAttCount = basketballPlayerStatBean.getHostAssist();
        String guestAttLogo = basketballPlayerStatBean.getGuestAssistPic();
        String guestAttName = basketballPlayerStatBean.getGuestAssistName();
        Integer guestAttCount = basketballPlayerStatBean.getGuestAssist();
        BestPlayerView.Model assistModel = new BestPlayerView.Model(AppUtils.getString2(R.string.e_h), guestAttLogo, guestAttName, null == guestAttCount ? 0 : guestAttCount, hostAttLogo, hostAttName, null == hostAttCount ? 0 : hostAttCount);
        assistBestPlayerView.setData(assistModel);
        assistBestPlayerView.setClickListner(new BestPlayerView.PictureClickListner() {
            @Override
            public void onSideClick(boolean isGuest) {
                viewModel.loadBasketballPlayerDetail(matchId, isGuest ? basketballPlayerStatBean.getGuestAssistId() : basketballPlayerStatBean.getHostAssistId(), Integer.valueOf(isGuest ? guestTeamId : hostTeamId), 2);
            }
        });
        // The block is hidden and the empty page shown only when all six counts are null. Any
        // single count, even 0, keeps the block visible.
        if (hostScrCount == null && guestScrCount == null && hostRebCount == null && guestRebCount == null && hostAttCount == null && guestAttCount == null) {
            threeMostContainer.setVisibility(View.GONE);
            showPageEmpty("");
        } else {
            threeMostContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from initData whatever the match status, so a match whose status code is 0 can still
     * start loading once a push arrives.
     */
    private void subscribeStatus() {
        //记录这场比赛
        ImPsParser.setCachedIds(2, matchId);
        LiveEventBus.get("status_basketball_single", PushStatus.class).observe(this, statusObserver);
    }

    /**
     * Adds a team total row to the end of the list that getPlayerStats returns, then returns that
     * same list. Minutes are summed over the players, and every other value is copied from the
     * team-level fields. Every entry must be non-null, because the loop reads each one's play
     * time. For example, five players at 48, 40, 36, 30 and 26 minutes give a total of 180.
     */
    private List<BasketballStatDetail.PlayerStatsBean> appendTotalRow(BasketballStatDetail basketballStatDetail) {
        List<BasketballStatDetail.PlayerStatsBean> playerStatsBeans = basketballStatDetail.getPlayerStats();
        int playTime = 0;
        for (BasketballStatDetail.PlayerStatsBean player : playerStatsBeans) {
            playTime += player.getPlayTime();
        }
        BasketballStatDetail.PlayerStatsBean playerStatsBean = new BasketballStatDetail.PlayerStatsBean();
        playerStatsBean.setName(AppUtils.getString2(R.string.x_r));
        playerStatsBean.setShirtNumber("");
        playerStatsBean.setPlayTime(playTime);
        playerStatsBean.setPoint(basketballStatDetail.getPoint());
        playerStatsBean.setRebound(basketballStatDetail.getRebound());
        playerStatsBean.setAssist(basketballStatDetail.getAssist());
        playerStatsBean.setFieldGoalMade(basketballStatDetail.getFieldGoalMade());
        playerStatsBean.setFieldGoalAttempted(basketballStatDetail.getFieldGoalAttempted());
        playerStatsBean.setThreePointMade(basketballStatDetail.getThreePointMade());
        playerStatsBean.setThreePointAttempted(basketballStatDetail.getThreePointAttempted());
        playerStatsBean.setFreeThrowMade(basketballStatDetail.getFreeThrowMade());
        playerStatsBean.setFreeThrowAttempted(basketballStatDetail.getFreeThrowAttempted());
        playerStatsBean.setSteal(basketballStatDetail.getSteal());
        playerStatsBean.setBlock(basketballStatDetail.getBlock());
        playerStatsBean.setFoul(basketballStatDetail.getFoul());
        playerStatsBean.setTurnover(basketballStatDetail.getTurnover());
        // This row must stay last. The fill methods blank its flag cell, and the click listeners
        // reject taps on it, both by that position.
        playerStatsBeans.add(playerStatsBean);
        return playerStatsBeans;
    }

    private STCircleImageView hostTeamLogoTop, guestTeamLogoDown;
    private TextView teamNameTop, teamCoachTop,
            teamNameDown, teamCoachDown;
    private ImageView lineupHostLogo, lineupGuestLogo;
    private FlexboxLayout hostLineupContainer;
    private FlexboxLayout guestLineupContainer;
    private RelativeLayout lineupContainer;
    /**
     * Reassigned for each lineup view, so every view gets its own params instance.
     */
    private FlexboxLayout.LayoutParams lineupLayoutParams;
    private List<MatchLineupItemBean> hostLineupList;
    /**
     * Screen width less 30dp, set in initView. It is divided by a row's player count to get each
     * lineup view's width.
     */
    private int contentWidth;

    /**
     * Returns the number of players in row i. A non-zero entry in pers wins. A zero falls back to
     * a fixed split: (4, 3, 3) for three-row layouts and (4, 2, 3, 1) for four-row layouts. Any
     * other length yields 0. With the "3-2" layout used here, both entries are non-zero, so the
     * rows get 3 and 2.
     */
    private int getLineupRowCount(int i, int[] pers) {
        int count = pers[i];
        if (count != 0) {
            return count;
        }
        if (pers.length == 3) {
            if (i == 0) {
                count = 4;
            } else {
                count = 3;
            }
        } else if (pers.length == 4) {
            if (i == 0) {
                count = 4;
            } else if (i == 1) {
                count = 2;
            } else if (i == 2) {
                count = 3;
            } else if (i == 3) {
                count = 1;
            }
        }
        return count;
    }

    /**
     * Renders both teams' lineups. A null lineup hides the block and returns before clearing, so
     * earlier player views and lists stay in place. When both lists are null or empty, the
     * containers are cleared and the block is hidden.
     */
    private void bindLineup(MatchBasketBallLineup matchBasketBallLineup) {
        try {
            if (matchBasketBallLineup != null) {
                lineupContainer.setVisibility(View.VISIBLE);
            } else {
                lineupContainer.setVisibility(View.GONE);
                return;
            }
            hostLineupList = matchBasketBallLineup.getHostTeamMatchLineupList();
            guestLineupList = matchBasketBallLineup.getGuestTeamMatchLineupList();
            hostLineupContainer.removeAllViews();
            guestLineupContainer.removeAllViews();
            // The block stays visible if either team has players. Only when both lists are null or
            // empty is it hidden.
            if ((hostLineupList != null) && (hostLineupList.size() > 0)) {
                lineupContainer.setVisibility(View.VISIBLE);
            } else if ((guestLineupList != null) && (guestLineupList.size() > 0)) {
                lineupContainer.setVisibility(View.VISIBLE);
            } else {
                lineupContainer.setVisibility(View.GONE);
                return;
            }
            // Logos in the lineup area are resized to 100dp square.
            int playerSize = (int) AppUtils.getDimension2(R.dimen.dp_100);

            teamNameTop.setText(matchBasketBallLineup.getHostTeamName());
            teamCoachTop.setText("主教练 " + matchBasketBallLineup.getHostCoachName());
            Glide.with(getContext())
                    .load(matchBasketBallLineup.getHostTeamLogo())
                    .placeholder(R.drawable.h_np)
                    .into(hostTeamLogoTop);
            ImgLoadUtil.loadResized(getContext(), matchBasketBallLineup.getHostTeamLogo(), lineupHostLogo, playerSize, playerSize);

            teamNameDown.setText(matchBasketBallLineup.getGuestTeamName());
            teamCoachDown.setText("主教练 " + matchBasketBallLineup.getGuestCoachName());
            Glide.with(getContext())
                    .load(matchBasketBallLineup.getGuestTeamLogo())
                    .placeholder(R.drawable.h_np)
                    .into(guestTeamLogoDown);
            ImgLoadUtil.loadResized(getContext(), matchBasketBallLineup.getGuestTeamLogo(), lineupGuestLogo, playerSize, playerSize);

            if (hostLineupList != null && !hostLineupList.isEmpty()) {
                hostLineupContainer.removeAllViews();
                // The fixed "3-2" layout parses to cols = {3, 2}: two rows and five players in
                // all, taken from the list in order.
                String per = "3-2";
                String pers[] = per.split("-");
                int rows = pers.length;
                int cols[] = new int[rows];
                for (int k = 0; k < rows; k++) {
                    cols[k] = Integer.parseInt(pers[k]);
                }

                int index = 0;
                for (int i = 0; i < rows; i++) {
                    try {
                        int rowCount = getLineupRowCount(i, cols);
                        // Each view gets an equal share of contentWidth across its row and an
                        // equal share of 150dp across the rows. With contentWidth at 990px, row 0
                        // views are 330px wide, row 1 views are 495px wide, and each is 75dp tall.
                        int childWidth = (int) (contentWidth * 1.0f / (float) rowCount);
                        int childHeight = (int) (DensityUtil.dp2px(150) * 1.0f / rows);

                        // index runs across rows, so the first three list entries fill row 0 and
                        // the next two fill row 1. Entries past the fifth are not shown.
                        for (int j = 0; j < rowCount; j++) {

                            // A list shorter than five throws IndexOutOfBoundsException here. The
                            // per-row catch ends that row and keeps the views already added. The
                            // next row then fails at once at the same index. With two entries, row
                            // 0 shows two players and row 1 shows none.
                            MatchLineupItemBean bean = hostLineupList.get(index);
                            index++;
                            FootballLineupView footballLineupView = new FootballLineupView(getContext());
                            TextView textView = footballLineupView.getTvPlayerName();
                            textView.setTextColor(Color.parseColor("#20242D"));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                            // The second argument is true for host views and false for guest
                            // views. Views are added in list order, which bindLineupClicks relies
                            // on.
                            footballLineupView.bindData(bean, true);
                            lineupLayoutParams = new FlexboxLayout.LayoutParams(childWidth, childHeight);
                            footballLineupView.setLayoutParams(lineupLayoutParams);
                            hostLineupContainer.addView(footballLineupView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Same layout, sizing and short-list behaviour as the host block above.
            if (guestLineupList != null && !guestLineupList.isEmpty()) {
                guestLineupContainer.removeAllViews();
                String per = "3-2";
                String pers[] = per.split("-");
                int rows = pers.length;
                int cols[] = new int[rows];
                for (int k = 0; k < rows; k++) {
                    cols[k] = Integer.parseInt(pers[k]);
                }

                int index = 0;
                for (int i = 0; i < rows; i++) {
                    try {
                        int rowCount = getLineupRowCount(i, cols);
                        int childWidth = (int) (contentWidth * 1.0f / (float) rowCount);
                        int childHeight = (int) (DensityUtil.dp2px(150) * 1.0f / rows);

                        for (int j = 0; j < rowCount; j++) {

                            MatchLineupItemBean bean = guestLineupList.get(index);
                            index++;
                            FootballLineupView footballLineupView = new FootballLineupView(getContext());
                            TextView textView = footballLineupView.getTvPlayerName();
                            textView.setTextColor(Color.parseColor("#20242D"));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
                            footballLineupView.bindData(bean, false);
                            lineupLayoutParams = new FlexboxLayout.LayoutParams(childWidth, childHeight);
                            footballLineupView.setLayoutParams(lineupLayoutParams);
                            guestLineupContainer.addView(footballLineupView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            lineupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Guest counterpart of hostLineupList. bindLineup sets it and bindLineupClicks reads it.
     */
    List<MatchLineupItemBean> guestLineupList;

    /**
     * Must run after bindLineup. It pairs the child at each index with the lineup entry at the
     * same index, which holds because bindLineup made each child from the entry at its position,
     * in list order. The loops are bounded by the child counts rather than the list sizes.
     */
    private void bindLineupClicks() {
        for (int index = 0; index < hostLineupContainer.getChildCount(); index++) {
            FootballLineupView itemView = (FootballLineupView) hostLineupContainer.getChildAt(index);
            final MatchLineupItemBean lineupItem = hostLineupList.get(index);
            // Each listener captures its own entry, so a later change to the lists does not change
            // which player this view opens.
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Shows the dialog loader before the request. The player-detail observer hides
                    // it on success or error.
                    showDialogLoading();
                    if (null == hostLineupList || hostLineupList.size() <= 0) {
                        return;
                    }
                    if (lineupItem == null) {
                        return;
                    }
                    // Uses the match id stored on the entry, not this fragment's matchId.
                    viewModel.loadBasketballPlayerDetail(lineupItem.getMatchId(), lineupItem.getPlayerId(), lineupItem.getTeamId(), 2);
                }
            });
        }

        for (int index = 0; index < guestLineupContainer.getChildCount(); index++) {
            FootballLineupView itemView = (FootballLineupView) guestLineupContainer.getChildAt(index);
            final MatchLineupItemBean lineupItem = guestLineupList.get(index);
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    showDialogLoading();
                    if (null == guestLineupList || guestLineupList.size() <= 0) {
                        return;
                    }
                    if (lineupItem == null) {
                        return;
                    }
                    viewModel.loadBasketballPlayerDetail(lineupItem.getMatchId(), lineupItem.getPlayerId(), lineupItem.getTeamId(), 2);
                }
            });
        }
    }

    /**
     * Called first by every load observer, on success or error. The loader and refresh state stop
     * as soon as any of the three replies arrives.
     */
    private void onDataLoadFinished() {
        hidePageLoading();
        finishLoadMore();
    }

    /**
     * Observed with this fragment as lifecycle owner. The dataLoaded checks limit this to one
     * call, from either initData or onPushStatus.
     */
    private void subscribeRefreshEvent() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", TimeToRefreshScoreDataEvent.class).observe(this, this::onRefreshEvent);
    }

    /**
     * The error page's retry repeats all three loads, not only the one that failed.
     */
    private void onErrorRetry(View v) {
        reloadData();
    }

    /**
     * Each event on the 60-second refresh key reloads all three blocks.
     */
    private void onRefreshEvent(TimeToRefreshScoreDataEvent timeToRefreshScoreDataEvent) {
        reloadData();
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Pull-to-refresh reloads all three blocks in the same way.
     */
    @Override
    protected void onRefresh() {
        reloadData();
    }

    /**
     * Every observer is tied to this fragment's lifecycle. Only a failed leaders or stats request
     * shows the error page. A lineup failure just ends loading and leaves the lineup as it was.
     */
    @Override
    protected void bindEvent() {

        viewModel.getBasketballLineup().observe(this, new LiveDataObserver<MatchBasketBallLineup>() {
            @Override
            public void onError(int code, String msg) {
                onDataLoadFinished();
            }

            @Override
            public void onSuccess(MatchBasketBallLineup matchBasketBallLineup) {
                onDataLoadFinished();
                bindLineup(matchBasketBallLineup);
                // Clicks are rebound after each bind, because bindLineup may have replaced the
                // child views.
                bindLineupClicks();
            }
        });

        placeholderView.setPageErrorRetryListener(this::onErrorRetry);

        viewModel.getBasketballPlayerStat().observe(this, new LiveDataObserver<BasketballPlayerStatBean>() {
            @Override
            public void onError(int code, String msg) {
                onDataLoadFinished();
                showPageError(msg);
            }

            @Override
            public void onSuccess(BasketballPlayerStatBean basketballPlayerStatBean) {
                onDataLoadFinished();
                // A null body hides the leader block and shows the empty page.
                if (null != basketballPlayerStatBean) {
                    bindBestPlayers(basketballPlayerStatBean);
                } else {
                    threeMostContainer.setVisibility(View.GONE);
                    showPageEmpty(AppUtils.getString2(R.string.r_8));
                }
            }
        });

        viewModel.getBasketballStatDetails().observe(this, new LiveDataObserver<Map<String, BasketballStatDetail>>() {
            @Override
            public void onError(int code, String msg) {
                onDataLoadFinished();
                showPageError(msg);
            }

            @Override
            public void onSuccess(Map<String, BasketballStatDetail> basketballStatDetailMap) {
                onDataLoadFinished();
                if (null != basketballStatDetailMap) {
                    // The map is keyed by the team id strings from the match item. Keys that don't
                    // match leave that team counted as empty.
                    BasketballStatDetail hostStatDetail = basketballStatDetailMap.get(hostTeamId);
                    BasketballStatDetail guestStatDetail = basketballStatDetailMap.get(guestTeamId);
                    boolean guestEmpty = false;
                    boolean hostEmpty = false;
                    // A team with no player rows keeps whatever its table last showed. The empty
                    // page appears only when both teams are empty.
                    if (null == guestStatDetail || null == guestStatDetail.getPlayerStats() || guestStatDetail.getPlayerStats().size() <= 0) {
                        guestEmpty = true;
                    } else {
                        // The total row is added before filling, so the table and its click
                        // listener both see it as the last entry.
                        List<BasketballStatDetail.PlayerStatsBean> guestPlayers = appendTotalRow(guestStatDetail);
                        fillGuestStatTable(guestStatLayout, guestPlayers);
                    }
                    if (null == hostStatDetail || null == hostStatDetail.getPlayerStats() || hostStatDetail.getPlayerStats().size() <= 0) {
                        hostEmpty = true;
                    } else {
                        List<BasketballStatDetail.PlayerStatsBean> hostPlayers = appendTotalRow(hostStatDetail);
                        fillHostStatTable(hostStatLayout, hostPlayers);
                    }
                    if (guestEmpty && hostEmpty) {
                        showPageEmpty(AppUtils.getString2(R.string.r_8));
                    }
                } else {
                    showPageEmpty(AppUtils.getString2(R.string.r_8));
                }
            }
        });

        // Shows one team's table at a time. The guest tab shows guestStatLayout and the host tab
        // shows hostStatLayout.
        statSwitchGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectedStatId = i;
                if (R.id.rbGuestStat == i) {
                    guestStatLayout.setVisibility(View.VISIBLE);
                    hostStatLayout.setVisibility(View.GONE);
                } else if (R.id.rbHostStat == i) {
                    guestStatLayout.setVisibility(View.GONE);
                    hostStatLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Receives the result of every player-detail request, whether from leaders, table rows or
        // lineup views. On success it opens a detail dialog with the data.
        viewModel.basketballPlayerDetailData.observe(this, new LiveDataObserver<BasketballPlayerInfoDetail>() {

            @Override
            public void onSuccess(BasketballPlayerInfoDetail data) {
                hideDialogLoading();
                new BaskeyballPersonInfoDetailDialog(getContext(), data).show();
            }

            @Override
            public void onError(int code, String msg) {
                // Calls the base onError before hiding the loader.
                super.onError(code, msg);
                hideDialogLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h_1a;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Without arguments, nothing loads and no status subscription is made. A missing matchItem
     * leaves matchId and the status code at 0, so the page shows empty and waits for a push.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        MatchItemBean matchItem = arguments.getParcelable("matchItem");
        if (null != matchItem) {
            matchId = matchItem.getMatchId();
            matchStatusCode = matchItem.getMatchStatusCode();
            hostTeamId = matchItem.getHostTeamId();
            guestTeamId = matchItem.getGuestTeamId();
            hostTeamLogo = matchItem.getHostTeamLogo();
            guestTeamLogo = matchItem.getGuestTeamLogo();
            hostTeamName = matchItem.getHostTeamName();
            guestTeamName = matchItem.getGuestTeamName();
        }
        // Status code 0 shows the f_6 empty page and leaves loading to the first push status. Any
        // other code loads at once and starts the 60-second refresh.
        if (matchStatusCode == 0) {
            showPageEmpty(AppUtils.getString2(R.string.f_6));
        } else {
            dataLoaded = true;
            showPageLoading();
            reloadData();
            subscribeRefreshEvent();
        }
        // Subscribed in both cases, so a status 1 push can still switch the page to empty after
        // the data has loaded.
        subscribeStatus();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // reloadData and bindEvent both use viewModel, so it must be set before either runs.
        viewModel = getViewModel(MatchBattleArrayVM.class);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        refreshLayout = findView(R.id.smart_refresh_layout);
        initRefresh();
        // Load-more is turned off, so the refresh layout serves pull-to-refresh only.
        setLoadMoreEnabled(false);
        setAutoLoadMoreEnabled(true);
        threeMostContainer = findView(R.id.llThreeMost);

        hostTeamLogoView = findView(R.id.ivHostTeamLogo);
        guestTeamLogoView = findView(R.id.ivGuestTeamLogo);
        hostTeamNameView = findView(R.id.tvHostTeamName);
        guestTeamNameView = findView(R.id.tvGuestTeamName);

        hostTeamLogoTop = findView(R.id.team_logo_top);
        teamNameTop = findView(R.id.team_name_top);
        teamCoachTop = findView(R.id.team_coach_top);
        guestTeamLogoDown = findView(R.id.team_logo_down);
        teamNameDown = findView(R.id.team_name_down);
        teamCoachDown = findView(R.id.team_coach_down);
        lineupHostLogo = findView(R.id.iv_host_logo);
        lineupGuestLogo = findView(R.id.iv_guest_logo);
        hostLineupContainer = findView(R.id.flHost);
        guestLineupContainer = findView(R.id.flAway);
        lineupContainer = findView(R.id.rl_zhenrong_container);

        scoreBestPlayerView = findView(R.id.bpvScore);
        reboundBestPlayerView = findView(R.id.bpvRebound);
        assistBestPlayerView = findView(R.id.bpvAssist);
        hostStatLayout = findView(R.id.llHostStat);
        guestStatLayout = findView(R.id.llGuestStat);
        statSwitchGroup = findView(R.id.rgStatSwitch);

        // screenWidth sizes the stat table columns, while contentWidth below sizes the lineup
        // views.
        screenWidth = ScreenUtils.getScreenWidth();

        // Thirteen header cells, one for each cell the fill methods add per player. The first cell
        // pairs # with a label, just as player rows pair the shirt number with the name. e_a, e_e
        // and e_h are the same labels the leader rows use.
        headerCells = new ArrayList<>();
        headerCells.add(new TableCell("#", AppUtils.getString2(R.string.e_1)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_q)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_z)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_a)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_e)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_h)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_i)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_d)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_l)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_5)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.e_n)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.x_0)));
        headerCells.add(new TableCell(AppUtils.getString2(R.string.x_o)));

        contentWidth = com.bm.live2.common.utils.ScreenUtils.getScreenWidth(AppContext.getContext());
        // Lineup width is the screen width less 30dp. For example, at density 3 a 1080px screen
        // gives 1080 - 90 = 990px.
        contentWidth = contentWidth / 1 - DensityUtil.dp2px(30);
    }
}
