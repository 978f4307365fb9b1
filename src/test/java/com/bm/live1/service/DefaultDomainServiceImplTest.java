/*
 * Points every endpoint in a DefaultDomainServiceImpl config at a local port with nothing
 * listening, so the tertiary API and both backup URLs fail to connect. The callback must then have
 * been called exactly once, with null, by the time requestDomains returns. In this setup the whole
 * chain, backups included, therefore finishes within the call.
 */
package com.bm.live1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live1.bean.DomainBean;
import com.bm.live1.bean.OOSDomainUrl;
import com.bm.live1.callback.Callback;
import com.bm.live1.config.Config;
import com.bm.live1.customapi.CustomApi;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultDomainServiceImplTest {

    @Test
    public void whenEveryBackupUrlFailsTheCallerIsToldWithNull() throws Exception {
        int port;
        // Binding port 0 takes a free port from the system; closing the socket leaves nothing
        // listening on it, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        final String base = "http://127.0.0.1:" + port + "/";

        Config config = new Config().setContext(ApplicationProvider.getApplicationContext());
        config.setTertiaryApi(new CustomApi() {
            @Override
            public String getApi() {
                return base + "default";
            }

            @Override
            public Map<String, String> getParams() {
                return null;
            }

            @Override
            public String getHost() {
                return null;
            }
        });
        // Two backup URLs in a hash set, whose order is not fixed; both fail, so the order does
        // not matter here.
        Set<OOSDomainUrl> backups = new HashSet<>();
        backups.add(new OOSDomainUrl(base + "backup-a", 1));
        backups.add(new OOSDomainUrl(base + "backup-b", 1));
        config.setOosDomainUrls(backups);

        final List<List<DomainBean>> answers = new ArrayList<>();
        new DefaultDomainServiceImpl(config).requestDomains("", "", new Callback<List<DomainBean>>() {
            @Override
            public void onCallback(List<DomainBean> domains) {
                answers.add(domains);
            }
        });

        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
