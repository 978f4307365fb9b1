package com.bm.live2.baselib.constant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bm.live2.match.ui.activity.LolDetailESportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J78: an e-sports list row opens its detail screen with the text id, on the live tab when it is live; a bad id opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class RouterIntentTest {

    @Test
    public void esportsRowOpensDetailOnLiveTabAndBadIdOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.openMatchDetail(activity, 102, " 88 ", null, true);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LolDetailESportsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("88", started.getStringExtra("matchId"));
        assertEquals("直播", started.getStringExtra("tabName"));

        RouterIntent.openMatchDetail(activity, 102, "m88", null, true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
