/*
 * Drives MobileLiveActivity under Robolectric against an ApiServer started fresh for each test.
 * One case checks that a room answering as not live finishes and passes its params on to
 * BmStreamActivity. The other checks that a live room fills its player container and info fragment
 * from the server's answers and opens a web page when the notice is tapped.
 */
package com.bm.live2.main.liveroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.liveroom.fragment.MobileLiveInfoFragment;
import com.tencent.superplayer.SuperPlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MobileLiveActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/mobile");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Puts a LiveParams that carries only the anchor id under the "params" extra, the key the
     * redirect test reads back, and runs the activity through create, start and resume.
     */
    private static MobileLiveActivity open(String anchorId) {
        LiveParams params = new LiveParams();
        params.setAnchorId(anchorId);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MobileLiveActivity.class)
                .putExtra("params", params);
        return Robolectric.buildActivity(MobileLiveActivity.class, intent).setup().get();
    }

    @Test
    public void aRoomThatIsNotLiveIsHandedToTheLiveRoomLauncher() throws Exception {
        MobileLiveActivity room = open("200");
        // The hand-off happens after a server answer, so the started intent is read only once the
        // activity reports it is finishing.
        StandIn.await(room::isFinishing);
        assertTrue(room.isFinishing());
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(BmStreamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("200", ((LiveParams) next.getSerializableExtra("params")).getAnchorId());
    }

    @Test
    public void mobileRoomPlaysTheStreamAndItsInfoPanelShowsAnchorHotAndNotice() throws Exception {
        MobileLiveActivity room = open("100");
        android.view.ViewGroup player = room.findViewById(R.id.layout_player);
        // The SuperPlayerView is added to the container only later, so its first child is read
        // after waiting for one to exist.
        StandIn.await(() -> player.getChildCount() > 0);

        assertEquals("http://127.0.0.1/live/100.flv", ((SuperPlayerView) player.getChildAt(0)).getmUrl());
        // The info fragment is looked up by its class name, which serves as its tag.
        Fragment info = room.getSupportFragmentManager().findFragmentByTag(MobileLiveInfoFragment.class.getName());
        TextView notice = info.getView().findViewById(R.id.tv_notice);
        TextView hot = info.getView().findViewById(R.id.tv_hot);
        TextView name = info.getView().findViewById(R.id.tv_name);
        // Waits until all three fields are filled and the hot count shows the record's value, so a
        // count shown before the refresh does not satisfy the wait.
        StandIn.await(() -> notice.getText().length() > 0 && "9901".contentEquals(hot.getText()) && name.getText().length() > 0);
        assertEquals("手机主播阿杰", name.getText().toString());
        assertEquals("文明观赛，理性发言", notice.getText().toString());
        // the hot count is refreshed from the room's record
        assertEquals("9901", hot.getText().toString());

        notice.performClick();
        // Tapping the notice starts an activity whose class name ends in WebActivity. Its extras
        // are checked only as one string for the rules address, so the extra's key does not
        // matter.
        Intent web = shadowOf(room).getNextStartedActivity();
        assertTrue(web.getComponent().getClassName().endsWith("WebActivity"));
        assertTrue(String.valueOf(web.getExtras()).contains("https://example.org/rules"));
    }
}
