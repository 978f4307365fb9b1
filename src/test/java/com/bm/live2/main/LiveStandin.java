package com.bm.live2.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live1.bean.DomainBean;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import rxhttp.DefaultConfig;
import standin.server.ApiServer;

/** Test support for the live area: the API stand-in on 127.0.0.1 as the app's domains. */
public final class LiveStandin {

    public final ApiServer server;

    /** Serves src/test/resources/live/NAME; the app's domain (and the live domain) point at it. */
    public LiveStandin(String name) throws Exception {
        this(name, false);
    }

    /**
     * With prefixed, the domain ends in "/": the hidden path prefix (StringChartEncrypt.url_qiu)
     * is blank here, so paths written as url_qiu + "-news/..." then arrive as "/-news/...".
     */
    public LiveStandin(String name, boolean prefixed) throws Exception {
        server = new ApiServer(new File("src/test/resources/live/" + name));
        String host = server.start(0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", host);
        DebugUtils.setEnvModel(DebugUtils.ENV_TEST);
        DomainCacheManager.getInstance().saveDomain(new DomainBean(prefixed ? host + "/" : host, "A", "", ""));
        // RxHttp's default domain, for the paths requested without a base URL.
        DefaultConfig.setDomain(() -> "http://" + host + "/");
    }

    public void stop() {
        server.stop();
        DebugUtils.setEnvModel(DebugUtils.ENV_RELEASE);
        DefaultConfig.setDomain(null);
    }

    /** Runs the main looper while network threads answer, until done or about 5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
