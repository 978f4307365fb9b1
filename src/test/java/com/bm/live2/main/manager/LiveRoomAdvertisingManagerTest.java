package com.bm.live2.main.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.live.data.entity.LiveActivitiesParam;
import com.bm.live2.baselib.utils.AppUtils;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.main.vm.AdvertisingVM;
import com.bm.live2.main.vm.LuckyBoxPresenter;
import com.bm.live2.material.widget.CommonBannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** The live room's banner: a logged-in viewer's lucky boxes are one page of it. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomAdvertisingManagerTest {

    private ApiServer server;
    private FragmentActivity room;
    private LuckyBoxManager boxes;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("live/luckybox");
        UserInfo me = new UserInfo();
        me.setUid(1001L);
        LoginManager.setUserInfo(me);
    }

    @After
    public void tearDown() {
        if (boxes != null) {
            boxes.release();
        }
        if (server != null) {
            server.stop();
        }
        LoginManager.logout();
    }

    /**
     * Builds the banner as LivePromotionFragment does: the manager loads the boxes once, and a live
     * room shown to a logged-in viewer loads them again; returns its pages once the box page shows.
     */
    private ViewPager openRoomWithBoxes() throws Exception {
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room.setContentView(R.layout.t_n);
        RelativeLayout activities = room.findViewById(R.id.rlActivities);
        boxes = new LuckyBoxManager(room, room, null);
        new LiveRoomAdvertisingManager(room, AppUtils.getViewModel(room, AdvertisingVM.class), activities, new LiveActivitiesParam(), boxes);
        boxes.onPageVisible(true);
        ViewPager pages = ((CommonBannerView<?>) activities.findViewById(R.id.rvActivities)).getBannerView().getViewPager();
        assertTrue(StandIn.await(() -> pages.getAdapter() != null));
        return pages;
    }

    @Test
    public void laterBoxLoadsLeaveOneBoxPage() throws Exception {
        ViewPager pages = openRoomWithBoxes();
        // a later refresh (after a box opens, or at midnight) loads the boxes once more
        boxes.refresh();
        StandIn.await(() -> pages.getAdapter().getCount() > 1);
        assertEquals(1, pages.getAdapter().getCount());
        assertNotNull(pages.findViewById(R.id.tv_box_open));
    }

    @Test
    public void aFailedBoxRefreshLeavesTheRoomStanding() throws Exception {
        openRoomWithBoxes();
        // the network drops: the next box refresh fails, and the room has no boxes to show
        server.stop();
        server = null;
        boxes.refresh();
        LuckyBoxPresenter presenter = AppUtils.getViewModel(room, LuckyBoxPresenter.class);
        assertTrue(StandIn.await(() -> presenter.groupData.getValue().getBoxes().isEmpty()));
        // the banner is laid out again with the room
        StandIn.layOut(room.getWindow().getDecorView());
        StandIn.settle(room.getWindow().getDecorView());
    }
}
