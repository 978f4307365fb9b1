package com.bm.live2.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K86: watch-time points; after the 90-minute point the stored time starts again from 0 and is read back at the next start. */
@RunWith(RobolectricTestRunner.class)
public class PointManagerTest {

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void ninetyMinutePointResetsTheStoredWatchTime() throws Exception {
        server = StandIn.start("core");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        PointManager points = PointManager.getInstance();
        points.setEnabled(true);
        // HandlerTimerService adds 10 s on each tick while a video plays: 540 ticks are 90 minutes.
        for (int i = 0; i < 540; i++) {
            points.accumulateWatchTime();
        }
        assertTrue(StandIn.await(() -> SpUtil.getLongOrDefault("mem_keep_live_1001", -1L) == 0L));

        // The main screen reads it back at the next start, then counting goes on from there.
        points.restoreWatchTime();
        points.accumulateWatchTime();
        assertEquals(10L, SpUtil.getLongOrDefault("mem_keep_live_1001", -1L));
        points.setEnabled(false);
    }
}
