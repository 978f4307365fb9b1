package com.bm.live2.information.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.information.R;
import com.bm.live2.information.data.InfoNews;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** E43: a category news list loads its page from the server and a tap opens the news detail. */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsListFragmentTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start("info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void categoryListShowsItsNewsAndTapOpensTextDetail() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InfoNewsListFragment fragment = InfoNewsListFragment.newInstance("7", 1, "3", "0", "1");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        StandIn.await(() -> !fragment.adapter.getData().isEmpty());
        assertEquals(2, fragment.adapter.getData().size());
        assertEquals("Derby ends level", ((InfoNews) fragment.adapter.getData().get(0)).getTitle());

        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bm.live2.information.ui.detail.NewsTextDetailActivity", next.getComponent().getClassName());
        assertEquals("n2", next.getStringExtra("NEWS_ID"));
    }
}
