/*
 * Checks how the WebChromeClient installed by BaseWebFragment answers a page's camera request. The
 * request is granted when its origin matches the loaded page's scheme, host and port, and denied
 * for any other site. open() hosts the fragment in a bare AppCompatActivity with the page URL
 * under KEY_WEB_URL. cameraFor builds a PermissionRequest whose grant and deny record their
 * outcome in a one-element array.
 */
package com.bm.live2.common.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The common web page: what a page may use of the phone. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebFragmentTest {

    /** A page's request for the camera, answered into answer[0]. */
    private static PermissionRequest cameraFor(String origin, String[] answer) {
        // The request asks only for RESOURCE_VIDEO_CAPTURE. answer[0] stays null if the client
        // neither grants nor denies.
        return new PermissionRequest() {
            public Uri getOrigin() {
                return Uri.parse(origin);
            }

            public String[] getResources() {
                return new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            public void grant(String[] resources) {
                answer[0] = "granted";
            }

            public void deny() {
                answer[0] = "denied";
            }
        };
    }

    private static WebView open(String url) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseWebFragment fragment = new BaseWebFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", url);
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, and the idle that follows runs posted
        // work, so the WebView and its client exist before getWebView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getWebView();
    }

    @Test
    public void theCameraIsDeniedToAnotherSite() {
        WebView webView = open("http://127.0.0.1:9/h5/rules.html");
        String[] answer = new String[1];
        // shadowOf exposes the client the fragment set on its WebView, so the test calls
        // onPermissionRequest directly.
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraFor("https://other.example/", answer));
        assertEquals("denied", answer[0]);
    }

    @Test
    public void theCameraIsGrantedToThePagesOwnHost() {
        WebView webView = open("http://127.0.0.1:9/h5/rules.html");
        String[] answer = new String[1];
        shadowOf(webView).getWebChromeClient().onPermissionRequest(cameraFor("http://127.0.0.1:9/", answer));
        assertEquals("granted", answer[0]);
    }
}
