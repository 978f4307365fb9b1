/*
 * Drives MatchNoticeConfigESportsActivity under Robolectric and checks that it reads its switches
 * and counts from MatchNoticeManager and writes taps back there. The sound test toggles the
 * checkbox, then builds a second activity to show that the stored value sets the checked state. It
 * also follows the help entry to ScoreFootballTipsActivity. The dragon test seeds a stored LoL
 * config before building the activity, opens the option dialog and taps a different option to
 * check that the earlier dragon choices survive the save.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.widget.CheckableTextViewCheckbox;
import com.bm.live2.config.NoticeConfig;
import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The e-sports reminder settings (stored switches, counts, help page). */
@RunWith(RobolectricTestRunner.class)
public class MatchNoticeConfigESportsActivityTest {

    @Test
    public void showsTheStoredSettingsAndTappingSoundStoresIt() {
        MatchNoticeConfigESportsActivity activity = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class).setup().get();
        // Checked means sound is on: the box starts unchecked, and one click makes isSoundEnabled
        // true.
        CheckBox sound = activity.findViewById(R.id.rb_match_mute);
        assertFalse(sound.isChecked());
        // The count reads as the stored push number over a fixed maximum of 2.
        assertEquals(MatchNoticeManager.getPushNum() + "/2", ((TextView) activity.findViewById(R.id.tv_event_push_count)).getText().toString());

        sound.performClick();
        assertTrue(MatchNoticeManager.isSoundEnabled());
        MatchNoticeConfigESportsActivity again = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.rb_match_mute)).isChecked());

        activity.findViewById(R.id.tipsOutApp).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreFootballTipsActivity.class.getName(), next.getComponent().getClassName());
        // The help page is opened with the int extra "type" set to 2.
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void aStoredDragonChoiceShowsOnItsOwnBoxAndSurvivesTheNextTap() {
        // The config is seeded before buildActivity so that the dialog opens on these values.
        NoticeConfig lol = MatchNoticeManager.getLolConfig(false);
        lol.setFirstSmallDragon(true);
        lol.setFirstBigDragon(false);
        MatchNoticeManager.saveLolConfig(lol, false);
        MatchNoticeConfigESportsActivity activity = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class).setup().get();
        StandIn.tap(activity.findViewById(R.id.ll_match_lol));
        // The tap opens a dialog, and its decor view is searched for the option boxes by their
        // titles.
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(boxTitled(window, "首小龙").isChecked());
        assertFalse(boxTitled(window, "首大龙").isChecked());

        // another option's tap saves the dragons as they were
        StandIn.tap(boxTitled(window, "一血"));
        assertTrue(MatchNoticeManager.getLolConfig(false).isFirstSmallDragon());
        assertFalse(MatchNoticeManager.getLolConfig(false).isFirstBigDragon());
    }

    /**
     * Finds the view showing the given text and climbs its parents to the nearest
     * CheckableTextViewCheckbox, which is the box that owns the label. If no ancestor is one, the
     * loop ends in an exception instead of returning null.
     */
    private static CheckableTextViewCheckbox boxTitled(View window, String title) {
        View view = StandIn.shownText(window, title);
        while (!(view instanceof CheckableTextViewCheckbox)) {
            view = (View) view.getParent();
        }
        return (CheckableTextViewCheckbox) view;
    }
}
