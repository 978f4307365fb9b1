package com.bm.live.xmsport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live1.TYDomainProviderSDK;
import com.bm.live1.bean.DomainBean;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.api.StatisticsHttpApi;
import com.bm.live2.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K81: a request whose host answers 503 is retried on the domain the domain SDK picks, and its answer reaches the caller. */
@RunWith(RobolectricTestRunner.class)
public class DomainFailoverTest {

    private ApiServer backup;
    private final MockWebServer dead = new MockWebServer();

    @After
    public void stop() throws Exception {
        backup.stop();
        dead.shutdown();
    }

    @Test
    public void newsReadReportMovesToTheBackupDomainWhenTheHostFails() throws Exception {
        backup = StandIn.start("core");
        String backupHost = SpUtil.getString("KEY_ONLINE_API_DOMAIN");
        dead.enqueue(new MockResponse().setResponseCode(503));
        dead.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + dead.getPort());
        List<DomainBean> domains = new ArrayList<>();
        domains.add(new DomainBean("http://" + backupHost, "", ""));
        TYDomainProviderSDK.init(new TYDomainProviderSDK.Builder()
                .setContext(ApplicationProvider.getApplicationContext())
                .setEncrypted(true)
                .setDomains(domains)
                .build());

        List<String> answers = new ArrayList<>();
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
        assertEquals(1, dead.getRequestCount());
        assertTrue(answers.get(0), answers.get(0).contains("\"newsId\":\"n1\""));
    }
}
