/*
 * Each test queues one canned JSON reply on a loopback MockWebServer, sends one request through
 * RxHttp, then checks both the parsed result and the request the server recorded. setUp wires
 * DefaultConfig's static hooks to that server and to two lists, so a test can see the raw bodies
 * given to the SSO hook and the codes given to the response-code listener. tearDown resets every
 * hook to null before stopping the server, so no hook carries over into the next test.
 */
package rxhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.entity.ErrorInfo;
import rxhttp.wrapper.entity.PageList;
import rxhttp.wrapper.exception.ParseException;

/** Requests built through RxHttp and the app's DefaultConfig, answered by a local server. */
@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {

    /**
     * Item type filled from each element of data.datas by matching the JSON keys name and id.
     */
    public static class Label {
        String name;
        int id;
    }

    private MockWebServer server;
    /**
     * Filled by the hooks set in setUp; JUnit 4 makes a new test instance per method, so each test
     * starts with empty lists.
     */
    private final List<String> seenBodies = new ArrayList<>();
    private final List<Integer> seenCodes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        String base = server.url("/").toString();
        DefaultConfig.setDomain(() -> base.substring(0, base.length() - 1));
        DefaultConfig.setSsoHandle(seenBodies::add);
        DefaultConfig.setResponseCodeListener((code, msg) -> seenCodes.add(code));
        // Appends sign=<number of params>, using & when the URL already has a query; the GET test
        // adds one param (page), so its path ends in ?page=1&sign=1.
        DefaultConfig.setSignature((url, params, extra) -> url + (url.contains("?") ? "&" : "?") + "sign=" + params.size());
    }

    @After
    public void tearDown() throws Exception {
        // The hooks are static, so they are cleared here; otherwise this test's lists would keep
        // receiving calls from later tests.
        DefaultConfig.setSignature(null);
        DefaultConfig.setSsoHandle(null);
        DefaultConfig.setResponseCodeListener(null);
        DefaultConfig.setDomain(null);
        server.shutdown();
    }

    @Test
    public void getWithDefaultDomainQueryHeadersSignatureParsesPageListThroughInTreeParser() throws Exception {
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":2,\"datas\":[{\"name\":\"足球\",\"id\":1},{\"name\":\"篮球\",\"id\":2}]}}";
        server.enqueue(new MockResponse().setBody(json));

        PageList<Label> page = RxHttp.get("/news/app/newLableList")
                .add("page", 1)
                .addHeader("Authorization", "Basic YXBwOmFwcA==")
                .asResponsePageList(Label.class)
                .blockingFirst();

        // total is read from data.total and the items from data.datas inside the code/msg/data
        // envelope.
        assertEquals(2, page.getTotal());
        assertEquals("篮球", page.getDatas().get(1).name);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/news/app/newLableList?page=1&sign=1", request.getPath());
        assertEquals("Basic YXBwOmFwcA==", request.getHeader("Authorization"));
        // The SSO hook gets the whole response body, envelope included, not just data.
        assertEquals(json, seenBodies.get(0));
    }

    @Test
    public void postJsonSendsParamsAsJsonAndNullDataGivesMsg() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"msg\":\"saved\",\"data\":null}"));

        // Params go out as one JSON object in the order they were added; data is null, so
        // asResponse(String.class) yields msg instead.
        String result = RxHttp.postJson("/feedback/save").add("uid", 7).add("type", "a").asResponse(String.class).blockingFirst();

        assertEquals("saved", result);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"uid\":7,\"type\":\"a\"}", request.getBody().readUtf8());
        assertEquals(200, (int) seenCodes.get(0));
    }

    @Test
    public void serverErrorCodeIsParseExceptionAndReachesCodeListener() {
        server.enqueue(new MockResponse().setBody("{\"code\":9527,\"msg\":\"login again\",\"data\":null}"));
        Throwable[] error = new Throwable[1];
        // blockingSubscribe waits on this thread until the stream ends, so error[0] is set before
        // the asserts run, and any emitted item fails the test.
        RxHttp.get("/user/info").asResponse(Label.class).blockingSubscribe(x -> fail(), t -> error[0] = t);

        // A non-success code such as 9527 ends the stream with ParseException; ErrorInfo reads the
        // envelope's code and msg back out of it.
        assertTrue(error[0] instanceof ParseException);
        ErrorInfo info = new ErrorInfo(error[0]);
        assertEquals(9527, info.getErrorCode());
        assertEquals("login again", info.getErrorMsg());
        assertEquals(9527, (int) seenCodes.get(0));
    }

}
