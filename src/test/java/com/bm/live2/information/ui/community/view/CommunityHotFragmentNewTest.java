package com.bm.live2.information.ui.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** E45: the community's hot feed shows the week's best posts and the hot posts; a post opens its page. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHotFragmentNewTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("community");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void hotFeedShowsBestAndHotPostsAndAPostOpensItsDetail() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        CommunityHotFragmentNew fragment = CommunityHotFragmentNew.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "My pick is the home side") != null));
        StandIn.settle(screen);
        assertTrue(StandIn.shownText(screen, "Best of the week") != null);

        StandIn.tap(StandIn.shownText(screen, "My pick is the home side"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();

        // The post's page shows the post with its image grid.
        ActivityController<TopicDetailActivity> detail = Robolectric.buildActivity(TopicDetailActivity.class, next).setup();
        View page = detail.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(page, "My pick is the home side") != null));
        detail.pause().stop().destroy();
    }
}
