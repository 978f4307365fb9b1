/*
 * Robolectric tests of the news detail screens, run against an ApiServer that StandIn.start serves
 * from the "info" records. setUp starts a fresh server for each test, and tearDown stops it and
 * logs out, because openLoggedIn sets a user through the static LoginManager and that login would
 * otherwise carry into the next test. Each test builds the activity with a news id in the intent
 * and waits with StandIn.await until loaded text shows. It then taps or edits views and checks the
 * started intents, the bodies the server recorded or the drawables. It ends by driving the
 * activity through pause, stop and destroy.
 */
package com.bm.live2.information.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.webview.HtmlWebView;
import com.bm.live2.information.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.JsonObject;

import java.util.List;

import standin.server.ApiServer;

/**
 * E44: a news detail shows the news and its comments in the window; a tap on a comment opens its
 * replies; a logged-in user's comment is saved and shown; the bar's 评论 takes a long article's reader to its comments; the 分享
 * under the article shares it; a video news shows its cover with the play icon. E48: the bar's collect collects the news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTextDetailActivityTest {

    /**
     * Replaced in every setUp; all tests read requests from this same instance.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void tearDown() {
        server.stop();
        LoginManager.logout();
    }

    /**
     * Logs in uid 9 with token t9, opens news n1 and returns only after the comment "Great match"
     * shows, so callers start from a loaded list; it needs the server that setUp started.
     */
    private static ActivityController<NewsTextDetailActivity> openLoggedIn() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        // await reports a timeout by returning false, so assertTrue makes a page that never loads
        // fail here and not at a later, less clear step.
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Great match") != null));
        return controller;
    }

    @Test
    public void aLoggedInCommentIsSavedAndShown() throws Exception {
        ActivityController<NewsTextDetailActivity> controller = openLoggedIn();
        NewsTextDetailActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // The hint is tapped first; the input field must be shown before text is typed into it.
        StandIn.tap(activity.findViewById(R.id.tvChatHint));
        EditText field = activity.findViewById(R.id.et_chat_input);
        StandIn.assertShown(field);
        field.setText("Late drama");
        StandIn.tap(activity.findViewById(R.id.tv_chat_send));

        // The new comment comes last in the list, under the article's rows: scrolled to.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Each poll scrolls to the last position, getItemCount() - 1, so with 5 rows it scrolls to
        // position 4; the text is checked again only after that scroll.
        assertTrue(StandIn.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return StandIn.shownText(screen, "Late drama") != null;
        }));
        // records gives the JSON bodies the server got at this path; only the last one is checked,
        // so earlier saves in the same run do not matter.
        List<JsonObject> saved = server.records("/-news/app/news/savecomment");
        assertEquals("Late drama", saved.get(saved.size() - 1).get("content").getAsString());
        assertEquals("n1", saved.get(saved.size() - 1).get("newsId").getAsString());
        controller.pause().stop().destroy();
    }

    @Test
    public void collectSendsItsRequestAndTurnsTheIcon() throws Exception {
        ActivityController<NewsTextDetailActivity> controller = openLoggedIn();
        ImageView icon = controller.get().findViewById(R.id.imgCollect);
        // getCreatedFromResId names the resource the drawable was built from: h_61 before the
        // collect, h_6q after it.
        assertEquals(R.drawable.h_61, shadowOf(icon.getDrawable()).getCreatedFromResId());

        StandIn.tap(controller.get().findViewById(R.id.rlInforCollect));
        // Both must hold: exactly one request to favorites/n1, and the collect bar enabled again;
        // only then is the icon read below.
        assertTrue(StandIn.await(() -> server.records("/-news/app/news/favorites/n1").size() == 1
                && controller.get().findViewById(R.id.rlInforCollect).isEnabled()));
        assertEquals(R.drawable.h_6q, shadowOf(icon.getDrawable()).getCreatedFromResId());
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheCommentsAndACommentOpensItsReplies() throws Exception {
        // No login here: comments and their replies are expected to show without a user.
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Great match") != null));
        StandIn.assertShown(StandIn.shownText(screen, "Derby ends level"));

        StandIn.tap(StandIn.shownText(screen, "Great match"));
        // Robolectric does not launch the next activity; it records the intent, which
        // getNextStartedActivity returns.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InforCommentActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing COMMENT_ID fail the test, where a default of 0 could
        // be taken for a real id.
        assertEquals(11, next.getIntExtra("COMMENT_ID", -1));
        assertEquals("n1", next.getStringExtra("NEWS_ID"));
        controller.pause().stop().destroy();
    }

    @Test
    public void theBarsCommentWordScrollsALongArticleToItsComments() throws Exception {
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Great match") != null));
        // Eighty lines of text replace the loaded article text so that the comments move below the
        // window; the assertNull below confirms this before the tap.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 80; i++) {
            longText.append("Both sides scored late.\n");
        }
        ((TextView) controller.get().findViewById(R.id.tvArticleText)).setText(longText);
        StandIn.settle(screen);
        assertNull(StandIn.shownText(screen, "Great match"));

        // The tap is on the bar's 评论 text, found by what is shown, not by view id.
        StandIn.tap(StandIn.shownText(screen, "评论"));
        StandIn.settle(screen);
        StandIn.assertShown(StandIn.shownText(screen, "Great match"));
        // The article's title "Level at the end" going out of view shows that the screen scrolled
        // to the comments.
        assertNull(StandIn.shownText(screen, "Level at the end"));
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
        // The body goes through loadDataWithBaseURL; the shadow keeps the data of the last call,
        // which must hold the article's paragraph.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("<p>Both sides scored late.</p>"));
        TextView hint = controller.get().findViewById(R.id.tvChatHint);
        StandIn.assertShown(hint);
        assertEquals("写评论…", hint.getHint().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void theShareUnderTheArticleSharesIt() throws Exception {
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "n1");
        ActivityController<NewsTextDetailActivity> controller = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup();
        View screen = controller.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Great match") != null));
        StandIn.tap(controller.get().findViewById(R.id.inforDetail_shareLayout));
        // The share is wrapped in a chooser; EXTRA_INTENT carries the inner send intent, whose
        // EXTRA_TEXT must be the article's title.
        Intent shared = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        assertEquals("Level at the end", ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        controller.pause().stop().destroy();
    }

    @Test
    public void aVideoNewsShowsItsCoverWithThePlayIcon() throws Exception {
        // The extra key comes from the text activity, but the video activity is built with news id
        // v1.
        Intent intent = new Intent().putExtra(NewsTextDetailActivity.KEY_NEWS_ID, "v1");
        ActivityController<NewsVideoDetailActivity> controller = Robolectric.buildActivity(NewsVideoDetailActivity.class, intent).setup();
        // findViewById returns null until the video layout is in place, so the test waits for the
        // view before asserting that it is shown.
        assertTrue(StandIn.await(() -> controller.get().findViewById(R.id.relativeNews_play) != null));
        StandIn.assertShown(controller.get().findViewById(R.id.relativeNews_play));
        controller.pause().stop().destroy();
    }
}
