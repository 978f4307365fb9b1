/*
 * Opens CollectionActivity with a logged-in user and a local ApiServer serving the info set. It
 * checks the favorite news list, the posts tab, a video and gallery row, the empty page after a
 * refresh, and the back button. setUp and tearDown start and stop the server and log the user in
 * and out around each test. Lists load in the background, so each check first waits on the
 * adapter's item count or on shown text.
 */
package com.bm.live2.information.ui.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.home.utils.NavigateToDetailUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** E48: the collections screen, opened from the news tab's collect button, lists the user's favorite news and posts. */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    /**
     * Replaced during the empty-page test; tearDown stops whichever server the field holds at the
     * end.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
        UserInfo user = new UserInfo();
        // Both uid and token are set before any screen starts, so the collection requests go out
        // as this user.
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        LoginManager.logout();
    }

    @Test
    public void listsFavoriteNewsWithTheirDayAndBackCloses() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Goes through the same helper the news tab's button leads to, and the recorded intent
        // builds the activity, so the screen reads the extras the helper sets.
        NavigateToDetailUtil.navigateToCollection(caller, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class, intent).setup().get();
        // Called with 0, the screen opens on its first page.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait asks for at least two items, since two dated rows are checked below.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        @SuppressWarnings("unchecked")
        List<InfoNews> items = ((com.chad.library.adapter.base.BaseQuickAdapter<InfoNews, ?>) list.getAdapter()).getData();
        assertEquals("Cup final report", items.get(0).getTitle());
        // 2026-11-02 is a Monday and 2026-11-08 a Sunday: each day is shown with its weekday.
        assertEquals("2026-11-02 / 周一", items.get(0).getShowDate());
        assertEquals("2026-11-08 / 周日", items.get(1).getShowDate());

        // The posts tab shows the favourite posts.
        View screen = activity.getWindow().getDecorView();
        SlidingTabLayout tabs = activity.findViewById(R.id.collectTabLayout);
        // The tap goes to the parent of the second tab's title view, the cell that holds that
        // title.
        StandIn.tap((View) tabs.getTitleView(1).getParent());
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "The away kit is great") != null));

        activity.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void listsACollectedVideoAndAnEditorsGallery() throws Exception {
        // Opened with no extras; the list still loads, and at least four items are awaited.
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        View screen = activity.getWindow().getDecorView();
        // Rows 2 and 3 are scrolled into view one at a time before their text is looked for, since
        // text is only found on shown rows.
        list.scrollToPosition(2);
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Derby highlights video") != null));
        // The player container shows only once the video row is on screen.
        StandIn.assertShown(activity.findViewById(R.id.player_container));
        list.scrollToPosition(3);
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Cup gallery by the editor") != null));
        assertTrue(StandIn.shownText(screen, "Editor Kai") != null);
    }

    @Test
    public void aRefreshAfterEveryFavoriteIsGoneShowsTheEmptyPage() throws Exception {
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4));

        // the favorites were all removed elsewhere: the server's next page is empty
        server.stop();
        // The old server is stopped before the info-nofavorites set starts, so the refresh is
        // answered with no favorites.
        server = StandIn.start("info-nofavorites");
        ((SmartRefreshLayout) activity.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Up to 60 rounds, each a 50 ms sleep plus 100 ms of looper time, let the refresh reply
        // arrive; the loop ends early once the list is empty.
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0, list.getAdapter().getItemCount());
        // The 暂无数据 text marks the empty page.
        assertTrue(StandIn.shownText(activity.getWindow().getDecorView(), "暂无数据") != null);
    }
}
