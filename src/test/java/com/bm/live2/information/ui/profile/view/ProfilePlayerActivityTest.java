package com.bm.live2.information.ui.profile.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;

import com.bm.live.host.StandIn;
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

/** E49: a player's profile shows the player's name, the tabs named after their pages and the pages in the window. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePlayerActivityTest {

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
    public void showsThePlayerWithItsTabsAndPages() throws Exception {
        Intent intent = new Intent().putExtra("playerId", "pl5");
        ProfilePlayerActivity activity = Robolectric.buildActivity(ProfilePlayerActivity.class, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "周平") != null));
        StandIn.assertShown(activity.findViewById(R.id.profileTabLayout));
        StandIn.assertShown(activity.findViewById(R.id.profileViewPager));
        // The tabs name their pages: the player's news, season data, personal data.
        TabLayout tabs = activity.findViewById(R.id.profileTabLayout);
        assertEquals(Arrays.asList("动态", "数据", "资料"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // The header's labels name its values: height, weight, nationality.
        assertEquals(Arrays.asList("身高", "体重", "国籍"), ReflectionHelpers.getField(activity.findViewById(R.id.mtTitle), "texts"));
    }
}
