package com.bm.live.xmsport.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bm.live.host.StandIn;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The demo screens: score list, schedule, match detail, highlight replay. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Test
    public void scoreListFiltersByLeagueAndOpensTheTappedMatchInTheDetail() {
        LiveScoreActivity list = Robolectric.buildActivity(LiveScoreActivity.class).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(texts(root).contains("体育比分中心"));
        find(root, Spinner.class).get(0).setSelection(7); // 中超
        // The Spinner reports a new selection during layout, so the layout comes first and idling
        // the main looper then runs the resulting work before the total-count text is read.
        StandIn.layOut(root);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(root).contains("总场次: 2"));
        ListView rows = find(root, ListView.class).get(0);
        // A second layout builds the ListView's row views; getChildAt returns null until rows are
        // laid out.
        StandIn.layOut(root);
        assertEquals("上海海港 2 - 0 山东泰山", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        // Row 0 with id 0 fires the item-click listener as a tap would, and the shadow activity
        // records the activity that listener starts.
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        String detail = texts(open(shadowOf(list).getNextStartedActivity()));
        assertTrue(detail, detail.contains("上海海港 VS 山东泰山") && detail.contains("2 - 0"));
    }

    @Test
    public void scheduleShowsTodayThenTomorrowAndOpensTheMatchAtItsTime() {
        MatchScheduleActivity schedule = Robolectric.buildActivity(MatchScheduleActivity.class).setup().get();
        View root = schedule.getWindow().getDecorView();
        StandIn.layOut(root);
        ListView rows = find(root, ListView.class).get(0);
        // Two entries on the first day and three after the tomorrow button, so the adapter's
        // content depends on which day is picked.
        assertEquals(2, rows.getAdapter().getCount());
        // Buttons are matched by label; contentEquals compares the String against the CharSequence
        // label without converting it.
        for (Button b : find(root, Button.class)) {
            if ("明天".contentEquals(b.getText())) b.performClick();
        }
        StandIn.layOut(root);
        assertEquals(3, rows.getAdapter().getCount());
        MatchScheduleActivity.ScheduledMatch first = (MatchScheduleActivity.ScheduledMatch) rows.getAdapter().getItem(0);
        assertEquals("阿森纳 VS 切尔西", first.getDisplayText());
        rows.performItemClick(rows.getChildAt(0), 0, 0);

        String detail = texts(open(shadowOf(schedule).getNextStartedActivity()));
        // The expected time is formatted from the item's own matchTime with this pattern and the
        // default locale, so the check holds on whatever day the test runs.
        String when = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault()).format(first.matchTime);
        assertTrue(detail, detail.contains("阿森纳 VS 切尔西") && detail.contains(when) && detail.contains("酋长球场"));
    }

    @Test
    public void tappedHighlightLoadsItsClipWhichPlays() {
        // The shadow media player needs info registered for a source before it can play it;
        // 440_000 ms is the duration, and 440 s is 7 min 20 s, the 07:20 expected after the tap,
        // with zero preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.com/video3.mp4"),
                new ShadowMediaPlayer.MediaInfo(440_000, 0));
        HighlightReplayActivity replay = Robolectric.buildActivity(HighlightReplayActivity.class).setup().get();
        View root = replay.getWindow().getDecorView();
        StandIn.layOut(root);
        ListView rows = find(root, ListView.class).get(0);
        assertEquals(6, rows.getAdapter().getCount());
        // Taps the third row, position 2; its clip is expected to be the source registered above.
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(root);
        assertTrue(shown, shown.contains("英超精彩助攻集锦") && shown.contains("07:20"));
        // get(0) is the first Button in tree order, taken as the play button; after the click and
        // an idle its label must switch to the pause symbol.
        Button play = (Button) find(root, Button.class).get(0);
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("⏸", play.getText().toString());
    }

    @Test
    public void matchDetailListsBothTeamsWholeLineups() {
        View root = Robolectric.buildActivity(MatchDetailActivity.class).setup().get().getWindow().getDecorView();
        StandIn.layOut(root);
        ListView lineup = find(root, ListView.class).get(0);
        int rows = lineup.getAdapter().getCount();
        // Every adapter row must have a laid-out child, so the whole lineup fits on screen; the
        // last child is then the last row of the second team.
        assertEquals(rows, lineup.getChildCount());
        assertEquals("左边锋: 安苏·法蒂 (10)", ((TextView) lineup.getChildAt(rows - 1)).getText().toString());
    }

    /**
     * Checks that the intent targets MatchDetailActivity, builds that activity from it and returns
     * its decor view for text checks.
     */
    private static View open(Intent intent) {
        assertEquals(MatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        return detail.getWindow().getDecorView();
    }

    /**
     * Depth-first search that collects views of the given type in tree order, the root first.
     * Children of a ListView are not visited, so list rows add nothing; tests read rows through
     * the adapter or getChildAt instead.
     */
    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(find(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Joins the text of each TextView found, one per line; Button extends TextView, so button
     * labels are included too.
     */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : find(root, TextView.class)) sb.append(t.getText()).append('\n');
        return sb.toString();
    }
}
