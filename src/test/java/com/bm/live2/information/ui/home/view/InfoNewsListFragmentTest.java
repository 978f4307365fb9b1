/*
 * Robolectric tests of the category news list and the video list, each added to a bare
 * FragmentActivity with commitNow. Both run against an ApiServer from StandIn.start serving the
 * "info" records. The category test reads the loaded page through the fragment's adapter, then
 * taps a row and a share entry and checks the intents Robolectric recorded. The video test checks
 * the titles, the author and the absence of a delete row.
 */
package com.bm.live2.information.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** E43, E74: a category news list loads its page from the server, the video list its videos with their authors; a tap on a row opens the news detail, its 分享 shares it. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsListFragmentTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoryListShowsItsNewsAndTapOpensTextDetail() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // The arguments as they stand select the category page that the records answer with two
        // news items.
        InfoNewsListFragment fragment = InfoNewsListFragment.newInstance("7", 1, "3", "0", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Coach signs on") != null));
        // Both items of the page reach the adapter, not only the rows drawn on screen.
        assertEquals(2, fragment.adapter.getData().size());

        // "Coach signs on" is the row for n2, so the detail intent must carry NEWS_ID n2.
        StandIn.tap(StandIn.shownText(screen, "Coach signs on"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        // The class is compared by its full name as a string, without referring to the activity
        // class itself.
        assertEquals("com.bm.live2.information.ui.detail.NewsTextDetailActivity", next.getComponent().getClassName());
        assertEquals("n2", next.getStringExtra("NEWS_ID"));

        // The first row's 分享 shares its title (the system share sheet: no share SDK app id here).
        StandIn.tap(StandIn.shownText(screen, "分享"));
        Intent shared = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        // Expected text: the first row's title, a space, then the share link for n1, built on the
        // local server's base address.
        assertEquals("Derby ends level http://127.0.0.1:9/s/n1",
                ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().stop().destroy();
    }

    @Test
    public void videoListShowsItsVideosWithTheirAuthorsWithoutADeleteRow() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                InfoVideoListFragment.newInstance("9", "5", "1", "1")).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Dunk contest clip") != null));
        // "Di" is the author shown with the video.
        StandIn.assertShown(StandIn.shownText(screen, "Di"));
        // 删除 belongs to the collection's deleted rows only.
        assertNull(StandIn.shownText(screen, "删除"));
        controller.pause().stop().destroy();
    }
}
