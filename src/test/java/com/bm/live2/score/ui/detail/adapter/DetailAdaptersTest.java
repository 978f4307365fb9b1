/*
 * Builds each adapter inside a real view under Robolectric, idles the main looper so posted work
 * runs, then checks the text the rows or pages show. The table test gives AnalysisPkAdapter a
 * history and one match, both parsed from JSON with Gson. The pager test runs the same steps
 * twice: once with the score package's adapter and once with the main package's adapter. Each run
 * uses two pages that inflate the same layout.
 */
package com.bm.live2.score.ui.detail.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.api.entity.AnalysisHistory;
import com.bm.live2.baselib.api.entity.MatchTeamInfo;
import com.bm.live2.common.widget.TableList;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Match detail adapters in the views that hold them: the head-to-head table and the custom pager. */
@RunWith(RobolectricTestRunner.class)
public class DetailAdaptersTest {

    /** The head-to-head table in a TableList: the team's head over one row a match (league, guest score first). */
    @Test
    public void pkTableShowsTheTeamOverItsMatches() {
        // setup() drives the activity through to resumed, so its window and support
        // FragmentManager are ready before any view is attached.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TableList table = new TableList(activity);
        activity.setContentView(table);
        // Only currTeamName is given, and Gson leaves every other field at its default.
        AnalysisHistory history = new Gson().fromJson("{\"currTeamName\":\"阿森纳\"}", AnalysisHistory.class);
        // There is one match, so the table should hold exactly one row under the head.
        List<MatchTeamInfo> matches = Arrays.asList(new Gson().fromJson("[{\"leagueName\":\"英超\",\"hostTeamName\":\"阿森纳\","
                + "\"guestTeamName\":\"切尔西\",\"hostTeamScore\":\"2\",\"guestTeamScore\":\"1\"}]", MatchTeamInfo[].class));
        table.setAdapter(new AnalysisPkAdapter(activity, history, matches));
        // Idling runs anything the adapter or TableList posted to the main looper, so the child
        // count below reflects the filled table.
        shadowOf(Looper.getMainLooper()).idle();
        // Two children: the head row for the team, plus one row for the single match.
        assertEquals(2, table.getChildCount());
        assertNotNull(StandIn.shownText(table.getChildAt(0), "阿森纳"));
        assertNotNull(StandIn.shownText(table.getChildAt(1), "英超"));
        // The score puts the guest first: guestTeamScore 1 and hostTeamScore 2 give 1-2.
        assertNotNull(StandIn.shownText(table.getChildAt(1), "1-2"));
    }

    /** Both copies of the custom pager adapter (score and main) show the page turned to and name it. */
    @Test
    public void customPagerShowsItsPagesWithTheirTitles() {
        // On pass 0 the score package's adapter is used, and on pass 1 an anonymous subclass of
        // the main package's adapter. Each pass builds a fresh activity, so fragments from the
        // first pass are not left in the manager.
        for (int copy = 0; copy < 2; copy++) {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            ViewPager pager = new ViewPager(activity);
            // A fragment pager adapter adds its pages to the container by id, so the pager needs
            // an id before setAdapter is called.
            pager.setId(View.generateViewId());
            activity.setContentView(pager);
            // Both pages inflate h_tj, and the last assertion relies on that layout showing 暂无数据.
            List<Fragment> pages = Arrays.asList(new Fragment(R.layout.h_tj), new Fragment(R.layout.h_tj));
            List<String> titles = Arrays.asList("亚盘", "欧赔");
            FragmentManager fm = activity.getSupportFragmentManager();
            pager.setAdapter(copy == 0 ? new IndexCusPagerAdapter(fm, pages, titles)
                    : new com.bm.live2.main.ui.adapter.IndexCusPagerAdapter(fm, pages, titles) {});
            // Page 1 becomes the current page, so after idling its fragment has been created and
            // has a view.
            pager.setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("欧赔", pager.getAdapter().getPageTitle(1));
            // getView() is non-null only once the pager has added the page's fragment and its view
            // is created.
            assertNotNull(StandIn.shownText(pages.get(1).getView(), "暂无数据"));
        }
    }
}
