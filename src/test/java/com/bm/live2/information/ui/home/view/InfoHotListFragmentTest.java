/*
 * Robolectric tests of the hot list fragment, hosted in a bare activity whose content view it is
 * added to with commitNow, so that it is attached before the wait starts. Each test gets an
 * ApiServer from StandIn.start, serving the "info" records or, for the banner test, the
 * "infobanner" records, and waits until a known title or view shows. The tests then check which
 * detail intent a tap on a banner or a row starts, and that a logged-in user sees the publish
 * button.
 */
package com.bm.live2.information.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.bm.live2.information.ui.home.adapter.InfoHotListAdapter;
import com.bm.live2.information.ui.detail.NewsTextDetailActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import standin.server.ApiServer;

/** E43: the news tab's hot list (头条) shows the day's news; E78: its banner shows and a tap opens the banner's news. */
@RunWith(RobolectricTestRunner.class)
public class InfoHotListFragmentTest {

    /**
     * Reassigned by the banner test; tearDown stops whichever server the field holds at the end.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hotListShowsTheNews() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The five arguments are passed as they stand; every test here uses the same ones, so the
        // same list page is loaded.
        InfoHotListFragment fragment = InfoHotListFragment.newInstance("31", 2, "1", "0", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Title race tightens") != null));
    }

    @Test
    public void bannerShowsAndATapOpensItsNews() throws Exception {
        // The server from setUp is stopped before a second one is started with the banner records,
        // so only one runs at a time.
        server.stop();
        server = StandIn.start("infobanner");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfoHotListFragment fragment = InfoHotListFragment.newInstance("31", 2, "1", "0", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        // The banner image view does not exist until the banner data arrives, so the test waits
        // for it before tapping.
        assertTrue(StandIn.await(() -> screen.findViewById(R.id.banner_image) != null));
        StandIn.tap(screen.findViewById(R.id.banner_image));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsTextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("n1", next.getStringExtra("NEWS_ID"));
    }

    @Test
    public void aHotListAdapterRowTapOpensItsNewsThroughTheBoundFragment() throws Exception {
        // Unlike the first test, the host is made visible before the fragment is added.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        InfoHotListFragment fragment = InfoHotListFragment.newInstance("31", 2, "1", "0", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Title race tightens") != null));

        // The adapter registers no row layouts of its own: a subclass gives them, here an editor's text row.
        InfoHotListAdapter adapter = new InfoHotListAdapter() {
            {
                // Instance initializer of the anonymous subclass: item type 2 gets layout c_z
                // before any data is set.
                addItemType(2, R.layout.c_z);
            }
        };
        // The tap must go through this bound fragment, which starts the detail activity from the
        // host; that is why the started intent is read from host.
        adapter.bindFragment(fragment);
        // Only the fields the row needs are given; id h9 is the value the started intent must
        // carry.
        InfoNews news = new Gson().fromJson("{\"id\":\"h9\",\"mediaType\":0,\"title\":\"Pick of the round\",\"user\":{\"isEditor\":1}}", InfoNews.class);
        // A mutable ArrayList is handed over, since Collections.singletonList cannot be changed.
        adapter.setNewData(new ArrayList<>(Collections.singletonList(news)));
        // Replaces the fragment's own adapter, so the only row shown is the one given above.
        fragment.recyclerView.setAdapter(adapter);
        StandIn.settle(screen);

        StandIn.tap(StandIn.shownText(screen, "Pick of the round"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsTextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h9", next.getStringExtra("NEWS_ID"));
    }

    @Test
    public void aLoggedInUserSeesThePublishButton() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        // The logout sits in finally because this class's tearDown does not log out; a failed
        // assertion would otherwise leave uid 9 logged in.
        try {
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
            InfoHotListFragment fragment = InfoHotListFragment.newInstance("31", 2, "1", "0", "1");
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            View screen = host.getWindow().getDecorView();
            assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Title race tightens") != null));
            StandIn.assertShown(screen.findViewById(R.id.iv_publish));
        } finally {
            LoginManager.logout();
        }
    }
}
