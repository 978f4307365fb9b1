package com.bm.live2.score.ui.match.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.bm.live2.score.R;
import com.bm.live2.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.bm.live2.score.ui.match.score.football.ScoreFootballSetActivity;
import com.bm.live2.score.ui.match.score.football.TrackingSettingActivity;
import com.bm.live2.score.ui.match.score.tennis.ScoreTennisballSetActivity;
import com.bm.live2.score.ui.match.score.widget.ScoreBaseballSetMatchSortDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreFootballSetLanguageDialog;
import com.bm.live2.score.ui.match.score.widget.ScoreTennisBallSetMatchSortDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Per-sport score settings and push toggles (tennis). */
@RunWith(RobolectricTestRunner.class)
public class ScoreSettingsTest {

    /** The settings icon of a score page calls ScoreUtils.startSetActivity with its sport type. */
    private Intent started(int sportType) {
        // A plain activity is created only as the caller; Robolectric records the Intent that
        // startSetActivity starts instead of opening a screen.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        ScoreUtils.startSetActivity(sportType, caller);
        // Returns null when startSetActivity started nothing, so a caller that reads getComponent
        // on it would throw.
        return shadowOf(caller).getNextStartedActivity();
    }

    @Test
    public void tennisPushDialogTogglesAndTheSettingsPageCountsThem() {
        // With the finish-match push stored off, the page counts 2 of its 3 push toggles as on;
        // turning it on in the dialog should give 3/3.
        SpUtil.putBoolean("t_attPushFinish_tenis", false);
        // Sport type 5 opens the tennis settings page, as the next assertion checks.
        Intent intent = started(5);
        assertEquals(ScoreTennisballSetActivity.class.getName(), intent.getComponent().getClassName());
        ScoreTennisballSetActivity activity = Robolectric.buildActivity(ScoreTennisballSetActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.tv_event_push_count);
        assertEquals("2/3", count.getText().toString());
        assertFalse(((CheckBox) activity.findViewById(R.id.cb_goal_voice_tennis)).isChecked());

        activity.findViewById(R.id.ll_match_push).performClick();
        // Runs the queued main-looper work so the push dialog is showing before ShadowDialog is
        // asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("2/3", ((TextView) dialog.findViewById(R.id.tv_push_count)).getText().toString());
        // The dialog's own count updates at once on the tap, before the dialog is closed.
        dialog.findViewById(R.id.checktv_finishMatchSwitch).performClick();
        assertEquals("3/3", ((TextView) dialog.findViewById(R.id.tv_push_count)).getText().toString());
        dialog.dismiss();
        // After the dismiss work runs, the new value is stored and the page's count shows 3/3 as
        // well.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpUtil.getBooleanOrDefault("t_attPushFinish_tenis", false));
        assertEquals("3/3", count.getText().toString());
    }

    @Test
    public void footballLanguageRowOpensTheLanguageChoice() {
        // Sport type 1 opens the football settings page.
        ScoreFootballSetActivity activity = Robolectric.buildActivity(ScoreFootballSetActivity.class, started(1)).setup().get();
        activity.findViewById(R.id.ll_Language_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ScoreFootballSetLanguageDialog);
        assertTrue(dialog.isShowing());
        android.view.View english = dialog.findViewById(R.id.tv_english);
        // Lays out the dialog so the English row has a measured height; before layout, getHeight
        // gives 0.
        StandIn.layOut(dialog.getWindow().getDecorView());
        assertTrue(english.isShown() && english.getHeight() > 0);
        assertEquals("English", ((TextView) english).getText().toString());
        // Choosing English closes the dialog and writes the name into the page's language row.
        english.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_language)).getText().toString());
    }

    @Test
    public void footballIndexTypeReopensWithTheTappedTypeChecked() {
        ScoreFootballSetActivity activity = Robolectric.buildActivity(ScoreFootballSetActivity.class, started(1)).setup().get();
        StandIn.tap(activity.findViewById(R.id.linear_index_type));
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.tap(dialog.findViewById(R.id.tv_yp));
        assertFalse(dialog.isShowing());
        // Tapping the yp option stores "1" under f_index_type.
        assertEquals("1", SpUtil.getStringOrDefault("f_index_type", ""));
        // Reopening builds a new dialog; yp is checked in it only if the dialog reads the stored
        // type, since nothing carries over from the first dialog.
        StandIn.tap(activity.findViewById(R.id.linear_index_type));
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertTrue(reopened.findViewById(R.id.tv_yp).isSelected());
        assertFalse(reopened.findViewById(R.id.tv_op).isSelected());
    }

    @Test
    public void baseballAndTennisSortSheetsShowTheStoredOrderAndSaveATap() {
        // The host activity is made visible so that the sheets have a shown window to attach to.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        Dialog[] sheets = {new ScoreBaseballSetMatchSortDialog(host), new ScoreTennisBallSetMatchSortDialog(host)};
        // The keys are in the same order as the sheets: baseball, then tennis.
        String[] keys = {"base_t_matchSort_Base", "t_matchSort_tenis"};
        for (int i = 0; i < sheets.length; i++) {
            sheets[i].show();
            shadowOf(Looper.getMainLooper()).idle();
            View sheet = sheets[i].getWindow().getDecorView();
            // nothing stored: league order is checked
            assertTrue(StandIn.shownText(sheet, "按赛事").isSelected());
            StandIn.tap(StandIn.shownText(sheet, "按时间"));
            assertFalse(sheets[i].isShowing());
            // Choosing time order closes the sheet and stores true under that sport's key.
            assertTrue(SpUtil.getBooleanOrDefault(keys[i], false));
        }
    }

    @Test
    public void sportTypesOpenTheirSettingsPagesAndUnknownOnesFootball() {
        // Types 103 and -2 both open the e-sports notice settings page, while type 0 opens the
        // football page.
        assertEquals(MatchNoticeConfigESportsActivity.class.getName(), started(103).getComponent().getClassName());
        assertEquals(MatchNoticeConfigESportsActivity.class.getName(), started(-2).getComponent().getClassName());
        assertEquals(ScoreFootballSetActivity.class.getName(), started(0).getComponent().getClassName());
    }

    @Test
    public void trackingOpensOnItsGuideUnderItsTitleAndTheSwitchNamesItself() {
        ScoreFootballSetActivity set = Robolectric.buildActivity(ScoreFootballSetActivity.class, started(1)).setup().get();
        // The tracking row starts TrackingSettingActivity, and that recorded Intent is used to
        // build the page.
        set.findViewById(R.id.tx_sjgz).performClick();
        TrackingSettingActivity tracking = Robolectric.buildActivity(TrackingSettingActivity.class, shadowOf(set).getNextStartedActivity()).setup().visible().get();
        View page = tracking.getWindow().getDecorView();
        View guide = tracking.findViewById(R.id.ll_content);
        assertNotNull(StandIn.shownText(page, "数据跟踪"));
        StandIn.assertShown(guide);
        // Tapping the guide hides it and shows the tracking switch, named 开启数据跟踪.
        StandIn.tap(guide);
        assertFalse(guide.isShown());
        assertNotNull(StandIn.shownText(page, "开启数据跟踪"));
        // The 说明 entry brings the guide back after it has been dismissed.
        StandIn.tap(StandIn.shownText(page, "说明"));
        StandIn.assertShown(guide);
    }

    @Test
    public void basketballRemindsSwitchedOffHideTheirOptionsWhenThePageOpens() {
        // Remind type 2 is stored before the page opens; the page reads it on create, shows 关闭 and
        // hides the scope options.
        SpUtil.putInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 2);
        Intent intent = started(2);
        assertEquals(ScoreBasketballSetActivity.class.getName(), intent.getComponent().getClassName());
        ScoreBasketballSetActivity activity = Robolectric.buildActivity(ScoreBasketballSetActivity.class, intent).setup().get();
        assertEquals("关闭", ((TextView) activity.findViewById(R.id.tv_match_remain)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_hint_scope_container).getVisibility());
    }
}
