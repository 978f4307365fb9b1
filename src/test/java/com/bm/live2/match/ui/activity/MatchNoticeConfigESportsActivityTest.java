package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bm.live2.manager.MatchNoticeManager;
import com.bm.live2.match.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C25: the e-sports reminder settings (stored switches, counts, help page). */
@RunWith(RobolectricTestRunner.class)
public class MatchNoticeConfigESportsActivityTest {

    @Test
    public void showsTheStoredSettingsAndTappingSoundStoresIt() {
        MatchNoticeConfigESportsActivity activity = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class).setup().get();
        CheckBox sound = activity.findViewById(R.id.rb_match_mute);
        assertFalse(sound.isChecked());
        assertEquals(MatchNoticeManager.getPushNum() + "/2", ((TextView) activity.findViewById(R.id.tv_event_push_count)).getText().toString());

        sound.performClick();
        assertTrue(MatchNoticeManager.isSoundEnabled());
        MatchNoticeConfigESportsActivity again = Robolectric.buildActivity(MatchNoticeConfigESportsActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.rb_match_mute)).isChecked());

        activity.findViewById(R.id.tipsOutApp).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreFootballTipsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }
}
