/*
 * Drives MenuConfigHelper against a local server and checks three things: the menu status it
 * reports, the visibility flags its menus set, and what it writes to the config file. Each test
 * points the stored API domain at its own server through loadFrom, then reads the helper's
 * menuStatus. tearDown stops whichever server that test started.
 */
package com.bm.live2.config.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.welcome.WelcomeConfig;

import java.io.File;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K87: the menu list from the server is stored and read back as feature flags. */
@RunWith(RobolectricTestRunner.class)
public class MenuConfigHelperTest {

    /**
     * Set only by the test that serves from resource files and null in the other, so tearDown
     * checks it before stopping.
     */
    private ApiServer server;
    /**
     * Set only by the failing-fetch test and null otherwise.
     */
    private MockWebServer web;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.stop();
        }
        if (web != null) {
            web.shutdown();
        }
    }

    /**
     * Polls at most 100 times, 50 ms apart, draining the main looper each pass so results posted
     * to the main thread are applied. It stops as soon as the status leaves -1, or after about
     * five seconds, and returns whatever status is then held.
     */
    private Integer loadFrom(String host) throws Exception {
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", host);
        AndroidSpUtils.put("init_thirdsdk_key", true);
        MenuConfigHelper helper = MenuConfigHelper.getInstance();
        helper.init();
        for (int i = 0; i < 100 && Integer.valueOf(-1).equals(helper.menuStatus.getValue()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return helper.menuStatus.getValue();
    }

    @Test
    public void serverMenusAreStoredAndGateWhatTheyName() throws Exception {
        server = new ApiServer(new File("src/test/resources/common"));
        // start(0) lets the server pick a free port and returns the host string that loadFrom
        // stores; the expected status 1 marks a fetch that went through.
        assertEquals(1, (int) loadFrom(server.start(0)));
        MenuConfigHelper helper = MenuConfigHelper.getInstance();

        assertTrue(helper.hasLoadedSuccessfully());
        assertTrue(helper.isMenuVisible("menu_live"));
        assertFalse(helper.isMenuVisible("menu_shop"));
        assertTrue(helper.isMenuVisible("menu_not_sent"));
        // isViewPicture "0" switches off what the picture flag gates.
        assertFalse(WelcomeConfig.isGuideEnabled());
        // Read back from the stored file, not only from the in-memory cache.
        assertTrue(NewConfigFile.getInstance().getString("menu_shop").contains("\"isView\":\"0\""));
    }

    @Test
    public void failedFetchReportsStatus2AndDoesNotCountAsLoaded() throws Exception {
        web = new MockWebServer();
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        web.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
        // The queued 500 is the only response the server holds, so the fetch fails and the status
        // becomes 2.
        assertEquals(2, (int) loadFrom("127.0.0.1:" + web.getPort()));
        assertFalse(MenuConfigHelper.getInstance().hasLoadedSuccessfully());
    }
}
