package com.bm.live2.information.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bm.live2.common.webview.HtmlWebView;
import com.bm.live2.information.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** E44: a news detail shows the news and its comments in the window; a tap on a comment opens its replies. */
@RunWith(RobolectricTestRunner.class)
public class NewsTextDetailActivityTest {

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
    public void showsTheCommentsAndACommentOpensItsReplies() throws Exception {
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Great match") != null));
        StandIn.assertShown(StandIn.shownText(screen, "Derby ends level"));

        StandIn.tap(StandIn.shownText(screen, "Great match"));
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InforCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("COMMENT_ID", -1));
        assertEquals("n1", next.getStringExtra("NEWS_ID"));
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheArticleAndTheCommentBarHint() throws Exception {
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Level at the end") != null));
        StandIn.assertShown(StandIn.shownText(screen, "Hu"));
        StandIn.assertShown(StandIn.shownText(screen, "2026-12-12 20:00:00"));
        HtmlWebView body = controller.get().findViewById(R.id.htmlWebView);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>Both sides scored late.</p>"));
        TextView hint = controller.get().findViewById(R.id.tvChatHint);
        StandIn.assertShown(hint);
        assertEquals("写评论…", hint.getHint().toString());
        controller.pause().stop().destroy();
    }
}
