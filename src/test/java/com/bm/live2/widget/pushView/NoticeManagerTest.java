/*
 * Raises two kinds of popup over a logged-in screen: the notice built from a member-level message,
 * and the follow popup that AttentionLiveManager shows after a countdown. Each test stores a user
 * with uid 1001 and builds AccountSettingActivity as the screen underneath. It then idles the main
 * looper so posted work runs, and reads the popup from ShadowDialog.getLatestDialog. The member
 * test reaches its listener through a static field of PushMessageService by reflection, while the
 * follow tests collect the manager's show and follow callbacks in lists.
 */
package com.bm.live2.widget.pushView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.service.PushMessageService;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.im.iminterface.IReceiveMemberMessageCallBack;
import com.bm.live2.common.manager.AttentionLiveManager;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;
import com.bm.live2.user.ui.member.activity.MemberActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J75: in-app notices shown over the current screen when the app's event arrives. */
@RunWith(RobolectricTestRunner.class)
public class NoticeManagerTest {

    private AccountSettingActivity top;

    @Before
    public void loggedInOnSomeScreen() {
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        top = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
    }

    @Test
    public void memberLevelPushShowsTheNoticeWhoseButtonOpensTheMemberPage() throws Exception {
        // The listener is a static field read by reflection with a null receiver; renaming the
        // field makes getDeclaredField throw.
        Field f = PushMessageService.class.getDeclaredField("mIReceiveMemberLevelMessageCallBack");
        f.setAccessible(true);
        // The IM push channel hands the member room's message to the service's listener.
        ((IReceiveMemberMessageCallBack) f.get(null)).onMemberMessage("member-room", "{\"uid\":1001,\"type\":3,\"role\":2}");
        // The looper is idled before the dialog is looked up, so work the message posted has run.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("会员等级上升至Lv3", ((TextView) notice.findViewById(com.bm.live2.baselib.R.id.tvTitle)).getText().toString());
        // its two buttons, side by side, say what they do
        View known = StandIn.shownText(notice.getWindow().getDecorView(), "我知道了");
        // Equal tops put the two buttons on one row.
        assertEquals(known.getTop(), StandIn.shownText(notice.getWindow().getDecorView(), "查看详情").getTop());
        StandIn.tap(notice.findViewById(com.bm.live2.baselib.R.id.tv_to_mem_detail));
        shadowOf(Looper.getMainLooper()).idle();
        // The button starts MemberActivity from the screen underneath and also dismisses the
        // notice.
        assertEquals(MemberActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());
    }

    @Test
    public void followPopupComesUpAfterTenSecondsOfWatchingAndItsButtonFollows() {
        // As the live room does: the popup manager on the room's fragment manager, started when the room opens.
        AttentionLiveManager manager = new AttentionLiveManager(top, top.getSupportFragmentManager(), top);
        List<Boolean> shown = new ArrayList<>();
        List<Object> follows = new ArrayList<>();
        // The manager reports true when the popup shows and false when it closes, collected here
        // in order.
        manager.setOnDialogShowType(shown::add);
        manager.addAttentionListener(follows::add);
        // The anchor name set here is the text read back from tv_anchor_name below.
        manager.setDialogTexts("Anchor A", "", "");
        manager.startCountDown();
        // Ten seconds of looper time covers the countdown, and the extra idle runs anything the
        // show posted at that moment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(true), shown);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("Anchor A", ((TextView) popup.findViewById(com.bm.live2.baselib.R.id.tv_anchor_name)).getText().toString());
        StandIn.tap(StandIn.shownText(popup.getWindow().getDecorView(), "关注"));
        // One follow callback for one tap on 关注.
        assertEquals(1, follows.size());
    }

    @Test
    public void followPopupReportsWhenItIsClosed() {
        AttentionLiveManager manager = new AttentionLiveManager(top, top.getSupportFragmentManager(), top);
        List<Boolean> shown = new ArrayList<>();
        manager.setOnDialogShowType(shown::add);
        manager.setDialogTexts("Anchor A", "", "");
        manager.startCountDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        shadowOf(Looper.getMainLooper()).idle();
        // A tap on the popup's content closes it, and the room hears it is gone.
        StandIn.tap(StandIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Anchor A"));
        shadowOf(Looper.getMainLooper()).idle();
        // true when shown, then false once the tap on its content closed it.
        assertEquals(List.of(true, false), shown);
    }
}
