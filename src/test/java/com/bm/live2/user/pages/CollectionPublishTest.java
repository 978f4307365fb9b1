package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.material.view.ui.home.MaterialConsumeFragment;
import com.bm.live2.material.view.ui.home.MaterialSubscribeFragment;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.activity.UserCollectionActivity;
import com.bm.live2.user.ui.account.activity.UserMyMaterialActivity;
import com.bm.live2.user.ui.account.activity.UserMyPublishActivity;
import com.bm.live2.user.ui.account.fragment.UserCollectionFrament;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ApiServer;

/** H63: favourites (opened by the mine tab's ARouter path), my publications, my tips. */
@RunWith(RobolectricTestRunner.class)
public class CollectionPublishTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // The favourites, publications and tabs asserted below come from this data set.
        server = StandIn.start("userpages");
        UserInfo user = new UserInfo();
        // Only the uid is set; these pages need no token here.
        user.setUid(1001L);
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouritesListTheNewsUnderTheirDayAndTheStarRemovesOne() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The route's type and userId extras travel in the recorded intent that the activity is
        // built from below.
        ARouter.getInstance().build("/USER/UserCollectionList").withInt("type", 1).withLong("userId", 1001L).navigation(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        UserCollectionActivity activity = Robolectric.buildActivity(UserCollectionActivity.class, intent).setup().visible().get();
        // The activity holds more than one UserCollectionFrament, so the news one is chosen by its
        // type argument of 1.
        UserCollectionFrament news = (UserCollectionFrament) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCollectionFrament && f.getArguments().getInt("type") == 1).findFirst().get();
        RecyclerView list = news.getView().findViewById(R.id.rc_colloction_news);
        // one day header, the first news, a same-day spacer, the second news
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 4));
        // Laying out the list creates bound holders. Position 0 is the day header, so position 1
        // is the first news.
        StandIn.layOut(list);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Derby ends level", ((TextView) first.findViewById(R.id.tv_colloction_title)).getText().toString());

        // Tapping the star removes that favourite.
        first.findViewById(R.id.sb_hisfrStarIv).performClick();
        // With one of the two news gone, the list drops from four rows to two.
        assertTrue(StandIn.await(() -> list.getAdapter().getItemCount() == 2));

        // the posts tab: a favourite post is compact, its author, time and star on one line above its text
        ((ViewPager) activity.findViewById(R.id.vp_collection)).setCurrentItem(1);
        // After the pager moves to page 1, the posts fragment is found by its type argument of 2.
        UserCollectionFrament posts = (UserCollectionFrament) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserCollectionFrament && f.getArguments().getInt("type") == 2).findFirst().get();
        RecyclerView postList = posts.getView().findViewById(R.id.rc_colloction_news);
        // The row at position 1 is the post checked below.
        assertTrue(StandIn.await(() -> postList.getAdapter().getItemCount() == 2));
        StandIn.layOut(postList);
        View post = postList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Rio", ((TextView) post.findViewById(R.id.name)).getText().toString());
        // The star's bottom at or above the text's top puts the star above the text.
        assertTrue(post.findViewById(R.id.sb_hisfrStarIv).getBottom() <= post.findViewById(R.id.tv_colloction_title).getTop());
        // The star's top above the author's bottom puts the star on the author's line.
        assertTrue(post.findViewById(R.id.sb_hisfrStarIv).getTop() < post.findViewById(R.id.name).getBottom());
    }

    @Test
    public void myPublicationsShowTheRoleTabsAndMyTipsHandTheUserToBothPages() throws Exception {
        UserMyPublishActivity publish = Robolectric.buildActivity(UserMyPublishActivity.class).setup().visible().get();
        SlidingTabLayout tabs = publish.findViewById(R.id.xtablayout_info);
        // an editor: posts and headlines
        assertTrue(StandIn.await(() -> tabs.getTabCount() == 2));
        assertEquals("帖子(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("头条(5)", tabs.getTitleView(1).getText().toString());
        ((View) tabs.getTitleView(1).getParent()).performClick();
        assertEquals(1, ((ViewPager) publish.findViewById(R.id.viewpager)).getCurrentItem());

        // The user_id extra tells the tips page whose material to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMyMaterialActivity.class).putExtra("user_id", 1001L);
        UserMyMaterialActivity material = Robolectric.buildActivity(UserMyMaterialActivity.class, intent).setup().visible().get();
        SlidingTabLayout pages = material.findViewById(R.id.xtablayout_info);
        assertEquals("订阅", pages.getTitleView(0).getText().toString());
        assertEquals("购买", pages.getTitleView(1).getText().toString());
        // The subscribe page exists from the start.
        assertTrue(material.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaterialSubscribeFragment));
        ((View) pages.getTitleView(1).getParent()).performClick();
        // The consume page is created and resumed only after the tap, so the test waits for it.
        assertTrue(StandIn.await(() -> material.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MaterialConsumeFragment && f.isResumed())));
    }
}
