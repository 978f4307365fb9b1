/*
 * Checks the mine tab by adding MineFragment to a bare FragmentActivity and running it against the
 * ApiServer that StandIn.start brings up for each test. A user stored in LoginManager before
 * hosting sees the nickname at once, and the follow and fan counts once the server answers.
 * Tapping the follow count then starts UserAttentionActivity with a click type and the user id.
 * Logged out, the counts read zero and the same tap goes to login, while the settings icon opens
 * settings either way.
 */
package com.bm.live2.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;
import com.bm.live2.user.ui.account.activity.UserAttentionActivity;
import com.bm.live2.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** H57: the mine tab, in an activity as the main screen hosts it. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
        // Clears the debounce state held for OnSingleClickListener before each test, so the taps
        // below are not taken as repeats of earlier ones.
        StandIn.clearTapDebounce(com.bm.live2.common.utils.OnSingleClickListener.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds and sets up a plain FragmentActivity and adds MineFragment with commitNow, so the
     * fragment's views exist on return; idling the main looper afterwards runs work posted while
     * it started.
     */
    private FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsTheUserAndHisCountsAndOpensHisFollowing() throws Exception {
        // Login state goes into LoginManager before host(), because the nickname is asserted as
        // soon as host() returns, without waiting.
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setNickName("Lin");
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");

        FragmentActivity activity = host();
        assertEquals("Lin", ((TextView) activity.findViewById(R.id.tvUsername)).getText().toString());
        TextView follows = activity.findViewById(R.id.tv_follow_num);
        // The counts arrive from the server after hosting, so the test waits for the follow count
        // to read 7 before asserting; the fan count is then expected to read 12 as well.
        StandIn.await(() -> "7".contentEquals(follows.getText()));
        assertEquals("7", follows.getText().toString());
        assertEquals("12", ((TextView) activity.findViewById(R.id.tv_fan_num)).getText().toString());

        // The follow count leads to the follow list with clickType 1, and the uid 1001 travels as
        // the string extra "1001".
        StandIn.tap(follows);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserAttentionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("clickType", 0));
        assertEquals("1001", next.getStringExtra("userId"));
    }

    @Test
    public void theSettingsEntryIsShownAndOpensSettings() throws Exception {
        // Starts logged out: the settings icon must open settings without any login.
        LoginManager.logout();
        FragmentActivity activity = host();
        StandIn.tap(activity.findViewById(R.id.iv_setting));
        assertEquals(AccountSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsZeroCountsAndSendsToLogin() throws Exception {
        LoginManager.logout();
        FragmentActivity activity = host();
        TextView follows = activity.findViewById(R.id.tv_follow_num);
        StandIn.await(() -> "0".contentEquals(follows.getText()));
        assertEquals("0", follows.getText().toString());

        // Logged out, the same follow count sends the user to UserLoginActivity instead of the
        // follow list.
        follows.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
