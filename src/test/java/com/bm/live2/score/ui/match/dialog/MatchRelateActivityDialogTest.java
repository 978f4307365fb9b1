package com.bm.live2.score.ui.match.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.match.MatchScheduleListItemBean;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.JsonUtil;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchScheduleScoreBean;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;
import com.bm.live2.score.ui.match.scorelist.ui.MatchCollectionListActivityTest;
import com.bm.live2.utils.TempDataHolder;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/** A league's other matches in the bottom sheet; following one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class MatchRelateActivityDialogTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server; tearDown stops it, so the follow recorded here does not
        // carry into another test.
        server = StandIn.start("scorelists");
        UserInfo user = new UserInfo();
        user.setUid(42L);
        // Uid 42 is the user the follow is made for; tearDown sets the user back to null.
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        LoginManager.setUserInfo(null);
        server.stop();
    }

    @Test
    public void showsTheLeaguesMatchesAndFollowsOne() throws Exception {
        MatchScheduleListItemBean match = new MatchScheduleListItemBean();
        match.matchId = 7003;
        match.sportType = 1;
        match.leagueId = 101;
        match.status = 1;
        // One day ahead (86,400,000 ms), with the next match one hour after it (3,600,000 ms), so
        // both are upcoming, in this order, and the 7003 match is the first row.
        match.matchTime = System.currentTimeMillis() + 86_400_000L;
        match.hostTeamName = "埃弗顿";
        match.guestTeamName = "狼队";
        MatchScheduleListItemBean next = new MatchScheduleListItemBean();
        next.matchId = 7004;
        next.sportType = 1;
        next.leagueId = 101;
        next.status = 1;
        next.matchTime = match.matchTime + 3_600_000L;
        next.hostTeamName = "富勒姆";
        next.guestTeamName = "布伦特福德";
        // Must run before the dialog is built; the two beans in this order become list items 0 and
        // 1.
        TempDataHolder.setValue(JsonUtil.toJson(java.util.Arrays.asList(new MatchScheduleScoreBean(match, 2, 0), new MatchScheduleScoreBean(next, 2, 0))));
        // The leagueId extra is the string "101", while the beans carry the int 101.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchRelateActivityDialog.class)
                .putExtra("leagueId", "101").putExtra("leagueName", "英超").putExtra("seasonId", 9).putExtra("sportType", 1);
        MatchRelateActivityDialog dialog = Robolectric.buildActivity(MatchRelateActivityDialog.class, intent).setup().get();
        View root = dialog.getWindow().getDecorView();
        assertEquals("英超", ((TextView) dialog.findViewById(R.id.tx_match_name)).getText().toString());
        MatchHomeFragmentTest.assertShows(root, "埃弗顿");

        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        // 4dp gaps before the first row and between rows; none is reserved after the last row.
        int gap = Math.round(4 * dialog.getResources().getDisplayMetrics().density);
        assertEquals(2, list.getChildCount());
        // The space between the bottom of row 0 and the top of row 1 is exactly one gap.
        assertEquals(gap, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
        assertEquals(0, list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(1)));
        list.getChildAt(0).findViewById(R.id.hisfrStarIv).performClick();
        // Polls the server's followed list until match 7003 appears, which shows the star tap
        // reached the server.
        assertTrue(StandIn.await(() -> MatchCollectionListActivityTest.followedOnServer().contains("7003")));
        // The adapter item is updated only after the follow, so this waits instead of reading it
        // once.
        assertTrue(StandIn.await(() -> followedFocus(list) == 1));
    }

    /**
     * Reads focus from adapter item 0, the 7003 match whose star was tapped; the raw
     * BaseQuickAdapter cast works whatever the adapter's type parameters are.
     */
    private static int followedFocus(RecyclerView list) {
        Object item = ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(0);
        return ((MatchScheduleScoreBean) item).getMatch().focus;
    }
}
