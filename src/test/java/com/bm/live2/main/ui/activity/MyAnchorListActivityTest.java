/*
 * Checks MyAnchorListActivity's two lists: the signed-in user's reserved matches and the anchors
 * the user follows. setUp starts an ApiServer under "live/reserve" and signs in user 6001, and
 * tearDown stops the server and signs out, because LoginManager keeps the user between tests. Each
 * test finds its list inside the fragment of the matching class, waits for rows to bind, then taps
 * rows or dialogs and checks either the rows left or the activity started. Tests on a match that
 * is on air restart the server under "live/reserve-live" and sign the user in again before
 * building the activity.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.ParamsUtil;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.liveroom.activity.BmStreamActivity;
import com.bm.live2.main.ui.adapter.MyReservationRcvAdapter;
import com.bm.live2.main.ui.fragment.MyAttentionRcvFragment;
import com.bm.live2.main.ui.fragment.MyReservationRcvFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAnchorListActivityTest {

    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        // The server must run before the activity is built, since the lists are filled from its
        // answers.
        standin = StandIn.start("live/reserve");
        // Reservations are the signed-in user's.
        UserInfo user = new UserInfo();
        user.setUid(6001L);
        user.setNickName("球迷甲");
        user.setToken("t-6001");
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        standin.stop();
        // Signing out after each test keeps one test's user from leaking into the next.
        LoginManager.logout();
    }

    @Test
    public void reservedMatchesAreListedUnderTheirDateAndCancellingOneRemovesIt() throws Exception {
        MyAnchorListActivity activity = Robolectric.buildActivity(MyAnchorListActivity.class).setup().get();
        // Idling the main looper lets the pager add its fragments so the reservation fragment can
        // be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment reservations = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyReservationRcvFragment).findFirst().get();
        RecyclerView list = reservations.getView().findViewById(R.id.recyclerView);
        // Neither await's result is checked; the assertions that follow fail if the rows never
        // bind.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(first);
        assertEquals("英超", ((TextView) first.findViewById(R.id.tvLeague)).getText().toString());
        // the rows sit under a header with their match date
        String date = ((MyReservationRcvAdapter) list.getAdapter()).getData().get(0).getMatchDate();
        assertTrue(!date.isEmpty() && StandIn.drawnText(list).contains(date));

        // Tapping a row's reservation button asks for confirmation in a dialog, and its confirm
        // button sends the cancel.
        StandIn.tap(first.findViewById(R.id.tvReservation));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvSure).performClick();
        // The success toast only appears after the server answers, hence the wait before asserting
        // on it.
        StandIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // Idling again lets the adapter remove the cancelled row, so position 0 now holds the
        // other league's reservation.
        shadowOf(Looper.getMainLooper()).idle();
        View other = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西甲", ((TextView) other.findViewById(R.id.tvLeague)).getText().toString());
        // the other reservation stays listed, with no empty page over it
        StandIn.assertShown(other);
        // A null from shownText means the empty-page text is not on screen.
        assertTrue(StandIn.shownText(activity.getWindow().getDecorView(), "暂无预约的比赛，赶紧去预约吧~") == null);
    }
    @Test
    public void tappingALiveReservedMatchOpensItsAnchorsRoom() throws Exception {
        // The default server is swapped for one whose single reservation is a match on air.
        standin.stop();
        standin = StandIn.start("live/reserve-live");
        UserInfo user = new UserInfo();
        user.setUid(6001L);
        user.setToken("t-6001");
        // The user is set again, now without a nickname, before the activity reads it.
        LoginManager.setUserInfo(user);
        // visible() attaches the window so rows get a real layout and can be tapped.
        MyAnchorListActivity activity = Robolectric.buildActivity(MyAnchorListActivity.class).setup().visible().get();
        Fragment reservations = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyReservationRcvFragment).findFirst().get();
        RecyclerView list = reservations.getView().findViewById(R.id.recyclerView);
        // Exactly one row is required, since the swapped server answers with one reservation.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        StandIn.settle(activity.getWindow().getDecorView());

        // the match is on air (status 2) with anchor 102: its row opens that anchor's room
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLeague));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmStreamActivity.class.getName(), next.getComponent().getClassName());
        // The anchor id is read from the started intent through ParamsUtil as LiveParams.
        assertEquals("102", ParamsUtil.getParams(next, LiveParams.class).getAnchorId());
    }

    @Test
    public void tappingAReservedMatchsAnchorsOffersThemToPick() throws Exception {
        standin.stop();
        standin = StandIn.start("live/reserve-live");
        UserInfo user = new UserInfo();
        user.setUid(6001L);
        user.setToken("t-6001");
        LoginManager.setUserInfo(user);
        MyAnchorListActivity activity = Robolectric.buildActivity(MyAnchorListActivity.class).setup().visible().get();
        Fragment reservations = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyReservationRcvFragment).findFirst().get();
        RecyclerView list = reservations.getView().findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null));
        StandIn.settle(activity.getWindow().getDecorView());

        // the match's anchors area, at the foot of its card, opens the list of its anchors; picking
        // one opens that anchor's room
        StandIn.swipeUp(list);
        StandIn.settle(activity.getWindow().getDecorView());
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutAnchors));
        // The anchor picker is the latest dialog shown; it must exist and be showing before its
        // window is searched.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker != null && picker.isShowing());
        View window = picker.getWindow().getDecorView();
        StandIn.settle(window);
        // Picking the anchor named "解说阿豪" starts the room of anchor 102.
        StandIn.tap(StandIn.shownText(window, "解说阿豪"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", ParamsUtil.getParams(next, LiveParams.class).getAnchorId());
    }

    @Test
    public void followedAnchorsAreOneLineRowsWithTheirFollowState() throws Exception {
        MyAnchorListActivity activity = Robolectric.buildActivity(MyAnchorListActivity.class).setup().visible().get();
        // The follows tab is chosen by its shown text, after which its fragment holds the list.
        StandIn.tap(StandIn.shownText(activity.getWindow().getDecorView(), "我关注的主播"));
        Fragment follows = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyAttentionRcvFragment).findFirst().get();
        RecyclerView list = follows.getView().findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        StandIn.settle(activity.getWindow().getDecorView());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        View name = StandIn.shownText(row, "解说阿豪");
        View follow = row.findViewById(R.id.layout_follow);
        StandIn.assertShown(follow);
        // A followed anchor's button is both selected and shows "已关注".
        assertTrue(follow.isSelected() && StandIn.shownText(follow, "已关注") != null);
        // name and follow button share the row's line
        int[] a = new int[2], b = new int[2];
        name.getLocationOnScreen(a);
        follow.getLocationOnScreen(b);
        // The follow button must lie to the right of the name, and their tops must differ by less
        // than half the row's height; with a row 100 pixels tall, tops at 20 and 30 differ by 10,
        // below 50, so they count as one line.
        assertTrue(b[0] > a[0] && Math.abs(b[1] - a[1]) < row.getHeight() / 2);
    }
}
