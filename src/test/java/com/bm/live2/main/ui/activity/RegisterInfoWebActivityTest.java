/*
 * Checks that the cash-activity entry on the anchor home opens RegisterInfoWebActivity with a page
 * address built from the signed-in user and the hot anchor, and that the page's JavaScript bridge
 * returns the token and opens the live room. setUp starts an ApiServer under "liverooms/register"
 * and signs in user 1001 with token "tk-1001"; tearDown signs out and stops the server.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.web.provider.RegisterActivitiesJsProvider;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.home.fragment.AnchorHomeFragment;
import com.bm.live2.main.home.vm.AnchorHomeVM;
import com.bm.live2.main.liveroom.activity.BmStreamActivity;
import com.bm.live2.main.ui.fragment.RegisterInfoWebFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterInfoWebActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/register");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        // The token is also set on its own, since the bridge's toGetAppToken() is expected to give
        // back this same value.
        LoginManager.setToken("tk-1001");
    }

    @After
    public void tearDown() {
        // Signing out keeps this user out of later tests, since LoginManager keeps state between
        // them.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theCashActivityPageOpensFromTheAnchorHomeAndItsBridgeTakesTheUserToTheHotRoom() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnchorHomeFragment home = new AnchorHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // the entry shows from the layout on, before the cash activity (the page's address) is
        // answered: wait for the answer too, after which the "全部" tab shows the entry
        AnchorHomeVM vm = new ViewModelProvider(home).get(AnchorHomeVM.class);
        assertTrue(StandIn.await(() -> vm.registerMoneyLiveData.getValue() != null
                && host.findViewById(R.id.iv_register).getVisibility() == android.view.View.VISIBLE));
        // The hot anchor is posted before the click, and its "100" becomes the anchorId in the
        // page address checked below.
        LiveEventBus.get("KEY_MATCH_HOTS_ANCHOR", String.class).post("100");
        host.findViewById(R.id.iv_register).performClick();
        // The page is started after asynchronous work, so the test waits until an intent is
        // recorded.
        StandIn.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RegisterInfoWebActivity.class.getName(), intent.getComponent().getClassName());

        RegisterInfoWebActivity page = Robolectric.buildActivity(RegisterInfoWebActivity.class, intent).setup().get();
        RegisterInfoWebFragment web = (RegisterInfoWebFragment) page.getSupportFragmentManager().findFragmentById(R.id.flContainer);
        // The address carries userId=1001 from the signed-in user and anchorId=100 from the post
        // above.
        assertEquals("https://h5.example.org/cash.html?act=3&chanel=1&userId=1001&anchorId=100",
                web.getArguments().getString("KEY_WEB_URL"));
        WebView webView = web.getWebView();
        // The bridge is read back under the name "android_Js" from the WebView's shadow.
        RegisterActivitiesJsProvider bridge = (RegisterActivitiesJsProvider) shadowOf(webView).getJavascriptInterface("android_Js");
        assertEquals("tk-1001", bridge.toGetAppToken());
        // Asking the bridge for anchor 100's live details is expected to start BmStreamActivity,
        // again after a wait.
        bridge.toLiveDetailsActivityOnLive("100");
        StandIn.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(BmStreamActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
