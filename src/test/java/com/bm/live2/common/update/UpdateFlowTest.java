/*
 * Runs UpdateManager.checkUpdate(1) against an ApiServer and follows what it starts:
 * UpdateActivity for a newer version, DepretedAlertActivity for an obsolete one. Each test starts
 * the server either from a named data set or from an update_check.json written into a temporary
 * folder. In the second case, its address is stored through SpUtil under KEY_ONLINE_API_DOMAIN.
 * Started activities are collected from the application's shadow and rebuilt with Robolectric so
 * their dialogs can be tapped. The later tests serve or withhold the package from a MockWebServer,
 * reaching the install-permission page, a failed-download retry and the download notification.
 */
package com.bm.live2.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.common.activity.DepretedAlertActivity;
import com.bm.live2.common.activity.InstallPermissoinActivity;
import com.bm.live2.common.activity.UpdateActivity;

import java.util.ArrayList;
import java.util.List;

import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** App update: the main screen's check finds a newer version and offers it; "later" counts the dismissal. */
@RunWith(RobolectricTestRunner.class)
public class UpdateFlowTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiServer server;

    /**
     * Stops the ApiServer the test started so it does not keep serving into the next test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogAndLaterCountsTheDismissal() throws Exception {
        server = StandIn.start("shell");
        Application app = ApplicationProvider.getApplicationContext();
        UpdateManager.getInstance().checkUpdate(1); // as BmMainActivity does, 1.5 s after start
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes the intent it returns, so each one found is kept in
        // started. The update screens are recorded on the application's shadow, hence
        // shadowOf(app) rather than an activity's shadow.
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return !started.isEmpty(); }));
        Intent intent = started.get(0);
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        // The default of true makes a missing extra fail, so this checks that the flag is present
        // and false.
        assertFalse(intent.getBooleanExtra("isForceUpdate", true));
        // The PkgInfo sent with the intent is kept to ask UpdateManager for its dismissal count at
        // the end.
        PkgInfo pkg = (PkgInfo) intent.getSerializableExtra("pkgInfo");

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", ((TextView) dialog.findViewById(R.id.tv_beta_title)).getText().toString());
        assertEquals("修复若干问题", ((TextView) dialog.findViewById(R.id.tv_beta_upgrade_feature)).getText().toString());
        StandIn.tap(StandIn.shownText(dialog.getWindow().getDecorView(), "以后再说"));
        assertTrue(activity.isFinishing());
        // One tap on the later button leaves the count for this package at 1.
        assertEquals(1, UpdateManager.getInstance().getAvailableCount(pkg));
    }

    @Test
    public void anObsoleteVersionIsStoppedAndTheAlertOpensTheDownloadPage() throws Exception {
        server = StandIn.start("shell/deprecated");
        Application app = ApplicationProvider.getApplicationContext();
        UpdateManager.getInstance().checkUpdate(1);
        List<Intent> started = new ArrayList<>();
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return !started.isEmpty(); }));
        assertEquals(DepretedAlertActivity.class.getName(), started.get(0).getComponent().getClassName());

        DepretedAlertActivity alert = Robolectric.buildActivity(DepretedAlertActivity.class, started.get(0)).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tv_beta_upgrade_feature);
        // The alert's text is polled until it includes the download link rather than read once.
        assertTrue(StandIn.await(() -> text.getText().toString().contains("https://dl.example/app")));
        // The cancel button opens that same link in a view intent and finishes the alert.
        dialog.findViewById(R.id.tv_cancel).performClick();
        Intent view = shadowOf(alert).getNextStartedActivity();
        assertEquals("https://dl.example/app", view.getDataString());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void anAcceptedUpdateIsDownloadedAndItsInstallAsksForThePermission() throws Exception {
        MockWebServer files = new MockWebServer(); // the package host
        // The package host answers one request with a 1,200,000-byte body of zeros, served as the
        // package file.
        files.enqueue(new MockResponse().setBody(new Buffer().write(new byte[1_200_000])));
        // Binding to the loopback address with port 0 lets the system choose a free port;
        // files.url then gives the address to write into the record.
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        File data = folder.newFolder();
        // The record file tells the ApiServer what to answer on the upgrade-check path, and its
        // path field points the download at the MockWebServer.
        Files.write(new File(data, "update_check.json").toPath(), ("{\"key\":\"channel\",\"shape\":\"first\",\"read\":[\"/-support/v1/app/check/upgrade\"],"
                + "\"records\":[{\"channel\":\"official\",\"info\":{\"status\":\"available\"},\"latest\":{\"version\":\"1.2.0\","
                + "\"status\":\"deprecated\",\"path\":\"" + files.url("/app-1.2.0.apk") + "\"}}]}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(data);
        // start(0) returns the server's base address, which is stored under KEY_ONLINE_API_DOMAIN
        // so the app's check goes to it.
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
        Application app = ApplicationProvider.getApplicationContext();
        UpdateManager.getInstance().checkUpdate(1);
        List<Intent> started = new ArrayList<>();
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return !started.isEmpty(); }));
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, started.get(0)).setup();
        // Accepting the update starts the download from the MockWebServer.
        StandIn.tap(StandIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新"));

        // The install-permission page is started only after the download, so the same polling loop
        // waits until started holds two intents.
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return started.size() >= 2; }));
        files.shutdown();
        assertEquals(InstallPermissoinActivity.class.getName(), started.get(1).getComponent().getClassName());
        InstallPermissoinActivity ask = Robolectric.buildActivity(InstallPermissoinActivity.class, started.get(1)).setup().get();
        ask.findViewById(R.id.layout_container).performClick();
        // The permission page sends the user to the unknown-sources settings screen, started for a
        // result.
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(ask).getNextStartedActivityForResult().intent.getAction());
        update.destroy();
    }
    @Test
    public void aFailedForcedDownloadOffersItsRetryAsAButton() throws Exception {
        MockWebServer files = new MockWebServer();
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        String path = files.url("/app-1.3.2.apk").toString();
        files.shutdown(); // the package host is gone: the download fails
        File data = folder.newFolder();
        // Here info carries version 1.0.0 and latest carries 1.3.2 with status available. The
        // check turns this record into a forced update, as the assertion on isForceUpdate shows.
        Files.write(new File(data, "update_check.json").toPath(), ("{\"key\":\"channel\",\"shape\":\"first\",\"read\":[\"/-support/v1/app/check/upgrade\"],"
                + "\"records\":[{\"channel\":\"official\",\"info\":{\"version\":\"1.0.0\",\"status\":\"available\"},\"latest\":{\"version\":\"1.3.2\","
                + "\"status\":\"available\",\"path\":\"" + path + "\"}}]}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(data);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
        Application app = ApplicationProvider.getApplicationContext();
        UpdateManager.getInstance().checkUpdate(1);
        List<Intent> started = new ArrayList<>();
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return !started.isEmpty(); }));
        // The default of false means only a present, true flag passes.
        assertTrue(started.get(0).getBooleanExtra("isForceUpdate", false));
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, started.get(0)).setup();
        StandIn.tap(StandIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新"));

        // After the tap, the latest dialog is the download progress dialog, which shows the retry
        // label once the download fails.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(StandIn.await(() -> StandIn.shownText(progress.getWindow().getDecorView(), "重新下载") != null));
        TextView retry = progress.findViewById(R.id.tv_confirm);
        // Worked check: the box must be at least twice the text size, for example 80 px for 40 px
        // text.
        assertTrue(retry.getHeight() >= retry.getPaint().getTextSize() * 2); // a button's box, not a line of text
        assertTrue(StandIn.await(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        update.destroy();
    }

    @Test
    public void theDownloadNotificationOfAForcedUpdateReopensItAsForced() throws Exception {
        MockWebServer files = new MockWebServer();
        files.start(InetAddress.getByName("127.0.0.1"), 0);
        String path = files.url("/app-1.3.2.apk").toString();
        files.shutdown(); // the package host is gone: the download fails
        File data = folder.newFolder();
        Files.write(new File(data, "update_check.json").toPath(), ("{\"key\":\"channel\",\"shape\":\"first\",\"read\":[\"/-support/v1/app/check/upgrade\"],"
                + "\"records\":[{\"channel\":\"official\",\"info\":{\"version\":\"1.0.0\",\"status\":\"available\"},\"latest\":{\"version\":\"1.3.2\","
                + "\"status\":\"available\",\"path\":\"" + path + "\"}}]}").getBytes(StandardCharsets.UTF_8));
        server = new ApiServer(data);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
        Application app = ApplicationProvider.getApplicationContext();
        UpdateManager.getInstance().checkUpdate(1);
        List<Intent> started = new ArrayList<>();
        assertTrue(StandIn.await(() -> { Intent i = shadowOf(app).getNextStartedActivity(); if (i != null) started.add(i); return !started.isEmpty(); }));
        assertTrue(started.get(0).getBooleanExtra("isForceUpdate", false));
        ActivityController<UpdateActivity> update = Robolectric.buildActivity(UpdateActivity.class, started.get(0)).setup();
        StandIn.tap(StandIn.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新"));
        // Waiting for the failure toast makes sure the download has ended before the activity is
        // destroyed.
        assertTrue(StandIn.await(() -> "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast())));
        update.destroy();

        UpdateManager.getInstance().showDownloadNotification(); // the download's progress notification, shown again
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by id 100, and its content PendingIntent is unwrapped to
        // the intent it would start.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(100).contentIntent).getSavedIntent();
        assertEquals(UpdateActivity.class.getName(), tapped.getComponent().getClassName());
        assertTrue(tapped.getBooleanExtra("isForceUpdate", false));
        UpdateActivity reopened = Robolectric.buildActivity(UpdateActivity.class, tapped).setup().get();
        reopened.onBackPressed(); // a forced update can't be backed out of
        // isFinishing stays false, so the reopened activity kept the forced behaviour.
        assertFalse(reopened.isFinishing());
    }
}
