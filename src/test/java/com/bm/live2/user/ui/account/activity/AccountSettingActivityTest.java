/*
 * Covers the settings screen and the password reset against the ApiServer from StandIn.start, with
 * the login state set in LoginManager before each screen is built. Logged in, the exit entry is
 * visible, and confirming its dialog clears the user and finishes the screen. The logout request
 * must reach the server even when the activity is destroyed first. Logged out, the exit entry is
 * gone and the spend-password entry leads to login. The last test follows the account page's
 * password row into AccountResetPwdActivity and checks the reset request the server recorded.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.login.UserLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import com.google.gson.JsonObject;

import standin.server.ApiServer;

/** H60: settings, as the mine tab opens them; logging out; resetting the password from the account page. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    /**
     * Assigned in setUp and stopped in tearDown.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logoutAfterConfirmingClearsTheUserAndCloses() {
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");
        // setup() runs create, start and resume, so the exit entry's visibility already reflects
        // the token set just above.
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        View exit = activity.findViewById(R.id.tv_user_exit_login);
        assertEquals(View.VISIBLE, exit.getVisibility());

        // The click opens a confirm dialog; idling lets it show, and ShadowDialog.getLatestDialog
        // returns the most recently shown one.
        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming is what logs out: the dialog must be dismissed, the screen finishing, isLogin
        // false and no stored user left.
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(LoginManager.isLogin());
        assertNull(LoginManager.getUserInfo());
    }

    @Test
    public void logoutReachesTheServerThoughTheScreenClosesAtOnce() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");
        // The controller is kept so the lifecycle can be driven to destroy straight after the
        // confirm.
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        controller.get().findViewById(R.id.tv_user_exit_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // the screen finishes with the confirm, and is destroyed before the server answers
        controller.pause().stop().destroy();

        // The server records requests by path, so a logout record proves the request was sent and
        // not dropped with the destroyed screen.
        assertTrue(StandIn.await(() -> !server.records("/-passport/auth/logout").isEmpty()));
    }

    @Test
    public void loggedOutHasNoExitAndSpendPasswordAsksForLogin() {
        // Starting logged out, the exit entry must be GONE.
        LoginManager.logout();
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        AccountSettingActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_user_exit_login).getVisibility());
        StandIn.tap(activity.findViewById(R.id.set_spend_password));
        // Each intent is taken right after its tap, because getNextStartedActivity removes intents
        // from the queue in the order they were started.
        Intent login = shadowOf(activity).getNextStartedActivity();
        // The about row is found by its shown text rather than by an id.
        StandIn.tap(StandIn.shownText(activity.getWindow().getDecorView(), "关于我们"));
        Intent about = shadowOf(activity).getNextStartedActivity();
        controller.destroy();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void accountPagesSetPasswordSendsTheResetForTheLoggedInUsersPhone() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setMobile("13800138000");
        LoginManager.setUserInfo(user);
        // With a token set, the password row is expected to lead to the reset screen rather than
        // to login.
        LoginManager.setToken("tk-1001");
        ActivityController<AccountInfoActivity> info = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        StandIn.tap(info.get().findViewById(R.id.stvAccountPass));
        // The intent started by the password row is reused to build the reset screen, so the
        // extras the account page puts in it reach AccountResetPwdActivity as they would in the
        // app.
        Intent next = shadowOf(info.get()).getNextStartedActivity();
        info.destroy();
        AccountResetPwdActivity reset = Robolectric.buildActivity(AccountResetPwdActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.cetAuthCode)).setText("135790");
        ((EditText) reset.findViewById(R.id.edtNewPassword)).setText("goal2026");
        // The clicks are debounced against the clock, which starts near 0 in a test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.tap(reset.findViewById(R.id.btSend));
        // The recorded body is JSON: userName must be the stored user's mobile and passWord the
        // typed new password; the code field is not checked.
        String path = "/-usercenter/v2/app/findpwd/reset";
        assertTrue(StandIn.await(() -> !server.records(path).isEmpty()));
        List<JsonObject> sent = server.records(path);
        assertEquals("13800138000", sent.get(0).get("userName").getAsString());
        assertEquals("goal2026", sent.get(0).get("passWord").getAsString());
    }
}
