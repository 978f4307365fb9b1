package com.bm.live2.score.ui.match.score.activity;

import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.await;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.hasText;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.idle;
import static com.bm.live2.score.ui.home.ui.HotSearchActivityTest.serve;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.bm.live.host.StandIn;

import com.bm.live2.score.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.ApiServer;

/** Job B22: the match database home (followed leagues, edit mode) from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MatchLibActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheFollowedLeaguesAndEditsThem() throws Exception {
        ActivityController<MatchLibActivity> controller = Robolectric.buildActivity(MatchLibActivity.class).setup();
        MatchLibActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        await(() -> hasText(root, "英超"));
        RecyclerView followed = activity.findViewById(R.id.recyclerView_head);
        View delete = followed.getChildAt(0).findViewById(R.id.iv_delete);
        assertEquals(View.INVISIBLE, delete.getVisibility());

        StandIn.tap(activity.findViewById(R.id.tv_edit));
        idle();
        assertTrue(activity.findViewById(R.id.tv_edit).isSelected());
        StandIn.assertShown(followed.getChildAt(0).findViewById(R.id.iv_delete));
        controller.destroy();
    }
}
