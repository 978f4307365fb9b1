package com.bm.live.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bm.live.R;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live.xmsport.ui.splash.SplashActivity;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.config.api.MenuConfigApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** The start path: splash, agreement, menu config, main tabs; error page; kick-out. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set only by the test that starts an ApiServer; null in the others, hence the check in
     * tearDown.
     */
    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        SpUtil.remove("KEY_ONLINE_API_DOMAIN");
    }

    /**
     * Up to 150 passes of 50 ms real sleep and 100 ms of looper time, about 7.5 s real and 15 s
     * looper; it returns without failing, so each caller asserts afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Shared by two tests: setup creates, starts and resumes the splash; the returned activity
     * lets the caller watch what it starts or shows.
     */
    private static SplashActivity agreeOnSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the agreement dialog, not whatever an earlier test's leftover work showed last
        Dialog agreement = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.rbReadParent) != null).findFirst().orElse(null);
        // Fails the test when no showing dialog holds the read box.
        assertTrue(agreement != null);
        // Ticks the read box before the confirm button is pressed.
        agreement.findViewById(R.id.rbReadParent).performClick();
        agreement.findViewById(R.id.tv_title_publish_sure).performClick();
        return splash;
    }

    @Test
    public void firstStartReachesTheMainScreenWithTheTabsTheMenuConfigTurnsOn() throws Exception {
        File data = folder.newFolder();
        // the match tab's switch (menu id "1") is off
        Files.write(new File(data, "menu.json").toPath(), ("{\"shape\":\"first\",\"read\":[\"/-support/v2/support/menu/list\"],"
                + "\"records\":[{\"list\":[{\"id\":\"1\",\"isView\":\"0\"}]}]}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(data);
        // start(0) takes a free port and returns the host:port the app will call.
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));

        SplashActivity splash = agreeOnSplash();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity hands each started intent out once, so it is collected inside the
        // condition; an intent read and dropped here would be lost to the later check.
        waitFor(() -> {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                started.add(next);
            }
            return !started.isEmpty();
        });
        // get(0) throws if the splash started nothing within the wait.
        assertEquals(BmMainActivity.class.getName(), started.get(0).getComponent().getClassName());

        // The splash's intent is passed on, so the main activity gets whatever extras the splash
        // gave it.
        ActivityController<BmMainActivity> main = Robolectric.buildActivity(BmMainActivity.class, started.get(0)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = main.get().findViewById(R.id.tab_selector);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i).findViewById(R.id.tv_item_bot_title)).getText().toString());
        }
        // Four titles in this order; the tab behind switch "1" is absent.
        assertEquals(List.of("资讯", "主播", "方案", "我的"), names);

        // Index 3 is the last tab; its title view's selected state shows the switch took effect.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabs.getChildAt(3).findViewById(R.id.tv_item_bot_title).isSelected());
    }

    @Test
    public void withoutTheServerTheSplashShowsItsErrorPage() throws Exception {
        // With no domain stored, the splash's requests have no server to reach.
        SpUtil.remove("KEY_ONLINE_API_DOMAIN");
        SplashActivity splash = agreeOnSplash();
        View error = splash.findViewById(R.id.ff_error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error page shows and no next activity is started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void a9530AnswerWhileLoggedInPostsTheLogoutEvent() throws Exception {
        MockWebServer mock = new MockWebServer();
        // The one queued answer carries code 9530 with a message the event should repeat.
        mock.enqueue(new MockResponse().setBody("{\"code\":9530,\"msg\":\"logged in elsewhere\",\"data\":null}"));
        mock.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + mock.getPort());
            // A logged-in user is set first, since the test covers the logged-in case.
            LoginManager.setUserInfo(new UserInfo());
            List<String> posted = new ArrayList<>();
            // Each value posted on the logout key is added to posted.
            LiveEventBus.get("KEY_LOGOUT_CODE_9530__", String.class).observeForever(posted::add);

            // The callbacks are empty: the test watches the event bus, not this request's result.
            new MenuConfigApi().fetchMenuList(new ApiCallback<String>() {
                @Override
                public void onSuccess(String data) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
            waitFor(() -> !posted.isEmpty());
            assertEquals(List.of("logged in elsewhere"), posted);
            // Confirms the request was sent to the mock and not elsewhere.
            assertNotNull(mock.takeRequest());
        } finally {
            mock.shutdown();
        }
    }
}
