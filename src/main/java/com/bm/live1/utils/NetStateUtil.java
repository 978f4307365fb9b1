/*
 * Provides a one-packet system ping check and HTTPS trust helpers. The trust manager and the
 * hostname verifier forward every check to the platform defaults. trustAllCertificates builds an
 * SSL context on that trust manager and installs it as HttpsURLConnection's default socket
 * factory, which affects every later connection in the process.
 */
package com.bm.live1.utils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NetStateUtil {
    /**
     * Each method forwards to the platform default X509 trust manager, so certificates are
     * accepted or rejected exactly as the default would decide.
     */
    public static class MiTM implements TrustManager, X509TrustManager {
        /**
         * Resolved once per instance; if no default X509 trust manager can be found, constructing
         * MiTM throws IllegalStateException.
         */
        private final X509TrustManager delegate = defaultTrustManager();

        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            delegate.checkClientTrusted(certs, authType);
        }

        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            delegate.checkServerTrusted(certs, authType);
        }

        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initializing with a null KeyStore loads the system's default trusted certificates.
            tmf.init((KeyStore) null);
            // Uses the first X509TrustManager the factory returns, even if it returns several.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Captured once when the class loads, so a later change to the default verifier does not reach
     * this wrapper.
     */
    private static final HostnameVerifier mDefaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    private static HostnameVerifier mHostnameVerifier = new HostnameVerifier() {
        public boolean verify(String hostname, SSLSession session) {
            return mDefaultHostnameVerifier.verify(hostname, session);
        }
    };

    public static HostnameVerifier getHostnameVerifier() {
        return mHostnameVerifier;
    }

    public static boolean ping(String host) {
        Process process = null;
        boolean state = false;
        try {
            // 主机名作为单独参数传入，避免被拆分成额外的命令参数
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "5", host});
            // waitFor blocks until ping exits; with one packet and a 5-second reply wait, that is
            // roughly bounded by 5 seconds.
            int status = process.waitFor();
            // Exit status 0 means a reply arrived; any other status, or an exception from exec or
            // waitFor, leaves state false.
            if (status == 0) {
                state = true;
            } else {
                state = false;
            }
        } catch (IOException e) {
        } catch (Exception e) {
        } finally {
            if (process != null) {
                try {
                    // Runs on every path, including an interrupted wait, so no ping process is
                    // left running.
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return state;
    }

    public static void trustAllCertificates() throws Exception {
        TrustManager[] trustAllCerts = new TrustManager[]{new MiTM()};

        SSLContext sc = SSLContext.getInstance("SSL");
        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source.
        sc.init(null, trustAllCerts, null);
        // This is a static default, so every HttpsURLConnection created afterwards uses this
        // factory unless given its own.
        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

}
