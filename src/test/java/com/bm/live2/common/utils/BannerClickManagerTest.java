/*
 * Builds CommonBannerInfo objects, passes them to BannerClickManager.handleBannerClick from a
 * plain activity, then reads the intent it started. A topic banner opens WebActivity with the
 * banner's link, its title and a right-hand label. A match banner opens BasketballMatchActivity
 * for the id in its link, and a match banner with an empty sportType starts nothing.
 */
package com.bm.live2.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bm.live2.score.ui.detail.activity.BasketballMatchActivity;
import com.bm.live2.baselib.data.live.CommonBannerInfo;
import com.bm.live2.baselib.newWeb.NewWebConstant;
import com.bm.live2.baselib.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J78: a banner click routes by its relateType to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class BannerClickManagerTest {

    /**
     * Every banner gets the same fixed title, which the web test expects to see passed on as
     * KEY_WEB_TITLE.
     */
    private static CommonBannerInfo banner(String relateType, String transit, String link, String sportType) {
        CommonBannerInfo b = new CommonBannerInfo();
        b.setRelateType(relateType);
        b.setTransit(transit);
        b.setLink(link);
        b.setSportType(sportType);
        b.setTitle("欧冠专题");
        return b;
    }

    @Test
    public void topicBannerWithTransit3OpensTheLinkInTheWebContainer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonBannerInfo b = banner("9", "3", "http://127.0.0.1:9/h5/topic.html", "");
        // relateType 9 with transit 3 and redirect type 2 is the combination this test routes to
        // the web container.
        b.setRedirectType("2");
        BannerClickManager.handleBannerClick(activity, b);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/h5/topic.html", started.getStringExtra(NewWebConstant.KEY_WEB_URL));
        assertEquals("欧冠专题", started.getStringExtra(NewWebConstant.KEY_WEB_TITLE));
        assertEquals("关闭", started.getStringExtra(NewWebConstant.KEY_WEB_RIGHT_TEXT));
    }

    @Test
    public void matchBannerOpensTheSportsMatchScreenOnTheTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The link field holds the match id as text. It arrives parsed as the int extra matchId,
        // and sportType 2 selects the basketball match screen.
        BannerClickManager.handleBannerClick(activity, banner("3", "", "3300712", "2"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BasketballMatchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3300712, started.getIntExtra("matchId", 0));
        assertEquals("有料", started.getStringExtra("tabName"));
    }

    @Test
    public void matchBannerWithoutSportTypeOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerClickManager.handleBannerClick(activity, banner("3", "", "3300712", ""));
        // A null next intent means no startActivity call was made at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
