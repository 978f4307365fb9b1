/*
 * Checks QrCodeActivity on decoded texts: a room link ends the scan with a result that makes the
 * anchor home announce that anchor's room, and any other text opens QrCodeResultActivity. scan()
 * builds the scanner from a given intent and hands the decoded text straight to its capture
 * fragment's callback, so the tests need no camera frames. setUp starts an ApiServer under
 * "liverooms/qr" and grants the camera permission before any scanner is built.
 */
package com.bm.live2.main.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.launcher.entity.LiveParams;
import com.bm.live2.main.home.fragment.AnchorHomeFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.ApiServer;

/**
 * The camera gives no frames here: the scanner is handed the text a decode would give, through
 * the capture fragment's callback, as the camera's decoder would.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("liverooms/qr");
        // The permission is granted on the application's shadow, so every activity built in the
        // test sees it.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The scanner must be set up before the callback is reached, since the capture fragment is
     * looked up in its fragment manager.
     */
    private static QrCodeActivity scan(Intent intent, String decoded) {
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, intent).setup().get();
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager().findFragmentById(R.id.fl_qr_code_container);
        // The bitmap argument is null because only the decoded text is used here.
        capture.getAnalyzeCallback().onAnalyzeSuccess(null, decoded);
        return scanner;
    }

    @Test
    public void aScannedRoomLinkOpensThatAnchorsRoomFromTheAnchorHome() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnchorHomeFragment()).commitNow();
        host.findViewById(R.id.iv_anchor_code_scan).performClick();
        // The scan icon starts QrCodeActivity for a result, so the test reads it as a
        // started-for-result intent and keeps it to deliver the result later.
        ShadowActivity.IntentForResult asked = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), asked.intent.getComponent().getClassName());

        // The link carries dkl=100, and that 100 is the anchor id expected at the end.
        QrCodeActivity scanner = scan(asked.intent, "https://h5.example.org/share/live.html?name=&dkl=100");
        assertTrue(scanner.isFinishing());
        // A room link ends the scan with RESULT_OK and the result intent that is handed back to
        // the host below.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        List<LiveParams> opened = new ArrayList<>();
        // The observer is registered before the result is delivered so that the posted LiveParams
        // is collected in opened.
        LiveEventBus.get("KEY_START_LIVE_DETAILACTIVITY_", LiveParams.class).observeForever(opened::add);
        // Feeding the scanner's result intent back to the host stands for the return from the
        // scanner, which the fragment turns into a post on "KEY_START_LIVE_DETAILACTIVITY_".
        shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        StandIn.await(() -> !opened.isEmpty());
        assertEquals("100", opened.get(0).getAnchorId());
    }

    @Test
    public void aForeignCodeShowsTheResultPageWhoseRescanReturnsToTheScanner() throws Exception {
        QrCodeActivity scanner = scan(new Intent(ApplicationProvider.getApplicationContext(), QrCodeActivity.class), "WIFI:S:cafe;T:WPA;P:secret;;");
        Intent next = shadowOf(scanner).getNextStartedActivity();
        assertEquals(QrCodeResultActivity.class.getName(), next.getComponent().getClassName());
        // For a code that is not a room link, the scanner stays open under the result page.
        assertTrue(!scanner.isFinishing());
        QrCodeResultActivity result = Robolectric.buildActivity(QrCodeResultActivity.class, next).setup().get();
        result.findViewById(R.id.btn_qr_code_rescan).performClick();
        // Rescan only finishes the result page, which returns to the scanner left open beneath it.
        assertTrue(result.isFinishing());
    }
}
