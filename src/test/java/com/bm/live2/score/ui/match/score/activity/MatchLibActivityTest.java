/*
 * Drives the match-library screens under Robolectric against an ApiServer that serve() starts
 * before each test and that is stopped after it, so the screens load the answers that server
 * holds. Most tests build an activity, use await to wait until a known label appears in the decor
 * view, call idle so pending layout work runs, and then compare the visibility or position of
 * views found by text or id. Position checks go through centerYInWindow: two views count as
 * sharing a line when their vertical middles in the window are equal. Some tests read the bodies
 * the app posted through server.records. The last two bind an adapter or draw a chart directly
 * from hand-built data.
 */
package com.bm.live2.score.ui.match.score.activity;

import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.await;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.hasText;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.idle;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;

import androidx.recyclerview.widget.RecyclerView;
import com.bm.live.host.StandIn;

import com.bm.live2.score.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** The match database home (followed leagues, edit mode) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibActivityTest {

    /**
     * Set in setUp and stopped in tearDown; tests read the requests the app sent from its records.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFollowedLeaguesAndEditsThem() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first loads have been started.
        ActivityController<MatchLibActivity> controller = Robolectric.buildActivity(MatchLibActivity.class).setup();
        MatchLibActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The followed list fills only after the server answers, so nothing is read from it before
        // this label is shown; without the wait, getChildAt(0) could be null.
        await(() -> hasText(root, "英超"));
        RecyclerView followed = activity.findViewById(R.id.recyclerView_head);
        View delete = followed.getChildAt(0).findViewById(R.id.iv_delete);
        // Outside edit mode the delete icon is INVISIBLE rather than GONE, so it still takes up
        // its space in the row.
        assertEquals(View.INVISIBLE, delete.getVisibility());

        StandIn.tap(activity.findViewById(R.id.tv_edit));
        // Runs the work queued by the tap before the selected state is checked.
        idle();
        assertTrue(activity.findViewById(R.id.tv_edit).isSelected());
        // The first row's icon is looked up again because the tap may have rebound the row.
        StandIn.assertShown(followed.getChildAt(0).findViewById(R.id.iv_delete));
        controller.destroy();
    }

    @Test
    public void savingTheEditedLeaguesSendsTheirOrderAsAnArray() throws Exception {
        ActivityController<MatchLibActivity> controller = Robolectric.buildActivity(MatchLibActivity.class).setup();
        MatchLibActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        await(() -> hasText(root, "西甲"));
        // The first tap on tv_edit enters edit mode, the delete tap removes the first followed
        // league, and the second tap on tv_edit leaves edit mode, which brings up the confirm
        // dialog read below.
        StandIn.tap(activity.findViewById(R.id.tv_edit));
        RecyclerView followed = activity.findViewById(R.id.recyclerView_head);
        StandIn.tap(followed.getChildAt(0).findViewById(R.id.iv_delete));
        StandIn.tap(activity.findViewById(R.id.tv_edit));

        // the confirm dialog's 确定 saves what is left: 西甲 alone, as the list the app built
        StandIn.tap(StandIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The boolean from StandIn.await is asserted, so a save request that never arrives fails
        // the test here.
        assertTrue(StandIn.await(() -> !server.records("/-score/app/tournament/followed/set").isEmpty()));
        // The first recorded body for the save path carries the list under "tournaments".
        JsonArray sent = server.records("/-score/app/tournament/followed/set").get(0).getAsJsonArray("tournaments");
        assertEquals(1, sent.size());
        // After the first of two leagues is removed, the one left moves from position 1 to
        // position 0, so its sortNum is 0 and it is the only entry.
        assertEquals(31, sent.get(0).getAsJsonObject().get("tournamentId").getAsInt());
        assertEquals(0, sent.get(0).getAsJsonObject().get("sortNum").getAsInt());
        controller.destroy();
    }

    @Test
    public void leagueDetailShowsItsHeaderAboveTheTabs() throws Exception {
        // The first argument 1 is the football sport, as team() also uses, and the second is the
        // league id that getLeagueId returns in the search test.
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "2025"));
        ActivityController<MatchLibDetailActivity> controller = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        await(() -> hasText(root, "球队20"));
        // Lets the header finish its layout, so getTop and window locations are final before they
        // are compared.
        idle();
        View team = StandIn.shownText(root, "球队20");
        View tabs = root.findViewById(R.id.stl_match_lib_tab_layout);
        // The null check runs before getTop is read; equal tops put the team count and the player
        // count side by side in one row.
        assertTrue(team != null && team.getTop() == StandIn.shownText(root, "球员560").getTop());
        int[] at = new int[2];
        int[] tabAt = new int[2];
        team.getLocationInWindow(at);
        tabs.getLocationInWindow(tabAt);
        // The header text lies above the tab strip, and the strip starts in the upper half; with a
        // root 800 high, its top must be below 400.
        assertTrue(at[1] < tabAt[1] && tabAt[1] < root.getHeight() / 2);
        controller.destroy();
    }

    @Test
    public void basketballOverviewShowsTheSeasonSurveyCount() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(2, "260", "2026"));
        // No controller is kept, so this activity is not destroyed at the end.
        View root = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // played and total games of the season's survey (the league survey answer, as football's)
        await(() -> hasText(root, "已赛30/380场"));
    }

    /**
     * A tall 320 by 1400 dp window lets the lower cards be laid out, because a RecyclerView only
     * lays out the rows that fit in its bounds.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h1400dp")
    public void overviewMatchCardShowsEachTeamBesideItsScore() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "2025"));
        ActivityController<MatchLibDetailActivity> controller = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        await(() -> hasText(root, "切尔西"));
        idle();
        // host over guest, each score on its team's line
        View card = root.findViewById(R.id.rv_match_list);
        int hostY = centerYInWindow(StandIn.shownText(root, "阿森纳"));
        int guestY = centerYInWindow(StandIn.shownText(root, "切尔西"));
        assertTrue(hostY < guestY);
        // The home score's middle must equal the host name's middle, and the away score must match
        // the guest the same way.
        assertEquals(hostY, centerYInWindow(StandIn.shownText(card, "3")));
        assertEquals(guestY, centerYInWindow(StandIn.shownText(card, "2")));
        controller.destroy();
    }

    @Test
    public void standingsRowIsOneLineATeam() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "2025"));
        ActivityController<MatchLibDetailActivity> controller = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        // Waits for both the header and the standings tab label, since the tab can only be tapped
        // once it is shown.
        await(() -> hasText(root, "球队20") && StandIn.shownText(root, "积分") != null);
        StandIn.tap(StandIn.shownText(root, "积分"));
        // the overview's match strip names the same teams: wait for the standings' own W/D/L
        await(() -> StandIn.shownText(root, "6/1/0") != null);
        idle();
        // rank, team, played, W/D/L, goals, difference and points share the team's line
        View row = (View) StandIn.shownText(root, "6/1/0").getParent();
        // getTop is relative to the parent, so equal tops mean the cells sit on the same line of
        // this row.
        int top = row.findViewById(R.id.tv_integral_team_name).getTop();
        for (int id : new int[]{R.id.tv_integral_rank, R.id.tv_integral_match_num, R.id.tv_integral_win, R.id.tv_integral_had_lose, R.id.tv_win_num, R.id.tv_integral_integral}) {
            StandIn.assertShown(row.findViewById(id));
            assertEquals(top, row.findViewById(id).getTop());
        }
        // The row holding "6/1/0" must belong to this team, which ties the W/D/L values to the
        // right name.
        assertEquals("阿森纳", ((android.widget.TextView) row.findViewById(R.id.tv_integral_team_name)).getText().toString());
        controller.destroy();
    }

    @Test
    public void fifaRankingOpensFromTheHeaderAndListsOneLineATeam() throws Exception {
        // Only the activity is kept; there is no controller to destroy here.
        MatchLibActivity lib = Robolectric.buildActivity(MatchLibActivity.class).setup().get();
        await(() -> hasText(lib.getWindow().getDecorView(), "英超"));
        idle();
        StandIn.tap(StandIn.shownText(lib.getWindow().getDecorView(), "FIFA世界排名"));
        // The tap only records the intent under Robolectric, so the test launches the rank page
        // itself from that intent.
        android.content.Intent rank = org.robolectric.Shadows.shadowOf(lib).getNextStartedActivity();
        View root = Robolectric.buildActivity(MatchLibDetailRankActivity.class, rank).setup().get().getWindow().getDecorView();
        await(() -> StandIn.shownText(root, "阿根廷") != null);
        idle();
        // rank, team, points, previous points and change on the team's line; the pickers above the list
        int line = centerYInWindow(StandIn.shownText(root, "阿根廷"));
        // Rank, points, previous points and change must each share the team's vertical middle.
        for (String value : new String[]{"1", "1867", "1855", "0"}) {
            assertEquals(line, centerYInWindow(StandIn.shownText(root, value)));
        }
        // The men's picker sits above the points label, and the points label sits above the first
        // team's line.
        assertTrue(centerYInWindow(StandIn.shownText(root, "男足")) < centerYInWindow(StandIn.shownText(root, "积分")));
        assertTrue(centerYInWindow(StandIn.shownText(root, "积分")) < line);
    }

    @Test
    public void scheduleTabShowsItsRoundAndMatches() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "2025"));
        View root = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        await(() -> hasText(root, "球队20") && StandIn.shownText(root, "赛程") != null);
        StandIn.tap(StandIn.shownText(root, "赛程"));
        await(() -> StandIn.shownText(root, "不莱梅") != null);
        idle();
        // the round bar, then the match on one line: host, score, guest
        assertEquals(centerYInWindow(StandIn.shownText(root, "上一轮")), centerYInWindow(StandIn.shownText(root, "第7轮")));
        int line = centerYInWindow(StandIn.shownText(root, "不莱梅"));
        assertEquals(line, centerYInWindow(StandIn.shownText(root, "霍芬海姆")));
        // The round bar lies above the match line.
        assertTrue(centerYInWindow(StandIn.shownText(root, "第7轮")) < line);
    }

    @Test
    public void teamDataTabListsItsAveragesAndTablesOneLineARecord() throws Exception {
        // Opens team 11 through team() and gets its decor view once the header has loaded.
        View root = team();
        StandIn.tap(StandIn.shownText(root, "数据"));
        await(() -> StandIn.shownText(root, "进球总数") != null);
        idle();
        // The per-match goal average is shown on the same line as its label.
        assertEquals(centerYInWindow(StandIn.shownText(root, "场均进球")), centerYInWindow(StandIn.shownText(root, "3.1")));
        // the head row, then 主, 客 and 总, each on its own line
        android.widget.LinearLayout table = ((View) StandIn.shownText(root, "进球总数").getParent()).findViewById(R.id.ll_talbe);
        // Each row's first two cells: the head row has an empty first cell, then home, away and
        // total, with played counts 4 plus 3 making 7.
        String[] first = {"", "主", "客", "总"};
        String[] second = {"已赛", "4", "3", "7"};
        for (int r = 0; r < 4; r++) {
            android.view.ViewGroup row = (android.view.ViewGroup) table.getChildAt(r);
            assertEquals(first[r], ((android.widget.TextView) row.getChildAt(0)).getText().toString());
            assertEquals(second[r], ((android.widget.TextView) row.getChildAt(1)).getText().toString());
            // Cell 0 and cell 9 share a middle, so the row holds at least ten cells on one line.
            assertEquals(centerYInWindow(row.getChildAt(0)), centerYInWindow(row.getChildAt(9)));
            // Row 0 has nothing above it; each later row must lie below the one before.
            assertTrue(r == 0 || centerYInWindow(table.getChildAt(r - 1)) < centerYInWindow(row));
        }
    }

    @Test
    public void teamTransfersShowAndTheirTotalOpensTheTransferPage() throws Exception {
        View root = team();
        await(() -> StandIn.shownText(root, "马兹拉维") != null);
        idle();
        StandIn.assertShown(StandIn.shownText(root, "奥利塞"));
        StandIn.assertShown(StandIn.shownText(root, "帕利尼亚"));
        StandIn.tap(StandIn.shownText(root, "95.5百万欧/3人"));
        // team() returns only a view, so the started intent is read from the application's shadow
        // instead of the activity's.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchLibTeamDetailTransferActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transferPageEmptiesForAYearWithoutTransfers() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibTeamDetailTransferActivity.class)
                .putExtra("sportId", 1).putExtra("teamId", 11);
        MatchLibTeamDetailTransferActivity activity = Robolectric.buildActivity(MatchLibTeamDetailTransferActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> hasText(root, "奥利塞"));
        // pick 2024, which has no transfers, in the year dialog
        activity.findViewById(R.id.tv_session).performClick();
        idle();
        View dialog = null;
        // Searches the fragment manager for the season dialog; if more than one is found, the last
        // one wins.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bm.live2.score.ui.match.dialog.TeamSeasonSelectDialog) {
                dialog = ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        ((com.bm.live2.common.widget.picker.OptionPickerView<?>) dialog.findViewById(R.id.opv_dialog_date_select)).setOpt1SelectedPosition(1);
        dialog.findViewById(R.id.tv_dialog_season_confirm).performClick();
        await(() -> hasText(root, "2024"));
        // This wait's result is not checked; the assertion that follows decides the outcome.
        StandIn.await(() -> !hasText(root, "奥利塞"));
        assertTrue(!hasText(root, "奥利塞"));
    }

    @Test
    public void aTeamWithoutTransfersShowsTheEmptyTransferBlock() throws Exception {
        // 柏林联合 (team 12) has a season but no transfer record
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", 1).putExtra("teamId", 12);
        View root = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // The null check guards the cast until the transfer block exists; then child 2 of
        // ll_zhuanhuijilu, the empty block, must become visible.
        await(() -> root.findViewById(R.id.ll_zhuanhuijilu) != null
                && ((android.view.ViewGroup) root.findViewById(R.id.ll_zhuanhuijilu)).getChildAt(2).getVisibility() == View.VISIBLE);
        idle();
        // Child 1 of ll_zhuanhuijilu is hidden with GONE when the team has no transfers.
        assertEquals(View.GONE, ((android.view.ViewGroup) root.findViewById(R.id.ll_zhuanhuijilu)).getChildAt(1).getVisibility());
    }

    @Test
    public void followOnATeamPostsTheFollowPath() throws Exception {
        // A logged-in user with uid 1001 is set before the page opens and the follow button is
        // tapped.
        com.bm.live2.baselib.data.UserInfo user = new com.bm.live2.baselib.data.UserInfo();
        user.setUid(1001L);
        com.bm.live2.common.manager.LoginManager.setUserInfo(user);
        View root = team();
        StandIn.tap(StandIn.shownText(root, "关注"));
        assertTrue(StandIn.await(() -> !server.records("/-score/data/bank/soccer/team/follow").isEmpty()));
        // The posted teamId equals the id that team() passes in its intent.
        assertEquals(11, server.records("/-score/data/bank/soccer/team/follow").get(0).get("teamId").getAsInt());
    }

    @Test
    public void theHonoursDialogListsThemAgainAfterARotation() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", 1).putExtra("teamId", 11);
        ActivityController<MatchLibTeamDetailActivity> controller = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup();
        await(() -> hasText(controller.get().getWindow().getDecorView(), "德甲冠军"));
        // Opens the honours dialog from tv_showhistory; the suffix "-3" appears only in that
        // dialog's list.
        controller.get().findViewById(R.id.tv_showhistory).performClick();
        idle();
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "德甲冠军-3"));

        // the system recreates the page with the dialog showing: the dialog comes back with its list
        controller.recreate();
        idle();
        com.bm.live2.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog restored = null;
        // The dialog comes back as a fragment of the new activity, so it is looked up in that
        // activity's fragment manager.
        for (androidx.fragment.app.Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bm.live2.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog) {
                restored = (com.bm.live2.score.ui.match.dialog.MatchLibTeamDetailInfoHistoryDialog) f;
            }
        }
        assertTrue(restored != null && restored.isDialogShowing());
        assertTrue(hasText(restored.getDialog().getWindow().getDecorView(), "德甲冠军-3"));
        controller.destroy();
    }

    /** 拜仁 (football team 11) opened as its callers open it, once its header has loaded. */
    private static View team() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibTeamDetailActivity.class)
                .putExtra("sportId", 1).putExtra("teamId", 11);
        View root = Robolectric.buildActivity(MatchLibTeamDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // Waits for both the follow button and the transfer section, so a caller can tap either
        // one right away.
        await(() -> StandIn.shownText(root, "关注") != null && StandIn.shownText(root, "转会记录") != null);
        return root;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h1400dp")
    public void dataTabListsItsTableRows() throws Exception {
        android.content.Intent intent = new android.content.Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), MatchLibDetailActivity.class)
                .putExtra("params", new com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams(1, "36", "2025"));
        View root = Robolectric.buildActivity(MatchLibDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        await(() -> hasText(root, "球队20") && StandIn.shownText(root, "数据") != null);
        StandIn.tap(StandIn.shownText(root, "数据"));
        await(() -> StandIn.shownText(root, "热刺") != null);
        idle();
        // the head (进球, 失球) above the rows; each team's values on its line
        int line = centerYInWindow(StandIn.shownText(root, "热刺"));
        // A team's goals for and goals against share its line, and a second team's value sits on
        // its own line.
        assertEquals(line, centerYInWindow(StandIn.shownText(root, "31")));
        assertEquals(line, centerYInWindow(StandIn.shownText(root, "12")));
        assertEquals(centerYInWindow(StandIn.shownText(root, "曼城")), centerYInWindow(StandIn.shownText(root, "27")));
        // The column head lies above the first team's line.
        assertTrue(centerYInWindow(StandIn.shownText(root, "失球")) < line);
    }

    @Test
    public void searchResultShowsItsNameAndOpensTheLeague() throws Exception {
        MatchSearchActivity search = Robolectric.buildActivity(MatchSearchActivity.class).setup().get();
        View root = search.getWindow().getDecorView();
        // The search page shows this entry without any typed query; tapping it shows its results.
        await(() -> StandIn.shownText(root, "Leeds") != null);
        StandIn.tap(StandIn.shownText(root, "Leeds"));
        await(() -> StandIn.shownText(root, "Leeds Cup") != null);
        StandIn.tap(StandIn.shownText(root, "Leeds Cup"));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(MatchLibDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail params travel as a Serializable extra, and its league id must be "36".
        assertEquals("36", ((com.bm.live2.base.utils.launcher.entity.MatchLibDetailParams) opened.getSerializableExtra("params")).getLeagueId());
    }

    @Test
    public void aScheduleRowReboundToANotStartedMatchDropsTheOldCornerScore() {
        // A plain Activity serves only as the context for the list and the adapter's views.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.bm.live2.baselib.api.data.ScheduleMatch finished = new com.bm.live2.baselib.api.data.ScheduleMatch();
        // State 3 is the finished match whose corner fields are filled; the not-started match
        // leaves them unset.
        finished.setMatchState(3);
        finished.setCorners("9");
        finished.setHostCorner(6);
        finished.setGuestCorner(3);
        com.bm.live2.baselib.api.data.ScheduleMatch notStarted = new com.bm.live2.baselib.api.data.ScheduleMatch();
        notStarted.setMatchState(0);
        com.bm.live2.score.ui.match.score.adapter.ScheduleMatchRcvAdapter adapter =
                new com.bm.live2.score.ui.match.score.adapter.ScheduleMatchRcvAdapter(new java.util.ArrayList<>(java.util.Arrays.asList(finished, notStarted)));
        adapter.setSportType(1);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        // The view holder is made and bound by hand, so no layout pass is needed; binding
        // positions 0 and then 1 to the same holder acts like recycling.
        com.chad.library.adapter.base.BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        android.widget.TextView corners = row.getView(R.id.tv_item_match_corners_hg);
        // The corner text comes from the host and guest counts, 6 and 3, and not from the corners
        // string "9".
        assertEquals("6-3", corners.getText().toString());
        // the same row recycled for a match that has not started shows no corner score
        adapter.onBindViewHolder(row, 1);
        // Binding the not-started match replaces the previous "6-3" with "-".
        assertEquals("-", corners.getText().toString());
    }

    @Test
    public void aBracketWhoseLowerQuarterFinalsLackTheirSemiFinalStillDraws() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.bm.live2.score.ui.match.widget.PromotionChartFootballView chart = new com.bm.live2.score.ui.match.widget.PromotionChartFootballView(host);
        java.util.List<com.bm.live2.baselib.api.data.FootballPromotionEntity> matches = new java.util.ArrayList<>();
        // the final, one semi-final and its two quarter-finals
        matches.add(promotion(1, 0, 1, 1));
        matches.add(promotion(2, 1, 2, 1));
        matches.add(promotion(3, 2, 3, 1));
        matches.add(promotion(4, 2, 3, 2));
        // two more quarter-finals whose semi-final (9) is not in the answer
        matches.add(promotion(5, 9, 3, 3));
        matches.add(promotion(6, 9, 3, 4));
        // The second argument 3 equals the deepest roundOrder used in the list above.
        chart.setData(matches, 3);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(800, 1200, android.graphics.Bitmap.Config.ARGB_8888);
        // the chart draws the part it can link instead of crashing
        chart.draw(new android.graphics.Canvas(bitmap));
    }

    /**
     * Builds one bracket match whose team names are derived from its id; every match gets winner
     * 1.
     */
    private static com.bm.live2.baselib.api.data.FootballPromotionEntity promotion(int id, int parentId, int roundOrder, int lineOrder) {
        com.bm.live2.baselib.api.data.FootballPromotionEntity match = new com.bm.live2.baselib.api.data.FootballPromotionEntity();
        match.setId(id);
        match.setParentId(parentId);
        match.setRoundOrder(roundOrder);
        match.setLineOrder(lineOrder);
        match.setTeam1Name("主队" + id);
        match.setTeam2Name("客队" + id);
        match.setWinner(1);
        return match;
    }

    /**
     * Converts a view to the vertical middle of its window rectangle; a view at y 100 that is 40
     * high gives 120, and integer division drops half a pixel for odd heights.
     */
    private static int centerYInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight() / 2;
    }
}
