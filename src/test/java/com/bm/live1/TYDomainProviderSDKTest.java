/*
 * Feeds a Base64-encoded domain response to the provider SDK after initialising it with a two-host
 * CDN whitelist and an empty domain list. The test expects an entry with no cdn field to be kept.
 * A whitelisted CDN given plain or Base64-encoded must be kept and decoded. A CDN outside the
 * whitelist must drop its entry, leaving three domains sorted by weight from high to low.
 */
package com.bm.live1;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live1.bean.DomainBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TYDomainProviderSDKTest {

    /**
     * NO_WRAP keeps Base64 output on one line, so long inputs such as the whole JSON body get no
     * line breaks.
     */
    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void domainResponseKeepsWhitelistedCdnsDecodedAndSortsByWeight() {
        Set<String> whitelist = new HashSet<>();
        whitelist.add("cdn-a.example.test");
        whitelist.add("cdn-b.example.test");
        TYDomainProviderSDK.init(new TYDomainProviderSDK.Builder()
                .setContext(ApplicationProvider.getApplicationContext())
                .setWhitelist(whitelist)
                .setDomains(new ArrayList<>())
                .build());

        // Weights 2, 9, 5 and 4; api3 is dropped for its CDN, so the order is 9, 4, 2, that is
        // api2, api4, api1, and api4 stays despite having no cdn.
        String json = "{\"code\":200,\"data\":["
                + "{\"domain\":\"api1.example.test\",\"cdn\":\"" + b64("cdn-a.example.test") + "\",\"weight\":2},"
                + "{\"domain\":\"api2.example.test\",\"cdn\":\"cdn-b.example.test\",\"weight\":9},"
                + "{\"domain\":\"api3.example.test\",\"cdn\":\"" + b64("evil.example.test") + "\",\"weight\":5},"
                + "{\"domain\":\"api4.example.test\",\"weight\":4}]}";
        TYDomainProviderSDK.parseDomainResponse(b64(json));

        List<DomainBean> sorted = TYDomainProviderSDK.getSortedDomains();
        assertEquals(3, sorted.size());
        assertEquals("api2.example.test", sorted.get(0).getDomain());
        assertEquals("cdn-b.example.test", sorted.get(0).getCdn());
        assertEquals("api4.example.test", sorted.get(1).getDomain());
        assertEquals("api1.example.test", sorted.get(2).getDomain());
        assertEquals("cdn-a.example.test", sorted.get(2).getCdn());

        // a failed response leaves the cached list as it was
        TYDomainProviderSDK.parseDomainResponse(b64("{\"code\":500,\"data\":[{\"domain\":\"x.example.test\"}]}"));
        assertEquals(3, TYDomainProviderSDK.getSortedDomains().size());
    }
}
