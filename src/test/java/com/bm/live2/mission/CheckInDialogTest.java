/*
 * Drives the daily check-in the way the main screen does. MissionManager's singleton is bound to a
 * host activity, and loadMissionData makes it start MissionActivity; building that activity from
 * the recorded intent shows a MissionDialog with one cell per weekday. setUp starts the
 * "liverooms/checkin" server and logs in uid 1001 with its token through both LoginManager
 * setters. tearDown cancels the singleton's scheduled refresh, logs out and stops the server,
 * because the singleton outlives each test. The second test logs in uid 1002 over setUp's user, so
 * its request differs from the first test's.
 */
package com.bm.live2.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.activity.MissionActivity;
import com.bm.live2.common.base.MissionManager;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.widget.dialog.MissionDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CheckInDialogTest {

    /**
     * One server per test; stopped last in tearDown, after the refresh is cancelled.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/checkin");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        // The token is set on the user and again through LoginManager.setToken, so either place
        // the request reads it from holds the same value.
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");
    }

    @After
    public void tearDown() {
        MissionManager.getInstance().cancelScheduledRefresh();
        LoginManager.logout();
        server.stop();
    }

    /**
     * Finds the day's cell by its id, then the child with id inside it, so the same title and
     * money ids can be read separately for each of the seven days.
     */
    private static String dayText(View dialog, int day, int id) {
        return ((TextView) dialog.findViewById(day).findViewById(id)).getText().toString();
    }

    @Test
    public void theDailyCheckInShowsTheWeekWithTheSignedDaysAndLeadsToTheMissionCentre() throws Exception {
        // as the main screen does: bind it, then ask for today's check-in
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Binding must come before loadMissionData, because the next step expects the start of
        // MissionActivity to be recorded on main.
        MissionManager.getInstance().bindActivity(main);
        MissionManager.getInstance().loadMissionData();
        // peek waits without consuming; the next line then takes that same intent.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MissionActivity.class.getName(), intent.getComponent().getClassName());

        // Building MissionActivity from the intent is what shows the dialog; the dialog is read as
        // the latest one shown.
        MissionActivity screen = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MissionDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("第一天", dayText(dialog, R.id.ll_success_01, R.id.tv_mission_item_title));
        // The expected texts mix "+0.50" and "+10", so each day's exact text is pinned rather than
        // one number format.
        assertEquals("+0.50", dayText(dialog, R.id.ll_success_01, R.id.tv_mission_item_money));
        assertEquals("+10", dayText(dialog, R.id.ll_success_03, R.id.tv_mission_item_money));
        assertEquals("+8.88", dayText(dialog, R.id.ll_success_07, R.id.tv_mission_item_money));
        // The day-3 mark shows and the day-4 mark is GONE, so the marks follow the signed days and
        // take no space afterwards.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_success_03).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_success_04).getVisibility());

        // The button starts MissionDetailsActivity from the application context, so the intent is
        // read from the Application's shadow rather than from screen's.
        dialog.findViewById(R.id.ll_mission_go_out).performClick();
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(MissionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Idling lets the posted finish run before isFinishing is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDayWithoutARewardTypeStillLeavesTheWholeWeekFilledIn() throws Exception {
        // A user with uid 1002 replaces the one from setUp, so the server answers this test with a
        // week whose day 2 has no reward type.
        UserInfo user = new UserInfo();
        user.setUid(1002L);
        user.setToken("tk-1002");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1002");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MissionManager.getInstance().bindActivity(main);
        MissionManager.getInstance().loadMissionData();
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);

        // The controller is not kept; only the dialog it shows is checked.
        Robolectric.buildActivity(MissionActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MissionDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // day 2 comes without a reward type; it and the days after it still show their rewards
        assertEquals("+0.80", dayText(dialog, R.id.ll_success_02, R.id.tv_mission_item_money));
        assertEquals("+10", dayText(dialog, R.id.ll_success_03, R.id.tv_mission_item_money));
        // Day 7 keeps its title 第七天 too, so the cells after the untyped day were all filled in.
        assertEquals("第七天", dayText(dialog, R.id.ll_success_07, R.id.tv_mission_item_title));
        assertEquals("+8.88", dayText(dialog, R.id.ll_success_07, R.id.tv_mission_item_money));
    }
}
