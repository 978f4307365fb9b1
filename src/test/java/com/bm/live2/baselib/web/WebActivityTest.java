/*
 * Checks that WebActivity shows the title and right-hand text it was started with, loads the given
 * URL, and routes page links, load errors and bridge calls. Each test goes through open, which
 * calls the real startWithRightText, takes the intent it recorded and builds the activity from it,
 * so the url, title, jsType 201 and close text reach the activity as real extras. The tests then
 * call the installed WebViewClient and the interface registered as "publicInterfaceJs" directly,
 * and read the loaded URL, started intents and visible views. The login test sets a user in
 * LoginManager and clears it in finally, because that user is not reset between tests.
 */
package com.bm.live2.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.newWeb.NewWebConstant;
import com.bm.live2.baselib.web.interact.CommonJsInterface;
import com.bm.live2.common.manager.LoginManager;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J72: the web container opens the page it was given, with the common JS bridge, and the page's calls route on. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Returns the activity only after the main looper has been idled, so work it posted while
     * starting has run before any assertion.
     */
    private static WebActivity open(String url) {
        Application app = ApplicationProvider.getApplicationContext();
        WebActivity.startWithRightText(app, url, "活动规则", true, 201, "关闭");
        // Pops the intent recorded on the application by startWithRightText; building the activity
        // from it passes every argument above as an extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensUrlUnderTitleAndPageOpensNextWebPage() {
        String url = "http://127.0.0.1:9/h5/rules.html";
        WebActivity activity = open(url);

        assertEquals("活动规则", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals("关闭", ((TextView) activity.findViewById(R.id.tv_title_bar_sure)).getText().toString());
        WebView webView = activity.findViewById(R.id.baseWebView);
        // The shadow WebView records each URL passed to it, so this compares the start URL without
        // any network fetch.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // the page calls the bridge it was given (jsType 201)
        CommonJsInterface js = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");
        // The new page is expected as a fresh WebActivity, started from this activity's shadow,
        // carrying its URL under NewWebConstant.KEY_WEB_URL.
        js.goNextWebActivity("http://127.0.0.1:9/h5/next.html");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/h5/next.html", next.getStringExtra(NewWebConstant.KEY_WEB_URL));

        // the right-hand "关闭" closes the container
        activity.findViewById(R.id.rl_right_view_container).performClick();
        // isFinishing turns true once finish() has been called, so the click alone must end the
        // container.
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a main-frame GET request with no gesture, no redirect and no headers, so the client
     * treats each URL as a top-level navigation.
     */
    private static WebResourceRequest mainFrame(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /**
     * Offline case: no active network plus a host lookup error must show the placeholder's error
     * container with the retry message.
     */
    @Test
    public void loadErrorWhileOfflineShowsTheErrorPage() {
        WebActivity activity = open("http://127.0.0.1:9/h5/rules.html");
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, ConnectivityManager reports that no network is available.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView webView = activity.findViewById(R.id.baseWebView);
        // The error goes straight to the client the activity installed, standing in for a failed
        // main-frame load of the start URL.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrame("http://127.0.0.1:9/h5/rules.html"), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_INTERNET_DISCONNECTED";
            }
        });

        View placeholder = activity.findViewById(R.id.placeholder_new);
        assertEquals(View.VISIBLE, placeholder.findViewById(R.id.ll_place_holder_error_container).getVisibility());
        assertEquals("加载失败，请重试", ((TextView) placeholder.findViewById(R.id.tv_place_holder_error)).getText().toString());
    }

    /**
     * Online case: the network is left at Robolectric's default and a refused connection is
     * reported; only the error text is checked.
     */
    @Test
    public void loadErrorWhileOnlineShowsTheErrorPage() {
        WebActivity activity = open("http://127.0.0.1:9/h5/rules.html");
        WebView webView = activity.findViewById(R.id.baseWebView);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrame("http://127.0.0.1:9/h5/rules.html"), new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });

        StandIn.assertShown(activity.findViewById(R.id.placeholder_new).findViewById(R.id.tv_place_holder_error));
    }

    @Test
    public void aWeChatPayLinkWithoutWeChatLeavesThePageOpen() {
        WebActivity activity = open("http://127.0.0.1:9/h5/rules.html");
        // With checkActivities(true), starting an intent that no activity resolves throws, as on a
        // device with no app for the weixin scheme.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).checkActivities(true);
        WebView webView = activity.findViewById(R.id.baseWebView);
        // A true result means the client consumed the link rather than loading it, and the failed
        // start must not finish the page.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, mainFrame("weixin://wap/pay?prepayid=wx1")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() {
        WebActivity activity = open("http://127.0.0.1:9/h5/rules.html");
        WebView webView = activity.findViewById(R.id.baseWebView);
        // A different host is consumed: the WebView keeps its start URL and an ACTION_VIEW intent
        // carries the link out.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, mainFrame("https://other.example/page")));
        assertEquals("http://127.0.0.1:9/h5/rules.html", shadowOf(webView).getLastLoadedUrl());
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/page", outside.getDataString());

        // a link on the page's own host still opens in the page
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, mainFrame("http://127.0.0.1:9/h5/next.html")));
        assertEquals("http://127.0.0.1:9/h5/next.html", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Sets a user with uid 9 and token "t9", so the bridge's login call takes its logged-in path
     * and answers without opening a login screen.
     */
    @Test
    public void thePagesLoginCallAnswersAtOnceForALoggedInUser() {
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        LoginManager.setUserInfo(user);
        try {
            WebActivity activity = open("http://127.0.0.1:9/h5/rules.html");
            WebView webView = activity.findViewById(R.id.baseWebView);
            CommonJsInterface js = (CommonJsInterface) shadowOf(webView).getJavascriptInterface("publicInterfaceJs");

            js.login("onLogin");
            // The callback is posted to the main looper, so it is only loaded after this idle.
            shadowOf(Looper.getMainLooper()).idle();
            // The bridge answers by loading a javascript: URL that calls the named function with
            // the string "1".
            assertEquals("javascript:onLogin(\"1\")", shadowOf(webView).getLastLoadedUrl());
        } finally {
            // Logging out in finally keeps the user from leaking into later tests even when an
            // assertion fails.
            LoginManager.logout();
        }
    }
}
