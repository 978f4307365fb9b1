/*
 * Tests the withdrawal records screen WdRecordActivity. Each test starts its own ApiServer from a
 * chosen data folder and sets a logged-in uid. The first test opens the screen through
 * WdRecordActivity.start, checks the total and the first row's formatting, then refreshes and
 * waits for the withdrawn total to update. The second stops the server during a load-more, so the
 * list keeps its first page, then restarts it on the same port, after which a second load-more
 * brings all 12 records. The last checks that a row's amount sits beside its account. tearDown
 * stops the server the test started and logs out.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.user.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** H65: the withdrawal records list the user's own, paged; a refresh brings the withdrawn total from the account. */
@RunWith(RobolectricTestRunner.class)
public class WdRecordActivityTest {

    /**
     * Assigned inside each test, since each chooses its own data folder; tearDown stops whichever
     * server was assigned last.
     */
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        LoginManager.logout();
    }

    @Test
    public void theUsersRecordsAreListedAndARefreshUpdatesTheWithdrawnTotal() throws Exception {
        server = StandIn.start("extras/user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        // A plain activity serves as the caller, so the intent built by WdRecordActivity.start can
        // be captured and reused.
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WdRecordActivity.start(from, 12300, 4000); // as WdActivity's "records" button does
        // start launches for a result, so the intent is read from the for-result queue.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        WdRecordActivity page = Robolectric.buildActivity(WdRecordActivity.class, intent).setup().visible().get();
        // The total 12300 must show as 123, the value divided by 100.
        assertEquals("123", ((TextView) page.findViewById(R.id.totalCommiss)).getText().toString());

        RecyclerView list = page.findViewById(R.id.recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        StandIn.assertShown(row.itemView);
        // The account must show masked, only its first and last characters kept; the money, time
        // and status come formatted from the first server record.
        assertEquals("l*************m", ((TextView) row.itemView.findViewById(R.id.tv_wd_account)).getText().toString());
        assertEquals("-50", ((TextView) row.itemView.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("2026-12-01 10:20", ((TextView) row.itemView.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("已完成", ((TextView) row.itemView.findViewById(R.id.tv_status)).getText().toString());

        ((SmartRefreshLayout) page.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        // Between looper steps the loop sleeps so work on other threads can progress, then
        // advances the looper 100 ms, for up to 60 rounds, until the withdrawn total reads 60.
        TextView withdrawn = page.findViewById(R.id.alreadyMoney);
        for (int i = 0; i < 60 && !"60".contentEquals(withdrawn.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("60", withdrawn.getText().toString());
        // The refresh reloads the list rather than appending to it, so two records remain, not
        // four.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageThatFailedToLoadIsShownWhenTheUserLoadsMoreAgain() throws Exception {
        server = StandIn.start("extras/user-wd-pages"); // 12 records: two pages of 10
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        WdRecordActivity page = Robolectric.buildActivity(WdRecordActivity.class).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        // Only the first page of 10 is loaded at first.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 10));
        SmartRefreshLayout refresh = page.findViewById(R.id.smartRefreshLayout);

        // the network drops while the second page loads
        String domain = SpUtil.getString("KEY_ONLINE_API_DOMAIN");
        server.stop();
        pullUp(refresh);
        // The failed load must leave the first page in place.
        assertEquals(10, list.getAdapter().getItemCount());

        // it is back, and the user pulls up again
        server = new ApiServer(new File("src/test/resources/extras/user-wd-pages"));
        server.start(Integer.parseInt(domain.substring(domain.lastIndexOf(':') + 1)));
        pullUp(refresh);
        // Retrying must load the page that failed, bringing the count to 12.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 12));
    }

    /** Pulls the list up to load more and runs the main looper until the loading has ended. */
    private static void pullUp(SmartRefreshLayout refresh) throws InterruptedException {
        refresh.autoLoadMore();
        // started turns true once the state leaves RefreshState.None, and the loop ends only when
        // the state is back to None after that, so a load that has not begun is not mistaken for
        // one that has ended; it gives up after 100 rounds of a 50 ms sleep plus 100 ms of looper
        // time.
        boolean started = false;
        for (int i = 0; i < 100 && !(started && refresh.getState() == RefreshState.None); i++) {
            started |= refresh.getState() != RefreshState.None;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the load-more never began.
        assertTrue(started);
    }

    @Test
    public void aRecordReadsAsOneLineTheAmountBesideTheAccount() throws Exception {
        server = StandIn.start("extras/user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
        // Built with no intent; only the row layout is checked here.
        WdRecordActivity page = Robolectric.buildActivity(WdRecordActivity.class).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler);
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(row.findViewById(R.id.tv_money));
        View account = row.findViewById(R.id.tv_wd_account);
        // The money's parent must start at or past the right edge of the account's grandparent,
        // and the money must start above the account's bottom, so the two sit side by side on one
        // line.
        assertTrue(((View) row.findViewById(R.id.tv_money).getParent()).getLeft() >= ((View) account.getParent().getParent()).getRight());
        assertTrue(row.findViewById(R.id.tv_money).getTop() < account.getBottom());
    }
}
