package com.bm.live2.information.ui.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.Arrays;

import androidx.viewpager.widget.ViewPager;

import com.bm.live2.information.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ApiServer;

/**
 * E49: a club profile shows the club's basics from the server with its four tabs; the players tab
 * shows the club's players on screen; a tab tap turns the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileClubActivityTest {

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
    public void showsTheClubAndItsTabsAndATabTapTurnsThePager() throws Exception {
        Intent intent = new Intent().putExtra("teamId", "t1").putExtra("seasonId", "s26");
        ProfileClubActivity activity = Robolectric.buildActivity(ProfileClubActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tvClubName);
        StandIn.await(() -> "北城联".equals(name.getText().toString()));

        assertEquals("北城联", name.getText().toString());
        // The header's labels name its values: rank, won/drawn/lost, recent results.
        assertEquals(Arrays.asList("排名", "战绩", "近期战绩"), ReflectionHelpers.getField(activity.findViewById(R.id.mtTitle), "texts"));
        TabLayout tabs = activity.findViewById(R.id.profileTabLayout);
        assertEquals(4, tabs.getTabCount());
        // The tabs follow the pages: news, players, fixtures, data.
        assertEquals("球员", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View screen = activity.getWindow().getDecorView();
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Li Wei") != null));

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.profileViewPager)).getCurrentItem());
    }
}
