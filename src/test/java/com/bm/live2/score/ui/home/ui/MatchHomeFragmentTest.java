package com.bm.live2.score.ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.match.ui.activity.LolDetailESportsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.detail.activity.BmFbActivity;
import com.bm.live2.score.ui.match.manager.MatchHomeDataManager;
import com.bm.live2.score.ui.match.scorelist.ui.MatchCollectionListActivityTest;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralnoria.lib.preloader.Preloader;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import rxhttp.RxHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** The score home tab as the main tab shell hosts it, its lists and a live push. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("scorelists");
        // An earlier test's app start (InitDataManager) leaves its match-list preload selected;
        // that load went to the earlier server and failed, so the football list would wait on it
        // for ever. The main screen here opens without the splash: no preload, as the app leaves
        // it once the list has taken one.
        Preloader.destroy(MatchHomeDataManager.getInstance().getSelectedIndex());
        MatchHomeDataManager.getInstance().setSelectedIndex(0);
    }

    @After
    public void tearDown() {
        closeScoreTab();
        server.stop();
    }

    @Test
    public void theMatchTabShowsTheListsTakesAPushAndSwitchesSport() throws Exception {
        BmMainActivity main = openScoreTab();
        MatchHomeFragment home = home(main);
        SlidingTabLayout tabLayout = home.getView().findViewById(R.id.scoreTabLayout);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("足球", pager.getAdapter().getPageTitle(0));
        assertEquals("篮球", pager.getAdapter().getPageTitle(1));
        View root = main.getWindow().getDecorView();
        assertShows(root, "阿森纳");
        // the data-tracking strip under the list turns through the teams' runs
        assertShows(root, "连胜");

        // A goal push of the list room, as the IM client hands it to the parser, reaches
        // the row through FootballDataManager (the score managers are singletons shared by every
        // screen, so this runs on the first score screen of the test run)
        assertTrue(HotSearchActivityTest.hasText(row(root, "阿森纳"), "1"));
        ImPsParser.parsePushMessage("18", "1", "{\"sportId\":1,\"matchId\":7001,\"score\":{\"hostTeamScore\":2,"
                + "\"guestTeamScore\":0,\"hostTeamNormalTimeScore\":2,\"guestTeamNormalTimeScore\":0,\"timePlayed\":3000}}");
        assertTrue(texts(row(root, "阿森纳")), StandIn.await(() -> HotSearchActivityTest.hasText(row(root, "阿森纳"), "2")));

        // the row shows with a height inside the window, and a tap on it opens the match detail
        View rowRoot = row(root, "阿森纳").findViewById(R.id.adapterRoot);
        StandIn.assertShown(rowRoot);
        // laid out in the window again: the first row's team name shows, not pushed below the list
        root.requestLayout();
        assertTrue(texts(root), StandIn.await(() -> StandIn.shownText(root, "阿森纳") != null));
        rowRoot.performClick();
        Intent detail = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        if (detail == null) {
            detail = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(BmFbActivity.class.getName(), detail.getComponent().getClassName());

        ((View) tabLayout.getTitleView(1).getParent()).performClick();
        StandIn.await(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        StandIn.await(() -> tapTabs(root, "完整") > 1);
        assertShows(root, "湖人");
    }

    @Test
    public void theScoreHomeOpensItsEsportsAndOtherPages() throws Exception {
        BmMainActivity main = openScoreTab();
        ViewPager pager = home(main).getView().findViewById(R.id.viewPager);
        assertEquals("电竞", pager.getAdapter().getPageTitle(2));
        assertEquals("其他", pager.getAdapter().getPageTitle(3));
        View root = main.getWindow().getDecorView();

        assertEquals(1, tapTabs(root, "电竞"));
        StandIn.await(() -> pager.getCurrentItem() == 2);
        assertShows(root, "LPL");
        // The first league's list shows its match; a tap on the row opens the e-sports detail
        assertShows(root, "Gen.G");
        StandIn.assertShown(row(root, "Gen.G"));
        StandIn.clearTapDebounce(com.bm.live2.utils.ViewUtil.class);
        row(root, "Gen.G").performClick();
        assertEquals(LolDetailESportsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        assertEquals(1, tapTabs(root, "其他"));
        StandIn.await(() -> pager.getCurrentItem() == 3);
        assertShows(root, "纳达尔");
    }

    @Test
    public void theFollowTabShowsTheFollowedMatches() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(42L);
        LoginManager.setUserInfo(user);
        try {
            MatchCollectionListActivityTest.post("/-score/user/match/followed/add", "{\"matchId\":7101,\"userId\":\"42\","
                    + "\"sportType\":1,\"status\":1,\"statusCode\":1,\"leagueId\":101,\"leagueName\":\"英超\",\"matchTime\":"
                    + (System.currentTimeMillis() + 3600000) + ",\"hostTeamName\":\"利物浦\",\"guestTeamName\":\"埃弗顿\"}");
            BmMainActivity main = openScoreTab();
            View root = main.getWindow().getDecorView();
            View follow = shownTab(root, "关注");
            ((View) follow.getParent()).performClick();
            assertShows(root, "利物浦");
            // the empty list's 去关注 prompt does not lie over the followed rows
            assertEquals(null, StandIn.shownText(root, "去关注"));
        } finally {
            LoginManager.logout();
        }
    }

    @Test
    public void theTrackingStripOffersItsAllTab() throws Exception {
        BmMainActivity main = openScoreTab();
        View root = main.getWindow().getDecorView();
        assertShows(root, "连胜");
        android.widget.TextView all = root.findViewById(R.id.tv_all_data1);
        StandIn.layOut(root);
        // the 全部 tab beside 收藏 shows, so the strip can go back from the followed matches' data
        assertEquals("全部", all.getText().toString());
        assertTrue(all.isShown() && all.getWidth() > 0);
    }

    @Test
    public void anEmptyScheduleDayIsAskedForOnce() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        OkHttpClient client = RxHttp.getOkHttpClient();
        RxHttp.setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            okio.Buffer body = new okio.Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            // the 赛程 page's request is the one that names a date range; the other pages ask the same path
            if (chain.request().url().encodedPath().equals("/-score/app/match/queryAllByStatus")
                    && body.readUtf8().contains("queryStartDate") && asked.incrementAndGet() > 3) {
                // a page that asks without end is cut off here, so that the test ends
                throw new java.io.IOException("asked " + asked.get() + " times");
            }
            return chain.proceed(chain.request());
        }).build());
        try {
            BmMainActivity main = openScoreTab();
            View root = main.getWindow().getDecorView();
            ((View) shownTab(root, "赛程").getParent()).performClick();
            assertShows(root, "今日");
            // the day has no upcoming match: the page settles instead of asking again
            StandIn.await(() -> asked.get() > 1);
            assertEquals(1, asked.get());
        } finally {
            RxHttp.setOkHttpClient(client);
        }
    }

    public static boolean shows(View root, String text) {
        StandIn.layOut(root);
        return HotSearchActivityTest.hasText(root, text);
    }

    /** Waits until the text shows under root; the failure names the texts shown instead. */
    public static void assertShows(View root, String text) throws InterruptedException {
        boolean shown = StandIn.await(() -> shows(root, text));
        assertTrue(text + " not in " + texts(root), shown);
    }

    /** The texts shown under a view, for failure messages. */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof android.widget.TextView && v.isShown()) {
            out.append('[').append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Starts the main screen and taps its score tab (the first), as a user would. */
    public static BmMainActivity openScoreTab() throws InterruptedException {
        BmMainActivity main = openScoreTabAsLeft();
        // the score pages open on the list tab last chosen; the user picks the full list
        StandIn.await(() -> tapTabs(main.getWindow().getDecorView(), "完整") > 0);
        return main;
    }

    /** Starts the main screen and taps its score tab, whose pages open on the list tab last chosen. */
    public static BmMainActivity openScoreTabAsLeft() throws InterruptedException {
        opened = Robolectric.buildActivity(BmMainActivity.class).setup();
        BmMainActivity main = opened.get();
        ViewGroup tabs = main.findViewById(com.bm.live.R.id.tab_selector);
        tabs.getChildAt(0).performClick();
        StandIn.await(() -> home(main) != null && home(main).getView() != null);
        return main;
    }

    private static ActivityController<BmMainActivity> opened;

    /**
     * Closes the main screen opened last, so that its score pages leave the shared score managers
     * (FootballDataManager and the others are singletons) to the next test's pages.
     */
    public static void closeScoreTab() {
        try {
            if (opened != null) {
                opened.pause().stop().destroy();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        opened = null;
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(View root, String text) {
        StandIn.layOut(root);
        return findRow(root, text);
    }

    private static View findRow(View v, String text) {
        if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && HotSearchActivityTest.hasText(v, text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findRow(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps every sliding-tab title with the text; gives how many it tapped. */
    public static int tapTabs(View v, String title) {
        int tapped = 0;
        if (v instanceof android.widget.TextView && title.contentEquals(((android.widget.TextView) v).getText())
                && v.getParent() != null && v.getParent().getParent() != null
                && v.getParent().getParent().getParent() instanceof SlidingTabLayout) {
            ((View) v.getParent()).performClick();
            tapped++;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                tapped += tapTabs(((ViewGroup) v).getChildAt(i), title);
            }
        }
        return tapped;
    }

    /** The sliding-tab title with the text on the page shown (hidden pages hold tabs of the same titles). */
    private static View shownTab(View v, String title) {
        if (v instanceof android.widget.TextView && v.isShown() && title.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownTab(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MatchHomeFragment home(BmMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchHomeFragment) {
                return (MatchHomeFragment) f;
            }
        }
        return null;
    }
}
