package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/**
 * A basketball league's list, as the score home opens it for a league of its World Cup tabs
 * (WorldCupFragmentFactory); here it is hosted in a plain activity as a tab host would.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketballLeagueFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("scorelists-league");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheFinishedMatchBetweenTheLiveAndTheUnknownOnes() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, BasketballLeagueFragment.newInstance(0, 201, null)).commitNow();
        View root = host.getWindow().getDecorView();
        MatchHomeFragmentTest.assertShows(root, "热火");
        // live, finished, then the match of unknown state, one row each
        int live = top(StandIn.shownText(root, "湖人"));
        int finished = top(StandIn.shownText(root, "勇士"));
        assertTrue(live < finished && finished < top(StandIn.shownText(root, "热火")));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
