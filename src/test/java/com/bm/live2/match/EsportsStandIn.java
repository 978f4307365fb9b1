package com.bm.live2.match;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.baselib.utils.DebugUtils;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/**
 * The API stand-in for the e-sports, circle and material tests, with the app pointed at it: the
 * online-domain setting, and the current domain as the domain SDK would save it (the built-in
 * domains are hidden strings, blank here), over http as in the dev environment.
 */
public final class EsportsStandIn {

    private EsportsStandIn() {
    }

    public static ApiServer start() throws Exception {
        ApiServer server = new ApiServer(new File("src/test/resources/esports"));
        String host = server.start(0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", host);
        DebugUtils.setEnvModel(DebugUtils.ENV_DEV);
        DomainCacheManager.getInstance().saveDomain(new com.bm.live1.bean.DomainBean(host + "/", "A", "", ""));
        return server;
    }

    /** Lays a list out at a phone's size, so that its rows exist to be tapped. */
    public static void layOut(android.view.View list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper while the app's worker threads answer, until done or ~5 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
