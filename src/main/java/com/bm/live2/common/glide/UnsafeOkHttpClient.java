package com.bm.live2.common.glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client Glide loads images through: one shared client with image-friendly timeouts
 * that follows redirects. Certificates are checked by the platform's trust store; this build
 * does not switch certificate checking off.
 */
public class UnsafeOkHttpClient {

    private static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized (UnsafeOkHttpClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .followRedirects(true)
                            .followSslRedirects(true)
                            .retryOnConnectionFailure(true)
                            // Reports download progress to the screens that asked for it.
                            .addNetworkInterceptor(com.bm.live2.common.glide.progress.ProgressManager.getInstance().getInterceptor())
                            .build();
                }
            }
        }
        return client;
    }
}
