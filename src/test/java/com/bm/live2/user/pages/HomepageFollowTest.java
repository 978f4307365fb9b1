/*
 * Drives the user homepage and the follow-list screens under Robolectric against the API server
 * that StandIn.start opens before each test and tearDown stops after it. Each test signs in uid
 * 1001, builds a screen from an intent, then waits with StandIn.await for loaded data before it
 * checks text, layout positions and the intents that clicks fire. Robolectric records started
 * activities instead of running them. A test therefore reads the next started intent from the
 * shadow and builds the next activity from it by hand. The find helper locates the following-list
 * fragment, which sits one level under the activity's fragments.
 */
package com.bm.live2.user.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.common.utils.SpUtil;
import com.bm.live2.information.ui.community.view.TopicDetailActivity;
import com.bm.live2.user.R;
import com.bm.live2.user.data.AttentionItemData;
import com.bm.live2.user.ui.account.activity.PersonalHomepageActivity;
import com.bm.live2.user.ui.account.activity.UserAttentionActivity;
import com.bm.live2.user.ui.account.fragment.AttentionListFragment;
import com.bm.live2.user.ui.account.fragment.AttentionNoneFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.ApiServer;

/** H61: a user's homepage opened by its ARouter path shows the user's posts, follow; the following list, unfollow. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFollowTest {

    /**
     * Handle from StandIn.start in setUp; tearDown stops it, so every test gets a fresh server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start("userpages");
        UserInfo user = new UserInfo();
        user.setUid(1001L);
        // Signs in uid 1001 before each test; the following-list tests pass the same id as userId.
        LoginManager.setUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homepageShowsTheUserAndFollowsThenOpensTheFansList() throws Exception {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Navigating with a request code starts the route from the plain host activity;
        // Robolectric only records that start, and the next line reads it back.
        ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", "2002").withInt("type", 0).navigation(from, 0);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent, carrying userId 2002 and type 0, is replayed into a real
        // PersonalHomepageActivity that is built and made visible so its views lay out.
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().visible().get();
        TextView name = page.findViewById(R.id.tv_user_des);
        // The name arrives only after setup, so it is polled rather than read once.
        assertTrue(StandIn.await(() -> "Kai".contentEquals(name.getText())));
        // Read without waiting, right after the name has appeared.
        assertEquals("12", ((TextView) page.findViewById(R.id.tv_fan_num)).getText().toString());
        View screen = page.getWindow().getDecorView();
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Derby day tickets sold out") != null));
        // the author row of a post is one line: the next post shows in the window too
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Who else is going north") != null));
        View follow = page.findViewById(R.id.tv_follow_info_detail);
        // Starts unselected; the click below must flip it once the server answers.
        assertFalse(follow.isSelected());

        follow.performClick();
        assertTrue(StandIn.await(follow::isSelected));

        page.findViewById(R.id.tv_fan_num).performClick();
        Intent fans = shadowOf(page).getNextStartedActivity();
        assertEquals(UserAttentionActivity.class.getName(), fans.getComponent().getClassName());
        // The fan-count tap passes clickType 2 with the viewed user's id 2002, not the signed-in
        // 1001.
        assertEquals(2, fans.getIntExtra("clickType", 0));
        assertEquals("2002", fans.getStringExtra("userId"));
    }

    @Test
    public void anAnchorsDynamicsTabListsItsDynamicsAndOneOpensThePost() throws Exception {
        // Only userId 78 is set, with no type extra, and the activity is built directly rather
        // than through the route.
        Intent intent = new Intent().putExtra("userId", "78");
        PersonalHomepageActivity page = Robolectric.buildActivity(PersonalHomepageActivity.class, intent).setup().visible().get();
        View screen = page.getWindow().getDecorView();
        // The tab title carries the count 2, and the two dynamics checked next must then both be
        // on screen.
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "动态(2)") != null));
        StandIn.tap(StandIn.shownText(screen, "动态(2)"));
        assertTrue(StandIn.await(() -> StandIn.shownText(screen, "Live from eight with the derby") != null));
        assertTrue(StandIn.shownText(screen, "Thanks for the gifts yesterday") != null);

        StandIn.tap(StandIn.shownText(screen, "Live from eight with the derby"));
        // Tapping a dynamic must start the post's detail page.
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), post.getComponent().getClassName());
    }

    @Test
    public void followingListShowsTheFollowedUsersAndUnfollowsOne() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserAttentionActivity.class);
        intent.putExtra("clickType", 1);
        intent.putExtra("userId", "1001");
        // clickType 1 with the signed-in uid 1001 opens the user's own following list.
        UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class, intent).setup().visible().get();
        // Not asserted. find is run again on each poll because it returns null until the fragment
        // has been added and has a view.
        StandIn.await(() -> find(activity) != null && find(activity).getView() != null);
        RecyclerView list = find(activity).getView().findViewById(R.id.rv_attention_list);
        // Both checks are needed: the adapter can be set before the two followed users arrive.
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        StandIn.layOut(list);
        // Position 0's holder is read just after StandIn.layOut(list), which must leave it bound.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kai", ((TextView) row.findViewById(R.id.tvNickname)).getText().toString());
        // one compact row: the follow control stands beside the name, and the list starts at its page's top
        assertTrue(row.findViewById(R.id.layout_follow).getTop() < row.findViewById(R.id.tvProfile).getBottom());
        // The sum of the list's parent top and grandparent top must be 0, e.g. 0 plus 0; any space
        // above either container would make it positive.
        assertEquals(0, ((View) list.getParent()).getTop() + ((View) list.getParent().getParent()).getTop());
        // the tab over this list, the current one, says it is the following list
        SlidingTabLayout tabs = activity.findViewById(R.id.x_tab_layout_attention);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("我的关注", tabs.getTitleView(0).getText().toString());
        StandIn.assertShown(tabs.getTitleView(0));

        // Tapping the first row's follow control unfollows. The adapter's first data item is the
        // object that row shows, so its flag can be polled directly.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_follow).performClick();
        AttentionItemData kai = (AttentionItemData) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertTrue(StandIn.await(() -> !kai.isIsAttention()));
        // The fans count text stays at 12 after the unfollow.
        assertEquals("12", kai.getFansCount());
    }

    @Test
    public void afterARestartTheUsersOwnFollowListsAreStillTitledAsTheirs() throws Exception {
        // the app starts again with the user still signed in: stored, not yet read back
        Field cached = LoginManager.class.getDeclaredField("currentUser");
        cached.setAccessible(true);
        // set(null, null) takes null as the receiver because the field is static. setUp already
        // stored the user, so only the cached copy is cleared.
        cached.set(null, null);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserAttentionActivity.class);
        intent.putExtra("clickType", 1);
        intent.putExtra("userId", "1001");
        UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class, intent).setup().visible().get();
        SlidingTabLayout tabs = activity.findViewById(R.id.x_tab_layout_attention);
        // The titles are read straight after setup with no wait, so they must already be set
        // during setup itself.
        assertEquals("我的关注", tabs.getTitleView(0).getText().toString());
        assertEquals("我的粉丝", tabs.getTitleView(1).getText().toString());
    }

    @Test
    public void teamsTabListsEachFollowedTeamOnOneLineBesideItsAvatar() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserAttentionActivity.class);
        intent.putExtra("clickType", 1);
        intent.putExtra("userId", "1001");
        UserAttentionActivity activity = Robolectric.buildActivity(UserAttentionActivity.class, intent).setup().visible().get();
        StandIn.await(() -> find(activity) != null);
        // The teams tab is tapped by its visible label.
        StandIn.tap(StandIn.shownText(activity.getWindow().getDecorView(), "球队"));
        AttentionNoneFragment teams = null;
        // The teams fragment is sought among the siblings of the following-list fragment; if more
        // than one is resumed, the last one wins.
        for (Fragment c : find(activity).getParentFragment().getChildFragmentManager().getFragments()) {
            if (c instanceof AttentionNoneFragment && c.isResumed()) teams = (AttentionNoneFragment) c;
        }
        RecyclerView list = teams.getView().findViewById(R.id.rv_attention_list);
        assertTrue(StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        StandIn.layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        StandIn.assertShown(row);
        // avatar, name over the fan and article counts, follow control: one line
        View name = row.findViewById(R.id.tv_name);
        // The avatar's right edge must not pass the left edge of the name's container, so the two
        // sit side by side.
        assertTrue(row.findViewById(R.id.headerImage).getRight() <= ((View) name.getParent()).getLeft());
        // The follow control's top lies above the name container's bottom, so both share the row.
        assertTrue(row.findViewById(R.id.flow_none_attention).getTop() < ((View) name.getParent()).getBottom());
        // Equal tops put the fan count and the article count on one line.
        assertEquals(row.findViewById(R.id.tv_fans_number).getTop(), row.findViewById(R.id.tv_type_post).getTop());
    }

    /**
     * Searches the children of each top-level fragment, one level deep only, and returns the first
     * AttentionListFragment. It returns null while none has been added, which callers poll for.
     */
    private static AttentionListFragment find(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof AttentionListFragment) {
                    return (AttentionListFragment) c;
                }
            }
        }
        return null;
    }
}
