/*
 * Drives the e-sports team screens against a server started from the "esportsdetail" data before
 * each test. The screens covered are the teams' score ranking with its paging and its route to a
 * team page, the team page's header, its data, info and matches tabs, and the honours page reached
 * from the info tab. Fragments are found by type in the activity's fragment managers, and lists
 * are laid out through listOf before their children are read. shownIn picks the first visible view
 * of an id among a list's rows, and layout checks compare view edges to prove that two views share
 * one line.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.constant.RouterIntent;
import com.bm.live2.match.R;
import com.bm.live2.match.ui.fragment.CompetetionTeamDataFragment;
import com.bm.live2.match.ui.fragment.CompetetionTeamInfoFragment;
import com.bm.live2.match.ui.fragment.CompetetionTeamRecentMatchFragment;
import com.bm.live2.match.ui.fragment.CompetitionTeamScoreRankingFragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.ApiServer;

/** The teams' score ranking, a team's page and its honours. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionTeamPagesTest {

    /**
     * Started in serve() and stopped in stop(), once for each test.
     */
    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esportsdetail");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Finds the fragment's rv_item_contents list and runs StandIn.layOut on it on every call, so a
     * condition that polls through listOf lays the list out again on each poll.
     */
    private static RecyclerView listOf(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_item_contents);
        StandIn.layOut(list);
        return list;
    }

    /** A finger drags up across the screen, as at the end of a list to load more. */
    @Test
    public void rankingRowOpensTheTeamPage() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route starts the ranking activity from from; the started intent is taken from from's
        // shadow and built into a real activity.
        RouterIntent.openEsportRank(from);
        CompetitionTeamScoreRankingActivity ranking = Robolectric.buildActivity(CompetitionTeamScoreRankingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("DOTA2", ((SlidingTabLayout) ranking.findViewById(R.id.stl_match_tab)).getTitleView(0).getText().toString());
        // The first fragment of the ranking type is taken as the first tab's page, the DOTA2 tab
        // checked just above.
        Fragment dota = ranking.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompetitionTeamScoreRankingFragment).findFirst().get();
        StandIn.await(() -> listOf(dota).getChildCount() > 0);
        View root = ranking.getWindow().getDecorView();
        StandIn.layOut(root);
        RecyclerView list = dota.getView().findViewById(R.id.rv_item_contents);
        // The first page gives 15 rows; the page-2 answer adds one, which makes the 16 awaited
        // below.
        assertEquals(15, list.getAdapter().getItemCount());
        // the first row shows in the window; a pull up at the list's end asks for page 2
        StandIn.assertShown(list.getChildAt(0));
        // a row on one line: the team's name beside its points
        View teamName = list.getChildAt(0).findViewById(R.id.tv_team_name);
        View points = list.getChildAt(0).findViewById(R.id.tv_score);
        // The two views overlap vertically, since each one's bottom lies below the other's top, so
        // they sit on one line.
        assertTrue(teamName.getBottom() > points.getTop() && points.getBottom() > teamName.getTop());
        // Scrolls far past the content so the list rests at its end before the swipe.
        list.scrollBy(0, 100000);
        StandIn.swipeUp(list);
        // Lets the load-more request and the delivery of its answer run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 16));
        // Back at the top and laid out again, so child 0 is the first row again before the tap.
        list.scrollToPosition(0);
        StandIn.layOut(root);

        list.getChildAt(0).performClick();
        // ARouter's interceptors answer on a worker thread before the page starts
        Intent[] next = {null};
        // The assignment inside the condition keeps the first intent found; once next[0] is set,
        // the short-circuit stops further calls that would consume the next started intent.
        StandIn.await(() -> next[0] != null || (next[0] = shadowOf((android.app.Application) androidx.test.core.app.ApplicationProvider
                .getApplicationContext()).getNextStartedActivity()) != null);
        assertEquals(CompetetionTeamDataDetailActivity.class.getName(), next[0].getComponent().getClassName());
        // The row's tap passes leagueId 7 and sportId 101, the same pair the team page tests open
        // with.
        assertEquals(7, next[0].getIntExtra("leagueId", 0));
        assertEquals(101, next[0].getIntExtra("sportId", 0));
    }

    @Test
    public void teamPageShowsTheTeamAndOpensItsHonours() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the team page with league 7 and sport 101, the pair the ranking row passes.
        CompetetionTeamDataDetailActivity.start(from, 7, 101);
        CompetetionTeamDataDetailActivity team = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView name = team.findViewById(R.id.tv_center_text);
        // The team name arrives from the server, so the header is read only after it is non-empty.
        StandIn.await(() -> name.getText().length() > 0);
        assertEquals("Xtreme Gaming", name.getText().toString());
        assertEquals("3", ((TextView) team.findViewById(R.id.tv_rank_no)).getText().toString());
        assertEquals("-", ((TextView) team.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("2022-03-01", ((TextView) team.findViewById(R.id.tv_publish_time)).getText().toString());
        // the data tab's 按场次/按赛事 switch: its word stands out from what lies behind it
        Fragment data = team.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompetetionTeamDataFragment).findFirst().get();
        // Polls until the data list holds the match-type switch; listOf lays the list out again on
        // each poll.
        StandIn.await(() -> listOf(data).findViewById(R.id.tv_match_type) != null);
        TextView matchType = listOf(data).findViewById(R.id.tv_match_type);
        assertEquals("按场次", matchType.getText().toString());
        // The search for the background starts at the text view itself.
        View behind = matchType;
        while (behind.getBackground() == null && behind.getParent() instanceof View) behind = (View) behind.getParent();
        // The first ancestor with a background gives the colour behind the text; a drawable that
        // is not a ColorDrawable is taken as white, and so is the case where no background is
        // found up to the root.
        int page = behind.getBackground() instanceof ColorDrawable ? ((ColorDrawable) behind.getBackground()).getColor() : Color.WHITE;
        // The contrast ratio between the text and that colour must be above 3; for example, black
        // on white is 21.
        assertTrue(ColorUtils.calculateContrast(matchType.getCurrentTextColor(), page) > 3);

        ((View) ((SlidingTabLayout) team.findViewById(R.id.stl_match_sub_tab)).getTitleView(2).getParent()).performClick();
        // The info tab's fragment is looked up after the tab click that creates it.
        Fragment info = team.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompetetionTeamInfoFragment).findFirst().get();
        // The more link must both exist and be VISIBLE before it is tapped.
        StandIn.await(() -> listOf(info).findViewById(R.id.tv_inspect_more) != null
                && listOf(info).findViewById(R.id.tv_inspect_more).getVisibility() == View.VISIBLE);
        listOf(info).findViewById(R.id.tv_inspect_more).performClick();
        // The honours page's intent is read from the team activity's shadow and built as its own
        // activity.
        Intent next = shadowOf(team).getNextStartedActivity();
        CompetetionMatchHonorActivity honours = Robolectric.buildActivity(CompetetionMatchHonorActivity.class, next).setup().get();
        RecyclerView honourList = honours.findViewById(R.id.rv_item_contents);
        // Waits for more than two items, then the exact count of 3 is checked below.
        StandIn.await(() -> honourList.getAdapter().getItemCount() > 2);
        StandIn.layOut(honourList);
        // findViewById on the list finds the first tv_champion_times among its laid-out rows,
        // which is the header's.
        assertEquals("4", ((TextView) honourList.findViewById(R.id.tv_champion_times)).getText().toString());
        // the header and the two honours
        assertEquals(3, honourList.getAdapter().getItemCount());
    }

    /** The info tab's transfer part: its 转入/转出 choice shows in the title, a transfer stands on one line. */
    @Test
    public void transferRecordsOfferInAndOutAndReadOneLineAPlayer() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionTeamDataDetailActivity.start(from, 7, 101);
        CompetetionTeamDataDetailActivity team = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((View) ((SlidingTabLayout) team.findViewById(R.id.stl_match_sub_tab)).getTitleView(2).getParent()).performClick();
        Fragment info = team.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompetetionTeamInfoFragment).findFirst().get();
        // Waits for a visible transfer row (one holding tv_pos), so the filter and the first row
        // are both laid out.
        StandIn.await(() -> shownIn(listOf(info), R.id.tv_pos) != null);
        RecyclerView list = listOf(info);
        TextView in = (TextView) shownIn(list, R.id.tv_transfer_in);
        assertEquals("转入", in.getText().toString());
        // The in choice sits inside the ll_filter row.
        assertEquals(R.id.ll_filter, ((View) in.getParent()).getId());
        // A height above zero shows it was laid out, and being selected marks it as the current
        // choice.
        assertTrue(in.getHeight() > 0 && in.isSelected());
        // The parent of the visible tv_pos is the transfer row that holds the name and the time.
        View row = (View) shownIn(list, R.id.tv_pos).getParent();
        TextView name = row.findViewById(R.id.tv_name), time = row.findViewById(R.id.tv_time);
        assertEquals("Ame", name.getText().toString());
        assertEquals("2025-09-01", time.getText().toString());
        // The name ends at or before the point where the time starts, and their vertical ranges
        // overlap: one line, with the name first.
        assertTrue(name.getRight() <= time.getLeft() && name.getBottom() > time.getTop() && time.getBottom() > name.getTop());
    }

    /** The matches tab's coming part: a match not yet played has no score and reads "- VS -". */
    @Test
    public void aComingMatchWithoutAScoreIsListed() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionTeamDataDetailActivity.start(from, 7, 101);
        CompetetionTeamDataDetailActivity team = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((View) ((SlidingTabLayout) team.findViewById(R.id.stl_match_sub_tab)).getTitleView(1).getParent()).performClick();
        // Runs the pending work of the tab switch, so the matches tab's fragments exist.
        shadowOf(Looper.getMainLooper()).idle();
        team.findViewById(R.id.tvCountry).performClick();
        // The match lists sit one level down, in child fragment managers; isRecentMatch false
        // picks the coming list and true picks the played list.
        Fragment coming = team.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CompetetionTeamRecentMatchFragment && !f.getArguments().getBoolean("isRecentMatch"))
                .findFirst().get();
        // await's result is asserted, so the test fails if no visible score appears within its
        // limit.
        assertTrue(StandIn.await(() -> shownIn(listOf(coming), R.id.tv_score) != null));
        // The row is the score view's parent, so the away team's name is read from that same row.
        View row = (View) shownIn(listOf(coming), R.id.tv_score).getParent();
        assertEquals("- VS -", ((TextView) shownIn(listOf(coming), R.id.tv_score)).getText().toString());
        assertEquals("Team Liquid", ((TextView) row.findViewById(R.id.tv_away_team_name)).getText().toString());
    }

    /** The matches tab's played part: a won match reads the winner's score in red, " - " and the loser's in grey. */
    @Test
    public void aPlayedMatchShowsTheWinnersScoreRedAndTheLosersGrey() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CompetetionTeamDataDetailActivity.start(from, 7, 101);
        CompetetionTeamDataDetailActivity team = Robolectric.buildActivity(CompetetionTeamDataDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ((View) ((SlidingTabLayout) team.findViewById(R.id.stl_match_sub_tab)).getTitleView(1).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment played = team.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof CompetetionTeamRecentMatchFragment && f.getArguments().getBoolean("isRecentMatch"))
                .findFirst().get();
        assertTrue(StandIn.await(() -> shownIn(listOf(played), R.id.tv_score) != null));
        // The score text is cast to Spanned because its parts carry their own colour spans.
        android.text.Spanned score = (android.text.Spanned) ((TextView) shownIn(listOf(played), R.id.tv_score)).getText();
        assertEquals("2 - 1", score.toString());
        // "2 - 1" has five chars; the span over 0..1 covers the winner's "2", and the one over
        // 4..5 (length 5 minus 1 to 5) covers the loser's "1".
        assertEquals(0xFFF24947, score.getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals(0xFFB6BCCB, score.getSpans(score.length() - 1, score.length(), android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
    }

    /**
     * Returns the first view with the id, among the list's current child rows, whose isShown() is
     * true, which also requires every ancestor to be visible; it returns null if there is none, so
     * it can serve as a polling condition.
     */
    private static View shownIn(RecyclerView list, int id) {
        // Only attached child rows are searched, so a row scrolled out of the list is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
    }
}
