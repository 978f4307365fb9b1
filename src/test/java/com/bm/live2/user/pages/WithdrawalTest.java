/*
 * Exercises the withdrawal flow under Robolectric: the ways page and its balance, the account
 * lists, binding a card or another kind of account, the spending-password form, commission
 * withdrawal and the paged records. Each test signs in uid 1001 and talks to the server from
 * StandIn.start. Screens are reached by replaying the intent that each click records. The get
 * helper checks effects on the server by fetching JSON straight from the API domain stored in
 * SpUtil. submitWithPassword drives the password dialog that guards a withdrawal. Figures recur
 * across tests: a balance of 500.00, and amounts sent in fen, a hundredth of the unit shown.
 */
package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.widget.AnimationEditText;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.AndroidSpUtils;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.user.R;
import com.bm.live2.user.adapter.WdAccountListAdapter;
import com.bm.live2.user.ui.account.activity.AliPayBindActivity;
import com.bm.live2.user.ui.account.activity.BindBankCardActivity;
import com.bm.live2.user.ui.account.activity.RechargeConsumptionActivity;
import com.bm.live2.user.ui.account.activity.WdAccountListActivity;
import com.bm.live2.user.ui.account.activity.WdActivity;
import com.bm.live2.user.ui.account.activity.WdActivityNews;
import com.bm.live2.user.ui.account.activity.WdConsumerPurseActivity;
import com.bm.live2.user.widget.QzWdRecordFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.server.ApiServer;

/** H65: withdrawal ways and accounts, the withdraw form with its spending password, the records. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("userpages");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void waysShowTheBalanceAndABoundCardLeadsThroughItsListToTheForm() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ARouter.getInstance().build("/USER/WdActivityNews").navigation(from);
        WdActivityNews ways = Robolectric.buildActivity(WdActivityNews.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView balance = ways.findViewById(R.id.tk_count);
        // The balance arrives from the server, so it is polled until it reads 500.00.
        assertTrue(StandIn.await(() -> "500.00".contentEquals(balance.getText())));

        // no Alipay account on the server: binding opens; a bank card is bound: its list opens
        ways.findViewById(R.id.ll_alipay_type).performClick();
        // The server holds no account of this first kind, so its row opens binding instead of a
        // list.
        assertEquals(AliPayBindActivity.class.getName(), shadowOf(ways).getNextStartedActivity().getComponent().getClassName());
        ways.findViewById(R.id.ll_bank_type).performClick();
        Intent listIntent = shadowOf(ways).getNextStartedActivity();
        // The bank row opens its list with bindType 2.
        assertEquals(2, listIntent.getIntExtra("bindType", 0));

        WdAccountListActivity accounts = Robolectric.buildActivity(WdAccountListActivity.class, listIntent).setup().visible().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        // Awaited apart from the count: an item can be counted before its row is laid out.
        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent form = shadowOf(accounts).getNextStartedActivity();
        assertEquals(WdConsumerPurseActivity.class.getName(), form.getComponent().getClassName());
        // The tapped account's number rides on the form intent as the account extra.
        assertEquals("6222020200112233445", form.getStringExtra("account"));
    }

    @Test
    public void waysPageReadsTheBalanceUnderItsHintThenTheWaysUnderTheirHeading() throws Exception {
        WdActivityNews ways = Robolectric.buildActivity(WdActivityNews.class).setup().visible().get();
        TextView balance = ways.findViewById(R.id.tk_count);
        assertTrue(StandIn.await(() -> "500.00".contentEquals(balance.getText())));
        int[] ids = {R.id.tv_wd_hint, R.id.tk_count, R.id.tv_tx, R.id.ll_alipay_type, R.id.ll_bank_type, R.id.ll_consumer_purse_type};
        // Starting at -1 lets the first view pass even at window y 0. Each later y must then be
        // strictly larger, e.g. 0 then 120 passes, while 120 then 120 fails.
        int above = -1;
        for (int id : ids) {
            View view = ways.findViewById(id);
            StandIn.assertShown(view);
            int[] at = new int[2];
            // getLocationInWindow fills at with x and then y; only y, at[1], is compared.
            view.getLocationInWindow(at);
            // On failure, the message names the view by its resource entry name.
            assertTrue(ways.getResources().getResourceEntryName(id) + " lies under the one before it", at[1] > above);
            above = at[1];
        }
    }

    @Test
    public void aCardFailingItsCheckDigitIsNotBoundAndAValidOneJoinsTheList() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BindBankCardActivity.start(from, true);
        BindBankCardActivity bind = Robolectric.buildActivity(BindBankCardActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        bind.findViewById(R.id.rl_select_bank_card).performClick();
        // The bank picker is a dialog; it must be showing before its submit is clicked, and that
        // click sets the selected-bank text checked next.
        assertTrue(StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit_bank_card).performClick();
        assertEquals("ICBC", ((TextView) bind.findViewById(R.id.tv_select_rank_card)).getText().toString());
        ((AnimationEditText) bind.findViewById(R.id.edit_rand_card_name)).setText("林小明");
        ((AnimationEditText) bind.findViewById(R.id.edit_spend_id_card)).setText("11010519491231002X");
        ((EditText) bind.findViewById(R.id.common_edit_spend_code)).setText("123456");

        ((AnimationEditText) bind.findViewById(R.id.edit_rank_card_number)).setText("6228480012345678901");
        // This first number is expected to fail its check digit. Nothing is bound and the page
        // stays open, so the same form is reused for the second number.
        bind.findViewById(R.id.tv_center_bind_rank_card).performClick();
        ((AnimationEditText) bind.findViewById(R.id.edit_rank_card_number)).setText("6228480012345678903");
        // The second number passes: the page finishes and starts the account list.
        bind.findViewById(R.id.tv_center_bind_rank_card).performClick();
        assertTrue(StandIn.await(bind::isFinishing));
        Intent listIntent = shadowOf(bind).getNextStartedActivity();
        assertEquals(WdAccountListActivity.class.getName(), listIntent.getComponent().getClassName());

        WdAccountListActivity accounts = Robolectric.buildActivity(WdAccountListActivity.class, listIntent).setup().visible().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));
        // The list then holds two cards, with the new one second, after the card already on the
        // server.
        assertEquals("6228480012345678903", ((WdAccountListAdapter) list.getAdapter()).getData().get(1).getAccount());
    }

    @Test
    public void alipayIsBoundOnlyWithASixDigitCode() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AliPayBindActivity.startWithWalletFlag(from, true);
        AliPayBindActivity bind = Robolectric.buildActivity(AliPayBindActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ((AnimationEditText) bind.findViewById(R.id.et_account)).setText("lin.xiaoming@example.com");
        ((AnimationEditText) bind.findViewById(R.id.et_name)).setText("林小明");
        ((EditText) bind.findViewById(R.id.et_code)).setText("12345");
        // The five-digit code 12345 must be refused; only the six-digit 123456 below goes through
        // and finishes the page.
        bind.findViewById(R.id.btn_bind).performClick();
        ((EditText) bind.findViewById(R.id.et_code)).setText("123456");
        bind.findViewById(R.id.btn_bind).performClick();
        assertTrue(StandIn.await(bind::isFinishing));
        Intent listIntent = shadowOf(bind).getNextStartedActivity();
        // This binding returns to the list with bindType 1.
        assertEquals(1, listIntent.getIntExtra("bindType", 0));

        WdAccountListActivity accounts = Robolectric.buildActivity(WdAccountListActivity.class, listIntent).setup().visible().get();
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 1));
        // One account only: the new binding, since the server had none of this kind.
        assertEquals("lin.xiaoming@example.com", ((WdAccountListAdapter) list.getAdapter()).getData().get(0).getAccount());
    }

    @Test
    public void eachAccountListsButtonNamesItsKindAndOpensItsBindPage() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each kind value opens its own list, whose bind button's label and target page differ.
        WdAccountListActivity.start(from, 1);
        WdAccountListActivity alipay = Robolectric.buildActivity(WdAccountListActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        StandIn.tap(StandIn.shownText(alipay.getWindow().getDecorView(), "绑定支付宝"));
        assertEquals(AliPayBindActivity.class.getName(), shadowOf(alipay).getNextStartedActivity().getComponent().getClassName());
        // from's queue of recorded starts yields this second intent next.
        WdAccountListActivity.start(from, 2);
        WdAccountListActivity bank = Robolectric.buildActivity(WdAccountListActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        StandIn.tap(StandIn.shownText(bank.getWindow().getDecorView(), "绑定银行卡"));
        assertEquals(BindBankCardActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongSpendingPasswordSendsNothingAndTheRightOneSendsTheAmountInFen() throws Exception {
        // The form is opened directly, with bindType 0 and an empty account string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WdConsumerPurseActivity.class).putExtra("bindType", 0).putExtra("account", "");
        WdConsumerPurseActivity form = Robolectric.buildActivity(WdConsumerPurseActivity.class, intent).setup().visible().get();
        TextView balance = form.findViewById(R.id.tv_money_count);
        assertTrue(StandIn.await(() -> "500.00".contentEquals(balance.getText())));
        ((AnimationEditText) form.findViewById(R.id.common_edit_wd_money)).setText("1.13");

        // 999999 is the wrong password and must send nothing, so only the next submit reaches the
        // server.
        submitWithPassword(form, "999999");
        submitWithPassword(form, "123456");
        // the request was taken: the ways page is brought back
        assertTrue(StandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        assertEquals(WdActivityNews.class.getName(), shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        // the server holds 17 records and, after the withdrawal, one more
        JsonObject page = get("/-integral/v1/?pageNum=18&pageSize=1");
        assertEquals(18, page.getAsJsonObject("data").get("total").getAsInt());
        JsonObject sent = page.getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        // The sent password differs from the typed digits; the test matches it against a fixed
        // string.
        assertEquals("/WhdQmIdX0ZzfhuiV/JaEv==", sent.get("password").getAsString());
        // 1.13 typed becomes 113 sent: 1.13 × 100 fen.
        assertEquals("113", sent.get("amount").getAsString());
    }

    @Test
    public void loadingMoreRecordsKeepsTheFirstPage() throws Exception {
        AndroidSpUtils.put("sp_show_gift_exchange_switch", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeConsumptionActivity.class).putExtra("indexType", 2);
        RechargeConsumptionActivity activity = Robolectric.buildActivity(RechargeConsumptionActivity.class, intent).setup().visible().get();
        StandIn.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof QzWdRecordFragment && f.getView() != null));
        // Takes the first records fragment; findFirst().get() relies on the wait above having seen
        // it.
        QzWdRecordFragment records = (QzWdRecordFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QzWdRecordFragment).findFirst().get();
        RecyclerView list = records.getView().findViewById(R.id.rv_spend);
        // The first page holds 15 records.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15));

        // the user scrolls to the end of the list, which sits inside its refresh layout
        StandIn.assertShown(list);
        // Scrolls to index 14, the last of 15, so its holder is bound and shown before the swipe.
        list.scrollToPosition(14);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(14) != null);
        StandIn.assertShown(list.findViewHolderForAdapterPosition(14).itemView);
        // and pulls on past it
        StandIn.swipeUp(list);
        // Up to 60 rounds, each sleeping 50 ms of real time and moving the main looper 100 ms
        // forward. The loop ends early once the count leaves 15, after at most about 3 s of real
        // time.
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() == 15; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // 17 means the next page was appended to the 15 rows kept, not put in their place.
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    public void commissionBelowTheMinimumIsRefusedAndAnAllowedAmountIsSentInFen() throws Exception {
        // the invite page's figures: 123.45 to withdraw, at least 10.50
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WdActivity.class).putExtra("totalMoney", 12345).putExtra("leastMoney", "1050");
        WdActivity form = Robolectric.buildActivity(WdActivity.class, intent).setup().visible().get();
        form.findViewById(R.id.tv_withrawal_way).performClick();
        // The picker dialog must show before its OK is clicked, so the looper is idled first.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.wheel_id_title_bar_ok).performClick();
        ((EditText) form.findViewById(R.id.cet_withrawal_account)).setText("lin@example.com");

        ((EditText) form.findViewById(R.id.cetWithrawal)).setText("10");
        // 10 is 1000 fen, below 1050, so it is refused and the page stays open.
        form.findViewById(R.id.btn_tx).performClick();
        ((EditText) form.findViewById(R.id.cetWithrawal)).setText("11");
        // 11 is 1100 fen, at least 1050, so it is sent and the page finishes.
        form.findViewById(R.id.btn_tx).performClick();
        assertTrue(StandIn.await(() -> form.isFinishing()));
        JsonObject page = get("/-usercenter/remittance/record/page").getAsJsonObject("data");
        // A total of one record shows that the refused 10 never reached the server.
        assertEquals(1, page.get("total").getAsInt());
        assertEquals("1100", page.getAsJsonArray("records").get(0).getAsJsonObject().get("money").getAsString());
    }

    /**
     * Submitting opens the password dialog; the looper is idled so the dialog shows. The password
     * is then typed and confirmed, and the looper is idled again so the click's work runs before
     * the caller checks. Each call acts on the latest dialog, the one it just opened.
     */
    private static void submitWithPassword(WdConsumerPurseActivity form, String password) {
        form.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.common_edit_password)).setText(password);
        dialog.findViewById(R.id.tvSure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JsonObject get(String path) throws Exception {
        // The host comes from the API domain string in SpUtil, so this reads over plain HTTP from
        // whichever server that key names.
        URL url = new URL("http://" + SpUtil.getString("KEY_ONLINE_API_DOMAIN") + path);
        // try-with-resources closes the stream; the body must be a JSON object, or getAsJsonObject
        // throws.
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
