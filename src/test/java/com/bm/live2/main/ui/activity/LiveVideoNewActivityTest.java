/*
 * Checks that the "/LIVE/LiveVideoActivity" route opens LiveVideoNewActivity for a replay, and
 * what the replay then shows and does: the address its player gets, its title and anchor name, the
 * anchor's other records and the cast button. Every test reaches the screen through open(), which
 * routes from a plain activity and builds the intent that route started. The two ApiServers
 * started in setUp answer the screen's requests and are stopped after each test.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.cast.engine.DeviceListDialog;
import com.bm.live2.cast.engine.LeboDeviceListDialog;
import com.bm.live2.information.data.LiveVideoParams;
import com.dueeeke.videoplayer.player.DKVideoView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveVideoNewActivityTest {

    private ApiServer server;
    private ApiServer records;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/replay");
        // The second server is started under the same name on the records port; tearDown stops it
        // only when it is not null.
        records = StandIn.startOnRecordsPort("liverooms/replay");
    }

    @After
    public void tearDown() {
        server.stop();
        if (records != null) {
            records.stop();
        }
    }

    /**
     * Asserts that the route lands on LiveVideoNewActivity, so a wrong route fails here rather
     * than in a later assertion, then builds the screen from that same started intent, whose
     * "params" extra carries anchor 100, user 9100 and record 77.
     */
    private LiveVideoNewActivity open(String playUrl) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveVideoParams params = new LiveVideoParams();
        params.setAnchorId("100");
        params.setUserId("9100");
        params.setRecordId("77");
        params.setTitle("英超第12轮 回放");
        params.setPlayUrl(playUrl);
        // Navigating from a set-up activity makes Robolectric record the started intent on that
        // activity's shadow, where the next line reads it.
        ARouter.getInstance().build("/LIVE/LiveVideoActivity").withSerializable("params", params).navigation(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveVideoNewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveVideoNewActivity.class, intent).setup().get();
    }

    @Test
    public void replayPlaysItsRecordShowsTheAnchorAndTheCastButtonOffersDevices() throws Exception {
        LiveVideoNewActivity replay = open("//cdn.example.org/rec/77.m3u8");
        DKVideoView video = replay.findViewById(R.id.dkVideoView);
        // A scheme-relative address such as "//cdn.example.org/rec/77.m3u8" is expected to reach
        // the player with "http:" put in front of it.
        assertEquals("http://cdn.example.org/rec/77.m3u8", video.getmUrl());
        assertEquals("英超第12轮 回放", ((TextView) video.findViewById(R.id.title)).getText().toString());
        TextView name = replay.findViewById(R.id.tv_nick_name);
        // The anchor's name comes from a server answer, so it is awaited; the await's result is
        // not checked here, which leaves the next assertion to fail if the name never arrives.
        StandIn.await(() -> name.getText().length() > 0);
        assertEquals("回放主播老李", name.getText().toString());

        // The anchor's other records are listed under the player; a tap plays that record.
        View screen = replay.getWindow().getDecorView();
        // The decor view is settled before its shown text is searched, so the record list has been
        // laid out.
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "英超第13轮 回放") != null));
        StandIn.tap(StandIn.shownText(screen, "英超第13轮 回放"));
        Intent next = shadowOf(replay).getNextStartedActivity();
        assertEquals(LiveVideoNewActivity.class.getName(), next.getComponent().getClassName());
        // The tapped record opens another LiveVideoNewActivity whose params carry that record's
        // id, 78, rather than the open 77.
        assertEquals("78", ((LiveVideoParams) next.getSerializableExtra("params")).getRecordId());

        video.findViewById(R.id.iv_share_screen).performClick();
        // Idling the main looper runs the posted work so the dialog fragment is added before the
        // fragment list is searched; either device dialog class passes.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(replay.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DeviceListDialog || f instanceof LeboDeviceListDialog).findFirst().orElse(null));
    }

    @Test
    public void anRtmpRecordIsPlayedFromItsOwnAddress() throws Exception {
        // JS bridges and record lists hand over RecordAddrBean.getCanPlayUrl(), which prefers rtmp
        LiveVideoNewActivity replay = open("rtmp://cdn.example.org/rec/77");
        // Unlike the scheme-relative case, an rtmp address is expected to reach the player
        // unchanged.
        assertEquals("rtmp://cdn.example.org/rec/77", ((DKVideoView) replay.findViewById(R.id.dkVideoView)).getmUrl());
    }
}
