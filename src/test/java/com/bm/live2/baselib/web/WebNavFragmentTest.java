/*
 * Checks where WebNavFragment sends links its page follows. open hosts the fragment in a bare
 * AppCompatActivity with the URL under the "KEY_WEB_URL" argument, then the tests pass link
 * requests to the WebView's client. A link on the page's own host is expected to load in the
 * WebView and start nothing, while another host must keep the loaded URL and start an ACTION_VIEW
 * intent from the host activity.
 */
package com.bm.live2.baselib.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page with a title bar: where the links a page follows open. */
@RunWith(RobolectricTestRunner.class)
public class WebNavFragmentTest {

    /**
     * Reassigned by each open call; tests read started intents from this activity's shadow.
     */
    private AppCompatActivity host;

    /**
     * commitNow attaches the fragment at once so its view and WebView exist, and the idle then
     * runs whatever load the fragment posted.
     */
    private WebView open(String url) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WebNavFragment fragment = new WebNavFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getWebView();
    }

    /**
     * Builds a user-initiated (hasGesture true) main-frame GET request for the given URL.
     */
    private static WebResourceRequest link(String url) {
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
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void aLinkOnThePagesHostOpensInThePage() {
        WebView webView = open("http://127.0.0.1:9/h5/rules.html");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link("http://127.0.0.1:9/h5/next.html")));
        assertEquals("http://127.0.0.1:9/h5/next.html", shadowOf(webView).getLastLoadedUrl());
        // A null next intent shows the same-host link stayed inside the page.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() {
        WebView webView = open("http://127.0.0.1:9/h5/rules.html");
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link("https://other.example/page")));
        assertEquals("http://127.0.0.1:9/h5/rules.html", shadowOf(webView).getLastLoadedUrl());
        Intent outside = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://other.example/page", outside.getDataString());
    }
}
