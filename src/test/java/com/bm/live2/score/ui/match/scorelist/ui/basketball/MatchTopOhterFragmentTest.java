package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.vm.MainVM;
import com.bm.live2.common.api.bean.MatchTabBean;
import com.bm.live2.common.api.bean.ScoreLeagueTabBean;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;
import com.bm.live2.score.util.ScoreTabUtil;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import standin.server.ApiServer;

/**
 * The "other sports" page of the scores, tennis and baseball tabs from the app's
 * navigation setting, each with its list. The score home opens this page as its 其他 tab
 * (MatchHomeFragmentTest); here it is hosted in a plain activity as a tab host would.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTopOhterFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The tennis and baseball tabs and the names asserted below come from this data set.
        server = StandIn.start("scorelists");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTennisThenBaseballMatches() throws Exception {
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        // The test waits until ScoreTabUtil holds both tabs before adding the fragment, so the
        // fragment is not built from an empty list.
        StandIn.await(() -> ScoreTabUtil.INSTANCE.getOtherTabs().size() == 2);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchTopOhterFragment other = new MatchTopOhterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
        View root = host.getWindow().getDecorView();
        // The first tab's list shows a tennis player's name somewhere under the decor view.
        MatchHomeFragmentTest.assertShows(root, "纳达尔");
        SlidingTabLayout tabs = other.getView().findViewById(R.id.sTabLayoutLeague);
        assertEquals(2, tabs.getTabCount());

        ((View) tabs.getTitleView(1).getParent()).performClick();
        ViewPager pager = other.getView().findViewById(R.id.vpMatchContainer);
        // The pager moves after the click, so the test waits before looking for the baseball team.
        StandIn.await(() -> pager.getCurrentItem() == 1);
        MatchHomeFragmentTest.assertShows(root, "洋基");
    }

    /** The second tab was selected, then the setting leaves one tab: resuming starts again at it. */
    @Test
    public void resumesOnTheFirstTabWhenTheTabsShrink() throws Exception {
        ScoreTabUtil tabUtil = ScoreTabUtil.INSTANCE;
        // All four tab lists are captured so the finally block can put them back. saveMatchTab
        // below writes into a singleton that later tests share.
        MatchTabBean before = new MatchTabBean(tabUtil.getBasketballTabs(), tabUtil.getFootballTabs(), tabUtil.getEsportTabs(), tabUtil.getOtherTabs());
        try {
            // Only the other-sports list is given here; the first three arguments are null.
            tabUtil.saveMatchTab(new MatchTabBean(null, null, null, Arrays.asList(
                    new ScoreLeagueTabBean("5", "网球", null), new ScoreLeagueTabBean("3", "棒球", null))));
            ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
            MatchTopOhterFragment other = new MatchTopOhterFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, other).commitNow();
            // The second tab is selected while two tabs still exist.
            other.setTabPosition(1);

            tabUtil.saveMatchTab(new MatchTabBean(null, null, null, Collections.singletonList(new ScoreLeagueTabBean("5", "网球", null))));
            // The flag is raised after the smaller list is saved, so the resume below sees both
            // the new single tab and the change.
            tabUtil.setOtherChanged(true);
            // Pausing and resuming drives the fragment's resume path. There the tabs are rebuilt
            // and position 1, which no longer exists, falls back to 0.
            controller.pause().resume();
            SlidingTabLayout tabs = other.getView().findViewById(R.id.sTabLayoutLeague);
            assertEquals(1, tabs.getTabCount());
            assertEquals(0, other.getTabPosition());
        } finally {
            // The tabs are restored even when an assert above fails.
            tabUtil.saveMatchTab(before);
        }
    }
}
