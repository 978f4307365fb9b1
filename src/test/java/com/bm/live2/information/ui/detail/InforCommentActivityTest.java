/*
 * Opens InforCommentActivity with a comment id and a news id, as the news detail passes them,
 * against a local ApiServer serving the info set and a logged-in user. It checks the parent
 * comment and its replies, a like, an empty reply list, sending a reply from the bar, and the
 * block reasons popup. setUp and tearDown start and stop the server and log the user in and out.
 * Every test waits for its rows or text before asserting.
 */
package com.bm.live2.information.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.CommitBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;

import java.util.List;

import standin.server.ApiServer;

/** E44: the replies of a news comment, opened by ids as the news detail opens it; a reply gets a like; a reply is sent from the bar's input; a reply's 屏蔽 shows its reasons in their bubble. */
@RunWith(RobolectricTestRunner.class)
public class InforCommentActivityTest {

    /**
     * Started fresh in setUp for each test and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
        UserInfo user = new UserInfo();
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
    public void showsTheParentAndItsRepliesAndLikesAReply() throws Exception {
        // COMMENT_ID is an int extra and NEWS_ID a string; comment 11 has two replies in the
        // served data.
        Intent intent = new Intent().putExtra("COMMENT_ID", 11).putExtra("NEWS_ID", "n1");
        InforCommentActivity activity = Robolectric.buildActivity(InforCommentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The wait asks for at least four rows; index 0 holds the parent comment and index 2 the
        // reply checked below.
        StandIn.await(() -> list.getAdapter().getItemCount() >= 4);

        // The title counts the replies, here 2条回复.
        assertEquals("2条回复", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        InforCommentQuickAdapter adapter = (InforCommentQuickAdapter) list.getAdapter();
        assertEquals("Great match", ((CommitBean) adapter.getData().get(0)).getContent());
        assertEquals("Agreed", ((CommitBean) adapter.getData().get(2)).getContent());

        // Measuring and laying out by hand gives the list a size, so position 2 has a view holder
        // whose like button can be clicked.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.singleCommit_like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommitBean reply = (CommitBean) adapter.getData().get(2);
        assertTrue(reply.isLike());
        // After the like, the bean reads as liked with a count of 4, and the row's count text
        // shows the same number.
        assertEquals(4, reply.getLikeCount());
        assertEquals("4", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.singleCommit_likeCount)).getText().toString());
    }

    @Test
    public void aCommentWithoutRepliesShowsItselfAndNoReplies() throws Exception {
        // Comment 21 has no replies, so the title reads 0条回复 and the empty view shows.
        Intent intent = new Intent().putExtra("COMMENT_ID", 21).putExtra("NEWS_ID", "n1");
        InforCommentActivity activity = Robolectric.buildActivity(InforCommentActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Quiet game") != null));

        assertEquals("0条回复", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empty_comment).getVisibility());
    }

    @Test
    public void theBarsInputSendsAReply() throws Exception {
        Intent intent = new Intent().putExtra("COMMENT_ID", 11).putExtra("NEWS_ID", "n1");
        InforCommentActivity activity = Robolectric.buildActivity(InforCommentActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Agreed") != null));

        StandIn.tap(activity.findViewById(R.id.tvChatHint));
        EditText field = activity.findViewById(R.id.et_chat_input);
        View send = activity.findViewById(R.id.tv_chat_send);
        StandIn.assertShown(field);
        StandIn.assertShown(send);
        // Send stays disabled while the field is empty and is tapped only after text is set.
        assertFalse(send.isEnabled());
        field.setText("Fair result");
        StandIn.tap(send);

        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Fair result") != null));
        // The last recorded savecomment body is the reply just sent.
        List<JsonObject> saved = server.records("/-news/app/news/savecomment");
        // The reply points at the opened comment, 11, under news n1.
        assertEquals("11", saved.get(saved.size() - 1).get("replyId").getAsString());
        assertEquals("n1", saved.get(saved.size() - 1).get("newsId").getAsString());
    }

    @Test
    public void aRepliesBlockShowsItsReasonsInTheirBubble() throws Exception {
        Intent intent = new Intent().putExtra("COMMENT_ID", 11).putExtra("NEWS_ID", "n1");
        InforCommentActivity activity = Robolectric.buildActivity(InforCommentActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Agreed") != null));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The block icon is tapped on the reply at position 2.
        StandIn.tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivBlock));

        // The popup lives in its own window outside the activity's view tree, so the window
        // manager shadow's view list is read and its newest view is taken as the popup.
        List<View> windows = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                activity.getApplication().getSystemService(android.view.WindowManager.class))).getViews();
        View popup = windows.get(windows.size() - 1);
        Rect reason = new Rect();
        Rect bubble = new Rect();
        StandIn.shownText(popup, "Advertising").getGlobalVisibleRect(reason);
        popup.findViewById(R.id.flBlockReason).getGlobalVisibleRect(bubble);
        // The reason text's visible rectangle must lie wholly inside the bubble's rectangle.
        assertTrue(bubble.contains(reason));
    }
}
