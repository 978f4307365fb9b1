/*
 * Adds ProgrammeFragment to a bare AppCompatActivity and checks it against an ApiServer that
 * StandIn.start("esports") opens before each test and stop closes after it. The first test reads
 * the two-title tab strip and the pager's starting page. It then switches sport inside the
 * material home and checks that the search icon starts MaterialSpecialSearchActivity. The second
 * test moves to the first tab and its 专家 view and waits for the ranking's names.
 */
package com.bm.live2.material.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.information.R;
import com.bm.live2.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The material tab (expert ranking and material home pages, search button). */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeFragmentTest {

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
    public void opensOnTheMaterialHomeAndSearchOpensExpertSearch() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgrammeFragment fragment = ProgrammeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Idling the main looper runs work posted during commitNow, such as tab and pager setup,
        // before the strip is read.
        shadowOf(Looper.getMainLooper()).idle();

        SlidingTabLayout tabs = fragment.getView().findViewById(R.id.x_tab_layout_attention);
        assertEquals(2, tabs.getTabCount());
        StandIn.assertShown(tabs);
        assertEquals("专家榜", tabs.getTitleView(0).getText().toString());
        assertEquals("有料", tabs.getTitleView(1).getText().toString());
        // Item 1 is the second title, 有料, so the tab opens on the material home rather than on the
        // ranking.
        assertEquals(1, ((ViewPager) fragment.getView().findViewById(R.id.vp_attention)).getCurrentItem());
        // the material home's sport switch names its chosen sport, and 篮球 is reached beside it
        View window = host.getWindow().getDecorView();
        View football = StandIn.shownText(window, "足球");
        StandIn.assertShown(football);
        // ll_hot is looked up from the grandparent of the 足球 text, so the tap reaches the control
        // of that same switch and not another view with the same id.
        StandIn.tap(((View) football.getParent().getParent()).findViewById(R.id.ll_hot));
        StandIn.assertShown(StandIn.shownText(window, "篮球"));

        fragment.getView().findViewById(R.id.iv_search).performClick();
        // Robolectric records started intents instead of launching them; getNextStartedActivity
        // takes the oldest one not yet read.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MaterialSpecialSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theExpertRankingsFirstRowShowsBelowItsTopThree() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProgrammeFragment fragment = ProgrammeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View window = host.getWindow().getDecorView();
        SlidingTabLayout tabs = fragment.getView().findViewById(R.id.x_tab_layout_attention);
        // The tap goes to the title's parent, the tab container that handles clicks, not to the
        // TextView.
        StandIn.tap((View) tabs.getTitleView(0).getParent());
        StandIn.tap(StandIn.shownText(window, "专家"));

        // the first three stand in the header (2nd, 1st, 3rd), the fourth is the list's first row
        StandIn.await(() -> StandIn.shownText(window, "Fourth Pick") != null);
        // 第三 sits in the header and 第四 is the first list row, so both must be found for the
        // ranking to be split correctly.
        assertNotNull(StandIn.shownText(window, "Third Man"));
        assertNotNull(StandIn.shownText(window, "Fourth Pick"));
    }
}
