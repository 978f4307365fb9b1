package com.bm.live2.config.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.baselib.R;
import com.bm.live2.common.activity.FullApkDialogActivity;
import com.bm.live2.common.utils.AndroidSpUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** A6, full APK: from the second launch with the server's toast flag on, the main screen offers the full version; "sure" shows every menu and restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChannelApkFlowTest {

    private ApiServer server;

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the manager is a singleton that keeps "all menus shown" in memory: later tests start without it
        java.lang.reflect.Field instance = ChannelApkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theSecondLaunchOffersTheFullApkAndSureRestartsWithAllMenus() throws Exception {
        server = StandIn.start("extras/update");
        AndroidSpUtils.put("init_thirdsdk_key", true); // agreed on the splash
        MenuConfigHelper.getInstance().init();
        assertTrue(StandIn.await(() -> MenuConfigHelper.getInstance().hasLoadedSuccessfully()));
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChannelApkManager manager = ChannelApkManager.getInstance();
        manager.init(main, BmMainActivity.class); // as BmMainActivity.onBeforeCreate does: first launch
        assertTrue(StandIn.await(manager::canShowDialog));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        manager.init(main, BmMainActivity.class); // second launch
        Intent offer = null;
        for (int i = 0; i < 50 && offer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            offer = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(FullApkDialogActivity.class.getName(), offer.getComponent().getClassName());
        Robolectric.buildActivity(FullApkDialogActivity.class, offer).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(BmMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        manager.init(main, BmMainActivity.class); // the restarted main screen
        assertTrue(MenuConfigHelper.getInstance().isMenuVisible("menu_shop"));
    }
}
