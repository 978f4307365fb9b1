/*
 * Drives PlayerDetailActivity under Robolectric against a local ApiServer with the "esports"
 * fixture, with a user of uid 5 logged in. Each page is opened the way the app opens it:
 * PlayerDetailActivity.start is called from a plain host activity, and the intent it fires is
 * passed to Robolectric.buildActivity. The tests then wait for server data to fill the header, the
 * common-hero list or the recent-match list. They check the rendering and layout, and the follow
 * request, which is read back from the server over HTTP.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.match.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** An e-sports player's page (header from the server) and following the player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDetailActivityTest {

    private ApiServer server;
    private String host;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
        // The server host comes from the stored API domain setting, so this must run after
        // StandIn.start; read uses it to fetch what the server recorded.
        host = com.bm.live2.common.utils.SpUtil.getString("KEY_ONLINE_API_DOMAIN");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        // Follows need a logged-in user; stop logs out so no later test inherits this login.
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void showsThePlayerAndFollowingReachesTheServer() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Sport 101, player "55" and "7" as the last argument, passed as given.
        PlayerDetailActivity.start(from, 101, "55", "7");
        // start fires an intent on the host instead of building the page, so the test takes that
        // intent and builds the activity from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title fills in only after the server answers, so the test waits for the name.
        StandIn.await(() -> "Ame".contentEquals(title.getText()));
        assertEquals("Ame", title.getText().toString());
        assertEquals("XG", ((TextView) activity.findViewById(R.id.tv_team_name)).getText().toString());

        activity.findViewById(R.id.iv_match_collection).performClick();
        // A one-element array lets the lambda keep each fetched body for the assertion message.
        String[] stored = {""};
        // Polls the follows the server has recorded until player 55 appears; the body must carry
        // the id and the sport as JSON strings.
        StandIn.await(() -> (stored[0] = read("/test/follows")).contains("55"));
        assertTrue(stored[0], stored[0].contains("\"id\":\"55\"") && stored[0].contains("\"sportId\":\"101\""));
    }

    @Test
    public void aZeroPlayerIdNeverOpensThePage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // With a player id of "0", start fires no intent.
        PlayerDetailActivity.start(from, 101, "0", "7");
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }

    /**
     * Fetches a path from the local server as UTF-8 text and returns an empty string on any
     * failure, so a poll keeps waiting instead of throwing.
     */
    private String read(String path) {
        try (InputStream in = new URL("http://" + host + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void aRecentMatchOpensOnItsGamesWhateverTheirIds() throws Exception {
        androidx.recyclerview.widget.RecyclerView matches = recentMatches();

        // the match row opens on its two games: 8801 is the first, 8810 names none and shows no number
        matches.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.layOut(matches);
        // The two match rows plus the two games inserted after the clicked row at position 1, so
        // positions 2 and 3 are its games.
        assertEquals(4, matches.getAdapter().getItemCount());
        View first = matches.findViewHolderForAdapterPosition(2).itemView, second = matches.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("第一局", ((TextView) first.findViewById(R.id.tv_match_num)).getText().toString());
        assertEquals("Puck", ((TextView) second.findViewById(R.id.tv_hero_name)).getText().toString());
        assertEquals("", ((TextView) second.findViewById(R.id.tv_match_num)).getText().toString());
    }

    @Test
    public void aCommonHeroStandsOnOneLineUnderItsHead() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDetailActivity.start(from, 101, "55", "7");
        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView heroes = activity.findViewById(R.id.rcv_common_hero);
        // Two items: the header row and one hero row.
        StandIn.await(() -> heroes.getAdapter() != null && heroes.getAdapter().getItemCount() == 2);
        StandIn.layOut(heroes);
        // Child 0 is the header and child 1 is the hero row.
        View head = heroes.getChildAt(0), row = heroes.getChildAt(1);
        TextView name = row.findViewById(R.id.tv_hero_name), rate = row.findViewById(R.id.tv_wt);
        assertEquals("Faceless Void", name.getText().toString());
        assertEquals("66%", rate.getText().toString());
        // One line means the name ends left of the rate and their vertical spans overlap.
        assertTrue(name.getRight() <= rate.getLeft() && name.getBottom() > rate.getTop() && rate.getBottom() > name.getTop());
        // the head's rate column stands over the row's rate
        View rateHead = head.findViewById(R.id.tv_sl);
        // getLeft is relative to each view's parent, so this compares the column offsets inside
        // the head and inside the row.
        assertEquals(rateHead.getLeft(), rate.getLeft());
        // The head sits wholly above the row.
        assertTrue(head.getBottom() <= row.getTop());
    }

    @Test
    public void aGamesKdaBarIsRedrawnWhenItsRowShowsAgain() throws Exception {
        androidx.recyclerview.widget.RecyclerView matches = recentMatches();
        matches.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.layOut(matches);
        View bar = matches.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.percent_kda);
        // Clears the flag so that only an invalidate caused by the later rebind counts.
        shadowOf(bar).clearWasInvalidated();

        // closed and opened again, the game's row gets its kills, deaths and assists (6/2/6) once more: its bar asks to be drawn with them
        matches.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.layOut(matches);
        matches.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.layOut(matches);
        assertEquals(4, matches.getAdapter().getItemCount());
        // The bar is looked up again because the rebind may give the game a different holder.
        bar = matches.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.percent_kda);
        assertTrue(shadowOf(bar).wasInvalidated());
    }

    /** Opens player 56's page on its two recent matches, laid out. */
    private static androidx.recyclerview.widget.RecyclerView recentMatches() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerDetailActivity.start(from, 101, "56", "7");
        PlayerDetailActivity activity = Robolectric.buildActivity(PlayerDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView matches = activity.findViewById(R.id.rcv_match_history);
        // Unlike the other waits, this one asserts that the wait succeeded, so a list that never
        // loads fails here.
        assertTrue(StandIn.await(() -> matches.getAdapter() != null && matches.getAdapter().getItemCount() == 2));
        // the page asks for the player twice as it opens: both answers are in before a row is opened
        Thread.sleep(300);
        // A condition that is already true only drains the main looper, which delivers the answers
        // that arrived during the sleep.
        StandIn.await(() -> true);
        StandIn.layOut(matches);
        return matches;
    }
}
