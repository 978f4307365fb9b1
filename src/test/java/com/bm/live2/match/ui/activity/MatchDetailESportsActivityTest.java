/*
 * Opens each game's match detail activity the way a list row starts it. It then checks the header,
 * the tabs, the animation and stream views in the header, votes, the related matches sheet, CS map
 * and player rows, the data tab's pull to refresh and the odds tab. open() lets a static start
 * method launch from a throwaway activity, builds whatever activity class that intent names and
 * waits for its tabs. Every controller goes through track, so stop() can destroy them all before
 * stopping the server started from the "esportsdetail" data. sideBySide is the shared check that
 * one view stands left of another on the same line.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live2.match.R;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** Each game's match detail, opened as the e-sports list row opens it. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailESportsActivityTest {

    private ApiServer server;
    /**
     * Holds every controller built through track(), so stop() can destroy each one, including
     * those from a test that failed part-way.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esportsdetail");
    }

    @After
    public void stop() {
        // Destroys the activities first, while the server is still up, and only then stops the
        // server.
        opened.forEach(org.robolectric.android.controller.ActivityController::destroy);
        server.stop();
    }

    /**
     * starter receives the launching activity and the match id and must start an activity; the
     * intent it starts is read from the shadow.
     */
    private MatchDetailESportsActivity open(BiConsumer<Activity, String> starter, String matchId) throws Exception {
        Activity from = track(Robolectric.buildActivity(Activity.class).setup()).get();
        starter.accept(from, matchId);
        // The intent the starter fired from from; if none was started this is null and the next
        // lines throw.
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends MatchDetailESportsActivity> type =
                (Class<? extends MatchDetailESportsActivity>) Class.forName(intent.getComponent().getClassName());
        MatchDetailESportsActivity activity = track(Robolectric.buildActivity(type, intent).setup()).get();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        // Tabs are filled after the match answer arrives, so a tab count above zero marks the page
        // as ready.
        StandIn.await(() -> tabs.getTabCount() > 0);
        return activity;
    }

    @Test
    public void eachGameShowsTeamsScoreAndSwitchesTabs() throws Exception {
        // Each row holds the starter, the match id, the expected left team name and the expected
        // left score.
        Object[][] games = {
                {(BiConsumer<Activity, String>) (a, id) -> DotaDetailESportsActivity.startMatchWithBattle(a, id, null), "9101", "Team Spirit", "2"},
                {(BiConsumer<Activity, String>) (a, id) -> LolDetailESportsActivity.startWithBattle(a, id, null), "9102", "JDG", "3"},
                {(BiConsumer<Activity, String>) (a, id) -> CsDetailESportsActivity.startMatchWithBattle(a, id, null), "9103", "NAVI", "2"},
                {(BiConsumer<Activity, String>) (a, id) -> KogDetailESportsActivity.startMatchWithBattle(a, id, null), "9104", "AG", "4"},
        };
        // The four games run in one test, so a failure stops the loop at that game.
        for (Object[] game : games) {
            @SuppressWarnings("unchecked")
            MatchDetailESportsActivity activity = open((BiConsumer<Activity, String>) game[0], (String) game[1]);
            assertEquals(game[2], ((TextView) activity.findViewById(R.id.tv_match_left_name)).getText().toString());
            assertEquals(game[3], ((TextView) activity.findViewById(R.id.tv_match_left_score)).getText().toString());
            assertEquals("完", ((TextView) activity.findViewById(R.id.tv_match_status)).getText().toString());
            SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
            assertTrue(tabs.getTabCount() > 1);
            ((View) tabs.getTitleView(1).getParent()).performClick();
            // The page change from the tab click runs on the main looper before the pager is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_match_view_pager)).getCurrentItem());
        }
    }

    @Test
    public void anUnstartedMatchCountsDownAndOpensOnItsDataTab() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9105");
        // Whole days from now until the instant 4102444800000 ms, truncated by the integer
        // divisions: e.g. 100,000,000 ms left gives 100,000 s, then 1 day.
        long days = (4102444800000L - System.currentTimeMillis()) / 1000 / 86400;
        assertEquals(days + "天", ((TextView) activity.findViewById(R.id.tv_match_status)).getText().toString());
        // The countdown reads as two-digit hours, minutes and seconds, e.g. 05:07:09.
        assertTrue(((TextView) activity.findViewById(R.id.tv_match_time_count)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // With no score before the start, the score view is INVISIBLE, so it still keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_match_left_score).getVisibility());
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        // The page opens on whichever tab is current, and that tab's title must be the data tab's.
        int current = ((ViewPager) activity.findViewById(R.id.vp_match_view_pager)).getCurrentItem();
        assertEquals("数据", tabs.getTitleView(current).getText().toString());
    }

    @Test
    public void aFinishedCsMatchShowsItsLastMapRoundAndSides() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> CsDetailESportsActivity.startMatch(a, id), "9103");
        // the outs tab opens on the last battle of a finished match
        androidx.fragment.app.Fragment outs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment).findFirst().get();
        // Page 1 of the outs pager is the second battle, the last one for this match.
        assertEquals(1, ((ViewPager) outs.getView().findViewById(R.id.vp_viewPager)).getCurrentItem());
        // The battle page is chosen by its pageIndex argument, not by its place in the fragment
        // list.
        androidx.fragment.app.Fragment last = outs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("pageIndex") == 1).findFirst().get();
        View header = last.getView();
        // The map name is filled from the server, so the header is read only once it is non-empty.
        StandIn.await(() -> ((TextView) header.findViewById(R.id.tv_item_map_name)).getText().length() > 0);
        assertEquals("地图 Mirage", ((TextView) header.findViewById(R.id.tv_item_map_name)).getText().toString());
        // round 28 overall is the 13th of the second half
        assertEquals("下半场 第13轮", ((TextView) header.findViewById(R.id.tv_item_round_name)).getText().toString());
        assertEquals("CT", ((TextView) header.findViewById(R.id.tv_item_camp_left)).getText().toString());
        assertEquals("T", ((TextView) header.findViewById(R.id.tv_item_camp_right)).getText().toString());
        assertEquals("16", ((TextView) header.findViewById(R.id.tv_item_left_score)).getText().toString());
        // one line for the map and round, one for each side's camp, team and score
        StandIn.layOut(header);
        // The header was laid out just before, so its views have sizes and positions for
        // sideBySide.
        assertTrue(sideBySide(header.findViewById(R.id.tv_item_map_name), header.findViewById(R.id.tv_item_round_name)));
        assertTrue(sideBySide(header.findViewById(R.id.tv_item_camp_left), header.findViewById(R.id.tv_item_left_team_name)));
        assertTrue(sideBySide(header.findViewById(R.id.tv_item_left_team_name), header.findViewById(R.id.tv_item_left_score)));
        assertTrue(sideBySide(header.findViewById(R.id.tv_item_right_score), header.findViewById(R.id.tv_item_camp_right)));
    }

    @Test
    public void theAnimationPlaysInTheHeaderAndTurnsFullScreenWithTheDevice() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9106");
        android.hardware.SensorManager sensors = (android.hardware.SensorManager) activity.getSystemService(android.content.Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        // The activity's SensorManager is given an accelerometer, so the page can register for it
        // and receive the event sent below.
        shadowOf(sensors).addSensor(accelerometer);
        // The animation button opens the web view in the header.
        activity.findViewById(R.id.ll_match_anim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.bm.live2.common.webview.MatchWebView web = activity.findViewById(R.id.matchWebView);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_match_info).getVisibility());
        // The shadow records the last URL loaded into the inner WebView.
        assertEquals("http://127.0.0.1:9/anim/9106.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // the phone turned on its side: the page goes full screen in landscape; its back button turns it back
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[]{9.8f, 0f, 0f}).build());
        // Acceleration of 9.8 along x and none along y or z is gravity along the device's side,
        // and it must turn the page to landscape.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        web.getIvWebBack().performClick();
        // The web view's back button must set the orientation back to portrait.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void theMatchsOnlyStreamPlaysInTheHeader() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9106");
        activity.findViewById(R.id.ll_match_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // one source of three (the Chinese HD one): no source dialog, that one plays
        assertEquals("http://127.0.0.1:9/live/9106-zh.m3u8", activity.videoView.getmUrl());
        // The name of the source that plays is kept on the activity.
        assertEquals("中文高清直播", activity.getSignalName());
        // The video container shows and the match info header hides, as with the animation.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_match_video_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cl_match_info).getVisibility());
    }

    @Test
    public void backFromThePlayingStreamShowsTheHeaderAndBackAgainLeaves() throws Exception {
        // Overlay drawing is reported as permitted for this test.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9106");
        // a press in the first 600 ms is ignored
        Thread.sleep(700);
        // The sleep and idleFor move both the wall clock and the main looper's clock 700 ms on,
        // past the 600 ms window whichever of the two clocks the press check reads.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        activity.findViewById(R.id.ll_match_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first back leaves the stream and brings the info header back without finishing the
        // activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_match_info).getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        // A second back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aHomeVoteBeforeTheStartReachesTheServer() throws Exception {
        com.bm.live2.baselib.data.UserInfo me = new com.bm.live2.baselib.data.UserInfo();
        me.setUid(5L);
        // A user with uid 5 is logged in, so the vote carries userId "5"; the logout in finally
        // clears the user for later tests.
        com.bm.live2.common.manager.LoginManager.setUserInfo(me);
        try {
            MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9105");
            // A tap on the left support button sends a vote.
            activity.findViewById(R.id.tx_left_support).performClick();
            String[] votes = {""};
            // Each poll reads the server's /test/votes record into votes[0]; read() gives "" on
            // any failure, so polling simply goes on.
            StandIn.await(() -> (votes[0] = read("/test/votes")).contains("9105"));
            // votes[0] is the failure message, so a mismatch shows the record; the vote must carry
            // userId 5 and type 1.
            assertTrue(votes[0], votes[0].contains("\"userId\":\"5\"") && votes[0].contains("\"type\":\"1\""));
            assertEquals("61%", ((TextView) activity.findViewById(R.id.tx_left_support)).getText().toString());
        } finally {
            // Runs even when a check above fails, so the logged-in user does not leak into other
            // tests.
            com.bm.live2.common.manager.LoginManager.logout();
        }
    }

    @Test
    public void theTitleListsTheLeaguesOtherOpenMatchesAndOpensOne() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9101");
        TextView title = activity.findViewById(R.id.tv_match_title1);
        // Waits for a right-hand compound drawable (index 2 of left, top, right and bottom) on the
        // title before tapping it.
        StandIn.await(() -> title.getCompoundDrawables()[2] != null);
        title.performClick();
        // The sheet is its own activity; it is started from the match page and built from that
        // intent.
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        com.bm.live2.match.ui.dialog.ESportMatchRelateActivityDialog dialog = track(Robolectric.buildActivity(
                com.bm.live2.match.ui.dialog.ESportMatchRelateActivityDialog.class, sheet).setup()).get();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // this match and the finished ones are left out
        java.util.List<com.bm.live2.baselib.data.MatchItem> rows =
                ((com.bm.live2.match.ui.adapter.MatchListRcvAdapter) list.getAdapter()).getData();
        // Rows without a match id are dropped by nonNull, which leaves the matches in list order:
        // 9106, then 9105.
        assertEquals(java.util.Arrays.asList("9106", "9105"), rows.stream().map(i -> i.getMatchId())
                .filter(java.util.Objects::nonNull).collect(java.util.stream.Collectors.toList()));
        // the upcoming match sits under its date header, inside the sheet's window
        TextView header = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vicTitleTv);
        StandIn.assertShown(header);
        // The header text must contain four spaces followed by the weekday word; the text itself
        // is the failure message.
        assertTrue(header.getText().toString(), header.getText().toString().contains("    星期"));
        // Tapping the row that shows Liquid must open the detail of match 9105.
        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "Liquid"));
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(DotaDetailESportsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9105", next.getStringExtra("matchId"));
    }

    /** A CS map's player rows under its header: the away side's player shows its equipment in the other camp's icons. */
    @Test
    public void aCsMapsAwayPlayerShowsItsEquipment() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> CsDetailESportsActivity.startMatch(a, id), "9103");
        androidx.fragment.app.Fragment outs = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.dota.DotaOutsESportsFragment).findFirst().get();
        androidx.fragment.app.Fragment last = outs.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments().getInt("pageIndex") == 1).findFirst().get();
        // The map name is awaited first, so the page and its player list exist before the adapter
        // is read.
        StandIn.await(() -> ((TextView) last.getView().findViewById(R.id.tv_item_map_name)).getText().length() > 0);
        androidx.recyclerview.widget.RecyclerView list = last.getView().findViewById(R.id.rcv_recycler);
        com.bm.live2.match.ui.adapter.cs.CsOutsRcvAdapter rows = (com.bm.live2.match.ui.adapter.cs.CsOutsRcvAdapter) list.getAdapter();
        // An away player (hostFlag false) with helmet, kevlar and a weapon id is appended to the
        // adapter's data from JSON.
        rows.addData(new com.google.gson.Gson().fromJson("{\"itemType\":0,\"hostFlag\":false,\"helmet\":1,\"kevlar\":1,"
                + "\"weaponId\":1,\"playerEnName\":\"s1mple\",\"kills\":\"20\",\"deaths\":\"10\",\"assists\":\"5\"}",
                com.bm.live2.match.model.cs.CsOutsPlayer.class));
        // getHeaderLayoutCount() is the adapter position of the first data row, because the header
        // views come first.
        int at = rows.getHeaderLayoutCount();
        list.scrollToPosition(at);
        // The list is scrolled to that position and laid out, so a view holder exists for it.
        StandIn.layOut(list);
        View row = list.findViewHolderForAdapterPosition(at).itemView;
        // The container in this row holds two views for the player's equipment.
        assertEquals(2, ((android.view.ViewGroup) row.findViewById(R.id.fl_equip_container)).getChildCount());
    }

    /** A finger pulls the data tab's history down: it reloads, and the refresh header closes once the answers are in. */
    @Test
    public void aPullOnTheDataHistoryReloadsAndTheHeaderCloses() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9105");
        androidx.fragment.app.Fragment history = activity.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.dota.DotaDataHistoryESportsFragment).findFirst().get();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = history.getView().findViewById(R.id.srl_refresh);
        // Every state the refresh layout passes through, in order, so the failure message shows
        // the whole sequence.
        java.util.List<com.scwang.smart.refresh.layout.constant.RefreshState> states = new java.util.ArrayList<>();
        pull.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onStateChanged(@androidx.annotation.NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout,
                    @androidx.annotation.NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                    @androidx.annotation.NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                states.add(newState);
            }
        });
        // The layout pass comes first so the visible rect and the touch coordinates are real.
        StandIn.layOut(activity.getWindow().getDecorView());
        android.graphics.Rect shown = new android.graphics.Rect();
        // The refresh layout's visible rect on screen; the gesture starts 10 px below its top, at
        // its horizontal centre.
        pull.getGlobalVisibleRect(shown);
        // Events go to the root view, so they travel down the view tree as a real touch would.
        View window = pull.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        float x = shown.exactCenterX(), y = shown.top + 10f;
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each 60 px lower: the finger is 600 px down at 160 ms and lifts
        // at 200 ms.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
        // Two seconds of looper time for the refresh to start and for its requests to go out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(states.toString(), states.contains(com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing));
        assertTrue(states.toString(), StandIn.await(() -> {
            // Each poll moves the looper 100 ms on, so the header's closing can finish between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return pull.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        }));
    }

    /**
     * Records the controller for stop() and returns it unchanged, so a call can be wrapped inline.
     */
    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> track(org.robolectric.android.controller.ActivityController<T> controller) {
        opened.add(controller);
        return controller;
    }

    /**
     * Sends a GET for path to the host saved under KEY_ONLINE_API_DOMAIN and decodes the body as
     * UTF-8; any exception gives an empty string.
     */
    private static String read(String path) {
        try (java.io.InputStream in = new java.net.URL("http://" + com.bm.live2.common.utils.SpUtil.getString("KEY_ONLINE_API_DOMAIN") + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The odds tab (its title is a hidden string): a book on one line; a tap opens its changes, the book list steps aside. */
    @Test
    public void theOddsTabListsABookOnOneLineAndOpensItsChanges() throws Exception {
        MatchDetailESportsActivity activity = open((a, id) -> DotaDetailESportsActivity.startMatch(a, id), "9101");
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_tab);
        // Counts the tabs that have non-empty titles; the first tab with an empty title is taken
        // as the odds tab.
        int odds = 0;
        while (tabs.getTitleView(odds).getText().length() > 0) odds++;
        ((ViewPager) activity.findViewById(R.id.vp_match_view_pager)).setCurrentItem(odds);
        // Runs the page change so the odds fragment is created before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.MatchOdsESportsFragment).findFirst().get().getView();
        androidx.recyclerview.widget.RecyclerView books = page.findViewById(R.id.rcv_recycler);
        // Waits until the book list holds exactly one book.
        StandIn.await(() -> books.getAdapter().getItemCount() == 1);
        StandIn.layOut(page);
        View row = books.getChildAt(0);
        TextView name = row.findViewById(R.id.tv_item_name), first = row.findViewById(R.id.tv_homeValue0);
        assertEquals("Pinnacle", name.getText().toString());
        assertTrue(sideBySide(name, first));
        // Tapping the book opens its changes list.
        row.performClick();
        androidx.recyclerview.widget.RecyclerView changes = page.findViewById(R.id.recycle_ods);
        StandIn.await(() -> changes.getAdapter().getItemCount() == 1);
        StandIn.layOut(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_index).getVisibility());
        // After the tap the index view shows and the book list view is GONE.
        assertEquals(View.GONE, page.findViewById(R.id.cos_index).getVisibility());
        View change = changes.getChildAt(0);
        assertTrue(sideBySide(change.findViewById(R.id.tv_index_home), change.findViewById(R.id.tv_index_reback)));
        assertEquals("95%", ((TextView) change.findViewById(R.id.tv_index_reback)).getText().toString());
    }

    /**
     * True when a has a height, a's right edge is at or left of b's left edge, and their vertical
     * ranges overlap. E.g. a at (0, 10), 50 wide and 20 high, and b at (60, 15), 20 high: 50 ≤ 60,
     * 10 < 35 and 15 < 30, so the result is true.
     */
    private static boolean sideBySide(View a, View b) {
        int[] p = new int[2], q = new int[2];
        a.getLocationInWindow(p);
        b.getLocationInWindow(q);
        return a.getHeight() > 0 && p[0] + a.getWidth() <= q[0] && p[1] < q[1] + b.getHeight() && q[1] < p[1] + a.getHeight();
    }
}
