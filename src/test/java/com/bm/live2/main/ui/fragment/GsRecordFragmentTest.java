/*
 * Checks the live room's 竞猜 记录 page, GsRecordFragment, against a MockWebServer that records every
 * path it is asked for. Score-list requests get 20 rows for page 1 and one row for any other page,
 * but the first request for page 2 fails; any other path is taken as a bet's cancel and answered
 * with success. setUp points the app's API domain at that server, open() adds the fragment and
 * waits for the first page, and the tests then tap a cancel or pull for more pages.
 */
package com.bm.live2.main.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.common.utils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.server.ApiServer;

/** The live room's 竞猜 记录 page: the viewer's bets, 20 a page, from a server that can fail a page. */
@RunWith(RobolectricTestRunner.class)
public class GsRecordFragmentTest {

    private ApiServer standin;
    private MockWebServer web;
    /** The paths asked of the server, in order. */
    private final List<String> asked = new CopyOnWriteArrayList<>();
    /**
     * Counts requests for page 2 only, so the dispatcher can fail the first one alone.
     */
    private final AtomicInteger secondPageAsks = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/room");
        web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path is recorded, cancels included, so a test can look for a bet number on
                // the path.
                asked.add(request.getRequestUrl().encodedPath());
                if (!"/-score/v1/".equals(request.getRequestUrl().encodedPath())) {
                    // a bet's cancel: the bet number on the path
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":true}");
                }
                String page = request.getRequestUrl().queryParameter("pageNum");
                // the first ask for page 2 fails, the next one answers
                if ("2".equals(page) && secondPageAsks.incrementAndGet() == 1) {
                    return new MockResponse().setBody("{\"code\":500,\"msg\":\"busy\",\"data\":null}");
                }
                StringBuilder rows = new StringBuilder();
                // Page 1 gives rows B1-0 to B1-19 and any other page one row, such as B2-0; each
                // row starts with a comma except the first.
                for (int i = 0; i < ("1".equals(page) ? 20 : 1); i++) {
                    // unsettled bets (status 1) on a match still open to cancelling (match status 1)
                    rows.append(i == 0 ? "" : ",").append("{\"adBNo\":\"B").append(page).append('-').append(i)
                            .append("\",\"sportId\":1,\"typeId\":\"2\",\"adBItem\":\"主队\",\"adO\":\"1.92\",\"adBAmount\":\"1000\",")
                            .append("\"adSStatus\":1,\"matchStatus\":\"1\"}");
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"datas\":[" + rows + "]}}");
            }
        });
        // Port 0 lets the system choose a free port, read back by getPort().
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + web.getPort());
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
        standin.stop();
    }

    private GsRecordFragment open(AppCompatActivity host) throws Exception {
        GsRecordFragment records = GsRecordFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, records).commitNow();
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);
        // More than 20 items means the first page is shown; the last test expects 22 items for 21
        // rows, so the count holds one item beyond the rows.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() > 20 && list.findViewHolderForAdapterPosition(0) != null));
        StandIn.settle(host.getWindow().getDecorView());
        return records;
    }

    @Test
    public void anUnsettledBetOpenToCancellingOffersItsCancel() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        GsRecordFragment records = open(host);
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);

        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCancelOrder));
        // The first bet's cancel is expected to ask for its bet number on the path,
        // "/-score/v1/B1-0".
        assertTrue(StandIn.await(() -> asked.contains("/-score/v1/B1-0")));
    }

    @Test
    public void aNextPageThatFailedComesOnTheNextPull() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        GsRecordFragment records = open(host);
        RecyclerView list = records.getView().findViewById(R.id.recyclerView);
        SmartRefreshLayout footer = records.getView().findViewById(R.id.smartRefreshLayout);

        // the first pull's page 2 fails; the footer's load ends, and a second pull asks again
        footer.autoLoadMore();
        // The first pull's request for page 2 gets the 500 answer, and the wait holds until that
        // request has been counted.
        assertTrue(StandIn.await(() -> secondPageAsks.get() == 1));
        StandIn.settle(host.getWindow().getDecorView());
        footer.autoLoadMore();
        // The second pull asks for page 2 again and, now answered, adds one row, pushing the count
        // above 21.
        StandIn.await(() -> list.getAdapter().getItemCount() > 21);
        StandIn.settle(host.getWindow().getDecorView());

        assertEquals(2, secondPageAsks.get());
        // Two requests for page 2 and 22 items show that the failed page came on the second pull
        // and only once.
        assertEquals(22, list.getAdapter().getItemCount());
    }
}
