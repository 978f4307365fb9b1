/*
 * Opens MissionDetailsActivity against a server from StandIn.start("live/mission"). Some tests
 * stop it and start "live/mission-recommend" or "live/mission-invite" instead, and tearDown stops
 * whichever one is current. rows collects the task rows of the money table, and text reads a
 * child's text. The tests check each row's title, with its progress, and its button word. They
 * also check where a tap leads: a LiveEventBus tab event, the creator form, or the invite dialog.
 */
package com.bm.live2.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live2.baselib.entity.MainTab;
import com.bm.live2.baselib.entity.TaskIntegralEvent;
import com.bm.live2.information.ui.auth.SpecialAuthActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MissionDetailsActivityTest {

    /**
     * Reassigned by tests that need other data, so tearDown always stops the server that is
     * current.
     */
    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/mission");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    /**
     * Keeps only the direct children of table that contain tv_mission_title, so header or divider
     * children are left out. The table must be a ViewGroup; the cast throws otherwise.
     */
    private static List<View> rows(View table) {
        List<View> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) table;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).findViewById(R.id.tv_mission_title) != null) {
                rows.add(group.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void beginnerTasksAreGroupedWithTheirStepsAndAnOpenTaskSendsTheUserToItsTab() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MissionDetailsActivity.class);
        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class, intent).setup().get();
        View table = activity.findViewById(R.id.table_mission_money);
        // Waits for exactly two rows; the same helper is called again below for a fresh list.
        StandIn.await(() -> rows(table).size() == 2);

        List<View> rows = rows(table);
        assertEquals(2, rows.size());
        StandIn.assertShown(rows.get(1));
        // The title carries the progress as (done/total), so 2/3 reads as open and 1/1 as
        // finished.
        assertEquals("阅读资讯(2/3)", text(rows.get(0), R.id.tv_mission_title));
        assertEquals("去完成", text(rows.get(0), R.id.tv_mission_ok));
        assertEquals("看一场比赛(1/1)", text(rows.get(1), R.id.tv_mission_title));
        assertEquals("已完成", text(rows.get(1), R.id.tv_mission_ok));
        // The earned total comes from the same load as the rows.
        assertEquals("已获得12.5现金", ((TextView) activity.findViewById(R.id.tv_mission_get_money)).getText().toString());

        List<String> tabs = new ArrayList<>();
        // Records the type of every TaskIntegralEvent posted while the test runs.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observeForever(e -> tabs.add(e.type));
        // The finished row is tapped first, so the single event recorded can only come from the
        // open reading task.
        StandIn.tap(rows.get(1));
        StandIn.tap(rows.get(0));
        // The finished task does nothing; the open reading task leads to the news tab.
        assertEquals(1, tabs.size());
        // The event names MainTab.INFO, so the main screen switches to that tab.
        assertEquals(MainTab.INFO.getName(), tabs.get(0));
    }

    @Test
    public void aRecommendTaskWhoseFirstFriendIsDoneShowsAsDone() throws Exception {
        // Stopped and replaced before the activity exists, so its first load reads the recommend
        // data.
        standin.stop();
        standin = StandIn.start("live/mission-recommend");
        // Built without an intent, so the screen must work when launched with no extras.
        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class).setup().get();
        View table = activity.findViewById(R.id.table_mission_money);
        StandIn.await(() -> rows(table).size() == 1);
        // the group has one step; its first item is done, the second not
        assertEquals("推荐好友(1/1)", text(rows(table).get(0), R.id.tv_mission_title));
        // A group counts as done once its first item is done, even with a second item still open.
        assertEquals("已完成", text(rows(table).get(0), R.id.tv_mission_ok));
    }

    @Test
    public void aGuestOnTheCreatorTabSeesTheApplyButtonUnderItsHintAndItOpensTheVerificationForm() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MissionDetailsActivity.class);
        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Settling before the tap lets the tabs be laid out and shown, since shownText finds only
        // shown views.
        StandIn.settle(screen);
        StandIn.tap(StandIn.shownText(screen, "创作者"));
        StandIn.settle(screen);

        View apply = StandIn.shownText(screen, "申请成为创作者");
        // The button must sit at or below the bottom of the hint. For example, a hint at y 500
        // with height 40 puts the button's top at 540 or lower.
        View hint = activity.findViewById(R.id.tv_bottom_btn_hint);
        StandIn.assertShown(hint);
        int[] applyAt = new int[2];
        int[] hintAt = new int[2];
        apply.getLocationInWindow(applyAt);
        hint.getLocationInWindow(hintAt);
        assertTrue(applyAt[1] >= hintAt[1] + hint.getHeight());
        StandIn.tap(apply);
        // Recorded rather than launched; the form is built from this intent next.
        Intent form = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpecialAuthActivity.class.getName(), form.getComponent().getClassName());
        // the application is the verification form
        SpecialAuthActivity auth = Robolectric.buildActivity(SpecialAuthActivity.class, form).setup().visible().get();
        // The name field being shown proves the form's layout really opened.
        StandIn.assertShown(auth.findViewById(R.id.et_auth_name));
    }

    @Test
    public void aGuestsCreatorTabSaysItHasNoTasks() throws Exception {
        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        StandIn.settle(screen);
        StandIn.tap(StandIn.shownText(screen, "创作者"));
        // Settling after the tap lets the tab's contents load and show before the check.
        StandIn.settle(screen);
        // the empty state the tab shows in place of its task list holds its word
        assertTrue(StandIn.shownText(screen, "暂无数据") != null);
    }

    @Test
    public void theInviteTaskOpensTheCodeDialogAndItsCancelClosesIt() throws Exception {
        standin.stop();
        standin = StandIn.start("live/mission-invite");
        // tv_mission_ok is tapped through OnSingleClickListener, so its debounce is cleared first
        // to keep a tap made shortly before from swallowing this one.
        StandIn.clearTapDebounce(com.bm.live2.common.utils.OnSingleClickListener.class);
        MissionDetailsActivity activity = Robolectric.buildActivity(MissionDetailsActivity.class).setup().visible().get();
        View table = activity.findViewById(R.id.table_mission_money);
        StandIn.await(() -> rows(table).size() == 1);
        // The tap goes to the row's button, not the row, since the button opens the dialog.
        StandIn.tap(rows(table).get(0).findViewById(R.id.tv_mission_ok));
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof MissionAddFriendDialog);

        Dialog invite = ShadowDialog.getLatestDialog();
        ImageView code = invite.findViewById(R.id.iv_mission_code);
        // The code image is set after the dialog shows, so the test waits for a drawable before
        // asserting that it is shown.
        StandIn.await(() -> code.getDrawable() != null);
        StandIn.assertShown(code);
        StandIn.assertShown(invite.findViewById(R.id.iv_mission_copy_2));
        StandIn.tap(invite.findViewById(R.id.iv_mission_cancel));
        // iv_mission_cancel must dismiss the dialog, not just hide its views.
        assertFalse(invite.isShowing());
    }
}
