package com.bm.live2.score.ui.detail.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.launcher.LiveLauncher;
import com.bm.live2.launcher.entity.MatchLiveParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MatchDetailProbeTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(new File("src/test/resources/score1"));
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace(System.out));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void probe() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LiveLauncher.startMatchLive(app, new MatchLiveParams(3001, Integer.getInteger("probe.sport", 1)));
        Intent intent = shadowOf(app).getNextStartedActivity();
        System.out.println("[probe] " + intent + " " + intent.getExtras());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 60; i++) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("[probe] done " + a);
        dump(a.getWindow().getDecorView(), "");
    }

    private static void dump(android.view.View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        String t = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        if (v.getVisibility() == android.view.View.VISIBLE) System.out.println("[v] " + ind + v.getClass().getSimpleName() + " " + id + t);
        if (v instanceof android.view.ViewGroup && v.getVisibility() == android.view.View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
        }
    }
}
