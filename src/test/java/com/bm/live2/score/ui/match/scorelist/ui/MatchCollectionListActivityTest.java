/*
 * Checks the followed-match list of a sport against a server started with
 * StandIn.start("scorelists"), while user 42 is logged in from setUp until tearDown logs out. Each
 * test first uses post to add a followed match for user 42 on the server, then opens
 * MatchCollectionListActivity with a SPORT_TYPE extra and waits until the match's team name shows.
 * It then either clicks a star and polls followedOnServer until the match id is gone, or reads the
 * rank labels. Both helpers reach the server at the domain stored under KEY_ONLINE_API_DOMAIN.
 */
package com.bm.live2.score.ui.match.scorelist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/** The followed matches of a sport; unfollowing reaches the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class MatchCollectionListActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The user is set after the server starts, so the list opens with user 42 logged in.
        server = StandIn.start("scorelists");
        UserInfo user = new UserInfo();
        user.setUid(42L);
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void unfollowingRemovesTheMatchFromTheFollowedList() throws Exception {
        // the user followed 阿森纳 - 切尔西, playing today, on another device
        post("/-score/user/match/followed/add", "{\"matchId\":7001,\"userId\":\"42\",\"sportType\":1,\"status\":2,"
                + "\"statusCode\":3,\"leagueId\":101,\"leagueName\":\"英超\",\"matchTime\":" + System.currentTimeMillis()
                + ",\"hostTeamName\":\"阿森纳\",\"guestTeamName\":\"切尔西\",\"hostTeamScore\":1,\"guestTeamScore\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCollectionListActivity.class)
                .putExtra("SPORT_TYPE", 1);
        MatchCollectionListActivity activity = Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        MatchHomeFragmentTest.assertShows(root, "阿森纳");

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View star = null;
        // Stops at the first row that holds a star, because the list can also contain rows without
        // one.
        for (int i = 0; i < list.getChildCount() && star == null; i++) {
            star = list.getChildAt(i).findViewById(R.id.hisfrStarIv);
        }
        star.performClick();
        // Polls the server's followed list until id 7001 no longer appears in it.
        assertTrue(StandIn.await(() -> !followedOnServer().contains("7001")));

        // A fresh activity loads the list again, so the empty text shows that the unfollow reached
        // the server and not just the old screen.
        MatchCollectionListActivity again = Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup().get();
        View root2 = again.getWindow().getDecorView();
        MatchHomeFragmentTest.assertShows(root2, "暂无数据");
        assertFalse(MatchHomeFragmentTest.shows(root2, "阿森纳"));
    }

    @Test
    public void inTheOddsModeTheRowsOwnStarUnfollows() throws Exception {
        // Setting f_score_model to 1 gives rows whose star is hisfrStarIv2, which is the star
        // clicked below.
        SpUtil.putInt("f_score_model", 1);
        post("/-score/user/match/followed/add", "{\"matchId\":7002,\"userId\":\"42\",\"sportType\":1,\"status\":2,"
                + "\"statusCode\":3,\"leagueId\":101,\"leagueName\":\"英超\",\"matchTime\":" + System.currentTimeMillis()
                + ",\"hostTeamName\":\"利物浦\",\"guestTeamName\":\"埃弗顿\",\"hostTeamScore\":0,\"guestTeamScore\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCollectionListActivity.class)
                .putExtra("SPORT_TYPE", 1);
        MatchCollectionListActivity activity = Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup().get();
        MatchHomeFragmentTest.assertShows(activity.getWindow().getDecorView(), "利物浦");

        activity.findViewById(R.id.hisfrStarIv2).performClick();
        assertTrue(StandIn.await(() -> !followedOnServer().contains("7002")));
    }

    @Test
    public void baseballRanksShowBesideTheirOwnTeams() throws Exception {
        SpUtil.putBoolean("base_t_matchSort_Base", true);
        post("/-score/user/match/followed/add", "{\"matchId\":9502,\"userId\":\"42\",\"sportType\":3,\"status\":1,"
                + "\"statusCode\":1,\"leagueId\":301,\"leagueName\":\"MLB\",\"matchTime\":" + System.currentTimeMillis()
                + ",\"hostTeamName\":\"洋基\",\"guestTeamName\":\"红袜\",\"hostTeamRank\":\"1\",\"guestTeamRank\":\"4\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCollectionListActivity.class)
                .putExtra("SPORT_TYPE", 3);
        MatchCollectionListActivity activity = Robolectric.buildActivity(MatchCollectionListActivity.class, intent).setup().get();
        MatchHomeFragmentTest.assertShows(activity.getWindow().getDecorView(), "洋基");

        // 洋基 is the host, on the left beside tvHomeRank
        assertEquals("[1]", ((TextView) activity.findViewById(R.id.tvHomeRank)).getText().toString());
        assertEquals("[4]", ((TextView) activity.findViewById(R.id.tvAwayRank)).getText().toString());
    }

    /**
     * Sends the JSON body to the server; reading the response stream makes the request complete,
     * and it throws for an error status.
     */
    public static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
    }

    /** The followed matches the stand-in holds for user 42, read as any client would. */
    public static String followedOnServer() {
        // Reads the whole answer as UTF-8 text, so a caller can look for a match id in it.
        try (InputStream in = new URL(host() + "/-score/v9/match/att?userId=42").openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure to connect or read yields an empty string instead of an exception.
            return "";
        }
    }

    private static String host() {
        return "http://" + SpUtil.getString("KEY_ONLINE_API_DOMAIN");
    }
}
