package com.bm.live2.score.ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.score.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** Job B10: the score home tab as the main tab shell hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MatchHomeFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("scorelists");
    }

    @After
    public void tearDown() {
        closeScoreTab();
        server.stop();
    }

    @Test
    public void theMatchTabShowsFootballAndBasketballAndSwitches() throws Exception {
        BmMainActivity main = openScoreTab();
        MatchHomeFragment home = home(main);
        SlidingTabLayout tabLayout = home.getView().findViewById(R.id.scoreTabLayout);
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("足球", pager.getAdapter().getPageTitle(0));
        assertEquals("篮球", pager.getAdapter().getPageTitle(1));
        View root = main.getWindow().getDecorView();
        assertShows(root, "阿森纳");

        ((View) tabLayout.getTitleView(1).getParent()).performClick();
        StandIn.await(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        StandIn.await(() -> tapTabs(root, "完整") > 1);
        assertShows(root, "湖人");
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
        opened = Robolectric.buildActivity(BmMainActivity.class).setup();
        BmMainActivity main = opened.get();
        ViewGroup tabs = main.findViewById(com.bm.live.R.id.tab_selector);
        tabs.getChildAt(0).performClick();
        StandIn.await(() -> home(main) != null && home(main).getView() != null);
        // the score pages open on the list tab last chosen; the user picks the full list
        StandIn.await(() -> tapTabs(main.getWindow().getDecorView(), "完整") > 0);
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

    private static MatchHomeFragment home(BmMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchHomeFragment) {
                return (MatchHomeFragment) f;
            }
        }
        return null;
    }
}
