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

import standin.server.ApiServer;

/** H60: settings, as the mine tab opens them; logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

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
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        View exit = activity.findViewById(R.id.tv_user_exit_login);
        assertEquals(View.VISIBLE, exit.getVisibility());

        exit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertFalse(LoginManager.isLogin());
        assertNull(LoginManager.getUserInfo());
    }

    @Test
    public void loggedOutHasNoExitAndSpendPasswordAsksForLogin() {
        LoginManager.logout();
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        AccountSettingActivity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_user_exit_login).getVisibility());
        StandIn.tap(activity.findViewById(R.id.set_spend_password));
        Intent login = shadowOf(activity).getNextStartedActivity();
        StandIn.tap(StandIn.shownText(activity.getWindow().getDecorView(), "关于我们"));
        Intent about = shadowOf(activity).getNextStartedActivity();
        controller.destroy();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
    }
}
