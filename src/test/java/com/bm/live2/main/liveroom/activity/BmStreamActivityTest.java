package com.bm.live2.main.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.OnSingleClickListener;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.baselib.data.live.ChatMsgBody;
import com.bm.live2.baselib.data.live.data.entity.AnchorAppointment;
import com.bm.live2.information.data.LiveVideoParams;
import com.bm.live2.main.liveroom.fragment.LiveChatFragment;
import com.bm.live2.main.ui.activity.LiveVideoNewActivity;
import com.bm.live2.main.ui.fragment.AnchorReservationRcvFragment;
import com.bm.live2.main.ui.fragment.GsFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bm.live2.user.ui.login.UserLoginActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.flyco.tablayout.SlidingTabLayout;


import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmStreamActivityTest {

    private ApiServer standin;
    private ApiServer records;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/room");
        records = StandIn.startOnRecordsPort("live/room");
    }

    @After
    public void tearDown() {
        standin.stop();
        if (records != null) {
            records.stop();
        }
        LoginManager.logout();
    }

    @Test
    public void roomOpensWithTheAnchorsDetailAndItsChatShowsIncomingMessages() throws Exception {
        // The stored menu config turns the material tab (id 294) off: its page comes through an
        // ARouter route, and ARouter's route tables are not generated in this build yet.
        StandIn.menu("menu_config_test", "294", "0");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveParams params = new LiveParams();
        params.setAnchorId("100");
        LiveLauncher.startLiveRoom(from, params);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BmStreamActivity.class.getName(), intent.getComponent().getClassName());

        BmStreamActivity room = Robolectric.buildActivity(BmStreamActivity.class, intent).setup().get();
        SlidingTabLayout tabs = room.findViewById(R.id.slidingTabLayout);
        StandIn.await(() -> tabs.getTabCount() > 0);

        assertEquals("聊天", tabs.getTitleView(0).getText().toString());
        LiveChatFragment chat = (LiveChatFragment) room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveChatFragment).findFirst().get();

        // A text message arrives from the chat room's IM channel.
        ChatMsgBody body = new ChatMsgBody();
        body.setSessionId("c-5100");
        body.setMsgType(0);
        body.setUserId("42");
        body.setNickName("球迷甲");
        body.setContent("这球进得漂亮");
        body.setSendSide("ios");
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).post(body);
        RecyclerView messages = chat.getView().findViewById(R.id.recyclerViewChat);
        StandIn.await(() -> messages.getAdapter().getItemCount() > 0);
        messages.measure(0, 0);
        messages.layout(0, 0, 1000, 3000);
        assertTrue(texts(messages.findViewHolderForAdapterPosition(messages.getAdapter().getItemCount() - 1).itemView).contains("这球进得漂亮"));

        // The 主播 tab turns the pager under the tab strip to the anchor's page, shown in the
        // height left under the video: its records are rows on screen, and a tap plays one.
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);
        // the anchor bar's follow button is a labelled button, not a bar across the room
        View follow = room.findViewById(R.id.layout_follow_view);
        assertTrue(follow.getWidth() < screen.getWidth() / 2 && StandIn.shownText(follow, "关注") != null);
        StandIn.tap(StandIn.shownText(screen, "主播"));
        StandIn.settle(screen);
        StandIn.assertShown(room.findViewById(R.id.viewPager));
        // a finger's swipe up on the page scrolls the anchor's header away over the records
        swipeUp(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "英超第13轮 回放") != null));
        StandIn.tap(StandIn.shownText(screen, "英超第13轮 回放"));
        Intent replay = shadowOf(room).getNextStartedActivity();
        assertEquals(LiveVideoNewActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("78", ((LiveVideoParams) replay.getSerializableExtra("params")).getRecordId());

        // the 排行榜 tab shows its 日榜/周榜 switch; a guest's tap on the video title's 关注 opens login
        StandIn.tap(StandIn.shownText(screen, "排行榜"));
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "日榜") != null));
        StandIn.tap(StandIn.shownText(room.findViewById(R.id.layout_follow), "关注"));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineRoomShowsItsPageInTheVideoAreaAboveTheTabStrip() throws Exception {
        StandIn.menu("menu_config_test", "294", "0");
        BmStreamActivity room = openRoom("101");
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);

        // anchor 101 is off the air: the offline page tells so, inside the video's height,
        // leaving the tab strip and the chat under it uncovered
        assertTrue(StandIn.shownText(screen, "主播暂时离开了") != null);
        View offline = room.findViewById(R.id.layout_live_offline);
        View tabs = room.findViewById(R.id.slidingTabLayout);
        StandIn.assertShown(tabs);
        int[] offlineAt = new int[2];
        int[] tabsAt = new int[2];
        offline.getLocationInWindow(offlineAt);
        tabs.getLocationInWindow(tabsAt);
        assertTrue(offlineAt[1] + offline.getHeight() <= tabsAt[1]);
    }

    @Test
    public void aLoggedInViewersRoomShowsItsAnchor() throws Exception {
        StandIn.menu("menu_config_test", "294", "0");
        // the room's requests carry the viewer's userId beside the anchorId; the record holds the anchor's
        UserInfo me = new UserInfo();
        me.setUid(1001L);
        LoginManager.setUserInfo(me);
        BmStreamActivity room = openRoom("100");
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "主播小王") != null));
    }

    @Test
    public void aGuestsChatBarLiesUnderTheMessagesAndAsksToLogIn() throws Exception {
        StandIn.menu("menu_config_test", "294", "0");
        BmStreamActivity room = openRoom("100");
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);
        // the chat tab's bar sits at its bottom under the message list, its prompt beside the emoji icon
        TextView prompt = room.findViewById(R.id.et_chat_input);
        assertEquals("登录发弹幕参与主播互动", prompt.getText().toString());
        View messages = room.findViewById(R.id.recyclerViewChat);
        View emoji = room.findViewById(R.id.iv_chat_emo_icon);
        int[] messagesAt = new int[2];
        int[] promptAt = new int[2];
        int[] emojiAt = new int[2];
        messages.getLocationInWindow(messagesAt);
        prompt.getLocationInWindow(promptAt);
        emoji.getLocationInWindow(emojiAt);
        assertTrue(messagesAt[1] + messages.getHeight() <= promptAt[1]);
        assertTrue(emojiAt[0] >= promptAt[0] + prompt.getWidth() && emojiAt[1] < promptAt[1] + prompt.getHeight());
    }

    @Test
    public void anchorsForecastsShowTheirDateHeaders() throws Exception {
        StandIn.menu("menu_config_test", "294", "0");
        BmStreamActivity room = openRoom("100");
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);
        StandIn.tap(StandIn.shownText(screen, "主播"));
        swipeUp(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "直播预告") != null));
        StandIn.tap(StandIn.shownText(screen, "直播预告"));
        assertTrue(StandIn.await(() -> forecasts(room) != null && forecasts(room).getChildCount() > 0));
        StandIn.settle(screen);

        // the list's group header is drawn over the rows with the forecast's date
        RecyclerView list = forecasts(room);
        String date = ((AnchorAppointment) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getMatchDate();
        assertTrue(!date.isEmpty() && StandIn.drawnText(list).contains(date));
    }

    @Test
    public void aTappedOddsCellOpensTheBetPanelReadingAsABet() throws Exception {
        BmStreamActivity room = openBetPanel();
        View panel = room.getSupportFragmentManager().findFragmentByTag("Gs_Bt").getView();
        TextView team = panel.findViewById(R.id.tvBtTeam);

        // the pick reads on one line: the picked (home) team, then its odds
        View od = panel.findViewById(R.id.tvBtOd);
        StandIn.assertShown(team);
        int[] a = new int[2], b = new int[2];
        team.getLocationOnScreen(a);
        od.getLocationOnScreen(b);
        assertTrue(b[0] > a[0] && Math.abs(b[1] - a[1]) < team.getHeight());
    }

    @Test
    public void aDiamondStakeWithADecimalIsSentAsItsWholeCount() throws Exception {
        BmStreamActivity room = openBetPanel();
        View panel = room.getSupportFragmentManager().findFragmentByTag("Gs_Bt").getView();
        ((TextView) panel.findViewById(R.id.etAmount)).setText("10.1");
        // the panel's bet button (tvDoBt) lies under its fields: a finger scrolls the panel up to it
        swipeUp(panel);
        StandIn.clearTapDebounce(OnSingleClickListener.class);
        StandIn.tap(panel.findViewById(R.id.tvDoBt));

        // 10.1 diamonds go out as 1010, not as the float's 1010.00006
        assertTrue(StandIn.await(() -> standin.records("/-score/v1/").stream().anyMatch(r -> r.has("adBAmount"))));
        assertEquals("1010", standin.records("/-score/v1/").stream().filter(r -> r.has("adBAmount")).findFirst().get().get("adBAmount").getAsString());
    }

    /**
     * A logged-in viewer in anchor 102's room taps the first odds row's home side under 竞猜: the
     * bet panel is open on the home team, shown in its window.
     */
    private static BmStreamActivity openBetPanel() throws Exception {
        StandIn.menu("menu_config_test", "294", "0", "293", "1");
        UserInfo me = new UserInfo();
        me.setUid(1001L);
        me.setToken("t-1001");
        LoginManager.setUserInfo(me);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveParams params = new LiveParams();
        params.setAnchorId("102");
        LiveLauncher.startLiveRoom(from, params);
        // shown in its window, so that the odds list lays its rows out
        BmStreamActivity room = Robolectric.buildActivity(BmStreamActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        View screen = room.getWindow().getDecorView();
        StandIn.settle(screen);
        StandIn.tap(StandIn.shownText(screen, "竞猜"));
        // the odds rows lie under the page's header: a finger drags the list up until the first
        // row's odds line shows whole, then taps its home side
        RecyclerView odds = allFragments(room.getSupportFragmentManager()).stream()
                .filter(f -> f instanceof GsFragment && f.getView() != null).findFirst().get().getView().findViewById(R.id.rv);
        assertTrue(StandIn.await(() -> odds.getAdapter().getItemCount() > 1));
        View cell = odds.findViewById(R.id.odvHomeChu);
        for (int i = 0; i < 30 && (cell == null || !shownWhole(cell)); i++) {
            dragUp(odds);
            cell = odds.findViewById(R.id.odvHomeChu);
        }
        assertTrue(cell.getHeight() > 0 && shownWhole(cell));
        StandIn.tap(cell);
        assertTrue(StandIn.await(() -> room.getSupportFragmentManager().findFragmentByTag("Gs_Bt") != null));
        View panel = room.getSupportFragmentManager().findFragmentByTag("Gs_Bt").getView();
        TextView team = panel.findViewById(R.id.tvBtTeam);
        assertTrue(StandIn.await(() -> "拜仁慕尼黑".equals(team.getText().toString())));
        StandIn.settle(screen);
        return room;
    }

    private static BmStreamActivity openRoom(String anchorId) throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        LiveLauncher.startLiveRoom(from, params);
        BmStreamActivity room = Robolectric.buildActivity(BmStreamActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        SlidingTabLayout tabs = room.findViewById(R.id.slidingTabLayout);
        StandIn.await(() -> tabs.getTabCount() > 0);
        return room;
    }

    /** The 直播预告 list: the shown list whose rows are forecasts. */
    private static RecyclerView forecasts(BmStreamActivity room) {
        for (Fragment page : allFragments(room.getSupportFragmentManager())) {
            if (page instanceof AnchorReservationRcvFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static List<Fragment> allFragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            all.addAll(allFragments(f.getChildFragmentManager()));
        }
        return all;
    }

    /** The whole of view lies in its window, as a finger sees it. */
    private static boolean shownWhole(View view) {
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight();
    }

    /** A finger drags the list 30 px up from its bottom edge and rests before it lifts, so the list does not fling. */
    private static void dragUp(View list) {
        Rect shown = new Rect();
        list.getGlobalVisibleRect(shown);
        View window = list.getRootView();
        long now = SystemClock.uptimeMillis();
        float x = shown.exactCenterX(), y = shown.bottom - 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 5, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, x, y - 30, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, x, y - 30, 0));
        StandIn.settle(window);
    }

    private static void swipeUp(View window) {
        StandIn.swipeUp(window);
        StandIn.settle(window);
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
