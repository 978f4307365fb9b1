/*
 * Opens CommunityBlockHistoryActivity through its own start method, so the bean's fields reach the
 * screen through the intent that method builds. It checks the rows, the load-more reply and the
 * empty page. A local ApiServer serving the info set runs for each test. The data holds two blocks
 * for user 42 and none for user 43.
 */
package com.bm.live2.information.ui.community.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.baselib.widget.placeholder.PlaceholderView;
import com.bm.live2.information.ui.community.data.CommunityBlockBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.ApiServer;

/** E45: the block history of a community user, opened as CommunityBlockHistoryActivity.start opens it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityBlockHistoryActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * start is called on a plain caller activity, and the intent it records is fed back into
     * Robolectric to build the screen. Only the user id varies; the nickname is always Tom.
     */
    private CommunityBlockHistoryActivity open(String userId) {
        CommunityBlockBean bean = new CommunityBlockBean();
        bean.setUserId(userId);
        bean.setNickName("Tom");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CommunityBlockHistoryActivity.start(caller, bean);
        return Robolectric.buildActivity(CommunityBlockHistoryActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheBlocksAndLoadMoreAtTheEndKeepsThemWithAToast() throws Exception {
        CommunityBlockHistoryActivity activity = open("42");
        RecyclerView list = activity.findViewById(R.id.rvBlockHistory);
        // The wait asks for exactly two rows, the whole first page for user 42.
        StandIn.await(() -> list.getAdapter().getItemCount() == 2);

        // The title begins with @ followed by the nickname passed in the bean.
        assertTrue(((TextView) activity.findViewById(R.id.tvTitle)).getText().toString().startsWith("@Tom"));
        // Measuring and laying out by hand gives the list a size, so position 0 has a view holder
        // whose texts can be read.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026-11-02 08:30", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        assertEquals("3天", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());

        // The one page is all there is: pulling for more answers "no more" (102) and keeps the rows.
        activity.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserWithNoBlocksShowsTheEmptyPage() throws Exception {
        CommunityBlockHistoryActivity activity = open("43");
        PlaceholderView placeholder = activity.findViewById(R.id.placeholder);
        // The empty container of the placeholder becomes visible once the empty reply for user 43
        // is handled.
        StandIn.await(() -> placeholder.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, placeholder.emptyContainer.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvBlockHistory)).getAdapter().getItemCount());
    }
}
