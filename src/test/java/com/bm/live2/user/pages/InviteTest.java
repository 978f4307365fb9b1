package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void inviteShowsTheCountsAndOpensWithdrawalAndRecords() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ARouter.getInstance().build("/USER/AccountInviteActivity").withLong("uid", 1001L).withString("leastMoney", "1000")
                .withString("ruleExplain", "Invite three friends").navigation(from);
        AccountInviteActivity invite = Robolectric.buildActivity(AccountInviteActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        TextView award = invite.findViewById(R.id.award);
        assertTrue(StandIn.await(() -> "12".contentEquals(award.getText())));
        assertEquals("3", ((TextView) invite.findViewById(R.id.tv_visit)).getText().toString());
        assertEquals("Invite three friends", ((TextView) invite.findViewById(R.id.ruleExplain)).getText().toString());

        invite.findViewById(R.id.btn_tx).performClick();
        Intent withdraw = shadowOf(invite).getNextStartedActivity();
        assertEquals(WdActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(12345, withdraw.getIntExtra("totalMoney", 0));
        assertEquals("1000", withdraw.getStringExtra("leastMoney"));

        ((CommonTitleBar) invite.findViewById(R.id.commonTitleBar)).getRightImageButton().performClick();
        Intent recordsIntent = shadowOf(invite).getNextStartedActivity();
        assertEquals(AccountInviteRecordActivity.class.getName(), recordsIntent.getComponent().getClassName());
        AccountInviteRecordActivity records = Robolectric.buildActivity(AccountInviteRecordActivity.class, recordsIntent).setup().visible().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(row);
        // a record is one line: time and commission beside the phone
        assertEquals(row.findViewById(R.id.tv_phone).getTop(), row.findViewById(R.id.tv_score).getTop());
        assertTrue(row.findViewById(R.id.tv_time).getLeft() >= row.findViewById(R.id.tv_phone).getRight());
        assertEquals("12", ((TextView) records.findViewById(R.id.award)).getText().toString());
        assertTrue(StandIn.shownText(records.getWindow().getDecorView(), "邀请记录") != null);
    }
}
