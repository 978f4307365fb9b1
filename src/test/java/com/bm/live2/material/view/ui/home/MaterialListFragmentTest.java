/*
 * Runs ProgrammeFragment inside a bare AppCompatActivity against an ApiServer that
 * StandIn.start("esports") opens before each test and stop closes after it. It then looks for the
 * MaterialListFragment nested somewhere below, using find, which walks every level of child
 * fragment managers. The first test checks the list's rows and the layout of a row. The second
 * test swaps the logged-in user through LoginManager and the "KEY_UserLoginSuccess" event, then
 * checks which picks are shown. hasText searches a view tree for an exact text and does not look
 * at visibility.
 */
package com.bm.live2.material.view.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bm.live.host.StandIn;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The tip list of the material home, paged from the server, inside the material tab. */
@RunWith(RobolectricTestRunner.class)
public class MaterialListFragmentTest {

    /**
     * Replaced in each serve call, so no test sees a server left over from an earlier one.
     */
    private ApiServer server;

    @Before
    public void serve() throws Exception {
        server = StandIn.start("esports");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Depth-first search: it checks each fragment of fm and descends into that fragment's child
     * manager before moving to the next sibling, so the first match in that order wins. It returns
     * null when no level holds one. The recursion is needed because the list sits under
     * ProgrammeFragment's child managers, not directly in the activity.
     */
    private static MaterialListFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof MaterialListFragment) {
                return (MaterialListFragment) f;
            }
            MaterialListFragment in = find(f.getChildFragmentManager());
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    @Test
    public void theMaterialHomeListsTheTipsFromTheServer() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProgrammeFragment.newInstance()).commitNow();
        // A one-element array, so the lambda below can store the fragment it finds; a lambda may
        // only capture effectively final locals.
        MaterialListFragment[] list = {null};
        // The && short-circuits, so getView is only called once a fragment was found; the wait
        // ends only when the adapter holds at least one row.
        StandIn.await(() -> (list[0] = find(host.getSupportFragmentManager())) != null
                && ((RecyclerView) list[0].getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        assertNotNull(list[0]);
        RecyclerView rows = list[0].getView().findViewById(R.id.recyclerView);
        // Exactly two rows for this server, not just some.
        assertEquals(2, rows.getAdapter().getItemCount());
        // Having items does not mean position 0 is laid out yet, so the test waits for its view
        // holder before reading it.
        assertTrue(StandIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        StandIn.assertShown(rows.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(hasText(rows.findViewHolderForAdapterPosition(0).itemView, "LPL final: take the underdog"));
        // its match reads as one line: host, vs, guest
        View home = rows.getChildAt(0).findViewById(R.id.tv_team_host), guest = rows.getChildAt(0).findViewById(R.id.tv_team_guest);
        assertEquals("JDG", ((TextView) home).getText().toString());
        // Index 0 is the x and index 1 the y in window coordinates. The check needs a drawn host
        // view whose right edge, x plus width, is at or left of the guest's x, and both at the
        // same y. For example, a host at x 40 with width 60 ends at 100, so the guest must start
        // at x 100 or more.
        int[] h = new int[2], g = new int[2];
        home.getLocationInWindow(h);
        guest.getLocationInWindow(g);
        assertTrue(home.getHeight() > 0 && h[0] + home.getWidth() <= g[0] && h[1] == g[1]);
    }

    @Test
    public void anotherUsersLoginShowsHisSubscribedTips() throws Exception {
        // User 1001 is set before the fragment is created, so the first load is made for him.
        UserInfo first = new UserInfo();
        first.setUid(1001L);
        LoginManager.setUserInfo(first);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ProgrammeFragment.newInstance()).commitNow();
        // Waits only for the fragment to exist, not for its rows.
        StandIn.await(() -> find(host.getSupportFragmentManager()) != null);

        // the first user logs out and another logs in; the login page announces him
        LoginManager.logout();
        // The second user is stored in LoginManager before the event is posted, so anything
        // reloaded on the event reads uid 2002.
        UserInfo second = new UserInfo();
        second.setUid(2002L);
        LoginManager.setUserInfo(second);
        // The key must match the one the app listens on; with another key nothing reloads and the
        // wait below fails.
        LiveEventBus.get("KEY_UserLoginSuccess").post(second);
        View window = host.getWindow().getDecorView();
        try {
            // the material home turns to the subscribed page
            StandIn.settle(window);
            // The await result is asserted here, so a timeout fails the test instead of going on
            // quietly.
            assertTrue(StandIn.await(() -> StandIn.shownText(window, "Second user's pick") != null));
            // The first user's pick must be gone, not merely joined by the new one.
            assertNull(StandIn.shownText(window, "First user's pick"));
        } finally {
            // Runs even when an assertion fails, so user 2002 never stays logged in for later
            // tests.
            LoginManager.logout();
        }
    }

    /**
     * True if v itself is a TextView whose text equals text exactly, or if any descendant is.
     * contentEquals compares against the CharSequence, so a styled text still matches on its
     * characters. Visibility is not checked.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
