/*
 * Robolectric tests of the expert publishing flow: picking a match in MaterialMatchSelectActivity,
 * then filling in and submitting a tip in MaterialPublishActivityNew. Each test runs against an
 * ApiServer started in serve, with user uid 5 logged in. stop logs out and stops the server, so
 * every test begins from the same login state. Tests launch activities with a "params" extra, wait
 * with StandIn.await for data that loads asynchronously, then assert on laid-out views, the latest
 * dialog and the next started activity's Intent. The later tests start MaterialPublishActivityNew
 * directly with the kind of MaterialPublishParams the first test shows being sent.
 */
package com.bm.live2.material.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.material.model.entity.MaterialMatchSelectParams;
import com.bm.live2.material.model.entity.MaterialPublishParams;
import com.bm.live2.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.bm.live2.material.model.entity.MaterialPublishMatch;
import com.bm.live2.material.view.widget.MaterialPublishMatchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.ApiServer;

/** An expert picks a match, then publishes a tip on it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialPublishFlowTest {

    /**
     * Started anew before each test and stopped after it, so no test sees another's server.
     */
    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("material2");
        UserInfo me = new UserInfo();
        me.setUid(5L);
        me.setNickName("Expert Five");
        // Uid 5 is the expert for most tests; the last test replaces this user with uid 6 to take
        // the path for a user who is no author.
        LoginManager.setUserInfo(me);
    }

    @After
    public void stop() {
        // Logging out before the server stops keeps the user set in serve, or in a test, from
        // carrying into the next test.
        LoginManager.logout();
        server.stop();
    }

    @Test
    public void anExpertPicksAMatchAndGoesOnToPublish() throws Exception {
        MaterialMatchSelectParams params = new MaterialMatchSelectParams();
        // With publish set, the select screen is in publishing mode: rows carry a select mark and
        // the fragment has the publish button used below.
        params.setPublish(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialMatchSelectActivity.class)
                .putExtra("params", params);
        // setup() drives the activity through create, start and resume, so its fragments exist
        // when the next line looks for them.
        MaterialMatchSelectActivity activity = Robolectric.buildActivity(MaterialMatchSelectActivity.class, intent).setup().get();
        // findFirst().get() throws if no football fragment was added, so a missing fragment fails
        // the test here rather than later.
        MaterialFootBallSelectFragment football = (MaterialFootBallSelectFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MaterialFootBallSelectFragment).findFirst().get();
        RecyclerView list = football.getView().findViewById(R.id.recycler_view);
        // the author status (1) replays the publish request: the rules tip shows, the rows become selectable
        assertTrue(StandIn.await(() -> activity.isPublished() && list.getAdapter().getItemCount() == 1));
        // The rules tip is taken as the latest dialog, so it must be read before anything else
        // opens a dialog.
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView rules = tip.findViewById(R.id.tv_dxq);
        StandIn.assertShown(rules);
        // getLineEnd(0) is the index just past the first line's last character; above 10 means the
        // first line holds more than ten characters.
        assertTrue(rules.getLayout().getLineEnd(0) > 10);   // the rules read in lines, not a character a line
        tip.dismiss();
        // The list is laid out after the dialog closes so child positions and sizes are real for
        // the location checks below.
        StandIn.layOut(list);
        TextView host = list.getChildAt(0).findViewById(R.id.hisfrMatchTeamLeftTv);
        assertEquals("Arsenal", host.getText().toString());
        // a compact row: host and guest side by side, the select mark beside them
        View guest = list.getChildAt(0).findViewById(R.id.hisfrMatchTeamRightTv);
        // getLocationInWindow fills [x, y]. Equal y means the names share a row, and the host's
        // right edge at or before the guest's x means they do not overlap.
        int[] hostAt = new int[2];
        int[] guestAt = new int[2];
        host.getLocationInWindow(hostAt);
        guest.getLocationInWindow(guestAt);
        assertEquals(hostAt[1], guestAt[1]);
        assertTrue(hostAt[0] + host.getWidth() <= guestAt[0]);
        StandIn.assertShown(list.getChildAt(0).findViewById(R.id.iv_selected));

        // Selecting the row updates the publish button's count, which the next check expects to
        // read as one match.
        list.getChildAt(0).findViewById(R.id.iv_selected).performClick();
        Button publish = football.getView().findViewById(R.id.btPublish);
        assertEquals("发布有料 1场", publish.getText().toString());
        publish.performClick();
        // getNextStartedActivity removes the recorded Intent from the queue, so it can be read
        // only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaterialPublishActivityNew.class.getName(), next.getComponent().getClassName());
        MaterialPublishParams sent = (MaterialPublishParams) next.getSerializableExtra("params");
        // 101 is the id of the Arsenal row that was selected, carried through to the publish
        // screen's params.
        assertEquals("101", sent.getMatchList().get(0).getMatchId());
    }

    @Test
    public void aTipWithAPickedOddTitleAndAnalysisIsPublishedFree() throws Exception {
        MaterialPublishMatch match = new MaterialPublishMatch();
        match.setMatchId("101");
        // Ranks 2 and 5 come back in the match title as [2] and [5], showing the page keeps the
        // ranks passed in the params.
        match.setHostTeamRank("2");
        match.setGuestTeamRank("5");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialPublishActivityNew.class)
                .putExtra("params", new MaterialPublishParams().setMatch(match).setFromMatchSelect(true));
        MaterialPublishActivityNew activity = Robolectric.buildActivity(MaterialPublishActivityNew.class, intent).setup().get();
        MaterialPublishMatchView matchView = activity.findViewById(R.id.material_match_1);
        // The match view gets its data from the server after setup, so the title is read only once
        // getData is non-null.
        assertTrue(StandIn.await(() -> matchView.getData() != null));
        assertEquals("[2]Arsenal  VS  Chelsea[5]", ((TextView) matchView.getChildAt(1)).getText().toString());

        // The first child of layout_container is taken as the win option. If it is not a TextView,
        // win is null and the next line fails with a NullPointerException instead of an assertion.
        TextView win = ((ViewGroup) matchView.findViewById(R.id.layout_container)).getChildAt(0) instanceof TextView
                ? (TextView) ((ViewGroup) matchView.findViewById(R.id.layout_container)).getChildAt(0) : null;
        assertEquals("胜 1.85", win.getText().toString());
        win.performClick();
        // the title comes first, then the reason, each saying what it takes
        EditText title = activity.findViewById(R.id.et_input_title);
        EditText reason = activity.findViewById(R.id.et_input_content);
        assertEquals("标题（10-50字）", title.getHint().toString());
        assertEquals("推荐理由（30-1000字）", reason.getHint().toString());
        assertTrue(title.getBottom() <= reason.getTop());
        // 25 characters, inside the 10 to 50 the title hint asks for; the reason below is 72,
        // inside 30 to 1000.
        title.setText("Arsenal win at home again");
        reason.setText("Arsenal have won six home games in a row and Chelsea miss two defenders.");
        Thread.sleep(500);   // the publish button takes one tap in half a second, an earlier test's too
        activity.findViewById(R.id.tv_publish).performClick();
        // no price picked: the app asks whether to publish free, then checks title and text, then posts
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        // peek leaves the Intent queued so the next line can take it.
        assertTrue(StandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PubSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The publish screen closes itself once the success page is started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMatchWhoseOddsFailToLoadLendsItsRanksToNoOther() throws Exception {
        MaterialPublishMatch gone = new MaterialPublishMatch();
        gone.setMatchId("102");   // no publish detail for it: dropped from the page
        gone.setHostTeamRank("1");
        gone.setGuestTeamRank("1");
        MaterialPublishMatch match = new MaterialPublishMatch();
        match.setMatchId("101");
        match.setHostTeamRank("2");
        match.setGuestTeamRank("5");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialPublishActivityNew.class)
                .putExtra("params", new MaterialPublishParams().setMatch(gone).setMatch(match));
        MaterialPublishActivityNew activity = Robolectric.buildActivity(MaterialPublishActivityNew.class, intent).setup().get();
        MaterialPublishMatchView matchView = activity.findViewById(R.id.material_match_1);
        assertTrue(StandIn.await(() -> matchView.getData() != null));
        assertEquals("[2]Arsenal  VS  Chelsea[5]", ((TextView) matchView.getChildAt(1)).getText().toString());
    }

    @Test
    public void aPriceLeftBehindBySwitchingPayKindIsNotCharged() throws Exception {
        MaterialPublishMatch match = new MaterialPublishMatch();
        match.setMatchId("101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialPublishActivityNew.class)
                .putExtra("params", new MaterialPublishParams().setMatch(match));
        MaterialPublishActivityNew activity = Robolectric.buildActivity(MaterialPublishActivityNew.class, intent).setup().get();
        MaterialPublishMatchView matchView = activity.findViewById(R.id.material_match_1);
        RecyclerView prices = activity.findViewById(R.id.selector_qz).findViewById(R.id.rv_price);
        // Wait for both the match data and the two price entries, since clicking a chip before the
        // list fills would find no child.
        assertTrue(StandIn.await(() -> matchView.getData() != null && prices.getAdapter().getItemCount() == 2));
        ((ViewGroup) matchView.findViewById(R.id.layout_container)).getChildAt(0).performClick();
        ((EditText) activity.findViewById(R.id.et_input_title)).setText("Arsenal win at home again");
        ((EditText) activity.findViewById(R.id.et_input_content)).setText("Arsenal have won six home games in a row and Chelsea miss two defenders.");
        // Laying out the whole window gives the price list children to click.
        StandIn.layOut(activity.getWindow().getDecorView());
        prices.getChildAt(1).performClick();   // 100 diamonds, the rule's price for a level-1 expert
        ViewGroup payKinds = activity.findViewById(R.id.price_switch);
        payKinds.getChildAt(1).performClick();   // another pay kind, then back: no price shows chosen
        payKinds.getChildAt(0).performClick();

        Thread.sleep(500);   // the publish button takes one tap in half a second, an earlier test's too
        activity.findViewById(R.id.tv_publish).performClick();
        // with no price chosen on screen the app must ask before publishing free, not charge 100
        Dialog ask = ShadowDialog.getLatestDialog();
        // A showing dialog proves the tap did not go straight to a charge of 100.
        assertTrue(ask.isShowing());
        // its confirm publishes, so it reads 确定, not 退出
        assertEquals("确定", ((TextView) ask.findViewById(R.id.tvSure)).getText().toString());
    }

    @Test
    public void aPriceChipHoldsItsPrice() throws Exception {
        MaterialPublishMatch match = new MaterialPublishMatch();
        match.setMatchId("101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MaterialPublishActivityNew.class)
                .putExtra("params", new MaterialPublishParams().setMatch(match));
        MaterialPublishActivityNew activity = Robolectric.buildActivity(MaterialPublishActivityNew.class, intent).setup().get();
        RecyclerView prices = activity.findViewById(R.id.selector_qz).findViewById(R.id.rv_price);
        // Two price entries, as in the previous test, where index 1 is the 100 chip.
        assertTrue(StandIn.await(() -> prices.getAdapter().getItemCount() == 2));
        StandIn.layOut(activity.getWindow().getDecorView());
        ViewGroup chip = prices.getChildAt(1).findViewById(R.id.layout_price);
        TextView price = chip.findViewById(R.id.tv_price);
        // the chip whose background marks the pick holds the price
        assertEquals("100", price.getText().toString());
        // A positive text height, a chip at least as tall and a chip background together show the
        // price sits inside a drawn chip rather than collapsing out of it.
        assertTrue(price.getHeight() > 0 && chip.getHeight() >= price.getHeight() && chip.getBackground() != null);
    }

    @Test
    public void aUserWhoIsNoExpertIsSentToExpertVerification() throws Exception {
        UserInfo fan = new UserInfo();
        fan.setUid(6L);
        // Replaces the expert set in serve with uid 6; no nickname is set.
        LoginManager.setUserInfo(fan);
        // Started without the params extra, unlike the first test.
        MaterialMatchSelectActivity activity = Robolectric.buildActivity(MaterialMatchSelectActivity.class).setup().get();
        View publish = activity.findViewById(R.id.iv_publish);
        // taps before the author status is known only ask for it
        assertTrue(StandIn.await(() -> {
            // Each poll taps again, since taps before the status arrives start nothing; the loop
            // ends on the first tap that starts an activity.
            publish.performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        }));
        assertEquals(MaterialAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isPublished stays false here, the opposite of the state the first test waits for.
        assertFalse(activity.isPublished());
    }
}
