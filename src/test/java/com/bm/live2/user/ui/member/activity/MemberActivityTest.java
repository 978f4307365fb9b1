/*
 * Opens the member screens under Robolectric against the ApiServer that StandIn.start returns for
 * "member". A user with uid 5 is stored in LoginManager before each test and logged out
 * afterwards. Tests build MemberActivity, MemberLevelDetailActivity, RightsActivity,
 * DoneTaskActivity or PrizeHistoryActivity and wait with StandIn.await until the server's data is
 * drawn. They then check texts, view positions, progress values and the activity a tap starts.
 * shows is the shared text search over a view tree, also used by MemberChangeQiuzhuanActivityTest.
 */
package com.bm.live2.user.ui.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The member centre shows level progress, privileges and tasks; "more" opens the level table. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("member");
        // The stored user carries only a uid and is set before each test builds its activity, so
        // the screens start logged in as uid 5.
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        // Logging out before the server stops leaves LoginManager empty for whatever test runs
        // next.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theMemberCentreShowsProgressPrivilegesAndTasks() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // level 1 (100..300 points) with 150 points: 150 to go, the level's privileges, the tasks
        assertTrue(StandIn.await(() -> shows(root, "加油! 还有150分升为更高级会员") && shows(root, "绑定手机")));
        // The current points appear as the plain number 150, apart from the progress sentence
        // above.
        assertEquals("150", ((TextView) activity.findViewById(R.id.tv_current_experience)).getText().toString());
        // 3种 is searched only inside the benefits list, so a match elsewhere on the screen would
        // not count.
        assertTrue(shows(activity.findViewById(R.id.rv_benefits_list), "3种"));
        StandIn.assertShown(activity.findViewById(R.id.rv_benefits_list));
        assertTrue(shows(root, "每日签到"));

        activity.findViewById(R.id.more_text).performClick();
        // getNextStartedActivity returns the intent the tap recorded; Robolectric does not launch
        // it, so the check is on its component class name.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberLevelDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCurrentLevelCardFillsItsBarAsFarAsThePointsReach() throws Exception {
        // visible() attaches and lays out the window, so view bounds and shown state are real; the
        // progress check needs both.
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(root, "当前等级") != null));
        // level 1 runs from 100 to 300 points: 150 points fill a quarter of the bar
        View card = StandIn.shownText(root, "当前等级");
        // Climbs from the label to the direct child of rv_gally, so the seek bar found is the one
        // on the card holding 当前等级 and not on another card in the gallery.
        while (((View) card.getParent()).getId() != R.id.rv_gally) {
            card = (View) card.getParent();
        }
        SeekBar bar = card.findViewById(R.id.mem_seekbar);
        StandIn.assertShown(bar);
        // (150 − 100) / (300 − 100) = 50 / 200, which is 25 percent.
        assertEquals(25, bar.getProgress());
        Drawable filled = ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress);
        // Drawable levels run from 0 to 10000, so 25 percent is level 2500; this checks the drawn
        // fill and not only the stored progress.
        assertEquals(2500, filled.getLevel());
    }

    @Test
    public void theLevelTableListsItsLevelsBesideThePrivileges() throws Exception {
        MemberLevelDetailActivity activity = Robolectric.buildActivity(MemberLevelDetailActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(root, "Lv0") != null));
        StandIn.assertShown(StandIn.shownText(root, "Lv1"));
        // the privilege's column: its name over one value a level
        assertTrue(StandIn.await(() -> StandIn.shownText(root, "3种") != null));
        StandIn.assertShown(StandIn.shownText(root, "  弹幕颜色  "));

        // 权益 hands the privileges to the rights page, which lists them
        activity.findViewById(R.id.detail_icon).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is passed to RightsActivity unchanged, so the privileges it lists
        // come only through what the detail page put in it.
        RightsActivity rights = Robolectric.buildActivity(RightsActivity.class, next).setup().get();
        assertTrue(StandIn.await(() -> shows(rights.getWindow().getDecorView(), "1.弹幕颜色")));
    }

    @Test
    public void aFinishedTaskReadsAsOneLineItsValueBesideItsName() throws Exception {
        DoneTaskActivity activity = Robolectric.buildActivity(DoneTaskActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(root, "+5") != null));
        View name = StandIn.shownText(root, "每日签到");
        View value = StandIn.shownText(root, "+5");
        // The value starts at or right of the name's row and its top is above that row's bottom,
        // so both sit on one line with the value after the name.
        assertTrue(value.getLeft() >= ((View) name.getParent()).getRight());
        assertTrue(value.getTop() < ((View) name.getParent()).getBottom());
    }

    @Test
    public void theTaskListFollowsTheFirstTabAgainWhenTheTasksReload() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().visible().get();
        ViewGroup tabs = activity.findViewById(R.id.tab_selector);
        assertTrue(StandIn.await(() -> shows(tabs, "每日任务")));
        StandIn.tap(StandIn.shownText(tabs, "每日任务"));
        View tasks = activity.findViewById(R.id.list_undo_task);
        assertTrue(StandIn.await(() -> shows(tasks, "观看直播10分钟")));
        // the tasks reload every five minutes; the tabs come back on 新手任务, and so must the list
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        assertTrue(StandIn.await(() -> shows(tasks, "绑定手机")));
        // The daily task must be gone, not merely the newcomer task present, so the list has
        // really switched back to the first tab.
        assertFalse(shows(tasks, "观看直播10分钟"));
    }

    @Test
    public void aFailedNextPageKeepsTheExchangeHistoryShown() throws Exception {
        PrizeHistoryActivity activity = Robolectric.buildActivity(PrizeHistoryActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(root, "2026-12-16 10:00:00") != null));
        // page 1 of 2 is shown; the network drops before page 2 arrives
        server.stop();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // autoLoadMore returns true when it starts a load; with the server stopped, that request
        // for page 2 fails.
        assertTrue(refresh.autoLoadMore());
        // settle runs on every poll so pending view work can finish; the state is back at None
        // once the failed load has wound down.
        assertTrue(StandIn.await(() -> {
            StandIn.settle(root);
            return refresh.getState() == RefreshState.None;
        }));
        // No empty placeholder may appear, and both records from page 1 must still be shown.
        assertNull(StandIn.shownText(root, "暂无数据"));
        StandIn.assertShown(StandIn.shownText(root, "2026-12-16 10:00:00"));
        StandIn.assertShown(StandIn.shownText(root, "2026-12-12 18:00:00"));
    }

    /**
     * Depth-first search that returns true as soon as any TextView's text contains the string, the
     * root included. A view that is neither a TextView nor a group gives false. Visibility is not
     * checked, so a hidden view can match.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
