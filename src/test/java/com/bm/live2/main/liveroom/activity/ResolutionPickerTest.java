/*
 * Opens the live room the way the app does: it calls LiveLauncher.startLiveRoom from a blank
 * activity, then builds BmStreamActivity from the intent that call started. It then works the
 * player's resolution picker by opening it from the control view, checking its three entries and
 * tapping the second. That tap must change the DanmukuVideoView's url and definition name at once.
 */
package com.bm.live2.main.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.LiveParams;
import com.dueeeke.videocontroller.component.anchor.AnchorLiveControlView;
import com.dueeeke.videocontroller.component.anchor.ResolutionOptionsView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K93: in the live room the player's resolution picker lists the room's qualities and picking one switches the stream. */
@RunWith(RobolectricTestRunner.class)
public class ResolutionPickerTest {

    /**
     * Started in the test body rather than in a setup method; tearDown stops it and logs out the
     * user the test set.
     */
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        LoginManager.logout();
    }

    @Test
    public void pickingHdInTheLiveRoomSwitchesThePlayerToTheHdStream() throws Exception {
        server = StandIn.start("extras/liveroom");
        StandIn.menu("menu_config_test", "294", "0"); // material tab off, as BmStreamActivityTest
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveParams params = new LiveParams();
        params.setAnchorId("100");
        LiveLauncher.startLiveRoom(from, params);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The room is built from the exact intent the launcher produced, so any extras the
        // launcher adds reach the activity.
        BmStreamActivity room = Robolectric.buildActivity(BmStreamActivity.class, intent).setup().get();
        View root = room.getWindow().getDecorView();
        // Waits until a DanmukuVideoView is in the tree and plays the original-quality url, so the
        // later url change can only come from the pick.
        assertTrue(StandIn.await(() -> find(root, DanmukuVideoView.class) != null
                && "http://stream.example/77_ori.flv".equals(find(root, DanmukuVideoView.class).getmUrl())));
        DanmukuVideoView player = find(root, DanmukuVideoView.class);

        // Tapping the control view's resolution area shows the ResolutionOptionsView, and the
        // view's visibility is checked before its list is read.
        find(root, AnchorLiveControlView.class).getResolutionFl().performClick();
        ResolutionOptionsView picker = find(root, ResolutionOptionsView.class);
        assertEquals(View.VISIBLE, picker.getVisibility());
        RecyclerView options = picker.findViewById(cn.jzvd.R.id.rcv_controller_resolution_container);
        // The RecyclerView is laid out explicitly so that view holders exist for
        // findViewHolderForAdapterPosition.
        StandIn.layOut(options);
        assertEquals(3, options.getAdapter().getItemCount()); // 原画质, 高清, 自动
        // Position 1 is the middle of the three entries, and its item view is the TextView itself.
        TextView hd = (TextView) options.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("高清", hd.getText().toString());
        hd.performClick();

        // Checked straight after the click with no wait, so the switch has to happen synchronously
        // in the click handler.
        assertEquals("http://stream.example/77_hd.flv", player.getmUrl());
        assertEquals("高清", player.getDefinitionName());
    }

    /**
     * Depth-first search that checks a node before its children and returns the first view that is
     * an instance of type. It returns null when there is none, for example before the player has
     * been added, which the await above relies on.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
