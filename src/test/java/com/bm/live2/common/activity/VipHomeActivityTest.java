/*
 * Robolectric tests that drive VipHomeActivity against an ApiServer started by StandIn.start from
 * a named data set, "member" or "member/noble". @Before logs in a user with uid 5 and @After logs
 * out and stops the server. Each test opens the activity with a VipHomeParam under the "param"
 * extra and waits for the level offers to appear. It then picks the VipDataFragment page whose
 * views contain a given text, using the recursive shows helper, and clicks that page's submit
 * button. One test covers a confirmed but unpaid purchase; the other covers a noble's renewal
 * offer and the refusal of a lower level.
 */
package com.bm.live2.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.VipHomeParam;
import com.bm.live2.information.R;
import com.bm.live2.common.fragment.VipDataFragment;
import com.bm.live2.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** The nobility (VIP) centre shows one tab a level; buying one stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipHomeActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        // Every test starts on the "member" data set; a test that needs other data stops this
        // server first.
        server = StandIn.start("member");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        // Logging out before stopping the server leaves the next test with no logged-in user.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void theLevelsShowAndABuyThatIsNotPaidLeavesTheUserWithoutNobility() throws Exception {
        VipHomeParam param = new VipHomeParam();
        param.setAnchorId("900");
        param.setChatId("r1");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VipHomeActivity.class).putExtra("param", param);
        // setup() runs the activity through create, start and resume, so its first requests are
        // already sent.
        VipHomeActivity activity = Robolectric.buildActivity(VipHomeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The offers arrive asynchronously from the server, so StandIn.await polls the whole
        // window until some TextView contains the offer for the 100-per-month level.
        assertTrue(StandIn.await(() -> shows(root, "开通子爵：100球钻/月")));
        TextView state = activity.findViewById(R.id.tvVipState);
        // Without nobility, the state line shows this default text.
        assertEquals("成为贵族，万众瞩目", state.getText().toString());

        // no nobility yet: the last level's tab is chosen; 50000 hundredths cover its 100
        Fragment page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipDataFragment && shows(f.getView(), "开通子爵")).findFirst().get();
        page.getView().findViewById(R.id.tvSubmit).performClick();
        // Clicking submit opens a dialog, and the latest one is the purchase confirmation that
        // quotes the same price of 100.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "确定支付100球钻开通"));
        // Confirming sends the purchase, and its answer is shown only as a toast, so the test
        // waits for any toast text.
        confirm.findViewById(R.id.tvSure).performClick();
        assertTrue(StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null));
        // The unpaid purchase leaves the state line at the non-noble text.
        assertEquals("成为贵族，万众瞩目", state.getText().toString());
    }

    @Test
    public void aNobleIsOfferedRenewalOfTheirLevelAndRefusedALowerOne() throws Exception {
        // Stop the "member" server before starting "member/noble", so the activity reads the noble
        // data set.
        server.stop();
        server = StandIn.start("member/noble");
        VipHomeParam param = new VipHomeParam();
        param.setAnchorId("900");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VipHomeActivity.class).putExtra("param", param);
        VipHomeActivity activity = Robolectric.buildActivity(VipHomeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // As a noble, the user's own level is offered for renewal at 80 per month instead of the
        // opening price.
        assertTrue(StandIn.await(() -> shows(root, "续费子爵：80球钻/月")));
        assertEquals("您的贵族身份为：子爵", ((TextView) activity.findViewById(R.id.tvVipState)).getText().toString());
        // The expiry line shows the end date from the noble data set.
        assertEquals("截止日期：2099/01/31", ((TextView) activity.findViewById(R.id.tvVipTime)).getText().toString());

        Fragment own = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipDataFragment && shows(f.getView(), "续费子爵")).findFirst().get();
        assertEquals("续费", ((TextView) own.getView().findViewById(R.id.tvSubmit)).getText().toString());
        Fragment lower = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipDataFragment && shows(f.getView(), "开通骑士")).findFirst().get();
        // Clicking submit on a lower level does not buy it; it opens a dialog saying the current
        // level must expire first.
        lower.getView().findViewById(R.id.tvSubmit).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "等子爵贵族身份到期才能开通贵族骑士"));
    }

    /**
     * Depth-first search: it returns true as soon as a TextView in the subtree contains text. The
     * loop runs only while view is a ViewGroup, so a leaf that doesn't match, or a null view,
     * returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
