/*
 * Checks that TheHornActivity lists the user's horn messages from an ApiServer started under
 * "live/horn", each row with its review state, title and date, and that the title bar's back
 * button closes the screen. Three rows are expected: one approved, one rejected and one pending.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;
import com.bm.live2.common.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TheHornActivityTest {

    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/horn");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    /**
     * Reads a row's text by id; the id must name a TextView inside that row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myHornsShowTheirReviewStateAndDateAndBackCloses() throws Exception {
        TheHornActivity activity = Robolectric.buildActivity(TheHornActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_the_horn);
        StandIn.await(() -> list.getAdapter().getItemCount() == 3);
        // The third row is awaited as well, since all three rows are read below.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(2) != null);

        View approved = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(approved);
        StandIn.assertShown(list.findViewHolderForAdapterPosition(2).itemView);
        assertNotNull(StandIn.shownText(activity.findViewById(R.id.hornTitleBar), "喇叭历史"));
        assertEquals("通过", text(approved, R.id.tv_horn_type));
        assertEquals("今晚八点不见不散", text(approved, R.id.tv_horn_title));
        // A date that parses is shown in the form yyyy/MM/dd HH:mm:ss.
        assertEquals("2026/12/01 20:00:00", text(approved, R.id.tv_horn_date));
        assertEquals("拒绝", text(list.findViewHolderForAdapterPosition(1).itemView, R.id.tv_horn_type));
        View pending = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("审核中", text(pending, R.id.tv_horn_type));
        // A date that does not parse is shown as sent.
        assertEquals("昨天", text(pending, R.id.tv_horn_date));

        // The back button is the title bar's left image button, and tapping it finishes the
        // activity.
        StandIn.tap(((CommonTitleBar) activity.findViewById(R.id.hornTitleBar)).getLeftImageButton());
        assertTrue(activity.isFinishing());
    }
}
