/*
 * Robolectric tests of topic chat rooms: the room list screen, the TopicChatRoomFragment added to
 * a host activity that holds a TopicChatRoomManager, its child fragment with the chat list, and
 * the input dialog. Tests open screens through open, which records each controller so stop can
 * pause, stop and destroy them before logging out and stopping the server. A room is entered by
 * tapping a row in TopicChatConversationActivity or by calling
 * TopicChatRoomManager.startTopicChat. The room and its child are then found through the tags
 * tag_chat_room and tag_chat_room_child. The manager is created on the host before any room opens,
 * and the room is found in that host's fragments.
 */
package com.bm.live2.material.view.ui.fragemnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.manager.TopicChatRoomManager;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.TopicChatConversation;
import com.bm.live2.material.view.ui.activity.TopicChatConversationActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** The topic chat room list opens a room over the host screen; a sent message shows in it. */
@RunWith(RobolectricTestRunner.class)
public class TopicChatRoomTest {

    private ApiServer server;
    /**
     * Controllers of every activity opened in a test, in opening order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        server = StandIn.start("material2");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        me.setNickName("Fan Five");
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        // as the user leaves them: the room list stops polling when its last screen is destroyed
        for (ActivityController<?> screen : screens) {
            // Controllers are torn down in the order they were opened, so the host goes before the
            // list.
            screen.pause().stop().destroy();
        }
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void aRoomPickedFromTheListOpensAndShowsASentMessage() throws Exception {
        // the screen that hosts rooms (the main screen) keeps a TopicChatRoomManager
        AppCompatActivity host = open(AppCompatActivity.class);
        // The manager is built and not kept; the room later turns up in this host's fragment
        // manager.
        new TopicChatRoomManager(host);
        TopicChatConversationActivity list = open(TopicChatConversationActivity.class);
        RecyclerView rooms = list.findViewById(R.id.rvCircle);
        // Three rooms come from the server; the one at position 1 is 英超聊天室.
        assertTrue(StandIn.await(() -> rooms.getAdapter().getItemCount() == 3));
        // A view holder exists only after layout, so the test waits for it rather than assume it
        // once the count is right.
        assertTrue(StandIn.await(() -> rooms.findViewHolderForAdapterPosition(1) != null));
        View row = rooms.findViewHolderForAdapterPosition(1).itemView;
        TextView name = row.findViewById(R.id.tv_room_name);
        assertEquals("英超聊天室", name.getText().toString());
        // a compact row: the cover beside the name
        View cover = row.findViewById(R.id.stiv_cover);
        int[] coverAt = new int[2];
        int[] nameAt = new int[2];
        cover.getLocationInWindow(coverAt);
        name.getLocationInWindow(nameAt);
        // The cover's right edge is at or left of the name's x, and the name's top is above the
        // cover's bottom, so the two share a row.
        assertTrue(coverAt[0] + cover.getWidth() <= nameAt[0] && nameAt[1] < coverAt[1] + cover.getHeight());

        StandIn.tap(row);
        // One wait covers both effects of the tap: the list finishes and the room is added to the
        // host.
        assertTrue(StandIn.await(() -> list.isFinishing()
                && host.getSupportFragmentManager().findFragmentByTag("tag_chat_room") != null));
        TopicChatRoomFragment room = (TopicChatRoomFragment) host.getSupportFragmentManager().findFragmentByTag("tag_chat_room");
        TopicChatRoomChildFragment child = (TopicChatRoomChildFragment) room.getChildFragmentManager().findFragmentByTag("tag_chat_room_child");
        assertNotNull(child);

        // the room's bottom bar shows its input and a labelled 发送 under the message list
        assertNotNull(StandIn.shownText(child.getView(), "发送"));
        // Tapping the bar's input opens a dialog with its own et_chat_input, and the text is typed
        // there, not in the bar.
        StandIn.tap(child.getView().findViewById(R.id.et_chat_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_chat_input)).setText("Arsenal by two");
        input.findViewById(R.id.tv_chat_send).performClick();
        RecyclerView chat = child.getView().findViewById(R.id.recyclerViewChat);
        assertTrue(StandIn.await(() -> chat.getAdapter().getItemCount() > 0));
        StandIn.layOut(chat);
        assertTrue(shows(chat, "Arsenal by two"));
        // the user's own message stands in its row's box, which marks it with its background
        View mine = chat.findViewById(R.id.tvMyMsgContent);
        // Two getParent steps reach the row's box; if the nesting changes, this lands on another
        // view and the id check fails.
        View box = (View) mine.getParent().getParent();
        assertEquals(R.id.container, box.getId());
        assertTrue(mine.isShown() && box.getHeight() >= mine.getHeight() && box.getBackground() != null);
    }

    @Test
    public void anotherRoomPickedInTheDrawerReplacesTheRoom() throws Exception {
        AppCompatActivity host = open(AppCompatActivity.class);
        new TopicChatRoomManager(host);
        TopicChatConversation first = new TopicChatConversation();
        first.id = "r1";
        first.name = "英超聊天室";
        // Called on the class, this opens the room in the host the manager was built with,
        // skipping the list screen.
        TopicChatRoomManager.startTopicChat(first);
        assertTrue(StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("tag_chat_room") != null));
        TopicChatRoomFragment room = (TopicChatRoomFragment) host.getSupportFragmentManager().findFragmentByTag("tag_chat_room");
        // tvBack shows the current room's name, which the drawer pick below changes.
        TextView name = room.getView().findViewById(R.id.tvBack);
        assertEquals("英超聊天室", name.getText().toString());

        RecyclerView others = room.getView().findViewById(R.id.rvRooms);
        // The drawer list fills asynchronously, so its adapter may still be null when the room
        // first shows.
        assertTrue(StandIn.await(() -> others.getAdapter() != null && others.getAdapter().getItemCount() == 3));
        StandIn.layOut(others);
        // Position 2 is 西甲聊天室, whose id is r2.
        others.getChildAt(2).performClick();
        // Awaiting true only gives queued work a turn, so the room swap runs before the checks;
        // its result is ignored.
        StandIn.await(() -> true);
        assertEquals("西甲聊天室", name.getText().toString());
        TopicChatRoomChildFragment child = (TopicChatRoomChildFragment) room.getChildFragmentManager().findFragmentByTag("tag_chat_room_child");
        // The new child fragment gets the picked room as its params argument, so its id shows
        // which room is live.
        assertEquals("r2", ((TopicChatConversation) child.getArguments().getSerializable("params")).id);
    }

    @Test
    public void theInputOpensAtTheBottomAndATapAboveItClosesIt() throws Exception {
        AppCompatActivity host = open(AppCompatActivity.class);
        new TopicChatRoomManager(host);
        TopicChatConversation first = new TopicChatConversation();
        first.id = "r1";
        first.name = "英超聊天室";
        TopicChatRoomManager.startTopicChat(first);
        assertTrue(StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("tag_chat_room") != null));
        TopicChatRoomFragment room = (TopicChatRoomFragment) host.getSupportFragmentManager().findFragmentByTag("tag_chat_room");
        TopicChatRoomChildFragment child = (TopicChatRoomChildFragment) room.getChildFragmentManager().findFragmentByTag("tag_chat_room_child");
        StandIn.tap(child.getView().findViewById(R.id.et_chat_input));
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        View window = input.getWindow().getDecorView();
        View field = input.findViewById(R.id.et_chat_input);
        StandIn.assertShown(field);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // The field's y below half the dialog window's height puts it in the bottom half.
        assertTrue(at[1] > window.getHeight() / 2);

        // rl_outside_view covers the dialog area above the field; tapping it dismisses the dialog.
        StandIn.tap(input.findViewById(R.id.rl_outside_view));
        assertFalse(input.isShowing());
    }

    @Test
    public void aMessageTheServerRefusesShowsTheResendMark() throws Exception {
        // this server does not take chat messages: the send check answers an error
        server.stop();
        // The server from serve is swapped for one set up to fail the send check, and the same
        // user is logged in again after the restart.
        server = StandIn.start("material2-sendfail");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        me.setNickName("Fan Five");
        LoginManager.setUserInfo(me);
        AppCompatActivity host = open(AppCompatActivity.class);
        new TopicChatRoomManager(host);
        TopicChatConversation first = new TopicChatConversation();
        first.id = "r1";
        first.name = "英超聊天室";
        TopicChatRoomManager.startTopicChat(first);
        assertTrue(StandIn.await(() -> host.getSupportFragmentManager().findFragmentByTag("tag_chat_room") != null));
        TopicChatRoomFragment room = (TopicChatRoomFragment) host.getSupportFragmentManager().findFragmentByTag("tag_chat_room");
        TopicChatRoomChildFragment child = (TopicChatRoomChildFragment) room.getChildFragmentManager().findFragmentByTag("tag_chat_room_child");
        StandIn.tap(child.getView().findViewById(R.id.et_chat_input));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_chat_input)).setText("Arsenal by two");
        input.findViewById(R.id.tv_chat_send).performClick();
        RecyclerView chat = child.getView().findViewById(R.id.recyclerViewChat);
        assertTrue(StandIn.await(() -> chat.getAdapter().getItemCount() > 0));
        // the failed message ends with the mark the user taps to send it again
        assertTrue(StandIn.await(() -> {
            // Layout and lookup repeat inside the poll because the mark is added to the message
            // after it first shows.
            StandIn.layOut(chat);
            TextView mine = chat.findViewById(R.id.tvMyMsgContent);
            if (mine == null || !(mine.getText() instanceof Spanned)) {
                return false;
            }
            Spanned text = (Spanned) mine.getText();
            // The span range from length - 1 to length covers only the last character, where the
            // resend image sits.
            return text.getSpans(text.length() - 1, text.length(), ImageSpan.class).length > 0;
        }));
    }

    /**
     * Every controller goes into screens so stop can tear it down after the test.
     */
    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type).setup();
        screens.add(screen);
        return screen.get();
    }

    /**
     * Unlike hasText in the search test, this matches by contains and does not check visibility.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
