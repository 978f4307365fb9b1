/*
 * Checks the anchor ranking screen, whose boards are LiveRankAnchorDataFragment instances nested
 * under LiveRankAnchorFragment and told apart by their "loadType" argument (2 for weekly and 3 for
 * monthly here). Each test builds LiveRankActivity against an ApiServer, finds a board by
 * recursing through the fragment managers, and waits for its first podium name. The tests then
 * check podium padding, tab switching, the homepage tap and its menu switch, and what remains
 * after a refresh or a load answered without data.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live2.main.liveroom.fragment.LiveRankAnchorDataFragment;
import com.bm.live2.main.liveroom.fragment.LiveRankAnchorFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveRankActivityTest {

    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/rank");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    /**
     * Searches depth first through this manager's fragments and the child managers of added ones,
     * returning the first data board whose loadType matches. It returns null before the board
     * exists, which the awaits below rely on.
     */
    private static LiveRankAnchorDataFragment board(FragmentManager fm, int loadType) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof LiveRankAnchorDataFragment && f.getArguments().getInt("loadType") == loadType) {
                return (LiveRankAnchorDataFragment) f;
            }
            if (f.isAdded()) {
                LiveRankAnchorDataFragment found = board(f.getChildFragmentManager(), loadType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads a TextView's text from the fragment's view, so the fragment must already have a view.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void weeklyPodiumIsPaddedAndTheMonthTabShowsTheMonthlyBoard() throws Exception {
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        // Waits both for the board to exist and for its first name, because the board can exist
        // before its names are filled.
        StandIn.await(() -> board(fm, 2) != null && text(board(fm, 2), R.id.tv_rank_name_01).equals("周榜一"));

        LiveRankAnchorDataFragment weekly = board(fm, 2);
        assertEquals("周榜一", text(weekly, R.id.tv_rank_name_01));
        assertEquals("周榜二", text(weekly, R.id.tv_rank_name_02));
        // Two anchors on the board: the third podium place and the 7 list rows wait for anchors.
        assertEquals("虚位以待", text(weekly, R.id.tv_rank_name_03));
        RecyclerView rows = weekly.getView().findViewById(R.id.recycler_anchor_rank);
        assertEquals(7, rows.getAdapter().getItemCount());
        // assertShown checks that the podium name is actually on screen, not merely set.
        StandIn.assertShown(weekly.getView().findViewById(R.id.tv_rank_name_01));
        // Holders exist only after the list lays out, so the first row is awaited.
        assertTrue(StandIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        StandIn.assertShown(rows.findViewHolderForAdapterPosition(0).itemView);

        LiveRankAnchorFragment boards = (LiveRankAnchorFragment) weekly.getParentFragment();
        // The tab is tapped through the title view's parent, the tab container, and index 1 is the
        // month tab.
        StandIn.tap((View) ((SlidingTabLayout) boards.getView().findViewById(R.id.tabLayout)).getTitleView(1).getParent());
        // The pager has moved by the time of this check, but the monthly board (loadType 3) is
        // still awaited because its data arrives later.
        assertEquals(1, ((ViewPager) boards.getView().findViewById(R.id.viewpager)).getCurrentItem());
        StandIn.await(() -> board(fm, 3) != null && text(board(fm, 3), R.id.tv_rank_name_01).equals("月榜一"));
        LiveRankAnchorDataFragment monthly = board(fm, 3);
        assertEquals("月榜三", text(monthly, R.id.tv_rank_name_03));
        // On the monthly board the third place is filled, so its follow control is visible.
        assertEquals(View.VISIBLE, monthly.getView().findViewById(R.id.follow_attention_03).getVisibility());
    }

    @Test
    public void anAnchorOnThePodiumOpensItsHomepageOnlyWhileTheAnchorZoneIsOn() throws Exception {
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        StandIn.await(() -> board(fm, 2) != null && text(board(fm, 2), R.id.tv_rank_name_01).equals("周榜一"));
        // The start is read from the application's shadow rather than the activity's, because that
        // is where the homepage start is recorded.
        View first = board(fm, 2).getView().findViewById(R.id.ll_live_fans_top_1_layout);
        Application app = ApplicationProvider.getApplicationContext();

        StandIn.tap(first);
        Intent homepage = shadowOf(app).getNextStartedActivity();
        assertEquals("com.bm.live2.user.ui.account.activity.PersonalHomepageActivity", homepage.getComponent().getClassName());
        assertEquals(4, homepage.getIntExtra("type", 0));

        // The zone itself stays on; only the anchor zone (id 66) is switched off.
        StandIn.menu("menu_config_rank_zone", "66", "0");
        // The switch is turned back on in finally so later tests find the anchor zone on, even if
        // the assertion fails.
        try {
            first.performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            StandIn.menu("menu_config_rank_zone", "66", "1");
        }
    }

    @Test
    public void afterAFailedRefreshTheWaitingFirstPlaceOpensNoEarlierAnchor() throws Exception {
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        StandIn.await(() -> board(fm, 2) != null && text(board(fm, 2), R.id.tv_rank_name_01).equals("周榜一"));
        LiveRankAnchorDataFragment weekly = board(fm, 2);
        Application app = ApplicationProvider.getApplicationContext();

        // The server is restarted with the no-data answers, so only the refresh is affected while
        // the board still shows the first load.
        standin.stop();
        standin = StandIn.start("live/rank-nodata"); // the pull-to-refresh is answered without data
        ((SmartRefreshLayout) weekly.getView().findViewById(R.id.smartRefreshLayout)).autoRefresh();
        StandIn.await(() -> text(weekly, R.id.tv_rank_name_01).equals("虚位以待"));
        assertEquals("虚位以待", text(weekly, R.id.tv_rank_name_01));

        // Earlier starts are cleared so the null check reflects only this tap: a waiting first
        // place must not open the anchor shown before the refresh.
        shadowOf(app).clearNextStartedActivities();
        StandIn.tap(weekly.getView().findViewById(R.id.ll_live_fans_top_1_layout));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aBoardAnsweredWithoutDataLeavesEveryPodiumPlaceWaitingAndShowsTheNetworkError() throws Exception {
        // The server is restarted before the activity is built, so the very first load gets no
        // data.
        standin.stop();
        standin = StandIn.start("live/rank-nodata");
        LiveRankActivity activity = Robolectric.buildActivity(LiveRankActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        StandIn.await(() -> board(fm, 2) != null && text(board(fm, 2), R.id.tv_rank_name_01).equals("虚位以待"));

        LiveRankAnchorDataFragment weekly = board(fm, 2);
        assertEquals("虚位以待", text(weekly, R.id.tv_rank_name_01));
        assertEquals("虚位以待", text(weekly, R.id.tv_rank_name_03));
        // An empty place's follow control is checked for exactly INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, weekly.getView().findViewById(R.id.follow_attention_01).getVisibility());
        assertEquals(0, ((RecyclerView) weekly.getView().findViewById(R.id.recycler_anchor_rank)).getAdapter().getItemCount());
        // The error text is searched across every shown TextView of the board, wherever the layout
        // places it.
        assertTrue(texts(weekly.getView()).contains("网络出了小差，连接失败~"));
    }

    /**
     * Joins the text of every shown TextView under view, depth first, with '|' after each child's
     * part. Hidden TextViews add an empty string, so a group holding a shown "A" and a hidden "B"
     * gives "A||", and a substring check only sees visible text.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
