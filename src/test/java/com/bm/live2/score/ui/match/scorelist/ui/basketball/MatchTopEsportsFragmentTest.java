package com.bm.live2.score.ui.match.scorelist.ui.basketball;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.vm.MainVM;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.scorelist.ui.esport.ESportIndexFragment;
import com.bm.live2.score.util.ScoreTabUtil;
import com.bm.live2.score.utils.EsportsTabUtil;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/**
 * E-sports within the scores: the league tabs from the navigation setting, each shown on
 * its game's index page, a tournament tab on the shared page 4. The score home opens this page
 * as its 电竞 tab (MatchHomeFragmentTest); here it is hosted in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTopEsportsFragmentTest {

    /**
     * A new server is started for each test and stopped after it, so no served state carries over
     * between tests.
     */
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
    public void eachLeagueTabShowsItsGamesPage() throws Exception {
        // The request's result reaches ScoreTabUtil later than this call returns, so the next line
        // waits for it.
        new MainVM(RuntimeEnvironment.getApplication()).getMatchTabList();
        // Waiting for all three e-sports tabs before the fragment is added keeps the tab count
        // read below from racing the request.
        StandIn.await(() -> ScoreTabUtil.INSTANCE.getEsportTabs().size() == 3);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MatchTopEsportsFragment esports = new MatchTopEsportsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, esports).commitNow();
        StandIn.await(() -> true);
        SlidingTabLayout tabs = esports.getView().findViewById(R.id.sTabLayoutLeague);
        ViewPager pager = esports.getView().findViewById(R.id.vpMatchContainer);
        // There are three tabs but five pages, so a tab's position and its page index differ, as
        // the clicks below show.
        assertEquals(3, tabs.getTabCount());
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        ((View) tabs.getTitleView(1).getParent()).performClick();
        // Clicking the title view's parent stands for a tap on the tab. The pager moves after the
        // click, hence the wait before the assert.
        StandIn.await(() -> pager.getCurrentItem() == 1);
        assertEquals(1, pager.getCurrentItem());
        ((View) tabs.getTitleView(2).getParent()).performClick();
        // The third tab (index 2) opens page 4, not page 2, because it carries a tournament and
        // tournaments share page 4.
        StandIn.await(() -> pager.getCurrentItem() == 4);
        assertEquals(4, pager.getCurrentItem());
        assertEquals("77", EsportsTabUtil.INSTANCE.getESportsLiveData().getValue().getTournamentId());
        // The shared page 4 is an ESportIndexFragment.
        assertEquals(ESportIndexFragment.class, esports.getFragments().get(4).getClass());
    }

    /** A tab for another game with no tournament opens the shared page 4, not the LOL page. */
    @Test
    public void anotherGamesTabOpensTheSharedPage() {
        // This is a plain mapping call with no host or fragment transaction, so no served data is
        // involved: id "105" with a null tournament gives page 4.
        assertEquals(4, new MatchTopEsportsFragment().getPageIndex(new com.bm.live2.common.api.bean.ScoreLeagueTabBean("105", "无畏契约", null)));
    }

    /** Switching the list's layout (横版/竖版) keeps the matches it shows. */
    @Test
    public void switchingTheListLayoutKeepsItsMatches() throws Exception {
        // The live data is set before the list is created, so it already holds the game 102 tab
        // when the list starts.
        EsportsTabUtil.INSTANCE.getESportsLiveData().setValue(new com.bm.live2.common.api.bean.ScoreLeagueTabBean("102", "英雄联盟", null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.bm.live2.match.ui.fragment.MatchListESportsFragment list =
                com.bm.live2.match.ui.fragment.MatchListESportsFragment.newInstanceWithType(102, 0, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The rows live in the match module's layout, hence that module's R.
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(com.bm.live2.match.R.id.rcv_recycler);
        StandIn.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The old adapter object is kept so the switch can be shown to replace the adapter rather
        // than refresh it.
        Object before = rows.getAdapter();

        // Posting the negation of the current setting always asks for the other layout, whichever
        // one is current when the test starts.
        com.jeremyliao.liveeventbus.LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class)
                .post(!com.bm.live2.manager.MatchNoticeManager.isListTypesetting());
        StandIn.await(() -> rows.getAdapter() != before);
        org.junit.Assert.assertNotSame(before, rows.getAdapter());
        // The new adapter still holds the single match with id "7301", so switching the layout
        // kept the data.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("7301", ((com.bm.live2.baselib.data.MatchItem) ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter())
                .getData().get(0)).getMatchId());
    }

    /** A live LoL row lights the first small dragon its host took (13) in the small dragon's place. */
    @Test
    public void aLiveLolRowLightsTheSmallDragonItsHostTook() throws Exception {
        // This uses the same set-up as the layout test: game 102's tab is stored before the list
        // is created.
        EsportsTabUtil.INSTANCE.getESportsLiveData().setValue(new com.bm.live2.common.api.bean.ScoreLeagueTabBean("102", "英雄联盟", null));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.bm.live2.match.ui.fragment.MatchListESportsFragment list =
                com.bm.live2.match.ui.fragment.MatchListESportsFragment.newInstanceWithType(102, 0, -1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        androidx.recyclerview.widget.RecyclerView rows = list.getView().findViewById(com.bm.live2.match.R.id.rcv_recycler);
        StandIn.await(() -> rows.getAdapter().getItemCount() > 0);
        // A recycler has no children before layout, so it is laid out first for getChildAt(0) to
        // return a bound row.
        StandIn.layOut(rows);
        androidx.recyclerview.widget.RecyclerView icons = rows.getChildAt(0).findViewById(com.bm.live2.match.R.id.rcv_item_left_achieve);
        // 一血, 一塔, 五杀, 十杀, then 首小龙 lit and 首大龙 not taken
        java.util.List<com.bm.live2.match.model.MatchAchieveData> shown = ((com.chad.library.adapter.base.BaseQuickAdapter) icons.getAdapter()).getData();
        // The icons come in a fixed order: indexes 0 to 3 are the first four achievements, 4 is
        // the first small dragon and 5 is the first Nashor.
        assertEquals(6, shown.size());
        assertEquals(com.bm.live2.baselib.data.AchieveEnum.FIRST_SMALL_DRAGON.code, shown.get(4).getCode());
        // Index 4 carries the lit drawable n_yi.
        assertEquals(com.bm.live2.match.R.drawable.n_yi, shown.get(4).getResId());
        // The untaken first Nashor still has its slot; only its code is checked.
        assertEquals(com.bm.live2.baselib.data.AchieveEnum.FIRST_NASHOR.code, shown.get(5).getCode());
    }
}
