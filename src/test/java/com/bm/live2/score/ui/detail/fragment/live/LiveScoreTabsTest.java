/*
 * Starts a StandIn server on the score1 records before each test and stops it after. The test
 * opens the basketball score page through ARouter with a match id, anchor id and screen width,
 * adds it to a plain activity, and waits for its tab strip to fill. The menu switches are set
 * before the page is built and put back in a finally block, so a failing assertion does not leave
 * them changed for later tests.
 */
package com.bm.live2.score.ui.detail.fragment.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.score.ui.detail.fragment.IndexFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The match tab of a live room (LiveMatchDetailFragment's score page), for a basketball match. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoreTabsTest {
    /**
     * Started fresh by setUp for each test and stopped by tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("score1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void basketballOddsTabFollowsItsOwnSwitch() throws Exception {
        // The outs tab (id 20) and the anchor tab (26) are off, the odds tab (23) is on.
        StandIn.menu("menu_config_live_score", "20", "0", "26", "0", "23", "1");
        try {
            // The page is built by route, so the arguments reach it as extras on the ARouter
            // postcard, and navigation() returns the fragment instance.
            Fragment page = (Fragment) ARouter.getInstance().build("/SCORE/LiveScoreBasketballFragment")
                    .withString("matchId", "3002").withString("anchorId", "100").withInt("screenWidth", 1080).navigation();
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so getView() can be used on the next
            // line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            SlidingTabLayout tabs = page.getView().findViewById(R.id.slidingTabLayout);
            // The tabs fill only after the page's data comes back, so the test polls instead of
            // idling once.
            StandIn.await(() -> tabs.getTabCount() > 0);

            ViewPager pager = page.getView().findViewById(R.id.viewPager);
            // The adapter is cast so getItem can be called directly to inspect the type of each
            // page.
            androidx.fragment.app.FragmentStatePagerAdapter pages = (androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter();
            // Every page must have exactly one tab, and every tab exactly one page.
            assertEquals(pages.getCount(), tabs.getTabCount());
            boolean odds = false;
            for (int i = 0; i < pages.getCount(); i++) {
                // Notes whether any page is an IndexFragment, which is the odds page that switch
                // 23 turns on.
                odds |= pages.getItem(i) instanceof IndexFragment;
                // With switches 20 and 26 off, no tab may be titled 直播.
                assertFalse("直播".equals(tabs.getTitleView(i).getText().toString()));
            }
            assertTrue(odds);
        } finally {
            // Turns switches 20 and 26 back on whether or not the assertions passed.
            StandIn.menu("menu_config_live_score", "20", "1", "26", "1");
        }
    }
}
