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
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K87: the menu list from the server is stored and read back as feature flags. */
@RunWith(RobolectricTestRunner.class)
public class MenuConfigHelperTest {

    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private Integer loadFrom(File dir) throws Exception {
        server = new ApiServer(dir);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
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
        assertEquals(1, (int) loadFrom(new File("src/test/resources/common")));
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
        assertEquals(2, (int) loadFrom(Files.createTempDirectory("menu-empty").toFile()));
        assertFalse(MenuConfigHelper.getInstance().hasLoadedSuccessfully());
    }
}
