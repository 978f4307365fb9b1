/*
 * Checks a live room's chat admin flow against an ApiServer that answers admin requests. setUp
 * logs in user 1001, builds a LiveChatAdminManager for chat c-5100 and waits for the manager's
 * first mode report. Two tests tap a message's author, act in the admin dialog and its
 * confirmation, and then read the server's records on the operator path and the latest toast. A
 * third test gets the match-room manager through the ARouter provider and checks that its IP ban
 * runs with no errors logged by the RxJava handler.
 */
package com.bm.live2.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.base.event.LiveChatAdminEventListener;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.dialog.ChoiceDialog;
import com.bm.live2.launcher.entity.LiveRoomParams;
import com.bm.live2.main.widget.LiveChatAdminDialog;
import com.bm.live2.main.widget.MatchChatAdminDialog;
import com.bm.live2.routerApi.IAnchorApplyProvider;
import com.bm.live2.base.event.IChatAdminManager;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveChatAdminManagerTest {

    /**
     * The kick test and the IP-ban test both read their request bodies from this path, and the two
     * requests are told apart by operatorType.
     */
    private static final String OPERATOR = "/live-product/anonymous/v2/room/online/user/operator";
    private ApiServer server;
    private LiveChatAdminManager manager;
    private FragmentActivity room;
    private LiveRoomParams params;
    /**
     * A one-slot array lets the anonymous listener set the flag from inside; setUp waits on it.
     */
    private final boolean[] loaded = new boolean[1];

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/admin");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        params = new LiveRoomParams();
        params.setChatId("c-5100");
        params.setRoomId("5100");
        params.setAnchorUserId("9100");
        // as LiveChatFragment builds it; the room's user info tells the manager its role
        manager = new LiveChatAdminManager(room, room, params, listener);
        // The manager reports the result of refreshUserInfo through onAdminModeChanged, which sets
        // loaded, so no test starts acting before that report arrives.
        manager.refreshUserInfo();
        StandIn.await(() -> loaded[0]);
    }

    /**
     * The field initialiser runs when the test instance is constructed, before setUp, so the
     * manager receives a non-null listener even though the field is declared below setUp.
     */
    private final LiveChatAdminEventListener listener = new LiveChatAdminEventListener() {
        @Override
        public void onAdminListUpdated(List<String> adminList) {
        }

        @Override
        public void onAdminModeChanged(boolean enableAdminModule) {
            loaded[0] = true;
        }
    };

    @After
    public void tearDown() {
        LoginManager.logout();
        server.stop();
    }

    /**
     * Taps a message from user 42 through onMessageClicked and returns the admin dialog once it is
     * the latest dialog shown.
     */
    private LiveChatAdminDialog tapAuthorOfAMessage() throws Exception {
        ChatMsgBody body = new ChatMsgBody();
        body.setUserId("42");
        body.setContent("垃圾广告");
        manager.onMessageClicked(body);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof LiveChatAdminDialog);
        return (LiveChatAdminDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Presses the sure button on the ChoiceDialog that the admin action opens before sending
     * anything.
     */
    private static void confirm() {
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof ChoiceDialog);
        choice.findViewById(R.id.tv_title_publish_sure).performClick();
    }

    @Test
    public void aSuperAdminKicksTheAuthorOfAMessageOutAndTheRequestReachesTheServer() throws Exception {
        LiveChatAdminDialog admin = tapAuthorOfAMessage();
        // The left button reads the device-ban label for this logged-in user, and the next test
        // uses that same button for the ban.
        assertEquals("禁设备", ((android.widget.TextView) admin.findViewById(R.id.bt_left)).getText().toString());
        admin.findViewById(R.id.tv_kickOut).performClick();
        confirm();
        // The request is sent in the background, so the record list is awaited before its first
        // entry is read.
        StandIn.await(() -> !server.records(OPERATOR).isEmpty());

        JsonObject kick = server.records(OPERATOR).get(0);
        // A kick is sent as operatorType 3. The target id comes from the message, the operator id
        // from the logged-in user, and the chat id from the room params.
        assertEquals("3", kick.get("operatorType").getAsString());
        assertEquals("42", kick.get("setUserId").getAsString());
        assertEquals("1001", kick.get("operatorUserId").getAsString());
        assertEquals("c-5100", kick.get("chatId").getAsString());
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("球迷甲已被踢出房间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDeviceBanKeepsItsConfirmationOpen() throws Exception {
        LiveChatAdminDialog admin = tapAuthorOfAMessage();
        server.stop(); // the ban request fails
        admin.findViewById(R.id.bt_left).performClick();
        confirm();
        // The confirmation is captured right after the click, so the isShowing check below applies
        // to that same dialog once the failure toast has appeared.
        Dialog choice = ShadowDialog.getLatestDialog();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(choice.isShowing());
    }

    @Test
    public void aMatchRoomsAdminBansTheIpOfAMessagesAuthor() throws Exception {
        // the match chat room gets its manager from the live module's provider
        IChatAdminManager match = ((IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation())
                .getChatAdminManager(room, room, params, listener);
        ChatMsgBody body = new ChatMsgBody();
        body.setUserId("42");
        body.setContent("垃圾广告");
        // The match manager is driven through removeMessage rather than onMessageClicked, and this
        // call opens a MatchChatAdminDialog.
        match.removeMessage(body);
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MatchChatAdminDialog);
        ShadowLog.clear(); // what earlier tests' background work logged is not this answer's
        // The right button runs the IP ban directly, with no ChoiceDialog confirmation in between.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_right).performClick();
        StandIn.await(() -> "封禁IP成功".equals(ShadowToast.getTextOfLatestToast()));

        // The IP ban reaches the operator path with operatorType 7.
        assertEquals("7", server.records(OPERATOR).get(0).get("operatorType").getAsString());
        assertEquals("封禁IP成功", ShadowToast.getTextOfLatestToast());
        // nothing the answer ran into threw (the app's RxJava handler logs what it swallows)
        List<String> thrown = ShadowLog.getLogsForTag("RXJAVA暴露异常检查").stream()
                .filter(l -> l.type == android.util.Log.ERROR).map(l -> l.msg).collect(Collectors.toList());
        // The collected messages are passed as the failure text, so a failing run shows what was
        // logged.
        assertTrue(thrown.toString(), thrown.isEmpty());
    }
}
