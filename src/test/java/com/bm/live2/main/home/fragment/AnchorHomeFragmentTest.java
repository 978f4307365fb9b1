/*
 * Runs AnchorHomeFragment in a plain AppCompatActivity against server answers chosen per test. In
 * the first test, the group answers become a tab strip, a tournament tab lists live anchors, and
 * the search bar starts LiveSearchActivity. The second test sees a PermissionDialog on first
 * start, and its decline button closes it. In the third test, an answer without data leaves zero
 * tabs and shows the error text. That test replaces setUp's server before building the fragment,
 * so the fragment's first requests reach the new answers. texts flattens shown text so the check
 * can search a whole view tree.
 */
package com.bm.live2.main.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import standin.server.ApiServer;
import com.bm.live.host.StandIn;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.live.R;
import com.bm.live2.common.dialog.PermissionDialog;
import com.bm.live2.main.search.activity.LiveSearchActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnchorHomeFragmentTest {

    /**
     * Reassigned by the no-data test, so tearDown stops whichever server is running last.
     */
    private ApiServer standin;

    @Before
    public void setUp() throws Exception {
        standin = StandIn.start("live/home");
    }

    @After
    public void tearDown() {
        standin.stop();
    }

    @Test
    public void groupsFromTheServerBecomeTabsAndSearchOpensLiveSearch() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnchorHomeFragment fragment = new AnchorHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        SlidingTabLayout tabs = fragment.getView().findViewById(R.id.xtablayout_info);
        // Tabs appear only after the groups load, so the test waits for any tab before checking
        // the exact count of 3.
        StandIn.await(() -> tabs.getTabCount() > 0);

        // The recommend page comes first, then one page per group in the server's order.
        assertEquals(3, tabs.getTabCount());
        assertEquals("\u5168\u90e8", tabs.getTitleView(0).getText().toString());
        assertEquals("足球", tabs.getTitleView(1).getText().toString());
        assertEquals("英超", tabs.getTitleView(2).getText().toString());

        // A tournament tab lists that tournament's live anchors.
        View screen = host.getWindow().getDecorView();
        // The tab's click handling sits on the cell that holds the title TextView, so the test
        // taps the parent.
        StandIn.tap((View) tabs.getTitleView(2).getParent());
        StandIn.settle(screen);
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "英超 曼城vs阿森纳") != null));
        // The tab's guides are tapped away; back on the recommend page, the notice button shows.
        ViewGroup decor = (ViewGroup) screen;
        // Guide overlays are added as the decor's last child and would take the taps meant for the
        // tabs. Each pass taps the top overlay away while the last child is a GuideLayout, with at
        // most 3 passes so an overlay that stays cannot loop forever.
        for (int i = 0; i < 3 && decor.getChildAt(decor.getChildCount() - 1).getClass().getSimpleName().equals("GuideLayout"); i++) {
            StandIn.tap(decor.getChildAt(decor.getChildCount() - 1));
            StandIn.settle(screen);
        }
        StandIn.tap((View) tabs.getTitleView(0).getParent());
        StandIn.settle(screen);
        // The notice frame is checked only after returning to the first tab.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.frame_notifacation).getVisibility());

        fragment.getView().findViewById(R.id.ll_search).performClick();
        // Idling lets any work the click posted run before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveSearchActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theFirstStartsDevicePermissionPromptShowsItsButtonsAndClosesOnItsCloseButton() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnchorHomeFragment()).commitNow();
        // Idling lets a dialog shown through posted work appear before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // Outside taps and back don't close it: only its own buttons can, so they must show.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PermissionDialog);
        View window = prompt.getWindow().getDecorView();
        assertNotNull(StandIn.shownText(window, "立即开启"));
        // The decline button alone closes it; isShowing is read at once, with no idle in between.
        StandIn.tap(StandIn.shownText(window, "暂不开启"));
        assertFalse(prompt.isShowing());
    }

    @Test
    public void groupsAnsweredWithoutDataShowTheErrorPageInsteadOfTabs() throws Exception {
        // The setUp server is stopped first, and the no-data answers start before the fragment
        // exists.
        standin.stop();
        standin = StandIn.start("live/home-nodata");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnchorHomeFragment fragment = new AnchorHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        StandIn.await(() -> texts(root).contains("网络出了小差，连接失败~"));

        assertTrue(texts(root).contains("网络出了小差，连接失败~"));
        // Zero tabs confirms the error page replaced the tab strip and did not sit beside it.
        assertEquals(0, ((SlidingTabLayout) root.findViewById(R.id.xtablayout_info)).getTabCount());
    }

    /**
     * Walks the tree depth first. A TextView (including subclasses such as Button) gives its text
     * only if it is shown, and otherwise gives nothing. Every other view gives the joined text of
     * its children, each followed by '|' so neighbouring texts cannot run together into a false
     * match. For example, a group holding a shown "a" and a hidden "b" yields "a||". A view that
     * is neither a TextView nor a ViewGroup yields "".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.isShown() ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return all.toString();
    }
}
