/*
 * Robolectric tests of two screens of the network-capture tool. The capture list is built, found
 * empty, and left to run on the main looper until its drawer has slid open. Its button is then
 * clicked, and the snackbar text and the emptied content list are checked. The settings screen is
 * switched from its default timeout option to speed limit with two speeds typed, and the layouts
 * shown and the values held by the WeakNetworkManager singleton are checked.
 */
package capture.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import capture.rpc.WeakNetworkManager;

import com.rxhttp.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The network-capture tool: the capture list with its drawer, and the weak-network settings. */
@RunWith(RobolectricTestRunner.class)
public class CaptureScreensTest {

    @Test
    public void captureListOpensItsDrawerAndTheButtonClearsTheRecords() {
        CaptureInfoActivity activity = Robolectric.buildActivity(CaptureInfoActivity.class).setup().get();
        assertEquals("网络抓包", activity.getTitle().toString());
        RecyclerView list = activity.findViewById(R.id.rvList);
        assertEquals(0, list.getAdapter().getItemCount());
        // Runs the main-looper tasks due within the next 1100 ms; the drawer is checked as open
        // only after this wait and the frames below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Forty 16 ms frames give about 640 ms of simulated time; each computeScroll call lets the
        // drawer move on by the time just idled.
        for (int frame = 0; frame < 40; frame++) { // the slide-in, frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        activity.findViewById(R.id.fab).performClick();
        // Runs what the click posted to the main looper before the snackbar and list are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The snackbar sits in the window's decor view, so it is found there by Material's text
        // id.
        TextView tip = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("已清空抓包记录", tip.getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvContent)).getAdapter().getItemCount());
    }

    @Test
    public void choosingSpeedLimitShowsItsFieldsAndTakesTheSpeedsTyped() {
        SettingInfoActivity activity = Robolectric.buildActivity(SettingInfoActivity.class).setup().get();
        // Timeout is the option checked when the screen opens, with the speed-limit fields hidden.
        assertTrue(((RadioButton) activity.findViewById(R.id.timeout)).isChecked());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_speed_limit).getVisibility());

        ((RadioButton) activity.findViewById(R.id.speed_limit)).setChecked(true);
        ((EditText) activity.findViewById(R.id.request_speed)).setText("20");
        ((EditText) activity.findViewById(R.id.response_speed)).setText("50");
        // Nothing is idled after checking the option and typing, so the layouts and the manager's
        // values must already show the change.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_speed_limit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_timeout_option).getVisibility());
        assertEquals(WeakNetworkManager.TYPE_SPEED_LIMIT, WeakNetworkManager.getInstance().getType());
        assertEquals(20, WeakNetworkManager.getInstance().getRequestSpeed());
        assertEquals(50, WeakNetworkManager.getInstance().getResponseSpeed());
        assertEquals(2000, WeakNetworkManager.getInstance().getTimeout());
    }
}
