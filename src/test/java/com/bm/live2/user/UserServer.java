package com.bm.live2.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live1.bean.DomainBean;
import com.bm.live2.common.api.DomainCacheManager;
import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.server.ApiServer;

/** Starts the API stand-in on 127.0.0.1 with the records of src/test/resources/user for the user-area tests. */
public final class UserServer {

    private UserServer() {
    }

    public static ApiServer start() throws Exception {
        ApiServer server = new ApiServer(new File("src/test/resources/user"));
        String host = server.start(0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", host);
        // The app's base URL is the domain its domain provider handed out (DomainCacheManager); the
        // hidden path prefix is blank, so the domain carries the "/" before the paths.
        DomainCacheManager.getInstance().setCurrentDomain(new DomainBean(host + "/", "", ""));
        return server;
    }

    /** Runs the main looper until the condition holds (answers come on real threads), ~5 s at most. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }
}
