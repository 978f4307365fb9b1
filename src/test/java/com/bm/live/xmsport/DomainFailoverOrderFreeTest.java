package com.bm.live.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live1.DomainDataManager;
import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.bean.DomainBean;
import com.bm.live2.common.api.StatisticsHttpApi;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K81: a request whose host answers 503 is retried on the domain the domain SDK picks, and its answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class DomainFailoverOrderFreeTest {

    /**
     * Its address is the one domain seeded into the SDK, and its records show which requests
     * reached it.
     */
    private ApiServer backup;
    private String backupDomain;
    /**
     * Each test queues its 503 before starting this server on a free port, because the port is
     * known only after start.
     */
    private final MockWebServer dead = new MockWebServer();

    /**
     * The domain SDK's state is process-wide: an earlier test's ping (the 10-s ticker) can leave the
     * SDK's retry loop probing, which puts its domains back in the shared list after every round
     * until a domain answers or the network drops. Drop the network until the list stays empty, then
     * seed the SDK through its own API, as a debug build's single-domain test mode does, and wait
     * until its load has replaced the list.
     */
    @Before
    public void seedTheDomainSdk() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Ends after 10 passes in a row that find the list empty (about 1 s of quiet), or after
        // 100 passes in all; a pass that finds entries resets quiet to 0, so a list refilled
        // during the 100 ms sleep starts the count again.
        for (int i = 0, quiet = 0; quiet < 10 && i < 100; i++) {
            quiet = DomainDataManager.getInstance().size() == 0 ? quiet + 1 : 0;
            DomainDataManager.getInstance().clear();
            Thread.sleep(100);
        }
        // Restores the saved network so that the requests under test can go out.
        shadowOf(cm).setActiveNetworkInfo(network);
        backup = StandIn.start("extras/domain");
        backupDomain = "http://" + SpUtil.getString("KEY_ONLINE_API_DOMAIN");
        TYDomainProviderSDK.setEnabled(true);
        // Drops any domain an earlier test in this process left current.
        DomainDataManager.getInstance().setCurrentDomain(null);
        TYDomainProviderSDK.init(new TYDomainProviderSDK.Builder()
                .setContext(ApplicationProvider.getApplicationContext())
                .setEncrypted(true)
                .setDomains(new ArrayList<>(Collections.singletonList(new DomainBean(backupDomain, "", ""))))
                .build());
        DomainBean seeded = new DomainBean(backupDomain, "", "");
        // Needs both exactly one entry and that entry matching the seeded domain, so a leftover
        // domain kept alongside it fails the wait (about 5 s).
        assertTrue(StandIn.await(() -> DomainDataManager.getInstance().size() == 1
                && DomainDataManager.getInstance().findDomain(seeded) != null));
    }

    @After
    public void stop() throws Exception {
        backup.stop();
        dead.shutdown();
    }

    @Test
    public void newsReadReportMovesToTheSdksDomainWhenTheHostFails() throws Exception {
        dead.enqueue(new MockResponse().setResponseCode(503));
        dead.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + dead.getPort());
        List<String> answers = new ArrayList<>();
        // Either outcome adds to answers, so the wait ends on failure too and the assertion
        // message shows "failed <code>".
        new StatisticsHttpApi().reportNewsLook("n1", "c", "1700000000", new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                answers.add(body);
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("failed " + code);
            }
        });

        assertTrue(StandIn.await(() -> !answers.isEmpty()));
        // The dead host was asked exactly once, so the retry went elsewhere and not back to it.
        assertEquals(1, dead.getRequestCount());
        assertTrue(answers.get(0), answers.get(0).contains("\"newsId\":\"n1\""));
        assertEquals(1, backup.records("/-news/integral/app/look").size());
    }

    @Test
    public void aHostAnswering503WithAPageStillMovesTheRequestToTheSdksDomain() throws Exception {
        // Same path, but the 503 carries an HTML page; only the answer reaching the caller is
        // checked here.
        dead.enqueue(new MockResponse().setResponseCode(503).setBody("<html>503 Service Unavailable</html>"));
        dead.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + dead.getPort());
        List<String> answers = new ArrayList<>();
        new StatisticsHttpApi().reportNewsLook("n2", "c", "1700000000", new ApiCallback<String>() {
            @Override
            public void onSuccess(String body) {
                answers.add(body);
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.add("failed " + code);
            }
        });

        assertTrue(StandIn.await(() -> !answers.isEmpty()));
        assertTrue(answers.get(0), answers.get(0).contains("\"newsId\":\"n2\""));
    }
}
