/*
 * Opens the ticket-exchange screen with 100 tickets passed in the intent, a user with uid 5 in
 * LoginManager, and the ApiServer from StandIn.start for "member". The one test exchanges 30
 * tickets and then tries 35. After each attempt it reads the input, the tip, the balance and the
 * latest toast.
 */
package com.bm.live2.user.ui.member.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** H67 ticket exchange: tickets go to diamonds only in tens; an exchange takes them off the balance. */
@RunWith(RobolectricTestRunner.class)
public class MemberChangeQiuzhuanActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("member");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void thirtyTicketsAreExchangedButThirtyFiveAreRefused() throws Exception {
        // The count goes in as a string extra under qiupiao_count, and it is the balance shown
        // before any exchange.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MemberChangeQiuzhuanActivity.class)
                .putExtra("qiupiao_count", "100");
        MemberChangeQiuzhuanActivity activity = Robolectric.buildActivity(MemberChangeQiuzhuanActivity.class, intent).setup().get();
        EditText input = activity.findViewById(R.id.et_input);
        assertTrue(StandIn.await(input::isEnabled));
        // At 10 tickets to 1, 100 tickets show as 10.00.
        assertTrue(MemberActivityTest.shows(activity.findViewById(R.id.tv_balance_1), "10.00"));   // 100 tickets at 10:1

        input.setText("30");
        // 30 tickets at 10 to 1 make 3.00, shown as soon as the text is set and before any tap.
        assertTrue(MemberActivityTest.shows(activity.findViewById(R.id.tv_tip), "3.00"));
        activity.findViewById(R.id.btn_change).performClick();
        assertTrue(StandIn.await(() -> input.getText().length() == 0));
        // 100 − 30 = 70 left; the cleared input marks the exchange as finished.
        assertTrue(MemberActivityTest.shows(activity.findViewById(R.id.tv_balance), "70"));

        Thread.sleep(2100);   // the button takes one tap in two seconds
        input.setText("35");
        activity.findViewById(R.id.btn_change).performClick();
        assertTrue(StandIn.await(() -> "兑换数量必须是10的倍数".equals(ShadowToast.getTextOfLatestToast())));
        // A refused amount stays in the field, unlike the accepted one, and the balance is still
        // 70.
        assertEquals("35", input.getText().toString());
        assertTrue(MemberActivityTest.shows(activity.findViewById(R.id.tv_balance), "70"));
    }
}
