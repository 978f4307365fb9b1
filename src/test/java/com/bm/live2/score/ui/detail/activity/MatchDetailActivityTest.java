/*
 * Opens match-detail screens the way the score lists do and checks them against the "score1"
 * server. open goes through LiveLauncher.startMatchLive, builds whatever activity class the
 * recorded intent names and waits for a header text; the controller is kept in opened, so tearDown
 * destroys it. Live pushes are simulated by posting Gson-parsed JSON on LiveEventBus keys and
 * idling the main looper. Layout is checked by comparing window coordinates or view bounds. Shared
 * state is reset around each test: the SuspensionManager map is cleared and overlay permission
 * granted in setUp, the saved domain key is emptied in tearDown, and each test that writes tab
 * switches writes them back in finally.
 */
package com.bm.live2.score.ui.detail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live2.baselib.api.data.FootballMatchStatistics;
import com.bm.live2.baselib.api.data.FootballSubstituteLineup2;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.common.im.entity.BaseballScore;
import com.bm.live2.common.im.entity.FootballStatisticsSoccer;
import com.bm.live2.common.manager.levitation.suspension.SuspensionData;
import com.bm.live2.common.manager.levitation.suspension.SuspensionManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.MatchLiveParams;
import com.bm.live2.score.data.DispatchMatchBean;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.bm.live2.score.ui.detail.fragment.MatchLiveChatFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.bm.live.host.StandIn;
import standin.server.ApiServer;

/** Match detail screens opened as the app opens them (LiveLauncher.startMatchLive), served by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailActivityTest {
    /**
     * Started fresh in setUp for every test.
     */
    private ApiServer server;
    /**
     * Holds the last opened screen's controller, so tearDown can destroy it.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> opened;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("score1");
        // The floating list is a singleton's map, so entries from an earlier test are removed.
        SuspensionManager.getInstance().getDataMap().clear();
        // Granted by default; one test revokes it after opening the screen.
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() {
        // Still null when a test fails before calling open.
        if (opened != null) {
            opened.destroy();
        }
        server.stop();
        // Empties the saved domain key, so the next test does not start with a value this test
        // left.
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", "");
    }

    /** Starts the detail screen of matchId the way the score lists do, and waits for cond. */
    private Activity open(int matchId, int sportType, int viewId, String shown) throws Exception {
        // The launcher picks the class from the sport type; the tests expect 1 to open
        // BmFbActivity, 2 BasketballMatchActivity, 3 BaseballMatchActivity and 5
        // TennisballMatchActivity.
        Application app = ApplicationProvider.getApplicationContext();
        LiveLauncher.startMatchLive(app, new MatchLiveParams(matchId, sportType));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // asSubclass throws if the named class is not an Activity, rather than building something
        // else.
        opened = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity activity = opened.get();
        // With viewId 0 the || short-circuits, so a null shown is never dereferenced and no wait
        // happens, as the unknown-match test needs. The await result is not checked here.
        StandIn.await(() -> viewId == 0 || shown.equals(text(activity, viewId)));
        return activity;
    }

    /**
     * The number of views Robolectric's window manager holds for the application, so a popup
     * window shows up as one more.
     */
    private static int windows() {
        return ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                ApplicationProvider.getApplicationContext().getSystemService(android.view.WindowManager.class))).getViews().size();
    }

    /** The header leaves room: the tab strip lies whole inside the window and the pager starts under it, inside it too. */
    private static void pagesShowUnderTheHeader(Activity activity) {
        // Idling runs pending layout before positions and heights are read.
        shadowOf(Looper.getMainLooper()).idle();
        int bottom = activity.getWindow().getDecorView().getHeight();
        int[] tabs = new int[2];
        int[] pager = new int[2];
        View strip = activity.findViewById(R.id.tabLayout);
        strip.getLocationInWindow(tabs);
        activity.findViewById(R.id.viewPager).getLocationInWindow(pager);
        // For example, with a decor 2000 high and the strip at y 300 with height 120, the strip
        // ends at 420, which is at most 2000.
        assertTrue(strip.isShown() && strip.getHeight() > 0 && tabs[1] + strip.getHeight() <= bottom);
        // Then the pager must start at 420 or lower and above 2000.
        assertTrue(pager[1] >= tabs[1] + strip.getHeight() && pager[1] < bottom);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void footballDetailShowsTheServedMatchAndFloatsIt() throws Exception {
        // Match 3001 with sport 1; the wait ends once the host name reads 阿森纳.
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        assertTrue(activity instanceof BmFbActivity);
        assertEquals("切尔西", text(activity, R.id.tvGuestName));
        assertEquals("英超第10轮", text(activity, R.id.tvMatchLeagueName));
        assertEquals("2", text(activity, R.id.tvMatchHostScore));
        assertEquals("1", text(activity, R.id.tvMatchGuestScore));
        pagesShowUnderTheHeader(activity);

        activity.findViewById(R.id.iv_report_icon_top_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The floated entry is keyed by the match id as a string and named "host VS guest". The
        // screen finishes after floating it.
        SuspensionData floated = SuspensionManager.getInstance().getDataMap().get("3001");
        assertEquals("阿森纳 VS 切尔西", floated.getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void footballOutsPageDrawsItsStatisticsArcsAndEventSwitch() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        shadowOf(Looper.getMainLooper()).idle();
        View arc = activity.findViewById(R.id.footballGoalKicks);
        // The arc must have height and be narrower than the window, so it is not stretched across
        // it.
        assertTrue(arc.getHeight() > 0 && arc.getWidth() < activity.getWindow().getDecorView().getWidth());
        // the page's first rbKey is the list header's switch, and the contrast view holds the
        // corner/card counts it draws 30dp below its centre
        assertEquals(R.id.rgEventSwitch, ((View) activity.findViewById(R.id.rbKey).getParent()).getId());
        View contrast = activity.findViewById(R.id.football_contrastSoccer_view);
        // The half-height is compared in pixels against 36 dp. At density 3.0, for example, the
        // view must be at least 216 px tall.
        assertTrue(contrast.getHeight() / 2f >= 36 * activity.getResources().getDisplayMetrics().density);
    }

    @Test
    public void footballEventsShowAsOneLineRowsOnTheirTeamsSide() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_live_event);
        // Needs more than four events before scrolling, so the last row is one of the later ones.
        StandIn.await(() -> list.getAdapter().getItemCount() > 4);
        // Scrolling to the last item gets the later rows bound; idling lays them out before the
        // children are read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        // Only attached children are searched. Every shown row whose host text is 萨卡 must be less
        // than three host-text heights tall, meaning one line. The last such row is kept.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView host = list.getChildAt(i).findViewById(R.id.tvHostMsg);
            if (host != null && host.isShown() && "萨卡".equals(host.getText().toString())) {
                row = list.getChildAt(i);
                assertTrue(row.getHeight() < 3 * host.getHeight());
            }
        }
        // INVISIBLE rather than GONE, so the empty guest side keeps its space and the host's event
        // stays on its own side.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.bubbleLayoutGuest).getVisibility());
    }

    /**
     * Selects the page titled 阵容; contentEquals compares the CharSequence title. If no title
     * matches, the pager is left as it was. It returns the same activity, so calls can be chained.
     */
    private static Activity lineupTab(Activity activity) {
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if ("阵容".contentEquals(pager.getAdapter().getPageTitle(i))) {
                pager.setCurrentItem(i);
            }
        }
        return activity;
    }

    /** The basketball 阵容 tab measures its best players once their stats arrive: the guest's figure left of the host's on one line. */
    @Test
    public void basketballLineupTabShowsBestPlayersSideBySide() throws Exception {
        Activity activity = lineupTab(open(3002, 2, R.id.tvHostName, "洛杉矶湖人"));
        // Waits until the best-player view exists and its tvHostValue reads 28.
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.bpvScore) != null && "28".equals(text(activity.findViewById(R.id.bpvScore), R.id.tvHostValue))));
        StandIn.settle(activity.getWindow().getDecorView());
        View best = activity.findViewById(R.id.bpvScore);
        // The local named guest holds tvHostValue and host holds tvGuestValue. The check needs
        // tvHostValue drawn, with its x left of tvGuestValue's and their tops closer than the best
        // view's height.
        View guest = best.findViewById(R.id.tvHostValue);
        View host = best.findViewById(R.id.tvGuestValue);
        int[] g = new int[2];
        int[] h = new int[2];
        guest.getLocationInWindow(g);
        host.getLocationInWindow(h);
        assertTrue(guest.getHeight() > 0 && g[0] < h[0] && Math.abs(g[1] - h[1]) < best.getHeight());
    }

    /** The 阵容 tab sets up (its list has a layout manager) and lays the host's 4-3-3 out on the pitch: a line of four tokens side by side. */
    @Test
    public void footballLineupTabPutsEachFormationLineSideBySide() throws Exception {
        Activity activity = lineupTab(open(3001, 1, R.id.tvHostName, "阿森纳"));
        // Ten children are the host's outfield tokens of a 4-3-3, 4 + 3 + 3.
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.flHost) != null && ((ViewGroup) activity.findViewById(R.id.flHost)).getChildCount() == 10));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup host = activity.findViewById(R.id.flHost);
        // Children 0 and 3 share a top, so the first four form one line.
        assertEquals(host.getChildAt(0).getTop(), host.getChildAt(3).getTop());
        // Child 3 lies right of child 0, and child 4, the next line, lies lower.
        assertTrue(host.getChildAt(3).getLeft() > host.getChildAt(0).getLeft() && host.getChildAt(4).getTop() > host.getChildAt(0).getTop());
        assertEquals("本怀特", text(host.getChildAt(0), R.id.tv_player_name_cn));
    }

    /** Tapping a player on the 阵容 pitch opens his card with his rating and appearances (a shirt number served without 号, as the lineup serves it). */
    @Test
    public void footballLineupPlayerCardShowsRatingAndAppearances() throws Exception {
        Activity activity = lineupTab(open(3001, 1, R.id.tvHostName, "阿森纳"));
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.flHost) != null && ((ViewGroup) activity.findViewById(R.id.flHost)).getChildCount() == 10));
        // The click goes through OnSingleClickListener, so its debounce is cleared first.
        StandIn.clearTapDebounce(com.bm.live2.common.utils.OnSingleClickListener.class);
        ((ViewGroup) activity.findViewById(R.id.flHost)).getChildAt(0).performClick();
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof com.bm.live2.common.dialog.FootballBattleArrayDialog));
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("本怀特", text(card, R.id.tv_name));
        // The card joins the position word and the shirt number directly, with no 号 between them.
        assertEquals("后卫2", text(card, R.id.tv_football_team_num));
        assertEquals("7.3", text(card, R.id.tv_get_score));
        assertEquals("31", text(card, R.id.tv_personal_data1));
    }

    /** A lineup served with the host's players only, and no event lists yet, still lays the host's 4-3-3 out on the pitch and lists his players below it. */
    @Test
    public void footballLineupWithOnlyTheHostsPlayersLaysThemOut() throws Exception {
        // Match 3006 carries only the host's players and no event lists.
        Activity activity = lineupTab(open(3006, 1, R.id.tvHostName, "阿森纳"));
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.flHost) != null && ((ViewGroup) activity.findViewById(R.id.flHost)).getChildCount() == 10));
        assertEquals("本怀特", text(((ViewGroup) activity.findViewById(R.id.flHost)).getChildAt(0), R.id.tv_player_name_cn));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_battle_array);
        // Searches the adapter's data for an item whose data item is 拉亚; the null check skips
        // items that carry none.
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(item -> ((FootballSubstituteLineup2) item).getDataItem() != null && "拉亚".equals(((FootballSubstituteLineup2) item).getDataItem().getPlayerName())));
    }

    /** With 技术统计 open, a statistics push shows its figures in the list at once. */
    @Test
    public void footballStatisticsPushShowsOnTheOpenStatisticsTab() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioGroup) activity.findViewById(R.id.rbKey).getParent()).check(R.id.rbStatistic);
        // team1's 12 fouls must appear as hostText "12", so team1 maps to the host.
        LiveEventBus.get("statisticsSoccer_single", FootballStatisticsSoccer.class).post(new Gson().fromJson(
                "{\"fouls\":{\"team1\":12,\"team2\":9}}", FootballStatisticsSoccer.class));
        shadowOf(Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_live_event);
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(item -> item instanceof FootballMatchStatistics && "12".equals(((FootballMatchStatistics) item).getData().hostText)));
    }

    @Test
    public void tennisDetailShowsPlayersAndSwitchesTabs() throws Exception {
        // Tennis is sport 5, match 3005.
        Activity activity = open(3005, 5, R.id.tvHostName, "纳达尔");
        assertTrue(activity instanceof TennisballMatchActivity);
        assertEquals("费德勒", text(activity, R.id.tvGuestName));
        assertEquals("1", text(activity, R.id.tvMatchHostScore));
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(pager.getAdapter().getCount() > 1);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the pager accepted page 1 after idling.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void twoScoreEventsLeaveOneAnimationLayerOverTheChat() throws Exception {
        Activity activity = open(3005, 5, R.id.tvHostName, "纳达尔");
        // Pushes "15" and then "30" for the host, idling after each so each is handled before the
        // next.
        for (String host : new String[]{"15", "30"}) {
            LiveEventBus.get("score_tennisball_single", com.bm.live2.common.im.entity.TennisballScore.class).post(new Gson().fromJson(
                    "{\"matchId\":3005,\"hostGameScore\":\"" + host + "\",\"guestGameScore\":\"0\"}", com.bm.live2.common.im.entity.TennisballScore.class));
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<androidx.fragment.app.Fragment> layers = new ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.bm.live2.base.manager.PCLiveAnimationFragment) {
                layers.add(f);
            }
        }
        // Only one animation fragment exists after two pushes, so the second push does not leave a
        // second layer.
        assertEquals(1, layers.size());
        assertEquals(R.id.fl_match_live_animation, layers.get(0).getId());
    }

    @Test
    public void tennisOutsPageShowsBothPlayersWithTheirSetScores() throws Exception {
        Activity activity = open(3005, 5, R.id.tvHostName, "纳达尔");
        // The rows are searched separately, so each set's count is found in its own player's row.
        View host = activity.findViewById(R.id.ll_host_score);
        View guest = activity.findViewById(R.id.ll_guest_score);
        // sets 6-4 and 3-2 (tennis_score), each game count in its player's row
        assertTrue(StandIn.await(() -> StandIn.shownText(guest, "2") != null));
        assertNotNull(StandIn.shownText(host, "纳达尔"));
        assertNotNull(StandIn.shownText(host, "6"));
        assertNotNull(StandIn.shownText(host, "3"));
        assertNotNull(StandIn.shownText(guest, "费德勒"));
        assertNotNull(StandIn.shownText(guest, "4"));
    }

    /**
     * Runs in a window 320 dp wide and 1400 dp tall, so the points list is tall enough to show its
     * first row.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h1400dp")
    public void tennisOutsPageShowsTheFirstGamesPointsOnePlayerALine() throws Exception {
        Activity activity = open(3005, 5, R.id.tvHostName, "纳达尔");
        androidx.recyclerview.widget.RecyclerView games = activity.findViewById(R.id.rc_pan);
        // game 1 of set 1 (tennis_event): 15-0, then A-40, the host serving
        assertTrue(StandIn.await(() -> games.getChildCount() > 0));
        ViewGroup host = games.getChildAt(0).findViewById(R.id.ll_host);
        ViewGroup away = games.getChildAt(0).findViewById(R.id.ll_away);
        // Each point sits at a fixed child index: the host's 15 is child 2 and his A is child 3,
        // and the away side's 40 is also child 3.
        assertEquals(StandIn.shownText(host, "15"), host.getChildAt(2));
        assertEquals(StandIn.shownText(host, "A"), host.getChildAt(3));
        assertEquals(StandIn.shownText(away, "40"), away.getChildAt(3));
        // The serve icon is shown only on the host's side.
        assertTrue(host.findViewById(R.id.im_hostside).isShown() && !away.findViewById(R.id.iv_awayside).isShown());
        // The host's child 4 is INVISIBLE, so it keeps its space without showing a point.
        assertEquals(View.INVISIBLE, host.getChildAt(4).getVisibility());
        // The away row starts at or below the bottom of the host row, one player to a line.
        assertTrue(away.getTop() >= host.getBottom());
    }

    /** Stores the menu switches the server would send: id to isView. */
    private static void switches(String... idAndView) throws Exception {
        // Arguments come in pairs of id and isView, with "1" on and "0" off, written under the
        // "menu_config_detail_tabs" key.
        StandIn.menu("menu_config_detail_tabs", idAndView);
    }

    /** The detail's tab strip titles, once its pages are built, and the page fragments behind them. */
    private static List<Object> tabs(Activity activity, List<String> titles) throws InterruptedException {
        SlidingTabLayout strip = activity.findViewById(R.id.tabLayout);
        StandIn.await(() -> strip.getTabCount() > 0);
        androidx.viewpager.widget.ViewPager pager = activity.findViewById(R.id.viewPager);
        List<Object> pages = new ArrayList<>();
        for (int i = 0; i < strip.getTabCount(); i++) {
            titles.add(strip.getTitleView(i).getText().toString());
            pages.add(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i));
        }
        return pages;
    }

    @Test
    public void detailTabsFollowTheirOwnSwitches() throws Exception {
        // Outs and chat off, odds on: basketball (ids 20, 21, 23) and tennis (29, 30, 31).
        switches("20", "0", "21", "0", "23", "1", "29", "0", "30", "0", "31", "1");
        try {
            // Both screens are opened before the loop body runs; only the last controller opened
            // is kept in opened.
            for (Activity activity : new Activity[]{open(3002, 2, R.id.tvHostName, "洛杉矶湖人"), open(3005, 5, R.id.tvHostName, "纳达尔")}) {
                List<String> titles = new ArrayList<>();
                List<Object> pages = tabs(activity, titles);
                assertFalse(titles.toString(), titles.contains("聊球"));
                assertTrue(pages.stream().anyMatch(f -> f instanceof IndexFragment));
                assertFalse(pages.stream().anyMatch(f -> f instanceof MatchLiveChatFragment));
            }
        } finally {
            // Turns outs and chat back on for both sports; the odds ids are left as set above.
            switches("20", "1", "21", "1", "29", "1", "30", "1");
        }
    }

    /** With the outs tab switched off (id 11), a dispatch push still reaches the collapsed header's score. */
    @Test
    public void dispatchPushWithoutTheOutsTabRefreshesTheHeader() throws Exception {
        // The outs tab is off, so the header alone has to take the push.
        switches("11", "0");
        try {
            Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
            // The push carries a host score of 3 for match 3001, and updateTimestamp 2 marks it as
            // an update.
            LiveEventBus.get("KEY_DISPATCH_MATCH_PUSH_EVENT", DispatchMatchBean.class).post(new Gson().fromJson(
                    "{\"matchId\":3001,\"updateTimestamp\":2,\"timePlayed\":1900,\"matchStatus\":2,\"matchStatusCode\":1,\"hostTeamScore\":3,\"guestTeamScore\":1}", DispatchMatchBean.class));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("3", text(activity, R.id.tvMatchHostScore));
            // Both the main score and the collapsed header's score must read 3.
            assertEquals("3", text(activity, R.id.tv_header_host_score));
        } finally {
            switches("11", "1");
        }
    }

    @Test
    public void chatBarIsOneLineTheSendWordBesideTheInput() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        SlidingTabLayout strip = activity.findViewById(R.id.tabLayout);
        StandIn.await(() -> strip.getTabCount() > 0);
        List<String> titles = new ArrayList<>();
        tabs(activity, titles);
        // The titles are checked first, so a missing 聊天 tab fails with the list of titles instead
        // of an index of -1.
        assertTrue(titles.toString(), titles.contains("聊天"));
        ((View) strip.getTitleView(titles.indexOf("聊天")).getParent()).performClick();
        // The send word only appears once the chat page is shown, hence the wait.
        View window = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(window, "发送") != null));
        View send = StandIn.shownText(window, "发送");
        // The input is found under the send word's parent, so both come from the same bar.
        View input = ((View) send.getParent()).findViewById(R.id.et_chat_input);
        // Send starts at or right of the input's right edge and its top is above the input's
        // bottom: the two sit side by side on one line.
        assertTrue(send.getLeft() >= input.getRight());
        assertTrue(send.getTop() < input.getBottom());
    }

    @Test
    public void basketballDetailShowsTotalsAndGoesBack() throws Exception {
        Activity activity = open(3002, 2, R.id.tvHostName, "洛杉矶湖人");
        assertTrue(activity instanceof BasketballMatchActivity);
        assertEquals("金州勇士", text(activity, R.id.tvGuestName));
        assertEquals("88", text(activity, R.id.tvMatchHostScore));
        // Host 88 with a total of 178 means the guest has 90.
        assertEquals("总分178", text(activity, R.id.tv_total_score));
        // The difference is host minus guest, 88 − 90 = −2.
        assertEquals("分差-2", text(activity, R.id.tv_points_dif));
        pagesShowUnderTheHeader(activity);
        activity.findViewById(R.id.ivBackLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void basketballDetailShowsTheServedStatisticsWithTheirBars() throws Exception {
        Activity activity = open(3002, 2, R.id.tvHostName, "洛杉矶湖人");
        // three-pointers made, 12 and 9, count 36 and 27 points
        View threes = activity.findViewById(R.id.pro1);
        // Waits for the served figure; the guest's 27 is read only after it.
        assertTrue(StandIn.await(() -> "36".equals(text(threes, R.id.tv_left_rate))));
        assertEquals("27", text(threes, R.id.tv_right_rate));
        // laid out and drawn as the window draws it: the row shows, its larger share's bar has a width
        StandIn.settle(activity.getWindow().getDecorView());
        assertTrue(threes.isShown() && threes.getHeight() > 0);
        // The bar of the larger share, 36, must have a width once drawn.
        assertTrue(threes.findViewById(R.id.tv_aceBarBgTop).getWidth() > 0);
    }

    /**
     * Runs at 1400 dp height, so the list below the header and bars has room for its first item.
     */
    @Test
    @Config(qualifiers = "h1400dp") // tall enough that the list under the header and bars has room for its first item
    public void basketballQuarterTableShowsEachTeamBesideItsScores() throws Exception {
        Activity activity = open(3002, 2, R.id.tvHostName, "洛杉矶湖人");
        View scores = activity.findViewById(R.id.mt_guest_contrast);
        // tv_guest_contrast_name holds the host team, marked [主]; the test relies on that id.
        assertTrue(StandIn.await(() -> "湖人[主]".equals(text(activity, R.id.tv_guest_contrast_name))));
        StandIn.settle(activity.getWindow().getDecorView());
        // Reads the contrast view's private field texts by reflection; entry 0 is the first
        // quarter's 22.
        List<?> quarters = org.robolectric.util.ReflectionHelpers.getField(scores, "texts");
        assertEquals("22", quarters.get(0).toString());
        // the home team's name starts its row: same top as its first quarter score, to its left
        int[] name = new int[2];
        int[] row = new int[2];
        activity.findViewById(R.id.tv_guest_contrast_name).getLocationInWindow(name);
        scores.getLocationInWindow(row);
        assertTrue(scores.getHeight() > 0);
        // The name and its row of scores share a top.
        assertEquals(row[1], name[1]);
        // The name ends at or before the point where the scores start.
        assertTrue(name[0] + activity.findViewById(R.id.tv_guest_contrast_name).getWidth() <= row[0]);
        // the switch under the table turns the list from the live text to the team statistics
        StandIn.tap(StandIn.shownText(activity.getWindow().getDecorView(), "技术统计"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_live_msg);
        // Waits until the adapter holds a BasketballMatchStatistics item, which proves the switch
        // changed the list's contents.
        assertTrue(StandIn.await(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .anyMatch(item -> item instanceof com.bm.live2.baselib.api.data.BasketballMatchStatistics)));
    }

    @Test
    public void footballAnalysisTabShowsAHeadToHeadMatchOnOneLine() throws Exception {
        // Football puts the head-to-head host and guest names in tv_07 and tv_08.
        headToHeadIsOneLine(open(3001, 1, R.id.tvHostName, "阿森纳"), R.id.tv_07, "切尔西", "0-2", R.id.tv_08, "阿森纳");
    }

    @Test
    public void basketballAnalysisTabShowsAHeadToHeadMatchOnOneLine() throws Exception {
        // Basketball puts them in tv_05 and tv_06.
        headToHeadIsOneLine(open(3002, 2, R.id.tvHostName, "洛杉矶湖人"), R.id.tv_05, "勇士", "101-108", R.id.tv_06, "湖人");
    }

    /** 分析: choosing 10场 for 历史交锋 loads it again, and its win/draw/loss bar is drawn once, not added again. */
    @Test
    public void footballHeadToHeadBarIsDrawnOnceAfterAFilterChange() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        tapTab(activity.getWindow().getDecorView(), "分析");
        // Waits until the bar has a child; the first one is kept so a rebuild can be seen.
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.tv_history_hint) != null
                && ((ViewGroup) activity.findViewById(R.id.tv_history_hint)).getChildCount() > 0));
        ViewGroup bar = activity.findViewById(R.id.tv_history_hint);
        View first = bar.getChildAt(0);
        // Child 1 of the title's switch is the 10场 option.
        TextView ten = (TextView) ((ViewGroup) activity.findViewById(R.id.title_history).findViewById(R.id.view_switch)).getChildAt(1);
        assertEquals("10场", ten.getText().toString());
        ten.performClick();
        // Waits until the bar changed: its count is no longer 1, or its child was replaced.
        assertTrue(StandIn.await(() -> bar.getChildCount() != 1 || bar.getChildAt(0) != first));
        // Still one child, so the reload rebuilt the bar. Adding to it would give 2.
        assertEquals(1, bar.getChildCount());
        assertEquals("1胜", text(bar, R.id.tv_sheng));
    }

    /** 分析 → 对比面: the 积分/排名 item shows the host's value left and the guest's right on one line. */
    @Test
    public void footballComparatorShowsAComparedItemOnOneLine() throws Exception {
        View window = open(3001, 1, R.id.tvHostName, "阿森纳").getWindow().getDecorView();
        // 分析 must be tapped before 对比面, which lives inside it; each is waited for first.
        for (String name : new String[] {"分析", "对比面"}) {
            assertTrue(StandIn.await(() -> StandIn.shownText(window, name) != null));
            tapTab(window, name);
        }
        TextView[] v = new TextView[2];
        // An array, so the lambda can store what it finds.
        assertTrue(StandIn.await(() -> (v[0] = shownText(window, R.id.tvHomeNum, "20/2")) != null));
        v[1] = shownText(window, R.id.tvAwayNum, "15/5");
        int[] a = new int[2], b = new int[2];
        v[0].getLocationInWindow(a);
        v[1].getLocationInWindow(b);
        // Same top, and the host's value ends strictly before the guest's value begins.
        assertTrue(v[0].getHeight() > 0 && a[1] == b[1] && a[0] + v[0].getWidth() < b[0]);
    }

    /** Clicks the tab that shows name: the nearest clickable view around its text. */
    private static void tapTab(View window, String name) {
        View tab = StandIn.shownText(window, name);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
    }

    /** Taps the 分析 tab: its 历史交锋 table shows the served match as one line, host, score and guest side by side. */
    private static void headToHeadIsOneLine(Activity activity, int hostId, String host, String score, int guestId, String guest) throws Exception {
        tapTab(activity.getWindow().getDecorView(), "分析");
        View[] cells = new View[3];
        assertTrue(StandIn.await(() -> activity.findViewById(R.id.table_history) != null
                && (cells[1] = shownText(activity.findViewById(R.id.table_history), R.id.tv_score_01, score)) != null));
        cells[0] = shownText(activity.findViewById(R.id.table_history), hostId, host);
        cells[2] = shownText(activity.findViewById(R.id.table_history), guestId, guest);
        int[][] at = new int[3][2];
        for (int i = 0; i < 3; i++) {
            assertTrue(cells[i].getHeight() > 0);
            cells[i].getLocationInWindow(at[i]);
        }
        // Left to right, each cell ends at or before the next begins. For example, a host at x 0
        // with width 100 needs a score starting at 100 or more.
        assertTrue(at[0][0] + cells[0].getWidth() <= at[1][0] && at[1][0] + cells[1].getWidth() <= at[2][0]);
        // The host and guest tops differ by less than the host's height, and the score's top is
        // above the host's bottom.
        assertTrue(Math.abs(at[0][1] - at[2][1]) < cells[0].getHeight() && at[1][1] < at[0][1] + cells[0].getHeight());
    }

    @Test
    public void baseballDetailShowsTeamsAndOpensTheMenu() throws Exception {
        Activity activity = open(3003, 3, R.id.tvHostName, "纽约洋基");
        assertTrue(activity instanceof BaseballMatchActivity);
        assertEquals("波士顿红袜", text(activity, R.id.tvGuestName));
        assertEquals("4", text(activity, R.id.tvMatchGuestScore));
        // the innings table: each team's logo starts the line of its scores
        StandIn.settle(activity.getWindow().getDecorView());
        int[] logo = new int[2];
        int[] scores = new int[2];
        activity.findViewById(R.id.iv_guest).getLocationInWindow(logo);
        activity.findViewById(R.id.mt_guest).getLocationInWindow(scores);
        // The logo lies left of the scores, with tops closer than the score view's height.
        assertTrue(logo[0] < scores[0] && Math.abs(logo[1] - scores[1]) < activity.findViewById(R.id.mt_guest).getHeight());
        int windows = windows();
        activity.findViewById(R.id.ivCollectLayout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The collect tap adds exactly one window.
        assertEquals(windows + 1, windows());

        // A score push of this match pops the new score up over the screen.
        LiveEventBus.get("score_baseball_single", BaseballScore.class).post(new Gson().fromJson(
                "{\"matchId\":3003,\"hostGameScore\":\"5\",\"guestGameScore\":\"4\"}", BaseballScore.class));
        // Advances the main looper's clock 100 ms, so delayed work from the push runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // Found by both id and text, so only the popup's host score counts, not the header's.
        TextView hostScore = shownText(activity.getWindow().getDecorView(), R.id.vsaHostScoreTv, "5");
        assertTrue(hostScore != null && hostScore.getHeight() > 0);
    }

    /** The shown TextView with this id and text under view, or null. */
    private static TextView shownText(View view, int id, String shown) {
        // Depth-first, returning the first view in tree order whose id, TextView type, shown state
        // and exact text all match.
        if (view.getId() == id && view instanceof TextView && view.isShown()
                && shown.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), id, shown);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fullFloatingListKeepsTheMatchOutAndSaysSo() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        // Fills the floating map with five entries, k0 to k4, before the float tap.
        for (int i = 0; i < 5; i++) {
            SuspensionManager.getInstance().getDataMap().put("k" + i, new SuspensionData("k" + i, "", "m" + i, 1, i));
        }
        activity.findViewById(R.id.iv_report_icon_top_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The match stays out of the list, the screen stays open, and a dialog explains why.
        assertFalse(SuspensionManager.getInstance().contains("3001"));
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutOverlayPermissionNothingFloats() throws Exception {
        Activity activity = open(3001, 1, R.id.tvHostName, "阿森纳");
        // Revoked after opening, so only the float tap meets the missing permission.
        ShadowSettings.setCanDrawOverlays(false);
        activity.findViewById(R.id.iv_report_icon_top_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SuspensionManager.getInstance().contains("3001"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownMatchShowsTheErrorPage() throws Exception {
        // Match 3999 is unknown to the server; viewId 0 skips open's wait.
        Activity activity = open(3999, 1, 0, null);
        PlaceholderView placeholder = activity.findViewById(R.id.placeholder);
        // The error state arrives after the failed load, hence the wait.
        StandIn.await(placeholder::isErrorState);
        assertTrue(placeholder.isErrorState());
        // The placeholder must also show its retry text, not just report the error state.
        assertTrue(StandIn.shownText(placeholder, "点击重试") != null);
    }
}
