package com.bm.live.xmsport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.utils.TimeUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.skin.ServiceSettingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** Abnormal-device report: switched on by the line settings, the first tick reports and the day's count is kept. */
@RunWith(RobolectricTestRunner.class)
public class AbnormalDeviceUtilTest {

    private ApiServer server;

    @After
    public void tearDown() {
        // The utility is a shared singleton, so its timer is closed before the next test.
        AbnormalDeviceUtil.getInstance().closeTimer();
        server.stop();
    }

    @Test
    public void whenTheLineSettingsSwitchItOnTheDeviceIsReportedAndCounted() throws Exception {
        server = StandIn.start("shell");
        ServiceSettingManager.getInstance().fetchLineService(ApplicationProvider.getApplicationContext());
        // The settings fetch is asynchronous, so init waits until reporting is switched on.
        assertTrue(StandIn.await(() -> ServiceSettingManager.getInstance().isAbnormalDeviceReportEnabled()));

        AbnormalDeviceUtil util = AbnormalDeviceUtil.getInstance();
        util.init(); // as the main screen does 2 s after it opens
        assertTrue(StandIn.await(() -> util.reportSuccess == 1));
        // The day's count is stored under today's date plus "reportSuccess"; a missing key reads
        // as 0 and fails.
        assertEquals(1, SpUtil.getIntOrDefault(TimeUtils.getCurrentDate() + "reportSuccess", 0));
    }
}
