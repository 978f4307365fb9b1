/*
 * Exercises the community screens against a local ApiServer serving the community set. It covers
 * the hot feed fragment, the post page that feed opens, the publish button, a circle page and the
 * comment flow on a post. Each test runs its activities through an ActivityController and ends
 * them with pause, stop and destroy. tearDown stops the server and logs out any user a test set.
 * Screen checks wait for shown text first, since the feeds load in the background.
 */
package com.bm.live2.information.ui.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.circle.ui.activity.CircleDetailActivity;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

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
        LoginManager.logout();
    }

    @Test
    public void hotFeedShowsBestAndHotPostsAndAPostOpensItsDetail() throws Exception {
        // A bare AppCompatActivity hosts the fragment, added with commitNow so its views exist at
        // once.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        CommunityHotFragmentNew fragment = CommunityHotFragmentNew.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        // The post's text appearing marks the feed as loaded; the settle that follows lets the
        // rest of the list lay out before the best-of-week heading is looked for.
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "My pick is the home side") != null));
        StandIn.settle(screen);
        assertTrue(StandIn.shownText(screen, "Best of the week") != null);

        // Tapping the post's text starts the detail screen; only the recorded intent is read.
        StandIn.tap(StandIn.shownText(screen, "My pick is the home side"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The host is torn down before the detail screen is built from that intent.
        controller.pause().stop().destroy();

        // The post's page shows the post with its image grid.
        ActivityController<TopicDetailActivity> detail = Robolectric.buildActivity(TopicDetailActivity.class, next).setup();
        View page = detail.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(page, "My pick is the home side") != null));
        detail.pause().stop().destroy();
    }

    @Test
    public void aScrollThatComesToRestShowsThePublishButtonWhichOpensTheNewPostPage() throws Exception {
        // The publish flow runs as this logged-in user.
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        // visible() attaches the window, so the swipe and the taps act on laid-out views.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup().visible();
        AppCompatActivity host = controller.get();
        CommunityHotFragmentNew fragment = CommunityHotFragmentNew.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "My pick is the home side") != null));
        StandIn.settle(screen);

        // The list is dragged and comes to rest: the publish button shows, and a tap opens the new post page.
        StandIn.swipeUp(screen.findViewById(R.id.recycle_community));
        StandIn.settle(screen);
        StandIn.tap(screen.findViewById(R.id.iv_publish));
        Intent next = shadowOf(host).getNextStartedActivity();
        // Only the target class of the started intent is checked.
        assertEquals(CommunityNewActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aCirclePageShowsItsNameIntroAndPosts() throws Exception {
        // circle_id is put as a long, 5.
        Intent intent = new Intent().putExtra("circle_id", 5L);
        ActivityController<CircleDetailActivity> circle = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().visible();
        View page = circle.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(page, "Quarter-final draw at noon") != null));
        assertTrue(StandIn.shownText(page, "Tickets for the away end are out") != null);
        // The circle name is read from its own view and also checked as shown.
        TextView name = circle.get().findViewById(R.id.tvCircleName);
        assertEquals("Cup Talk", name.getText().toString());
        StandIn.assertShown(name);
        assertTrue(StandIn.shownText(page, "Cup ties, draws and picks") != null);
        circle.pause().stop().destroy();
    }

    @Test
    public void aLoggedInCommentOnAPostIsSentAsItsReply() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        // Topic id 21 goes in as a string extra; the same value is expected back below as the
        // reply id.
        Intent intent = new Intent().putExtra(TopicDetailActivity.KEY_TOPIC_ID, "21");
        ActivityController<TopicDetailActivity> detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().visible();
        View page = detail.get().getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(page, "My pick is the home side") != null));

        // 写评论… passes the freeze check, then opens the input; 发送 checks the text and publishes it.
        StandIn.tap(detail.get().findViewById(R.id.tvChatHint));
        // Tapping the hint opens the input as a dialog, found through the latest-dialog shadow.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("Home wins 2-1");
        // The send button is found by its text inside the dialog's own window.
        StandIn.tap(StandIn.shownText(input.getWindow().getDecorView(), "发送"));
        // records returns the JSON bodies the server received on that path; the wait ends once one
        // posting arrives.
        assertTrue(StandIn.await(() -> !server.records("/-news/app/post/posting").isEmpty()));
        List<JsonObject> sent = server.records("/-news/app/post/posting");
        assertEquals("Home wins 2-1", sent.get(0).get("content").getAsString());
        // The reply id sent equals the topic id from the intent: 21 in, 21 out.
        assertEquals("21", sent.get(0).get("replyId").getAsString());
        detail.pause().stop().destroy();
    }
}
