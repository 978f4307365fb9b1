package com.bm.live2.score.ui.match.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.score.R;
import com.bm.live2.score.data.MatchEventFilterLeagueConfig;
import com.bm.live2.score.ui.home.ui.MatchHomeFragmentTest;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/** The football match filter; unselecting a league and confirming posts the filter. */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The server is started before each test and stopped after it, so the leagues always come
        // from the same data.
        server = StandIn.start("scorelists");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unselectingALeagueAndConfirmingPostsTheOthers() throws Exception {
        List<MatchEventFilterLeagueConfig> posted = new ArrayList<>();
        // The observer is registered before the activity starts, so the post made when 确定 is
        // tapped is caught; posted keeps each config in the order it arrives.
        LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class).observeForever(posted::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchFilterActivity.class)
                .putExtra("filterType", 1).putExtra("status", 0)
                .putExtra("date", TimeUtils.getCurrentDate()).putExtra("KEY_TOAST_TIP", "");
        ActivityController<MatchFilterActivity> controller = Robolectric.buildActivity(MatchFilterActivity.class, intent).setup();
        MatchFilterActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Waits until the leagues have loaded from the server before the sub-page is searched.
        MatchHomeFragmentTest.assertShows(root, "西甲");
        // the tab shown is the football default, the hot leagues (filter id 9)
        View page = shownPage(activity).getView();
        // The search is limited to the shown sub-fragment's view, so a 英超 label on another page
        // cannot satisfy it.
        MatchHomeFragmentTest.assertShows(page, "英超");

        TextView count = activity.findViewById(R.id.bottombar_matchCount);
        // All three matches start selected; unselecting 西甲 takes the count to 2/3, so that league
        // holds one of the three matches.
        assertTrue(StandIn.await(() -> "已选3/3场".contentEquals(count.getText())));
        clickable(find(page, "西甲")).performClick();
        assertTrue(StandIn.await(() -> "已选2/3场".contentEquals(count.getText())));
        StandIn.tap(StandIn.shownText(root, "确定"));
        // The wait's result is not asserted; if nothing was posted, posted.get(0) below fails the
        // test.
        StandIn.await(() -> !posted.isEmpty());

        // After 西甲 is dropped, only league "101" is left in the posted id list.
        assertEquals(Collections.singletonList("101"), posted.get(0).getMacthFilterConfig().leagueIdList);
        assertFalse(posted.get(0).getMacthFilterConfig().isAll());
        assertTrue(activity.isFinishing());
        // Destroys the finishing activity so it does not outlive the test.
        controller.destroy();
    }

    /**
     * Gives the sub-fragment that MatchFilterFragment currently shows, or null when no
     * MatchFilterFragment is attached.
     */
    private static MatchFilterSubFragment shownPage(MatchFilterActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchFilterFragment) {
                return ((MatchFilterFragment) f).currentSubFragment;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given text;
     * hidden views are skipped even when their text matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A league label may sit inside the view that has the click listener, so this returns the view
     * itself or its nearest ancestor that has one.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }
}
