/*
 * Checks UserWealthActivity's two level pages, fed from data stored in LoginManager with no
 * server. The anchor page states the experience left to the next level. The wealth page shows the
 * level as V plus its number, and the amount left converted from hundredths. The second test lays
 * the wealth page out at a fixed size to check its geometry: the progress fill's width for a low
 * percentage, the fill centred on its track, and the first reward cell's icon placed before its
 * word, in a row shared with the next cell. logout in @After clears what each test stored.
 */
package com.bm.live2.user.ui.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.data.UserAnchor;
import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.baselib.data.UserWealth;
import com.bm.live2.common.manager.LoginManager;
import com.bm.live2.user.R;
import com.bm.live2.user.ui.account.fragment.AnchorFragment;
import com.bm.live2.user.ui.account.fragment.WalletFragment;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor's level page and the wealth level page, with what is left to the next level. */
@RunWith(RobolectricTestRunner.class)
public class UserWealthActivityTest {

    /**
     * No server is started in this class; logging out after each test keeps the stored anchor and
     * wealth data out of later tests.
     */
    @After
    public void logout() {
        LoginManager.logout();
    }

    @Test
    public void anAnchorSeesBothLevelPagesAndTheWealthRules() throws Exception {
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
        // Parsed from JSON: level 2 with 300 to go must read as needing 300 to reach level 3, one
        // above the current level.
        LoginManager.setUserAnchor(new Gson().fromJson(
                "{\"anchorLevel\":2,\"nextAnchorLevelDifferExperience\":300,\"experiencePercentage\":6}", UserAnchor.class));
        UserWealth wealth = new UserWealth();
        // Level 3 shows as V3, and 1270 to go reads as 12.7 to level 4 (1270 / 100 = 12.70,
        // printed without the trailing zero).
        wealth.setWealthLevel(3);
        wealth.setExperiencePercentage(5);
        wealth.setNextWealthLevelDifferExperience(1270);   // hundredths: 12.70 to go
        LoginManager.setUserWealth(wealth);

        UserWealthActivity activity = Robolectric.buildActivity(UserWealthActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp_wealth);
        StandIn.await(() -> true);   // runs the main looper once
        // The anchor page is found among the activity's fragments by its type, after the looper
        // has run.
        View anchorPage = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnchorFragment).findFirst().get().getView();
        assertEquals("还需要300经验值达到3级", ((TextView) anchorPage.findViewById(R.id.tv_level_up)).getText().toString());

        // Moves the pager to the wealth page and runs the looper before that page's view is read.
        pages.setCurrentItem(1);
        StandIn.await(() -> true);   // runs the main looper once
        View walletPage = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletFragment).findFirst().get().getView();
        assertEquals("V3", ((TextView) walletPage.findViewById(R.id.tv_current_level)).getText().toString());
        assertEquals("还需要12.7财富经验值达到4级", ((TextView) walletPage.findViewById(R.id.tv_level_up)).getText().toString());
        // The show icon reveals the wealth rules text.
        walletPage.findViewById(R.id.iv_show_wealth).performClick();
        assertEquals(View.VISIBLE, walletPage.findViewById(R.id.tv_wealth_desc).getVisibility());
    }

    @Test
    public void theWealthPageReadsOneLineARowWithTheBarOnItsTrack() throws Exception {
        // An empty user is enough for this layout check.
        LoginManager.setUserInfo(new UserInfo());
        UserWealth wealth = new UserWealth();
        wealth.setWealthLevel(3);
        wealth.setExperiencePercentage(5);   // at most 10: no animation, the bar held at 8 percent
        LoginManager.setUserWealth(wealth);

        UserWealthActivity activity = Robolectric.buildActivity(UserWealthActivity.class).setup().visible().get();
        StandIn.await(() -> true);   // runs the main looper once
        View page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletFragment).findFirst().get().getView();
        // The page is measured and laid out at 1080 by 1920 pixels so widths and positions can be
        // compared.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        View track = page.findViewById(R.id.rl_progress);
        View fill = page.findViewById(R.id.rl_progress_ani);
        float density = activity.getResources().getDisplayMetrics().density;
        // The fill must be 8 percent of 194 dp in pixels, for example at density 1 (int)(194 ×
        // 0.08) = (int)15.52 = 15; the track must be wider than those 194 dp.
        assertEquals((int) (194 * density * 0.08f), fill.getWidth());
        assertTrue(track.getWidth() > 194 * density);
        // fill.getTop() is relative to the track, so the track's top is added; the centres must
        // then agree within one pixel.
        assertEquals(track.getTop() + track.getHeight() / 2, track.getTop() + fill.getTop() + fill.getHeight() / 2, 1);
        View level = page.findViewById(R.id.tv_current_level);
        // The level text must begin above the show icon's bottom, placing the two on one line.
        assertTrue(level.getTop() < page.findViewById(R.id.iv_show_wealth).getBottom());

        androidx.recyclerview.widget.RecyclerView ways = page.findViewById(R.id.rv_wealth_tab);
        // The first reward cell's icon must end before the box holding its word begins, and the
        // second cell must share its top, so both sit in one row.
        View cell = ways.getLayoutManager().findViewByPosition(0);
        View icon = cell.findViewById(R.id.iv_hint_wealth);
        TextView word = cell.findViewById(R.id.tv_title_wealth);
        assertEquals("赠送礼物", word.getText().toString());
        assertTrue(icon.getRight() <= ((View) word.getParent()).getLeft());
        assertEquals(ways.getLayoutManager().findViewByPosition(1).getTop(), cell.getTop());
    }
}
