/*
 * Drives MatchFilterESportsActivity under Robolectric against a local ApiServer that StandIn.start
 * brings up with the "esports" fixture before each test and that is stopped after it. Each test
 * opens the activity through open, which waits until the league list has rows. It then clicks the
 * reverse-select toggle, list rows and the confirm button, and reads the summary text and
 * MatchFilterManager. Saved league ids are read back by match type and date, and the two tests use
 * different dates.
 */
package com.bm.live2.match.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.match.R;
import com.bm.live2.match.manager.MatchFilterManager;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import standin.server.ApiServer;

/** The e-sports league filter (tournament list from the server, select, confirm). */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterESportsActivityTest {

    /**
     * Reassigned before every test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 seconds in all), and idles the main looper after
     * each sleep so callbacks posted by network responses run. The last idle runs whether or not
     * the condition was met, and no timeout is reported, so a caller's later assertions are what
     * fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity for match type 101 and the given date, and returns only once the league
     * list has at least one row, so tests can read counts and click rows at once.
     */
    private MatchFilterESportsActivity open(String date) throws InterruptedException {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MatchFilterESportsActivity.class);
        intent.putExtra("matchType", 101);
        intent.putExtra("selectDate", date);
        MatchFilterESportsActivity activity = Robolectric.buildActivity(MatchFilterESportsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rcv_filter_list);
        // The adapter can still be unset while the server answer is pending, hence the null check
        // before getItemCount.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void showsTheGamesLeaguesAllSelectedAndConfirmSavesTheSelection() throws Exception {
        MatchFilterESportsActivity activity = open("2026-12-17");
        RecyclerView list = activity.findViewById(R.id.rcv_filter_list);
        // Only Dota's leagues with an id and a name; all selected on a first visit.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView result = activity.findViewById(R.id.tv_filter_select_result);
        // Worked: a first visit selects every league, so the selected count equals the total of
        // 12. Clearing gives 0 and selecting row 1 alone gives 7, so row 0 holds the other 5,
        // which the second test sees restored.
        assertEquals("已选12/12场", result.getText().toString());
        TextView confirm = activity.findViewById(R.id.btn_filter_confirm);

        // From the all-selected state the toggle clears every league, and confirm is disabled
        // while nothing is chosen.
        activity.findViewById(R.id.tv_filter_reverse_select).performClick();
        assertEquals("已选0/12场", result.getText().toString());
        assertFalse(confirm.isEnabled());

        // Rows need a layout pass before findViewHolderForAdapterPosition returns holders.
        StandIn.layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("已选7/12场", result.getText().toString());
        assertTrue(confirm.isEnabled());

        // Confirm finishes the activity and stores only the selected league ids, here row 1's
        // "t2".
        confirm.performClick();
        assertTrue(activity.isFinishing());
        assertArrayEquals(new String[]{"t2"}, MatchFilterManager.getInstance().getLeagueIds(101, "2026-12-17"));
    }

    @Test
    public void aSavedSelectionIsRestoredOnTheNextVisit() throws Exception {
        // Uses a date of its own, separate from the first test's.
        MatchFilterESportsActivity first = open("2026-12-18");
        first.findViewById(R.id.tv_filter_reverse_select).performClick();
        RecyclerView list = first.findViewById(R.id.rcv_filter_list);
        StandIn.layOut(list);
        // After clearing, only row 0 is selected and saved, so a fresh activity for the same date
        // shows its 5 of 12.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        first.findViewById(R.id.btn_filter_confirm).performClick();

        MatchFilterESportsActivity again = open("2026-12-18");
        assertEquals("已选5/12场", ((TextView) again.findViewById(R.id.tv_filter_select_result)).getText().toString());
    }
}
