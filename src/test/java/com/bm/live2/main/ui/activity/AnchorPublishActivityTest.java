/*
 * Opens AnchorPublishActivity through its ARouter path with circleId -1 from a blank activity. It
 * checks that the title bar's send button stays disabled until text is entered, and that tapping
 * it posts to the server, closes the screen and shows a success toast. Each test runs with a
 * logged-in user who has a token.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AnchorPublishActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/publish");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        LoginManager.setToken("tk-1001");
    }

    @After
    public void tearDown() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void anAnchorPostsATextAndTheServerStoresIt() throws Exception {
        AppCompatActivity zone = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Robolectric records the start on the blank activity instead of running it, so the
        // publish screen is built below from the recorded intent, which carries circleId.
        ARouter.getInstance().build("/LIVE/AnchorPublishActivity").withLong("circleId", -1L).navigation(zone);
        Intent intent = shadowOf(zone).getNextStartedActivity();
        AnchorPublishActivity publish = Robolectric.buildActivity(AnchorPublishActivity.class, intent).setup().get();
        TextView send = publish.findViewById(R.id.title_bar_sure);
        assertTrue(!send.isEnabled());

        ((EditText) publish.findViewById(R.id.et_community_content)).setText("今晚八点开播，聊聊英超");
        assertTrue(send.isEnabled());
        // the send button in the title bar reads 发布 and takes the user's tap
        View screen = publish.getWindow().getDecorView();
        // The window is settled before the tap so the title bar is laid out and the button can be
        // found by its text.
        StandIn.settle(screen);
        StandIn.tap(StandIn.shownText(screen, "发布"));
        StandIn.await(publish::isFinishing);
        // The latest toast is used as the failure message, so a failed post shows whatever toast
        // appeared instead of a bare assertion error.
        assertTrue(ShadowToast.getTextOfLatestToast(), publish.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}
