/*
 * Opens UserMyMessageActivity with a logged-in uid and checks its system-message tab against the
 * ApiServer from StandIn.start. The test finds the MySystemMessageFragment among the activity's
 * fragments, taps the third tab title and waits for two messages from the server. Tapping the
 * first message must start SystemMessageDetailsActivity, carrying that message as its serializable
 * "info" extra.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bm.live.host.StandIn;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.data.MySystemMessageInfo;
import com.bm.live2.user.ui.account.fragment.MySystemMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** H62: my messages, the system-messages tab, as the mine tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class UserMyMessageActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("user");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void systemMessagesFromTheServerOpenTheirDetail() throws Exception {
        // visible() is needed so the tab layout and the list are laid out and can be tapped.
        UserMyMessageActivity activity = Robolectric.buildActivity(UserMyMessageActivity.class).setup().visible().get();
        MySystemMessageFragment system = null;
        // The loop keeps the last matching fragment, which must already exist after setup, before
        // its tab is picked.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MySystemMessageFragment) {
                system = (MySystemMessageFragment) f;
            }
        }
        assertNotNull(system);
        // the user picks the system tab first
        StandIn.tap(((SlidingTabLayout) activity.findViewById(R.id.xtablayout_info)).getTitleView(2));
        RecyclerView list = system.getView().findViewById(R.id.recyclerView);
        // Two messages are expected from the server data; the first row must then be bound before
        // it can be tapped.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        assertTrue(StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        StandIn.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole message object, checked here through its content.
        assertEquals("Your withdrawal of 50 was approved", ((MySystemMessageInfo) detail.getSerializableExtra("info")).getContent());
    }
}
