/*
 * Exercises the search screens against an ApiServer started for each test. The first test covers
 * the hot-search list on LiveSearchActivity and the tap that opens LiveSearchResultActivity with
 * the chosen term. The other tests build result pages directly from a "search" extra and check the
 * anchor rows, the empty state and the team tab. Checks go by what is shown on screen, found
 * through StandIn.shownText, and two of them compare drawn pixels or on-screen rectangles rather
 * than view state.
 */
package com.bm.live2.main.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class LiveSearchActivityTest {

    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/search");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    @Test
    public void hotSearchesFromTheServerShowAndATapOpensTheResults() throws Exception {
        LiveSearchActivity activity = Robolectric.buildActivity(LiveSearchActivity.class).setup().get();
        RecyclerView hot = activity.findViewById(R.id.rvHot);
        // The list is filled from the server, so the two-item count is awaited before any position
        // is used.
        StandIn.await(() -> hot.getAdapter().getItemCount() == 2);

        assertEquals(2, hot.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvHotSearch).getVisibility());
        // A view holder exists only after layout, so it is awaited before the tap.
        StandIn.await(() -> hot.findViewHolderForAdapterPosition(1) != null);
        StandIn.tap(hot.findViewHolderForAdapterPosition(1).itemView);

        // The term of row 1 travels as the "search" string extra, the same key the result screens
        // below are started with.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("英超", next.getStringExtra("search"));
    }

    @Test
    public void anchorResultsShowAsRowsWithTheirFollowButton() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "拜仁");
        LiveSearchResultActivity results = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().get();
        View screen = results.getWindow().getDecorView();
        // The fan-count text appears only after the anchor results arrive, so it serves as the
        // signal that loading is done.
        StandIn.await(() -> StandIn.shownText(screen, "粉丝数 300") != null);
        // both anchors fit in the window, each with the follow button the row binds a tap to
        assertNotNull(StandIn.shownText(screen, "粉丝数 300"));
        assertNotNull(StandIn.shownText(screen, "关注"));
    }

    /**
     * NATIVE graphics mode is needed so that drawing the window into a Bitmap produces real pixels
     * to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSearchWithNoResultShowsTheEmptyPageOverTheSectionsMoreRows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "篮球小美");
        LiveSearchResultActivity results = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().get();
        View screen = results.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "换个关键词试试") != null));

        // the complex page's 查看更多帖子 row stays laid out under the empty page: none of it is drawn
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole window is drawn after the empty page has shown, so the bitmap reflects the
        // final stacking of the views.
        screen.draw(new Canvas(drawn));
        Rect more = new Rect();
        StandIn.shownText(screen, "查看更多帖子").getGlobalVisibleRect(more);
        // The colour at the row's top-left corner is taken as the background, and every pixel in
        // the row's visible rectangle must match it, so any drawn text or divider fails the check.
        int background = drawn.getPixel(more.left, more.top);
        for (int x = more.left; x < more.right; x++) {
            for (int y = more.top; y < more.bottom; y++) {
                assertEquals(background, drawn.getPixel(x, y));
            }
        }
    }

    @Test
    public void theTeamTabSetsUpAndShowsATeamOnOneLine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSearchResultActivity.class).putExtra("search", "拜仁");
        LiveSearchResultActivity results = Robolectric.buildActivity(LiveSearchResultActivity.class, intent).setup().get();
        View screen = results.getWindow().getDecorView();
        ((ViewPager) results.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The team tab's page loads its data once selected, and the record text shows that the
        // data has arrived.
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "9胜2平1负") != null));
        // the record stands beside the team's name, on its line
        Rect name = new Rect();
        Rect record = new Rect();
        StandIn.shownText(screen, "拜仁慕尼黑").getGlobalVisibleRect(name);
        StandIn.shownText(screen, "9胜2平1负").getGlobalVisibleRect(record);
        // Side by side on one line means the record starts right of the name and their vertical
        // ranges overlap. For example, a name spanning y 100–140 with a record at 110–130 passes,
        // while a record at 150–190 fails.
        assertTrue(record.left > name.right && record.top < name.bottom && name.top < record.bottom);
    }
}
