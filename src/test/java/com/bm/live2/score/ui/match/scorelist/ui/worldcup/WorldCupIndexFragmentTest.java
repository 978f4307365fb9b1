package com.bm.live2.score.ui.match.scorelist.ui.worldcup;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.api.data.WorldCupBean;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** A world-cup league's index page (its five list tabs), hosted in a plain activity as a tab host would. */
@RunWith(RobolectricTestRunner.class)
public class WorldCupIndexFragmentTest {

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
    public void aBasketballLeaguesIndexShowsItsTabsAndItsMatches() throws Exception {
        // Gson builds the bean from JSON that sets only leagueId and sportType, which is all the
        // page needs here.
        WorldCupBean league = new Gson().fromJson("{\"leagueId\":201,\"sportType\":2}", WorldCupBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorldCupIndexFragment.newInstance(league)).commitNow();
        View root = host.getWindow().getDecorView();
        MatchHomeFragmentTest.assertShows(root, "收藏");
        MatchHomeFragmentTest.assertShows(root, "湖人");
    }
}
