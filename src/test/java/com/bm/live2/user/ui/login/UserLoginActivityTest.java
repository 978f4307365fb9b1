/*
 * Drives the login screen under Robolectric against the ApiServer that StandIn.start returns for
 * "user", with LoginManager logged out before each test. Each login test fills the phone and code
 * fields through fill and taps login. It then reads three things to tell a login the server
 * accepted from one that was refused or stopped locally: whether the activity is finishing, the
 * error view, and the user LoginManager has stored. Two more tests check the phone field's own
 * formatting and the third-party login button, and the last builds the set-password page to check
 * its eye toggle.
 */
package com.bm.live2.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AccountSetPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {

    private ApiServer server;
    private ActivityController<UserLoginActivity> controller;
    private UserLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown, so no test sees another's requests.
        server = StandIn.start("user");
        // Clears any stored user before the activity is built, so isLogin starts false and
        // getUserInfo starts null; invalidPhoneOrShortCodeSendsNothing relies on that null.
        LoginManager.logout();
        // setup() runs create, start and resume, so every view the tests look up already exists.
        controller = Robolectric.buildActivity(UserLoginActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Types phone and code as given and ticks the agreement only when it is not yet ticked, since
     * a second tap would untick it. It then taps login and returns without waiting for any reply,
     * so callers await what they need.
     */
    private void fill(String phone, String code) {
        ((EditText) activity.findViewById(R.id.cetInputPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.cetAuthCode)).setText(code);
        // One tap on the agreement row ticks the box, as a user's touch does.
        if (!((CheckBox) activity.findViewById(R.id.rbRead)).isChecked()) {
            activity.findViewById(R.id.rbReadParent).performClick();
        }
        // A tap on another view first, so the login tap is never dropped as a repeat (ButtonUtils).
        activity.findViewById(R.id.tvAreaCode).performClick();
        activity.findViewById(R.id.btLogin).performClick();
    }

    @Test
    public void codeLoginStoresTheServersUserAndCloses() throws Exception {
        assertTrue(activity.findViewById(R.id.ll_verify_code).isShown());
        fill("13800138000", "246810");

        // StandIn.await polls the condition and returns false if it never holds; the login reply
        // arrives asynchronously, so finishing can only be checked through it.
        assertTrue(StandIn.await(() -> activity.isFinishing()));
        // The nick name, uid 1001 and area number 86 all come from the server's answer for this
        // phone and code, not from anything the test sets.
        assertEquals("Lin", LoginManager.getUserInfo().getNickName());
        assertEquals(1001L, LoginManager.getUid2());
        assertEquals("86", LoginManager.getUserInfo().getAreaNo());
        assertTrue(LoginManager.isLogin());
    }

    @Test
    public void wrongCodeShowsTheErrorAndClearsTheCode() throws Exception {
        fill("13800138000", "111111");

        TextView error = activity.findViewById(R.id.tv_error);
        // The error text is filled only after the server refuses the code, so the wait is on its
        // length rather than on its visibility.
        assertTrue(StandIn.await(() -> error.getText().length() > 0));
        StandIn.assertShown(error);
        assertFalse(activity.isFinishing());
        assertEquals("", ((EditText) activity.findViewById(R.id.cetAuthCode)).getText().toString());
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void invalidPhoneOrShortCodeSendsNothing() {
        // Five digits do not make a valid phone number, so the check fails before any request and
        // the error text is already set when fill returns; no await is needed.
        fill("12345", "246810");
        TextView error = activity.findViewById(R.id.tv_error);
        assertEquals("请输入正确的手机号", error.getText().toString());
        StandIn.assertShown(error);

        // Four digits are short of the six-digit code; after the looper runs, the code field is
        // empty and no user is stored, so no login went through.
        fill("13800138000", "2468");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.cetAuthCode)).getText().toString());
        assertFalse(activity.isFinishing());
        assertNull(LoginManager.getUserInfo());
    }

    @Test
    public void aSpaceTypedAfterThePhoneDigitsIsDropped() {
        EditText phone = activity.findViewById(R.id.cetInputPhone);
        phone.setText("1234");
        shadowOf(Looper.getMainLooper()).idle();
        // The field groups digits as they are typed: 1234 becomes 123 4, with one space after the
        // third digit.
        assertEquals("123 4", phone.getText().toString());

        phone.getText().append(" ");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123 4", phone.getText().toString());
        // Selection start 5 is the end of the five-character 123 4, so dropping the space also
        // left the cursor at the end.
        assertEquals(5, phone.getSelectionStart());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thirdPartyLoginAnswersNotAvailable() {
        // The tap only answers that this login is not available: the activity does not finish and
        // no user is stored.
        activity.findViewById(R.id.iv_qq_single).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(LoginManager.isLogin());
    }

    @Test
    public void setPasswordFieldsHideTheTextWithTheirEye() {
        AccountSetPwdActivity page = Robolectric.buildActivity(AccountSetPwdActivity.class).setup().get();
        EditText field = page.findViewById(R.id.et_set_pwd);
        field.setText("goal2026");
        shadowOf(Looper.getMainLooper()).idle();
        // a tap on the field's right icon
        long now = SystemClock.uptimeMillis();
        // x is the last pixel column left of the right padding, where a right compound drawable
        // ends; y is the vertical middle.
        float x = field.getWidth() - field.getPaddingRight() - 1f;
        float y = field.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, make one tap as the view's touch
        // handling sees it.
        field.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        field.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("goal2026", field.getText().toString());
        // The text itself is unchanged, but its shown transformation no longer contains it, so the
        // tap switched the field to hidden text.
        assertFalse(field.getTransformationMethod().getTransformation(field.getText(), field).toString().contains("goal"));
    }
}
