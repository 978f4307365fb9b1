package com.bm.live2.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.manager.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** E42: the news tab, a main tab of the app, with its fixed tabs and the collection button. */
@RunWith(RobolectricTestRunner.class)
public class HomeInformationFragmentTest {

    @Test
    public void showsNewsCommunityAndLibraryTabsAndCollectOpensTheCollection() {
        UserInfo user = new UserInfo();
        user.setToken("t1");
        LoginManager.setUserInfo(user);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeInformationFragment fragment = new HomeInformationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = host.findViewById(R.id.viewPager_info);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("社区", pager.getAdapter().getPageTitle(1).toString());
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_right_collect).getVisibility());

        host.findViewById(R.id.rl_right_collect).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bm.live2.information.ui.community.view.CollectionActivity", next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("INDEXT", -1));
    }
}
