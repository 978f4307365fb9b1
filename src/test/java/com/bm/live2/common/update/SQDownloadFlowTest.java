/*
 * Covers the companion-app download offer in two ways. In the first, SQDialogManager.checkSq runs
 * against the server started from the extras/update data and opens SQDownloadActivity only on its
 * second call. In the second, a DownloadShuoQiuDialog is given a VersionSQ directly. In both, the
 * download button starts an ACTION_VIEW intent for the version's download URL.
 */
package com.bm.live2.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.bm.live2.common.activity.SQDownloadActivity;
import com.bm.live2.common.data.VersionSQ;
import com.bm.live2.common.dialog.DownloadShuoQiuDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** A6, companion app: from the second launch the main screen asks the server and, the app not being installed, opens its download page; download hands the link on. */
@RunWith(RobolectricTestRunner.class)
public class SQDownloadFlowTest {

    private ApiServer server;

    /**
     * Only the first test starts a server, so the field can still be null here.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void theSecondLaunchOpensTheDownloadPageAndDownloadOpensTheLink() throws Exception {
        server = StandIn.start("extras/update");
        AppCompatActivity main = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SQDialogManager.checkSq(main); // as BmMainActivity.initData does: the first launch only marks
        assertNull(shadowOf(main).getNextStartedActivity());

        SQDialogManager.checkSq(main);
        // A one-slot array lets the lambda keep the intent it finds. The short-circuit stops it
        // calling getNextStartedActivity again once one is found, since each call takes the next
        // intent off Robolectric's queue.
        Intent[] started = new Intent[1];
        assertTrue(StandIn.await(() -> started[0] != null || (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(SQDownloadActivity.class.getName(), started[0].getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, started[0].getIntExtra("showType", -1)); // no picture configured

        // The page is built from the very intent checkSq started, so it sees the same extras.
        SQDownloadActivity page = Robolectric.buildActivity(SQDownloadActivity.class, started[0]).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_common_dialog_sq_bg).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_common_dialog_sq_close).getVisibility());
        page.findViewById(R.id.iv_common_dialog_sq_download).performClick();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://dl.example/shuoqiu.apk", view.getDataString());
    }

    @Test
    public void theDownloadDialogGivenAVersionOpensItsLink() {
        VersionSQ version = new VersionSQ();
        version.setDownloadUrl("https://dl.example/shuoqiu.apk");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DownloadShuoQiuDialog dialog = new DownloadShuoQiuDialog();
        dialog.setVersionInfo(version, 0);
        dialog.show(host.getSupportFragmentManager(), "sq");
        // Idling the main looper lets the fragment transaction run, so getDialog returns the shown
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.iv_common_dialog_sq_download).performClick();
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://dl.example/shuoqiu.apk", view.getDataString());
    }
}
