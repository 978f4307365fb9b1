package com.bm.live2.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.api.bean.NewLableBean;
import com.bm.live2.common.callback.ApiCallback;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;

import java.io.File;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** K82: the shared API layer (BaseHttpApi) against the stand-in server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class BaseHttpApiTest {

    /**
     * This field is set only by serve(), so tests that use MockWebServer leave it null.
     */
    private ApiServer server;

    /**
     * Records whichever callback fires, either data or a code with its error, and sets done in
     * both cases so await can stop.
     */
    private static class Result<T> implements ApiCallback<T> {
        T data;
        Integer code;
        String error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailed(int code, String error) {
            this.code = code;
            this.error = error;
            done = true;
        }

        /**
         * Up to 100 rounds of 50 ms, about 5 s in all. Each round idles the main looper, so
         * callbacks posted to the main thread get to run, and the test fails with "no answer" if
         * nothing arrived.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("no answer", done);
        }
    }

    /**
     * server.start(0) binds a free port and returns the domain string the app will use for its
     * requests.
     */
    private void serve(File dir) throws Exception {
        server = new ApiServer(dir);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", server.start(0));
    }

    @After
    public void tearDown() {
        // The MockWebServer tests never call serve(), so there may be no ApiServer to stop.
        if (server != null) {
            server.stop();
        }
        // Logging out here keeps the user from the authorization test from leaking into later
        // tests.
        LoginManager.logout();
    }

    @Test
    public void newsLabelListComesParsedFromTheServer() throws Exception {
        serve(new File("src/test/resources/common"));
        Result<List<NewLableBean>> result = new Result<>();

        new BaseHttpApi().getNewLableList(result);
        result.await();

        assertEquals(null, result.error);
        // The data set under src/test/resources/common holds two labels, and the second is checked
        // field by field.
        assertEquals(2, result.data.size());
        assertEquals("篮球", result.data.get(1).getLableName());
        assertEquals("/news/basketball", result.data.get(1).getUrl());
    }

    @Test
    public void httpErrorReachesOnFailedWithItsCode() throws Exception {
        // A 500 (404 and the 50x gateway codes make the app's interceptor fail over to other domains).
        MockWebServer web = new MockWebServer();
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            // The domain is stored as host:port without a scheme, the same form that server.start
            // returns.
            SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + web.getPort());
            // The existing comment explains why the status is 500 and not 404 or another 50x code.
            web.enqueue(new MockResponse().setResponseCode(500).setBody("busy"));
            Result<List<NewLableBean>> result = new Result<>();

            new BaseHttpApi().getNewLableList(result);
            result.await();

            assertEquals(null, result.data);
            // The code reported by onFailed is the HTTP status itself.
            assertEquals(500, (int) result.code);
        } finally {
            web.shutdown();
        }
    }

    @Test
    public void authorizationFollowsTheLoggedInUser() throws Exception {
        MockWebServer web = new MockWebServer();
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + web.getPort());
            UserInfo user = new UserInfo();
            user.setUid(7L);
            user.setToken("tok-7");
            LoginManager.setUserInfo(user);
            web.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[]}"));
            Result<List<NewLableBean>> first = new Result<>();
            new BaseHttpApi().getNewLableList(first);
            first.await();
            // takeRequest waits up to 5 s; with a logged-in user the header is "Bearer " followed
            // by that user's token.
            assertEquals("Bearer tok-7", web.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getHeader("Authorization"));

            // After logout, the next request from a new BaseHttpApi no longer carries the token.
            LoginManager.logout();
            web.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":[]}"));
            Result<List<NewLableBean>> second = new Result<>();
            new BaseHttpApi().getNewLableList(second);
            second.await();
            assertEquals("Basic YXBwOmFwcA==", web.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getHeader("Authorization"));
        } finally {
            web.shutdown();
        }
    }
}
