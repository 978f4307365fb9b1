/*
 * Runs the live-match screen on the main looper's paused clock. Idling 45.5 s must bring the match
 * to minute 45 and still live, so the screen advances one match minute per second of clock. A
 * further 60 s runs the clock past minute 90, where the status must stop at 90 and mark the match
 * over. The test then checks the status text, the time label, the home score and the newest
 * comment, whose winner wording is rebuilt from the scores the status reports.
 */
package com.bm.live.xmsport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.live.R;
import com.bm.live.host.StandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LiveMatchActivityTest {

    @Test
    public void matchTicksEachSecondAndEndsWithTheFinalScoreAtMinute90() {
        ActivityController<LiveMatchActivity> screen = Robolectric.buildActivity(LiveMatchActivity.class).setup();
        LiveMatchActivity activity = screen.get();
        activity.setTeamNames("Home", "Away");

        // 45.5 s rather than 45 s leaves half a second of slack, so the 45th tick has run before
        // the status is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(45_500));
        LiveMatchActivity.MatchStatus half = activity.getCurrentMatchStatus();
        assertEquals(45, half.minute);
        assertTrue(half.isLive);

        // Another 60 s takes the clock to 105.5 s, yet the minute must stay at 90 rather than
        // reach 105.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        LiveMatchActivity.MatchStatus end = activity.getCurrentMatchStatus();
        assertEquals(90, end.minute);
        assertFalse(end.isLive);
        assertEquals("比赛结束", ((TextView) activity.findViewById(R.id.tv_match_status)).getText().toString());
        assertEquals("90'", ((TextView) activity.findViewById(R.id.tv_match_time)).getText().toString());
        assertEquals(end.homeScore + "", ((TextView) activity.findViewById(R.id.tv_home_score)).getText().toString());

        // Item 0 is read as the latest comment, so new comments are expected at the top of the
        // list.
        String last = (String) ((ListView) activity.findViewById(R.id.lv_comments)).getAdapter().getItem(0);
        String score = "最终比分：" + end.homeScore + ":" + end.awayScore;
        String winner = end.homeScore > end.awayScore ? "Home获胜！" : end.awayScore > end.homeScore ? "Away获胜！" : "平局！";
        assertEquals("90' " + winner + score, last);
        // A full list of comments leaves the score on screen.
        StandIn.assertShown(activity.findViewById(R.id.tv_home_score));
        screen.destroy();
    }
}
