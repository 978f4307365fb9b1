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
        BmMainActivity main = Robolectric.buildActivity(BmMainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(com.bm.live.R.id.tab_selector);
        tabs.getChildAt(0).performClick();
        StandIn.await(() -> home(main) != null && home(main).getView() != null);
        return main;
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
