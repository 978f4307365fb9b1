/*
 * Checks the invite-friends screen, its withdrawal and record screens, and the retry of a failed
 * records page, all under Robolectric. The first test signs in uid 1001 and opens the invite page
 * through its ARouter path with a uid, a minimum amount and rule text. It then follows clicks to
 * the withdrawal and record activities by replaying the intents those clicks record. The second
 * test brings up its own MockWebServer by storing that server as the API domain. The server fails
 * the first request for page 2, so the screen's second load-more attempt has to fetch that page
 * again.
 */
package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.common.widget.CommonTitleBar;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.AccountInviteActivity;
import com.bm.live2.user.ui.account.activity.AccountInviteRecordActivity;
import com.bm.live2.user.ui.account.activity.WdActivity;
import com.bm.live2.user.ui.account.activity.vm.InviteRecordVM;
import com.bm.live2.user.ui.account.adapter.VisitorRecordAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import standin.server.ApiServer;

/** H66: invite friends (opened by its ARouter path as the news list does), commission withdrawal, invite records. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("userpages");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        // Uid 1001 matches the uid passed to the invite route below.
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inviteShowsTheCountsAndOpensWithdrawalAndRecords() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // leastMoney goes in as the string 1000 and comes back unchanged on the withdrawal intent;
        // ruleExplain is shown exactly as given.
        ARouter.getInstance().build("/USER/AccountInviteActivity").withLong("uid", 1001L).withString("leastMoney", "1000")
                .withString("ruleExplain", "Invite three friends").navigation(from);
        AccountInviteActivity invite = Robolectric.buildActivity(AccountInviteActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView award = invite.findViewById(R.id.award);
        assertTrue(StandIn.await(() -> "12".contentEquals(award.getText())));
        // Read without waiting once the award has shown 12.
        assertEquals("3", ((TextView) invite.findViewById(R.id.tv_visit)).getText().toString());
        assertEquals("Invite three friends", ((TextView) invite.findViewById(R.id.ruleExplain)).getText().toString());

        invite.findViewById(R.id.btn_tx).performClick();
        Intent withdraw = shadowOf(invite).getNextStartedActivity();
        assertEquals(WdActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal intent carries totalMoney as the int 12345, apart from the award text
        // shown on screen.
        assertEquals(12345, withdraw.getIntExtra("totalMoney", 0));
        assertEquals("1000", withdraw.getStringExtra("leastMoney"));

        ((CommonTitleBar) invite.findViewById(R.id.commonTitleBar)).getRightImageButton().performClick();
        Intent recordsIntent = shadowOf(invite).getNextStartedActivity();
        assertEquals(AccountInviteRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        AccountInviteRecordActivity records = Robolectric.buildActivity(AccountInviteRecordActivity.class, recordsIntent).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // Both conditions are needed: two items in the adapter, and a bound holder at position 0
        // before its row is read.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(row);
        // a record is one line: time and commission beside the phone
        assertEquals(row.findViewById(R.id.tv_phone).getTop(), row.findViewById(R.id.tv_score).getTop());
        // The time's left edge at or after the phone's right edge keeps the two from overlapping.
        assertTrue(row.findViewById(R.id.tv_time).getLeft() >= row.findViewById(R.id.tv_phone).getRight());
        // The records page shows the same award, 12.
        assertEquals("12", ((TextView) records.findViewById(R.id.award)).getText().toString());
        assertTrue(StandIn.shownText(records.getWindow().getDecorView(), "邀请记录") != null);
    }

    @Test
    public void aNextPageOfRecordsThatFailedComesOnTheNextTry() throws Exception {
        // Counts requests for page 2, so that only the first of them fails.
        AtomicInteger secondPageAsks = new AtomicInteger();
        MockWebServer web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String page = request.getRequestUrl().queryParameter("pageNum");
                // Only the first request for pageNum 2 gets a 500 with a non-JSON body; every
                // other request, the retry included, gets a page.
                if ("2".equals(page) && secondPageAsks.incrementAndGet() == 1) {
                    return new MockResponse().setResponseCode(500).setBody("busy");
                }
                // The reply echoes pageNum as current and reports 3 pages, so more can load. Each
                // page holds one record whose id is r plus the page number, e.g. r2 for page 2.
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":{\"current\":\"" + page
                        + "\",\"pages\":\"3\",\"records\":[{\"id\":\"r" + page + "\",\"mobile\":\"1390000000" + page + "\"}]}}");
            }
        });
        // Port 0 takes any free local port, which getPort reads back below.
        web.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        try {
            // Stores this server's host and port as the API domain, in place of the server from
            // setUp, so the screen's requests reach this dispatcher.
            SpUtil.putString("KEY_ONLINE_API_DOMAIN", "127.0.0.1:" + web.getPort());
            Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AccountInviteRecordActivity.class);
            AccountInviteRecordActivity records = Robolectric.buildActivity(AccountInviteRecordActivity.class, intent).setup().visible().get();
            VisitorRecordAdapter adapter = (VisitorRecordAdapter) ((RecyclerView) records.findViewById(R.id.recycler)).getAdapter();
            // Using the activity as owner returns the activity's own InviteRecordVM instance, so
            // its result can be polled.
            InviteRecordVM vm = new ViewModelProvider(records).get(InviteRecordVM.class);
            // Page 1 brings one record.
            assertTrue(StandIn.await(() -> adapter.getData().size() == 1));

            // load more: page 2 fails, then load more again
            records.loadNextPage();
            // A null data in the record result marks the failed page 2; the next load must ask for
            // page 2 again rather than skip to 3.
            assertTrue(StandIn.await(() -> vm.recordResult.getValue().getData() == null));
            records.loadNextPage();

            // The second try fetches page 2 and appends r2 after r1, giving two items.
            assertTrue(StandIn.await(() -> adapter.getData().size() == 2));
            assertEquals("r2", adapter.getData().get(1).getId());
        } finally {
            // Shuts the server down even when an assertion fails.
            web.shutdown();
        }
    }
}
