/*
 * Two tests drive zone fragments hosted in a FragmentActivity while uid 9 is logged in. The
 * publish test reads the adapter's loaded news, then taps like on the first row and checks the
 * model changed. The collection test checks that the first row shows no 删除 text and the second row
 * shows its delete control. setUp logs in before any fragment is built, and tearDown stops the
 * server and logs out.
 */
package com.bm.live2.information.ui.personal.view.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bm.live.host.StandIn;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** E47: another user's news zone lists only that user's approved news; a like on an editor's item counts at once. */
@RunWith(RobolectricTestRunner.class)
public class InfoZonePublishFragmentTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
        UserInfo user = new UserInfo();
        user.setUid(9L);
        user.setToken("t9");
        // The login is set before either test builds its fragment.
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
        // Logging out keeps this uid 9 login out of the tests that run after.
        LoginManager.logout();
    }

    @Test
    public void listsTheUsersApprovedNewsAndALikeCountsAtOnce() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, InfoZonePublishFragment.newInstance("5", 0, 0, 1)).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        List<InfoNews> items = ((BaseQuickAdapter<InfoNews, ?>) list.getAdapter()).getData();
        // Only two items are expected in the list.
        assertEquals(2, items.size());
        assertEquals("Away day diary", items.get(0).getTitle());

        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // The like control is looked up through the first row's infoView, so the tap hits that
        // row's own button and not one in another row.
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.infoView).findViewById(R.id.rlLike));
        // Checked right after the tap with no await, so the flag and count must change
        // synchronously.
        assertTrue(items.get(0).isIsLike());
        assertEquals(2, items.get(0).getLikeCount());
    }

    @Test
    public void collectedNewsShowDeleteOnlyOnTheDeletedItem() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, InfoZoneCollectionFragment.newInstance("", true, 3, 0)).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Row 0 must show no 删除 text at all; a hidden delete view would still pass.
        assertNull(StandIn.shownText(list.findViewHolderForAdapterPosition(0).itemView, "删除"));
        // Scrolling first lets the list bind row 1, so its view holder can be found.
        list.scrollToPosition(1);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        StandIn.assertShown(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlDelete));
    }
}
