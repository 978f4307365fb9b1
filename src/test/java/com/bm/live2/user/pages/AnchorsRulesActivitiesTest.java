package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.web.WebActivity;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AnchorNoticeActivity;
import com.bm.live2.user.ui.account.activity.ActiveCenterListActivity;
import com.bm.live2.user.ui.account.activity.DqLiveRuleActivity;
import com.bm.live2.user.ui.account.activity.MyAnchorActivity;
import com.bm.live2.user.ui.account.activity.OpenLiveActivity;
import com.bm.live2.user.ui.account.fragment.MyAnchorAttentionListFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** H69: followed anchors, the open-live agreement, the danmaku rules, the activity centre. */
@RunWith(RobolectricTestRunner.class)
public class AnchorsRulesActivitiesTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("userpages");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        // The token set here is the value the activity-centre link carries in its token parameter.
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        // The activity-centre test stores this key, and the test after it relies on its absence.
        SpUtil.remove("KEY_H5_STATIC_DOMAIN");
    }

    @Test
    public void followedAnchorsListAndOpenTheRoomOfOne() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Under Robolectric the navigation only records the intent. The next line builds
        // MyAnchorActivity from that intent, so it gets the route's extras.
        ARouter.getInstance().build("/USER/MyAnchorActivity").navigation(from);
        MyAnchorActivity activity = Robolectric.buildActivity(MyAnchorActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        // The list fragment is in place only some time after set-up, hence the wait on
        // fl_container.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) != null);
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container).getView();
        RecyclerView list = page.findViewById(R.id.rv_attention_list);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertEquals("我的关注(2)", ((TextView) page.findViewById(R.id.tv_anchor_count)).getText().toString());
        // settle lets the title bar lay out its text before shownText looks for it.
        StandIn.settle(activity.getWindow().getDecorView());
        assertNotNull(StandIn.shownText(activity.findViewById(R.id.commonTitleBar), "我的主播"));
        // each row's follow control reads the anchor's state
        assertNotNull(StandIn.shownText(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_follow), "已关注"));

        // Laying out the list makes findViewHolderForAdapterPosition(0) return a bound holder.
        StandIn.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        // Only the class name's suffix is checked for the room that the row click starts.
        assertTrue(room.getComponent().getClassName().endsWith("BmStreamActivity"));
    }

    @Test
    public void openLiveShowsTheContactAndTheAgreementOpensItsPage() throws Exception {
        OpenLiveActivity activity = Robolectric.buildActivity(OpenLiveActivity.class).setup().visible().get();
        TextView contact = activity.findViewById(R.id.contactQQ);
        // The contact number comes from the server, so the test waits for it to appear.
        assertTrue(StandIn.await(() -> "800123".contentEquals(contact.getText())));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clAnchor).getVisibility());

        TextView protocol = activity.findViewById(R.id.tv_protocol);
        ((Spanned) protocol.getText()).getSpans(0, 4, ClickableSpan.class)[0].onClick(protocol);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnchangedNoticeIsNotSent() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AnchorNoticeActivity.class);
        // The "AnchorDesc" extra prefills the notice, so sending it unchanged must be refused.
        intent.putExtra("AnchorDesc", "Live at eight every night");
        AnchorNoticeActivity notice = Robolectric.buildActivity(AnchorNoticeActivity.class, intent).setup().visible().get();
        // Advancing the main looper by two seconds lets delayed work from set-up run before the
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.tap(notice.findViewById(R.id.btSend));
        assertEquals("请修改公告信息，再保存", ShadowToast.getTextOfLatestToast());
        // The page staying open shows the notice was not sent.
        assertFalse(notice.isFinishing());
    }

    @Test
    public void danmakuRulesListTheRulesAndBackCloses() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DqLiveRuleActivity.start(from);
        DqLiveRuleActivity rules = Robolectric.buildActivity(DqLiveRuleActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        // The text holds the first and the eighth rule.
        String text = ((TextView) rules.findViewById(R.id.tv_rule_content)).getText().toString();
        assertTrue(text.contains("1、严禁发送广告类弹幕"));
        assertTrue(text.contains("8、严禁通过弹幕传播国家、网站及重要人物的不实信息和新闻"));
        ((CommonTitleBar) rules.findViewById(R.id.commonTitleBar)).getLeftImageButton().performClick();
        // The title bar's left button finishes the page.
        assertTrue(rules.isFinishing());
    }

    @Test
    public void activityCentreListsItsBannersAndOpensOneWithTheLogin() throws Exception {
        // act.example is the app's own web host here
        SpUtil.putString("KEY_H5_STATIC_DOMAIN", "https://act.example");
        // The banner's link is on the stored host, so the page opens it with the login parameters
        // added.
        ActiveCenterListActivity activity = Robolectric.buildActivity(ActiveCenterListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rcv_account_container);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        StandIn.settle(activity.getWindow().getDecorView());
        assertNotNull(StandIn.shownText(activity.findViewById(R.id.commonTitleBar), "活动中心"));
        StandIn.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("KEY_WEB_URL");
        // The link keeps the banner's path, then carries token= and ends with client_type=android.
        // url is the assert message, so a failure prints it.
        assertTrue(url, url.startsWith("https://act.example/spring?token=") && url.endsWith("client_type=android"));
    }

    @Test
    public void activityCentreOpensABannerOnAnotherHostWithoutTheLogin() throws Exception {
        // tearDown removed the stored host, so the same banner's link counts as another host.
        ActiveCenterListActivity activity = Robolectric.buildActivity(ActiveCenterListActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rcv_account_container);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        StandIn.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // With no matching host the link opens exactly as served, with no parameters.
        assertEquals("https://act.example/spring", web.getStringExtra("KEY_WEB_URL"));
    }
}
