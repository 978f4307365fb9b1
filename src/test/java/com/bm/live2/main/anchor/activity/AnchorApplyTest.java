/*
 * Walks a rejected anchor applicant, logged in as uid 1001, from the apply provider to the web
 * form. The provider, bound to a plain home activity, leads to a start of the result activity.
 * That activity shows the failed state, its reason and its note. Its update button starts the web
 * activity with type 204 and a PendingAnchor URL. Calling the page-title bridge on the form's
 * WebView then sets the title bar. Robolectric only records started activities, so each step
 * builds the next activity from the Intent the previous one started.
 */
package com.bm.live2.main.anchor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.routerApi.IAnchorApplyProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AnchorApplyTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/apply");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        user.setToken("tk-1001");
        LoginManager.setUserInfo(user);
        // The token is set both inside the user info and directly on LoginManager.
        LoginManager.setToken("tk-1001");
    }

    @After
    public void tearDown() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void aRejectedApplicantSeesTheReasonAndReopensTheFormWhoseBridgeSetsTheTitle() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Looked up by route path and cast, so a route bound to another type fails here with a
        // ClassCastException.
        IAnchorApplyProvider provider = (IAnchorApplyProvider) ARouter.getInstance().build("/LIVE/AnchorApplyProvider").navigation();
        provider.init(app); // ARouter keeps one provider a process; each test has its own Application
        provider.bindLifecycle(home);
        // Binding and then at once unbinding is all the lifecycle the test gives; the start is
        // then awaited on the application, not on home.
        provider.unbindLifecycle(home);
        // peek leaves the Intent queued; getNextStartedActivity on the next line takes it off.
        StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AnchorApplyResultActivity.class.getName(), next.getComponent().getClassName());

        AnchorApplyResultActivity result = Robolectric.buildActivity(AnchorApplyResultActivity.class, next).setup().get();
        TextView state = result.findViewById(R.id.tvState);
        // The state text is filled after setup, so the test waits until it has any text before
        // comparing.
        StandIn.await(() -> state.getText().length() > 0);
        assertEquals("审核失败", state.getText().toString());
        StandIn.assertShown(state);
        assertEquals("失败原因：手持证件照不清晰", ((TextView) result.findViewById(R.id.tvMsg)).getText().toString());
        assertEquals("备注:请在白天重新拍摄", ((TextView) result.findViewById(R.id.tv_content_msg)).getText().toString());

        StandIn.tap(result.findViewById(R.id.btnUpdate));
        // This start is recorded on the result activity itself, not on the application.
        Intent form = shadowOf(result).getNextStartedActivity();
        // The default 0 makes a missing extra fail the comparison with 204.
        assertEquals(204, form.getIntExtra("KEY_WEB_JS_TYPE", 0));
        assertTrue(form.getStringExtra("KEY_WEB_URL").contains("/PendingAnchor"));
        AnchorApplyWebActivity web = Robolectric.buildActivity(AnchorApplyWebActivity.class, form).setup().get();
        // findFirst().get() throws if no AnchorApplyWebFragment is attached. The WebView found
        // here is the one whose registered anchorApplyJs object is called next, just as page
        // script would call it.
        WebView webView = web.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnchorApplyWebFragment).map(f -> ((AnchorApplyWebFragment) f).getWebView()).findFirst().get();
        ((AnchorApplyJsInterface) shadowOf(webView).getJavascriptInterface("anchorApplyJs")).setPageTitle("主播认证");
        // The title may reach the bar after the bridge call returns, so the test waits for it
        // before asserting.
        StandIn.await(() -> "主播认证".contentEquals(((TextView) web.findViewById(R.id.tvTitle)).getText()));
        assertEquals("主播认证", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
    }
}
