/*
 * Drives HotSearchActivity from end to end under Robolectric: each test builds the activity, types
 * or taps a keyword, then polls the decor view until the expected team names appear. A StandIn
 * server on the score2 records is started before each test and stopped after. One test also starts
 * its own ApiServer on a temporary records folder and saves its address under
 * KEY_ONLINE_API_DOMAIN. The history test skips the activity, calls MatchHotVM directly and
 * observes its history LiveData. The idle, await and hasText helpers are public static, so other
 * tests can call them.
 */
package com.bm.live2.score.ui.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live1.bean.DomainBean;
import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.baselib.api.data.HotSearch;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.score.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.bm.live.host.StandIn;
import standin.server.ApiServer;

/** Match search (HotSearchActivity), results from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HotSearchActivityTest {

    /**
     * Replaced for each test by setUp, and kept so tearDown can stop it.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    /** Starts the stand-in on the score2 records and points the app's domain at it. */
    public static ApiServer serve() throws Exception {
        return StandIn.start("score2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchShowsTheMatchesOfTheKeyword() throws Exception {
        ActivityController<HotSearchActivity> controller = Robolectric.buildActivity(HotSearchActivity.class).setup();
        HotSearchActivity activity = controller.get();
        // Idling first lets the activity's startup work finish before the initial state is
        // checked.
        idle();
        EditText input = activity.findViewById(R.id.etInput);
        assertEquals("搜索比赛、球队", input.getHint().toString());
        // The clear icon stays hidden while the input is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.ivDelete).getVisibility());

        input.setText("Spurs");
        StandIn.tap(activity.findViewById(R.id.ivSearch));
        View root = activity.getWindow().getDecorView();
        // Fulham appears only once the search response is bound, so await polls; the checks that
        // follow read the same filled list.
        await(() -> hasText(root, "Fulham"));
        assertTrue(hasText(root, "Leeds"));
        // a finished match without an anchor is listed, and no row shows a live tag the code never sets
        assertTrue(hasText(root, "Wolves"));
        assertFalse(hasText(root, "直播"));
        // Now that the input holds text, the clear icon shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivDelete).getVisibility());
        // Destroying the controller tears the activity down inside the test.
        controller.destroy();
    }

    /**
     * Runs with Robolectric's native graphics, so drawing into a real bitmap and text sizes behave
     * as they do on a device.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theFirstDateIsDrawnByItsGroupHeader() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Spurs");
        activity.findViewById(R.id.ivSearch).performClick();
        View root = activity.getWindow().getDecorView();
        await(() -> StandIn.shownText(root, "Fulham") != null);
        View list = StandIn.shownText(root, "Fulham");
        // Walks up from the Fulham text view to the enclosing RecyclerView, so the list and its
        // item decorations are drawn together.
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // the first date is drawn once, by the 12sp group header (b_d), not by the pinned header (b_3) over it
        List<Float> sizes = new ArrayList<>();
        // This Canvas subclass draws nothing. It records the paint size of each text run shaped
        // like a date, in draw order.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(list.getWidth(), list.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, android.graphics.Paint paint) {
                // The String and char[] overloads both funnel into the CharSequence one, so text
                // is caught whichever overload the views use.
                drawText((CharSequence) text, start, end, x, y, paint);
            }

            @Override
            public void drawText(char[] text, int index, int count, float x, float y, android.graphics.Paint paint) {
                // The char[] form takes an index and a count, turned here into start and end: for
                // example, index 2 and count 10 become 2 to 12.
                drawText(new String(text), index, index + count, x, y, paint);
            }

            @Override
            public void drawText(CharSequence text, int start, int end, float x, float y, android.graphics.Paint paint) {
                // Only the drawn slice is tested. The pattern is four, two and two digits joined
                // by hyphens, so times and scores are skipped.
                if (text.subSequence(start, end).toString().matches("\\d{4}-\\d{2}-\\d{2}")) {
                    sizes.add(paint.getTextSize());
                }
            }
        });
        // The first date drawn must be 12sp, within 0.1 for float rounding. If no date was drawn
        // at all, the list is empty and get(0) throws.
        assertEquals(12f, sizes.get(0), 0.1f);
    }

    @Test
    public void aHotSearchShowsAndATapSearchesIt() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Lakers showing is taken as the sign that the hot list has loaded, and only then is Spurs
        // looked up.
        await(() -> hotTerm(root, "Lakers") != null);
        View spurs = hotTerm(root, "Spurs");
        // The chip must be shown and laid out with a real height, not merely present in the tree.
        assertTrue(spurs.isShown() && spurs.getHeight() > 0);
        spurs.performClick();
        // Tapping the chip searches its text and brings in the same Fulham result as typing Spurs.
        await(() -> hasText(root, "Fulham"));
    }

    @Test
    public void aSavedSearchLongerThanTheInputLimitOpensItsResults() throws Exception {
        // a saved search longer than the input's 12-character limit
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "[{\"name\":\"Tottenham Hotspur\"}]");
        // The history is saved before the activity is built, so it is read during startup.
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        await(() -> StandIn.shownText(root, "Tottenham Hotspur") != null);
        StandIn.tap(StandIn.shownText(root, "Tottenham Hotspur"));
        // the input is cut to the limit, the cursor at its end, and the results page opens
        // (nothing matches the name here)
        EditText input = activity.findViewById(R.id.etInput);
        // Cut to 12 characters: "Tottenham" is 9, the space makes 10, and "Ho" brings it to 12.
        assertEquals("Tottenham Ho", input.getText().toString());
        assertEquals(12, input.getSelectionEnd());
        await(() -> hasText(root, "未搜索到相关内容"));
    }

    @Test
    public void onlyARunningMatchShowsAMinuteMark() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        idle();
        View root = activity.getWindow().getDecorView();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Spurs");
        activity.findViewById(R.id.ivSearch).performClick();
        // hasText compares whole texts, so the apostrophe check below fails only if some shown
        // view's entire text is a lone apostrophe.
        await(() -> hasText(root, "Leeds"));
        // the not-started and finished rows show their status alone, without the running clock's '
        assertFalse(hasText(root, "'"));
    }

    @Test
    public void aNotStartedMatchWithoutScoresIsListedUnderNotStarted() throws Exception {
        // the search answers a match that has not kicked off and carries no scores yet
        File data = java.nio.file.Files.createTempDirectory("search").toFile();
        // The record gives one match with status and statusCode 1 and no score fields.
        java.nio.file.Files.write(new File(data, "search.json").toPath(), ("{\"shape\":\"first\",\"read\":[\"/-live/app/search/live/news\"],"
                + "\"records\":[{\"type\":\"4\",\"matchList\":[{\"matchId\":\"9003\",\"sportType\":\"1\",\"status\":\"1\",\"statusCode\":\"1\","
                + "\"matchTime\":\"1781700000000\",\"leagueName\":\"EPL\",\"hostTeamName\":\"Leeds\",\"guestTeamName\":\"Spurs\"}]}]}")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ApiServer search = new ApiServer(data);
        // The address returned by start is saved under KEY_ONLINE_API_DOMAIN before the activity
        // exists, so this activity's search goes to this server.
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", search.start(0));
        try {
            HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
            idle();
            ((EditText) activity.findViewById(R.id.etInput)).setText("Spurs");
            StandIn.tap(activity.findViewById(R.id.ivSearch));
            View root = activity.getWindow().getDecorView();
            await(() -> hasText(root, "Leeds"));
            // After the 未开始 filter is tapped, the row must still show, so a match without scores
            // is kept in that group.
            StandIn.tap(StandIn.shownText(root, "未开始"));
            StandIn.settle(root);
            assertTrue(StandIn.shownText(root, "Leeds") != null);
        } finally {
            // Stopped in finally; the server from setUp is still stopped by tearDown.
            search.stop();
        }
    }

    @Test
    public void clearEmptiesTheSearchHistory() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        idle();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Spurs");
        StandIn.tap(activity.findViewById(R.id.ivSearch));
        await(() -> hasText(root, "Fulham"));
        // The clear icon empties the input, and the keyword just searched then appears in the
        // history.
        StandIn.tap(activity.findViewById(R.id.ivDelete));
        // the history's title row with 清空 above the keyword; its confirm's 确定 empties it
        await(() -> StandIn.shownText(root, "搜索历史") != null);
        StandIn.tap(StandIn.shownText(root, "清空"));
        // The confirm appears in a dialog, so 确定 is looked for in the latest dialog's own window,
        // not under the activity's root.
        StandIn.tap(StandIn.shownText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        await(() -> StandIn.shownText(root, "搜索历史") == null);
        // The hot searches remain after the history is emptied.
        assertTrue(StandIn.shownText(root, "热门搜索") != null);
    }

    /** The laid-out hot-search chip (a row of the hot list) that shows the text. */
    private static View hotTerm(View root, String text) {
        // StandIn.layOut runs at every level of the recursion, starting from the root.
        StandIn.layOut(root);
        // A chip is a TextView whose direct parent is a RecyclerView and whose whole text equals
        // the wanted one. Visibility is not checked here.
        if (root instanceof TextView && root.getParent() instanceof RecyclerView
                && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // The search is depth-first in child order, so the first matching chip in the tree
                // is returned.
                View found = hotTerm(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aKeywordWithoutMatchesShowsTheEmptyPage() throws Exception {
        HotSearchActivity activity = Robolectric.buildActivity(HotSearchActivity.class).setup().get();
        idle();
        ((EditText) activity.findViewById(R.id.etInput)).setText("Nobody");
        activity.findViewById(R.id.ivSearch).performClick();
        View root = activity.getWindow().getDecorView();
        await(() -> hasText(root, "未搜索到相关内容"));
        // Fulham is a Spurs result, so its absence shows that no result rows came back for Nobody.
        assertFalse(hasText(root, "Fulham"));
    }

    @Test
    public void historyKeepsTheTwentyNewestWithARepeatMovedToTheFront() throws Exception {
        // Builds twenty entries, k0 to k19, which already fills the history to its limit.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\":\"k").append(i).append("\"}");
        }
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", json.append("]").toString());
        // The view model is built directly on the application, with no activity involved.
        MatchHotVM vm = new MatchHotVM(RuntimeEnvironment.getApplication());
        List<List<String>> seen = new ArrayList<>();
        // Each value delivered is recorded as a list of names, so seen.size() counts deliveries.
        vm.history.observeForever(r -> seen.add(names(r.getData())));

        // k5 is already present: it moves to the front and the others keep their order, giving k5,
        // k0 to k4, then k6 to k19, still 20 entries.
        vm.saveHistory(new HotSearch("k5"));
        await(() -> seen.size() == 1);
        assertEquals(20, seen.get(0).size());
        assertEquals(Arrays.asList("k5", "k0", "k1", "k2", "k3", "k4", "k6"), seen.get(0).subList(0, 7));

        // A new name on a full list goes first, and the oldest entry, k19, drops, leaving k18
        // last.
        vm.saveHistory(new HotSearch("new"));
        await(() -> seen.size() == 2);
        assertEquals(20, seen.get(1).size());
        assertEquals("new", seen.get(1).get(0));
        assertEquals("k18", seen.get(1).get(19));
        // Reloading gives the same list as the one just posted, which shows that saveHistory
        // stored it.
        vm.getHistory();
        await(() -> seen.size() == 3);
        assertEquals(seen.get(1), seen.get(2));
    }

    /**
     * Keeps the list's order, which the order assertions rely on.
     */
    private static List<String> names(List<HotSearch> list) {
        List<String> names = new ArrayList<>();
        for (HotSearch h : list) {
            names.add(h.getName());
        }
        return names;
    }

    public static void idle() {
        // Runs the tasks queued on the main looper that are due now; it does not wait for
        // background work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Fails the test when StandIn.await returns false, meaning the condition never held.
        assertTrue(StandIn.await(condition));
    }

    public static boolean hasText(View v, String text) {
        // Matches only a shown TextView whose whole text is exactly the wanted one. An EditText is
        // a TextView, so the typed input counts too.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
