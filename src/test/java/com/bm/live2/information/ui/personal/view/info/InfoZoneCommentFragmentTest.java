/*
 * Checks that a personal zone's comment fragment, added to a plain AppCompatActivity while a
 * server runs for the test, lists text comments and gives a text comment's row no visible video
 * block.
 */
package com.bm.live2.information.ui.personal.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.information.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** E47: a personal zone's 评论 tab shows the user's text comments one below the other in the window. */
@RunWith(RobolectricTestRunner.class)
public class InfoZoneCommentFragmentTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server and none is left
     * running into the next.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void textCommentsShowOneBelowTheOther() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InfoZoneCommentFragment fragment = InfoZoneCommentFragment.newInstance("77", "Rui", "", 2, 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View screen = host.getWindow().getDecorView();
        // The await's result is asserted, so a timeout fails here instead of later as a null view.
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Fair result") != null));
        StandIn.assertShown(StandIn.shownText(screen, "Looks huge"));
        // a text comment's row holds no video block
        View row = StandIn.shownText(screen, "Looks huge");
        // Climbs from the matched text up to the list's direct child, the whole row, so that the
        // id lookup below searches only that row; the loop needs the text to lie inside a
        // RecyclerView.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // GONE, not just INVISIBLE: the video block must take no space in a text comment's row.
        assertEquals(View.GONE, row.findViewById(R.id.layout_video).getVisibility());
    }
}
