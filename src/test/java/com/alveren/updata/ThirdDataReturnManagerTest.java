package com.alveren.updata;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.alveren.updata.config.DataReturnConfig;
import com.bm.live.host.StandIn;
import com.bm.live.xmsport.service.InitDataManager;
import com.bm.live2.common.api.BaseHttpApi;
import com.bm.live2.common.api.DomainCacheManager;
import com.alveren.updata.util.AndroidSpUtils;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** Ad-attribution data return: a vivo channel build reports its activation once, on the first launch. */
@RunWith(RobolectricTestRunner.class)
public class ThirdDataReturnManagerTest {

    private ApiServer server;

    @After
    public void tearDown() {
        // The defaults map is shared, so the channel key written by the test is removed again.
        DataReturnConfig.getDefaults().remove("official");
        server.stop();
    }

    @Test
    public void theFirstLaunchOfAVivoChannelBuildReportsItsActivation() throws Exception {
        server = StandIn.start("shell");
        Application app = ApplicationProvider.getApplicationContext();
        Map<String, String> build = DataReturnConfig.getDefaults(); // the channel build's settings
        build.put("official", "vivo_channel");
        build.put("data_vivo_srcid", "src-7");
        build.put("data_vivo_advertiserid", "adv-7");
        AndroidSpUtils.put("UPDATA_TAG_OAID", "oaid-7"); // the device's oaid, kept from its lookup
        InitDataManager.initDataReturn(app);

        // The second call stands for a later launch and must add no second report.
        for (int launch = 0; launch < 2; launch++) { // as BmMainActivity does on each start
            ThirdDataReturnManager.reportActivation(app, DomainCacheManager.getInstance().getBaseUrl(),
                    BaseHttpApi.getHeadMap(), BaseHttpApi.getAppChannelValue());
        }
        String host = DomainCacheManager.getInstance().getBaseUrl();
        String[] reports = new String[1];
        // The single-element array lets the lambda hand the page body out; a failed read counts as
        // not yet.
        assertTrue(StandIn.await(() -> {
            try (java.io.InputStream in = new URL(host + "/test/reports/vivo").openStream()) {
                reports[0] = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return false;
            }
            return reports[0].contains("ACTIVATION");
        }));
        // Splitting on ACTIVATION gives 2 pieces when the word occurs once, for example "x
        // ACTIVATION y", and 3 when it occurs twice. The page body is the failure message.
        assertTrue(reports[0], reports[0].contains("\"srcId\":\"src-7\"") && reports[0].split("ACTIVATION").length == 2);
    }
}
