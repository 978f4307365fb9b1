/*
 * Checks the URL-signing schemes that the cdn and type arguments of CDNSignFactory.sign select.
 * Each test matches the result against a pattern, then recomputes the MD5 from the captured parts
 * and the key secret. The tests therefore hold whatever timestamp or nonce the signer picks.
 */
package com.bm.live1.cdn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CDNSignFactoryTest {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; %032x pads with leading zeros, so the result is
     * always 32 characters, as the patterns expect.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Every call passes the same empty map, empty string and key secret; only the URL, provider
     * name and sign type vary.
     */
    private static String sign(String raw, String cdn, String type) {
        return CDNSignFactory.sign(raw, new HashMap<>(), "", cdn, "secret", type);
    }

    @Test
    public void aliyunAuthKeyHashesPathExpiryUidRandAndToken() throws Exception {
        // The http input must come back as https, with auth_key added after the existing query as
        // expiry-0-0-hash; expiry must be within 60 s of now plus 3600 s.
        String url = sign("http://cdn.example.test/live/a.m3u8?x=1", "ALIYUN", "a");
        Matcher m = Pattern.compile("^https://cdn\\.example\\.test/live/a\\.m3u8\\?x=1&auth_key=(\\d+)-0-0-([0-9a-f]{32})$").matcher(url);
        assertTrue(url, m.matches());
        long expiry = Long.parseLong(m.group(1));
        assertTrue(Math.abs(expiry - (System.currentTimeMillis() / 1000 + 3600)) < 60);
        assertEquals(md5("/live/a.m3u8-" + m.group(1) + "-0-0-secret"), m.group(2));
    }

    @Test
    public void tencentAuthAddsSignWithNonceAndKeepsScheme() throws Exception {
        // This scheme keeps http; the sign value is a timestamp, a 32-hex nonce, 0 and the MD5 of
        // path, timestamp, nonce, 0 and key joined by hyphens.
        String url = sign("http://cdn.example.test/v.flv", "tencent", "A");
        Matcher m = Pattern.compile("^http://cdn\\.example\\.test/v\\.flv\\?sign=(\\d+)-([0-9a-f]{32})-0-([0-9a-f]{32})$").matcher(url);
        assertTrue(url, m.matches());
        assertEquals(md5("/v.flv-" + m.group(1) + "-" + m.group(2) + "-0-secret"), m.group(3));
    }

    @Test
    public void pathSigningPutsStampAndHashBeforeThePath() throws Exception {
        // A 12-digit stamp and the MD5 of key, stamp and path are inserted as path segments before
        // the original path, and the query stays at the end.
        String url = sign("https://cdn.example.test/live/b.flv?q=2", "hw", "B");
        Matcher m = Pattern.compile("^https://cdn\\.example\\.test/(\\d{12})/([0-9a-f]{32})/live/b\\.flv\\?q=2$").matcher(url);
        assertTrue(url, m.matches());
        assertEquals(md5("secret" + m.group(1) + "/live/b.flv"), m.group(2));
    }

    @Test
    public void unknownProviderOrSignTypeGivesNoSignature() {
        // An unknown provider gives null, while a known provider with an unsupported or null type
        // gives an empty string, so callers see two different empty results.
        assertNull(sign("https://cdn.example.test/a", "akamai", "A"));
        assertEquals("", sign("https://cdn.example.test/a", "aliyun", "C"));
        assertEquals("", sign("https://cdn.example.test/a", "hw", null));
    }
}
