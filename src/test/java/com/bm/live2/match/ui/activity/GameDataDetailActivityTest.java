/*
 * Opens the tournament data page with leagueId and sportId extras against a server started from
 * the "esports" data. It checks the header text, the tab set for each game, the rows of each tab
 * and where they sit in the window. open() builds the activity and waits for the league name
 * before returning, so later checks read a loaded header. One test recreates the activity through
 * its controller and counts the ranking table's column titles afterwards.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.match.R;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** A tournament's data page (header from the server, status/matches/teams/rankings tabs). */
@RunWith(RobolectricTestRunner.class)
public class GameDataDetailActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * leagueId goes in as a long and sportId as an int, the same types the recreate test uses.
     */
    private GameDataDetailActivity open(long leagueId, int sportId) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GameDataDetailActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        GameDataDetailActivity activity = Robolectric.buildActivity(GameDataDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_league_name);
        // The header comes from the server, so an empty name means its answer has not arrived yet.
        StandIn.await(() -> name.getText().length() > 0);
        return activity;
    }

    @Test
    public void showsTheTournamentAndSwitchesTabs() throws Exception {
        GameDataDetailActivity activity = open(300, 101);
        assertEquals("The International 2026", ((TextView) activity.findViewById(R.id.tv_league_name)).getText().toString());
        // No end date yet: the period stays open.
        assertEquals("2026-08-01 - ?", ((TextView) activity.findViewById(R.id.tv_league_time)).getText().toString());
        assertEquals("$2,000,000", ((TextView) activity.findViewById(R.id.tv_league_reward)).getText().toString());
        assertEquals("添加", ((TextView) activity.findViewById(R.id.tv_add)).getText().toString());
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_sub_tab);
        // sportId 101 gives four tabs; honorOfKingsHasNoTeamsTab expects three for 104.
        assertEquals(4, tabs.getTabCount());
        assertEquals("战队", tabs.getTitleView(2).getText().toString());
        // the header (name, period, prize beside 添加) stands above the tabs
        View name = activity.findViewById(R.id.tv_league_name);
        StandIn.assertShown(name);
        // getLocationInWindow fills [x, y] with the view's top-left corner in window coordinates.
        int[] nameAt = new int[2];
        int[] tabsAt = new int[2];
        name.getLocationInWindow(nameAt);
        tabs.getLocationInWindow(tabsAt);
        // The name's bottom edge is at or above the top of the tabs; e.g. a name at y 100 with
        // height 40 ends at 140, which passes with the tabs at y 160.
        assertTrue(nameAt[1] + name.getHeight() <= tabsAt[1]);

        ((android.view.View) tabs.getTitleView(2).getParent()).performClick();
        // The page change from the click runs on the main looper before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_match_sub)).getCurrentItem());
    }

    @Test
    public void showsThePointsTableAndTheTeamRankingRows() throws Exception {
        GameDataDetailActivity activity = open(300, 101);
        View window = activity.getWindow().getDecorView();
        // 赛况: the group's points table, one row a team (rank, team, wins, ..., score, total)
        StandIn.await(() -> StandIn.shownText(window, "Azure Ray") != null);
        assertNotNull(StandIn.shownText(window, "Azure Ray"));
        assertNotNull(StandIn.shownText(window, "5-1"));

        // 数据榜: the teams' ranking, a row a team with its numbers
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_sub_tab);
        // Tab 3 is the teams' ranking.
        StandIn.tap((View) tabs.getTitleView(3).getParent());
        // Waits for the ranking's 4.1 value to show, then checks both the team and that value.
        StandIn.await(() -> StandIn.shownText(window, "4.1") != null);
        assertNotNull(StandIn.shownText(window, "Tundra"));
        assertNotNull(StandIn.shownText(window, "4.1"));
    }

    /** The page made again (the phone turned) after the teams' ranking showed: its table keeps one title a column. */
    @Test
    public void theTeamRankingKeepsOneTitleAColumnWhenThePageIsMadeAgain() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GameDataDetailActivity.class);
        intent.putExtra("leagueId", 300L);
        intent.putExtra("sportId", 101);
        // The controller is kept, not only the activity, so the page can be recreated later and
        // the new activity read through get().
        org.robolectric.android.controller.ActivityController<GameDataDetailActivity> controller =
                Robolectric.buildActivity(GameDataDetailActivity.class, intent).setup();
        // window belongs to the first activity; only the awaits made before recreate read it.
        View window = controller.get().getWindow().getDecorView();
        StandIn.await(() -> ((TextView) controller.get().findViewById(R.id.tv_league_name)).getText().length() > 0);
        StandIn.tap((View) ((SlidingTabLayout) controller.get().findViewById(R.id.stl_match_sub_tab)).getTitleView(3).getParent());
        StandIn.await(() -> StandIn.shownText(window, "4.1") != null);

        // recreate() destroys the activity and builds it again, restoring its fragments.
        controller.recreate();
        // The ranking fragment lives one level down, in a child fragment manager of a top-level
        // fragment.
        com.bm.live2.baselib.widget.excelpanel.ExcelPanel table = controller.get().getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.CompetitionTeamRankingFragment).findFirst().get()
                .getView().findViewById(R.id.content_container);
        // The expected number of titles, one for each column, taken from the bean's Dota title
        // list.
        int columns = com.bm.live2.match.model.CompetitionTeamRankingBean.getDotaTitleList().size();
        // the kept answer, then the page's new request's answer
        StandIn.await(() -> table.getAdapter().getTopItemCount() > columns);
        // The await above is not asserted: it ends early only if the titles go past the column
        // count, and otherwise at its limit, so both answers have landed before this exact count
        // is checked.
        assertEquals(columns, table.getAdapter().getTopItemCount());
        // Two row heads, one for each team.
        assertEquals(2, table.getAdapter().getLeftItemCount());
    }

    @Test
    public void theMatchesTabShowsAMatchARowHostScoreAndGuestOnOneLine() throws Exception {
        GameDataDetailActivity activity = open(300, 101);
        View window = activity.getWindow().getDecorView();
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_sub_tab);
        StandIn.tap((View) tabs.getTitleView(1).getParent());
        StandIn.await(() -> StandIn.shownText(window, "Tundra") != null);
        View host = StandIn.shownText(window, "Tundra");
        View guest = StandIn.shownText(window, "Entity");
        int[] hostAt = new int[2];
        int[] guestAt = new int[2];
        host.getLocationInWindow(hostAt);
        guest.getLocationInWindow(guestAt);
        // The same window y means host and guest share a line, and the smaller x puts the host
        // first.
        assertEquals(hostAt[1], guestAt[1]);
        assertTrue(hostAt[0] < guestAt[0]);
        // the second match's row is in the window too
        assertNotNull(StandIn.shownText(window, "Heroic"));
    }

    @Test
    public void honorOfKingsHasNoTeamsTab() throws Exception {
        // League 301 with sportId 104 gives three tabs, so the ranking tab moves to index 2 and
        // there is no teams tab.
        GameDataDetailActivity activity = open(301, 104);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_sub_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("数据榜", tabs.getTitleView(2).getText().toString());
        // With an end date present, the period shows both dates.
        assertEquals("2026-03-01 - 2026-06-01", ((TextView) activity.findViewById(R.id.tv_league_time)).getText().toString());
    }

    @Test
    public void aCsTournamentsMapRankingReadsOneLineAMapUnderItsHead() throws Exception {
        GameDataDetailActivity activity = open(302, 103);
        SlidingTabLayout tabs = activity.findViewById(R.id.stl_match_sub_tab);
        StandIn.tap((View) tabs.getTitleView(3).getParent());
        // The DataRankingFragment is found at the activity's top level; its own pager holds the
        // map ranking.
        androidx.fragment.app.Fragment ranking = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.DataRankingFragment).findFirst().get();
        ((ViewPager) ranking.getView().findViewById(R.id.vp_match_sub)).setCurrentItem(2);   // 地图榜
        // Runs the page change so the map ranking fragment is created before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ranking.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.bm.live2.match.ui.fragment.MapRankingFragment).findFirst().get().getView();
        androidx.recyclerview.widget.RecyclerView maps = page.findViewById(R.id.rcv_view);
        // Two items: the head row and one map.
        StandIn.await(() -> maps.getAdapter() != null && maps.getAdapter().getItemCount() == 2);
        StandIn.layOut(maps);
        View head = maps.getChildAt(0), row = maps.getChildAt(1);
        TextView name = row.findViewById(R.id.tv_map_name), ct = row.findViewById(R.id.tv_ct_rate);
        assertEquals("Inferno", name.getText().toString());
        assertEquals("52%", ct.getText().toString());
        assertTrue(name.getRight() <= ct.getLeft() && name.getBottom() > ct.getTop() && ct.getBottom() > name.getTop());
        // The CT rate starts at the same x as the head's tv1, so the value sits under its heading.
        assertEquals(head.findViewById(R.id.tv1).getLeft(), ct.getLeft());
    }
}
