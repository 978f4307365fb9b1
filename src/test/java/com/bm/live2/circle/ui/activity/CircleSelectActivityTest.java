/*
 * Checks CircleSelectActivity against an ApiServer started with the "esports" records before each
 * test and stopped after. A caller activity starts the screen with startForResult, and the
 * recorded intent builds it. The test polls until the hot-circle list arrives, expects two rows,
 * finds "LPL Talk" in the second, and taps it. The screen must then finish with RESULT_OK and
 * return the circle's id and name as extras.
 */
package com.bm.live2.circle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


import standin.server.ApiServer;

/** Circle selection: the hot circles from the server, a tap returns the pick to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CircleSelectActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsTheCirclesAndReturnsTheTappedOne() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CircleSelectActivity.startForResult(caller, 7);
        // The recorded start carries the extras startForResult put on the intent, and this
        // activity is built from that intent.
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        CircleSelectActivity activity = Robolectric.buildActivity(CircleSelectActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvCircle);
        // Each round sleeps 50 ms of real time for the request, then idles the main looper to run
        // what it posted; after 100 rounds, about 5 s, the assertion below fails.
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
        StandIn.layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // The row's toString is the failure message, so a miss shows which view was searched.
        assertTrue(row.itemView.toString(), containsText(row.itemView, "LPL Talk"));

        row.itemView.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // A missing extra returns the default 0, which fails against 12.
        assertEquals(12L, shadow.getResultIntent().getLongExtra("circleId", 0));
        assertEquals("LPL Talk", shadow.getResultIntent().getStringExtra("circleName"));
    }

    /**
     * Searches depth-first through the view and all its descendants for a TextView whose text
     * equals the given string char for char, returning true on the first match.
     */
    static boolean containsText(android.view.View v, String text) {
        // contentEquals compares by chars, so a styled CharSequence with the same text still
        // matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (containsText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
