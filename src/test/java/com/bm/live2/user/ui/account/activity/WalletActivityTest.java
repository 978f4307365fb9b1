/*
 * Drives WalletActivity and RechargeConsumptionActivity against the ApiServer from StandIn.start
 * with a logged-in uid. The recharge test opens the wallet with a uid and a balance in its intent,
 * then waits for the balance text, one payment channel and three preset amounts. Submitting must
 * start BallTkBuyActivity with the server's pay order id and isPayingOrder false, and the balance
 * text must stay the same. The other tests check that the title bar's records word opens
 * RechargeConsumptionActivity, and that a record's amount sits to the right of its title on the
 * same line.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.tk.BallTkBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** H64: wallet and recharge; the payment stand-in answers unpaid, so the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rechargeGoesToTheOrderPageUnpaidAndTheBalanceStays() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WalletActivity.class);
        intent.putExtra("uid", 1001L);
        // The balance 88.5 must show with two decimals, as 88.50.
        intent.putExtra("mount", 88.5);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class, intent).setup().visible().get();
        TextView balance = activity.findViewById(R.id.tk_count);
        assertTrue(StandIn.await(() -> "88.50".contentEquals(balance.getText())));
        RecyclerView channels = activity.findViewById(R.id.rv_wallet_list);
        assertTrue(StandIn.await(() -> channels.getAdapter().getItemCount() == 1));
        RecyclerView amounts = activity.findViewById(R.id.rv_wallet_money_list);
        // The presets are asserted without waiting, once the channels have arrived, and there must
        // be three of them.
        assertEquals(3, amounts.getAdapter().getItemCount());
        assertTrue(StandIn.await(() -> amounts.findViewHolderForAdapterPosition(0) != null));
        // The first preset must be bound and shown before its box is inspected.
        StandIn.assertShown(amounts.findViewHolderForAdapterPosition(0).itemView);
        // the amount and its price stand inside the preset's box (it was an empty bar above them)
        View box = amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_pay_layout);
        // indexOfChild returns -1 for a view that is not a direct child, so this checks that
        // tv_money_num1 sits directly inside rl_pay_layout.
        assertTrue(((android.view.ViewGroup) box).indexOfChild(amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money_num1)) >= 0);
        StandIn.assertShown(amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_money_num));

        // Submitting waits on the server, so the test waits for a queued start;
        // peekNextStartedActivity leaves the intent in the queue for the read below.
        StandIn.tap(activity.findViewById(R.id.btSubmit));
        assertTrue(StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(BallTkBuyActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("PO-1001-1", order.getStringExtra("payOrderId"));
        // The read defaults to true, so this passes only if the order page was given false
        // explicitly.
        assertFalse(order.getBooleanExtra("isPayingOrder", true));
        assertEquals("88.50", balance.getText().toString());
    }

    @Test
    public void theTitleBarsRightWordOpensTheRecords() {
        // Built with no extras; the records word is searched for only inside the title bar.
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().visible().get();
        StandIn.tap(StandIn.shownText(activity.findViewById(R.id.commonTitleBar), "明细"));
        assertEquals(RechargeConsumptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRechargeRecordReadsAsOneLineItsAmountBesideItsTitle() throws Exception {
        RechargeConsumptionActivity page = Robolectric.buildActivity(RechargeConsumptionActivity.class).setup().visible().get();
        View screen = page.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "+120.00") != null));
        // Locations are taken in window coordinates, so the two texts compare even though their
        // parents differ.
        int[] title = new int[2], amount = new int[2];
        View titleView = StandIn.shownText(screen, "球钻充值");
        titleView.getLocationInWindow(title);
        StandIn.shownText(screen, "+120.00").getLocationInWindow(amount);
        // The amount must start past the title's right edge and above its bottom, so the two read
        // as one line.
        assertTrue(amount[0] > title[0] + titleView.getWidth());
        assertTrue(amount[1] < title[1] + titleView.getHeight());
    }
}
