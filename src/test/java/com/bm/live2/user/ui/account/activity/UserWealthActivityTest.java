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

/** Job H68: an anchor's level page and the wealth level page, with what is left to the next level. */
@RunWith(RobolectricTestRunner.class)
public class UserWealthActivityTest {

    @After
    public void logout() {
        LoginManager.logout();
    }

    @Test
    public void anAnchorSeesBothLevelPagesAndTheWealthRules() throws Exception {
        UserInfo me = new UserInfo();
        me.setUid(5L);
        LoginManager.setUserInfo(me);
        LoginManager.setUserAnchor(new Gson().fromJson(
                "{\"anchorLevel\":2,\"nextAnchorLevelDifferExperience\":300,\"experiencePercentage\":6}", UserAnchor.class));
        UserWealth wealth = new UserWealth();
        wealth.setWealthLevel(3);
        wealth.setExperiencePercentage(5);
        wealth.setNextWealthLevelDifferExperience(1270);   // hundredths: 12.70 to go
        LoginManager.setUserWealth(wealth);

        UserWealthActivity activity = Robolectric.buildActivity(UserWealthActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.vp_wealth);
        StandIn.await(() -> true);   // runs the main looper once
        View anchorPage = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AnchorFragment).findFirst().get().getView();
        assertEquals("还需要300经验值达到3级", ((TextView) anchorPage.findViewById(R.id.tv_level_up)).getText().toString());

        pages.setCurrentItem(1);
        StandIn.await(() -> true);   // runs the main looper once
        View walletPage = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WalletFragment).findFirst().get().getView();
        assertEquals("V3", ((TextView) walletPage.findViewById(R.id.tv_current_level)).getText().toString());
        assertEquals("还需要12.7财富经验值达到4级", ((TextView) walletPage.findViewById(R.id.tv_level_up)).getText().toString());
        walletPage.findViewById(R.id.iv_show_wealth).performClick();
        assertEquals(View.VISIBLE, walletPage.findViewById(R.id.tv_wealth_desc).getVisibility());
    }
}
