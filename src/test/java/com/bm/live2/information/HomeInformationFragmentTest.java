/*
 * Hosts HomeInformationFragment or MatchLibFragment in a bare FragmentActivity and checks the
 * pages, tabs and navigation they build. Each test commits the fragment with commitNow and idles
 * the main looper before asserting, so views and posted work are in place. Menu switches and the
 * cached label list are written before the fragment is created and put back in finally, because
 * they are stored settings that later tests also read. The library test serves its data from a
 * local ApiServer and stops it in finally.
 */
package com.bm.live2.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.ui.match.score.activity.FootRankingActivity;
import com.bm.live.host.StandIn;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** E42: the news tab, a main tab of the app, with its fixed tabs and the collection button; its 资料库 page. */
@RunWith(RobolectricTestRunner.class)
public class HomeInformationFragmentTest {

    @Test
    public void showsNewsCommunityAndLibraryTabsAndCollectOpensTheCollection() {
        // The user is stored in LoginManager before the fragment is built, so the fragment can
        // read it during its setup.
        UserInfo user = new UserInfo();
        user.setToken("t1");
        LoginManager.setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeInformationFragment fragment = new HomeInformationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = host.findViewById(R.id.viewPager_info);
        // With no switch turned off, the pager holds three pages; the first two titles are checked
        // as 推荐 and 社区.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("社区", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_right_collect).getVisibility());

        host.findViewById(R.id.rl_right_collect).performClick();
        // The click starts an activity rather than changing a view; the shadow records the intent
        // instead of launching it.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bm.live2.information.ui.community.view.CollectionActivity", next.getComponent().getClassName());
        // Index 0 matches the first tab that the collection screen opens on when it is called with
        // 0.
        assertEquals(0, next.getIntExtra("INDEXT", -1));
    }

    @Test
    public void swipingToTheLibraryPageShowsTheSearchButton() {
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = host.getWindow().getDecorView();
        View search = host.findViewById(R.id.iv_search);
        // On the first page the search button starts hidden.
        assertEquals(View.GONE, search.getVisibility());

        // The pager turns to the library page as a swipe turns it (no tab is tapped).
        ViewPager pager = host.findViewById(R.id.viewPager_info);
        // Page 2 is the library page, titled with the k_f string.
        assertEquals(host.getString(R.string.k_f), pager.getAdapter().getPageTitle(2).toString());
        // Passing true animates the change like a swipe; StandIn.settle is then called so the page
        // change and the button's visibility update finish before the check.
        pager.setCurrentItem(2, true);
        StandIn.settle(screen);
        StandIn.assertShown(search);
        controller.destroy();
    }

    @Test
    public void libraryAndCategoryTabsFollowTheirOwnSwitches() throws Exception {
        // The news list stays on; the match library (id 365) and the Serie A tab (54) are off, the
        // Premier League tab (53) is on. The categories come from the cached label list.
        StandIn.menu("menu_config_news_tabs", "365", "0", "54", "0", "53", "1");
        // The cached JSON holds two customLables entries, 英超 and 意甲. The strip below is expected
        // to keep only 英超.
        SpUtil.putString("main_info_home_tab_index", "{\"customLables\":[{\"id\":\"11\",\"name\":\"英超\",\"lableType\":0},"
                + "{\"id\":\"12\",\"name\":\"意甲\",\"lableType\":0}]}");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
            shadowOf(Looper.getMainLooper()).idle();

            ViewPager pager = host.findViewById(R.id.viewPager_info);
            // The library page is switched off, which leaves two pages; the second page takes the
            // k_s title.
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(host.getString(R.string.k_s), pager.getAdapter().getPageTitle(1).toString());

            // The category strip is the news page's own, inside the pager under the top tabs.
            SlidingTabLayout categories = pager.findViewById(R.id.xtablayout_info);
            // The strip fills only after the news page has done its own loading, so the test waits
            // for at least one tab before reading titles.
            StandIn.await(() -> categories.getTabCount() > 0);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < categories.getTabCount(); i++) {
                titles.add(categories.getTitleView(i).getText().toString());
            }
            assertTrue(titles.toString(), titles.contains("英超"));
            assertFalse(titles.toString(), titles.contains("意甲"));
        } finally {
            // The labels and switches are reset even when an assertion fails, so they do not leak
            // into other tests.
            SpUtil.putString("main_info_home_tab_index", "");
            StandIn.menu("menu_config_news_tabs", "365", "1", "54", "1");
        }
    }

    @Test
    public void libraryPageStacksTheRegionListBelowTheTopBlock() throws Exception {
        // Serves the info data set; the server is stopped in finally.
        ApiServer server = StandIn.start("info");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MatchLibFragment.newInstance()).commitNow();
            View screen = host.getWindow().getDecorView();
            // 欧洲 appearing on screen marks the region data as loaded.
            assertTrue(StandIn.await(() -> StandIn.shownText(screen, "欧洲") != null));
            StandIn.settle(screen);
            View top = host.findViewById(R.id.view_top);
            int[] topAt = new int[2];
            int[] regionsAt = new int[2];
            top.getLocationOnScreen(topAt);
            host.findViewById(R.id.rv_left).getLocationOnScreen(regionsAt);
            // The region list's top edge must sit at or below the top block's bottom edge. For a
            // top block at y 100 with height 300, the list may start at 400 or lower.
            assertTrue(regionsAt[1] >= topAt[1] + top.getHeight());
            StandIn.assertShown(StandIn.shownText(screen, "足球"));

            // 足球排名 opens the football ranking (its caller's "sport_type" reaches the page).
            StandIn.tap(StandIn.shownText(screen, "足球排名"));
            Intent next = shadowOf(host).getNextStartedActivity();
            // The recorded intent is replayed into a real FootRankingActivity, so its page title
            // can be checked.
            FragmentActivity ranking = Robolectric.buildActivity(FootRankingActivity.class, next).setup().get();
            assertNotNull(StandIn.shownText(ranking.getWindow().getDecorView(), "足球积分排行榜"));
        } finally {
            server.stop();
        }
    }
}
