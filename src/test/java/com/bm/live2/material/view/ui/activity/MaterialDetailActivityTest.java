/*
 * Drives MaterialDetailActivity under Robolectric against a local ApiServer with the "esports"
 * fixture, with a user of uid 5 logged in. open passes a MaterialDetailParams id in the intent and
 * returns once the author name has loaded. Tip "m1" comes back unbought and "m2" bought. The tests
 * check which of the analysis, lock and pay views show, that a failed purchase leaves the lock in
 * place, and that the match card lays its odds out in one row.
 */
package com.bm.live2.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.MaterialDetailParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** A paid tip's detail stays locked; buying goes to the server, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MaterialDetailActivityTest {

    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        LoginManager.logout();
        server.stop();
    }

    /**
     * The tests wait for the author name because the detail response sets it, so it marks that
     * response as bound.
     */
    private static MaterialDetailActivity open(String id) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialDetailActivity.class);
        intent.putExtra("params", new MaterialDetailParams(id));
        MaterialDetailActivity activity = Robolectric.buildActivity(MaterialDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_user_name);
        StandIn.await(() -> "Expert Nine".contentEquals(name.getText()));
        return activity;
    }

    @Test
    public void aPaidTipShowsLockedAndAFailedPurchaseKeepsItLocked() throws Exception {
        MaterialDetailActivity activity = open("m1");
        TextView name = activity.findViewById(R.id.tv_user_name);
        assertEquals("Expert Nine", name.getText().toString());
        View analysis = activity.findViewById(R.id.rl_analysis_content);
        View lock = activity.findViewById(R.id.layout_lock_holder);
        // An unbought tip hides the analysis and shows both the lock and the pay bar.
        assertEquals(View.GONE, analysis.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_pay_layout).getVisibility());

        // 50 tickets cover the price of 30: the buy request goes out at once; the stand-in has no
        // purchase to confirm, so it fails and the analysis stays locked.
        activity.findViewById(R.id.tv_pay).performClick();
        // Waits for the failure toast, which is the signal that the buy request has come back.
        StandIn.await(() -> "购买失败".equals(ShadowToast.getTextOfLatestToast()));
        // Checked again after the failure to show that the failed purchase changed nothing.
        assertEquals(View.GONE, analysis.getVisibility());
        assertEquals(View.VISIBLE, lock.getVisibility());
    }

    @Test
    public void onlyABoughtTipShowsItsAnalysis() throws Exception {
        MaterialDetailActivity unbought = open("m1");
        // the analysis and the paid count sit in the containers the purchase check hides
        assertFalse(unbought.findViewById(R.id.tv_analysis_content).isShown());
        assertFalse(unbought.findViewById(R.id.tv_pay_status).isShown());
        assertTrue(unbought.findViewById(R.id.tv_lock).isShown());

        MaterialDetailActivity bought = open("m2");
        TextView analysis = bought.findViewById(R.id.tv_analysis_content);
        // Waits for the analysis text, which only the bought tip receives.
        assertTrue(StandIn.await(() -> "bought analysis text".contentEquals(analysis.getText())));
        // Lays out the whole window so widths, heights and scroll positions are real.
        StandIn.settle(bought.getWindow().getDecorView());
        // the user scrolls the detail to the analysis
        analysis.requestRectangleOnScreen(new Rect(0, 0, analysis.getWidth(), analysis.getHeight()), true);
        StandIn.assertShown(analysis);
    }

    @Test
    public void theTipsMatchReadsItsOddsOnOneLine() throws Exception {
        MaterialDetailActivity activity = open("m1");
        View card = activity.findViewById(R.id.material_detail_match_view_1);
        TextView win = card.findViewById(R.id.tv_odd_1), lose = card.findViewById(R.id.tv_odd_3);
        // A suffix check on the odds value works whatever text comes before it.
        StandIn.await(() -> win.getText().toString().endsWith("2.10"));
        StandIn.settle(activity.getWindow().getDecorView());
        View odds = card.findViewById(R.id.ll_ods_layout);
        assertTrue(odds.isShown() && odds.getHeight() > 0);
        // Window locations are used instead of getLeft because the two odds may sit in different
        // parents.
        int[] w = new int[2], l = new int[2];
        win.getLocationInWindow(w);
        lose.getLocationInWindow(l);
        assertTrue(lose.getText().toString().endsWith("3.50"));
        // One line means the win odds end before the lose odds start, both tops are equal, and the
        // win view has real height.
        assertTrue(w[0] + win.getWidth() <= l[0] && w[1] == l[1] && win.getHeight() > 0);
    }
}
