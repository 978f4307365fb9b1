package com.bm.live2.main.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.R;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.config.api.NewConfigFile;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.LiveStandin;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BmStreamActivityTest {

    private LiveStandin standin;

    @Before
    public void setUp() throws Exception {
        standin = new LiveStandin("room");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    @Test
    public void roomOpensWithTheAnchorsDetailAndItsChatTab() throws Exception {
        // The stored menu config turns the material tab (id 294) off: its page comes through an
        // ARouter route, and ARouter's route tables are not generated in this build yet.
        NewConfigFile.getInstance().switchFile("menu_config_test");
        NewConfigFile.getInstance().putString("294", "{\"id\":\"294\",\"isView\":\"0\"}");
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveParams params = new LiveParams();
        params.setAnchorId("100");
        LiveLauncher.startLiveRoom(from, params);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(BmStreamActivity.class.getName(), intent.getComponent().getClassName());

        BmStreamActivity room = Robolectric.buildActivity(BmStreamActivity.class, intent).setup().get();
        SlidingTabLayout tabs = room.findViewById(R.id.slidingTabLayout);
        LiveStandin.await(() -> tabs.getTabCount() > 0);

        assertEquals("聊天", tabs.getTitleView(0).getText().toString());
        assertTrue(room.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.bm.live2.main.liveroom.fragment.LiveChatFragment));
    }
}
