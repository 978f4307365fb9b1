package com.bm.live2.score.ui.match.scorelist.ui.football;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.common.im.ImPsParser;
import com.bm.live2.score.ui.home.ui.HotSearchActivityTest;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** Job B11: the football score list from the server and a live score push through the IM parser. */
@RunWith(RobolectricTestRunner.class)
public class FootballListPushTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("scorelists");
    }

    @After
    public void tearDown() {
        MatchHomeFragmentTest.closeScoreTab();
        server.stop();
    }

    @Test
    public void aGoalPushChangesTheRowsScore() throws Exception {
        BmMainActivity main = MatchHomeFragmentTest.openScoreTab();
        View root = main.getWindow().getDecorView();
        MatchHomeFragmentTest.assertShows(root, "阿森纳");
        assertTrue(HotSearchActivityTest.hasText(row(root, "阿森纳"), "1"));
        // the pages' first loads settle (each replaces the football manager's match cache)
        StandIn.await(() -> false);
        assertTrue(HotSearchActivityTest.hasText(row(root, "阿森纳"), "1"));

        // the IM push of the list room, as the IM client hands it to the parser
        ImPsParser.parsePushMessage("18", "1", "{\"sportId\":1,\"matchId\":7001,\"score\":{\"hostTeamScore\":2,"
                + "\"guestTeamScore\":0,\"hostTeamNormalTimeScore\":2,\"guestTeamNormalTimeScore\":0,\"timePlayed\":3000}}");
        assertTrue(MatchHomeFragmentTest.texts(row(root, "阿森纳")),
                StandIn.await(() -> HotSearchActivityTest.hasText(row(root, "阿森纳"), "2")));
    }

    /** The list row (a RecyclerView child) that shows the text. */
    private static View row(View root, String text) {
        StandIn.layOut(root);
        return findRow(root, text);
    }

    private static View findRow(View v, String text) {
        if (v.getParent() instanceof RecyclerView && HotSearchActivityTest.hasText(v, text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findRow(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
