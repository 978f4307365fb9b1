/*
 * Checks GiftLayout's gift and backpack pages. The panel is the activity's whole content; gifts
 * and packs are parsed from JSON with Gson and passed to setGiftsData or setPacksData. Each test
 * lays out, idles the main looper and lays out again, so the pages made during the idle have view
 * holders to query. A send listener that appends to a list records which gift is sent.
 */
package com.bm.live2.baselib.widget.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.bm.live2.baselib.data.Gift;
import com.bm.live2.baselib.data.match.LivePackData;
import com.bm.live2.user.ui.account.activity.AccountSettingActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Live-room gift panel: gifts in pages of eight, a tapped gift is the one sent. */
@RunWith(RobolectricTestRunner.class)
public class GiftLayoutTest {

    @Test
    public void giftsArePagedByEightAndTheTappedOneIsSent() {
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        GiftLayout panel = new GiftLayout(activity);
        activity.setContentView(panel);
        List<Gift> sent = new ArrayList<>();
        // Each gift passed to the listener is appended, so the list's size counts sends.
        panel.setGiftSendClickListener(sent::add);
        // Nine gifts, only the first two with a price: paged by eight, that makes a full first
        // page and a second page of one.
        Gift[] gifts = new Gson().fromJson("[{\"id\":\"g1\",\"name\":\"Rose\",\"price\":\"10\"},{\"id\":\"g2\",\"name\":\"Car\",\"price\":\"500\"},"
                + "{\"id\":\"g3\",\"name\":\"c\"},{\"id\":\"g4\",\"name\":\"d\"},{\"id\":\"g5\",\"name\":\"e\"},{\"id\":\"g6\",\"name\":\"f\"},"
                + "{\"id\":\"g7\",\"name\":\"g\"},{\"id\":\"g8\",\"name\":\"h\"},{\"id\":\"g9\",\"name\":\"i\"}]", Gift[].class);
        panel.setGiftsData(Arrays.asList(gifts));
        StandIn.layOut(panel);
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.layOut(panel);

        RecyclerView page = (RecyclerView) ((com.pingerx.banner.BannerView<?>) panel.findViewById(R.id.bannerView)).getViewPager().getChildAt(0);
        // The first page holds 8 of the 9 gifts.
        assertEquals(8, page.getAdapter().getItemCount());
        RecyclerView.ViewHolder car = page.findViewHolderForAdapterPosition(1);
        assertEquals("Car", ((TextView) car.itemView.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the gift only selects it; the send below must deliver that selected gift once.
        car.itemView.findViewById(R.id.git_contanner).performClick();
        panel.findViewById(R.id.tv_send).performClick();
        assertEquals(1, sent.size());
        // Id "g2" shows the gift at position 1 was the one sent.
        assertEquals("g2", sent.get(0).getId());
    }

    @Test
    public void usingUpAPackOnTheLastBackpackPageStaysOnThatPage() {
        // Twenty packs paged by eight give pages 0, 1 and 2 holding 8, 8 and 4.
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        GiftLayout panel = new GiftLayout(activity);
        activity.setContentView(panel);
        // 20 packs: pages of eight, eight and four
        List<LivePackData> packs = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            packs.add(new Gson().fromJson("{\"articleId\":\"p" + i + "\",\"name\":\"Pack " + i + "\",\"articleType\":2,\"count\":1}", LivePackData.class));
        }
        panel.setPacksData(packs);
        StandIn.layOut(panel);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = ((com.pingerx.banner.BannerView<?>) panel.findViewById(R.id.packView)).getViewPager();
        // Jumps straight to page 2 without a scroll animation.
        pager.setCurrentItem(2, false);
        StandIn.layOut(panel);

        // the last pack of the third page is sent; that page still holds three
        panel.removePackById("p20");
        StandIn.layOut(panel);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theTabsSayGiftAndPackAndAnEmptyPackSaysSo() {
        // Built up to visible() so the panel's views are on a shown window.
        Activity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().visible().get();
        GiftLayout panel = new GiftLayout(activity);
        activity.setContentView(panel);
        // An empty pack list must show the empty message once the backpack tab is tapped.
        panel.setPacksData(new ArrayList<>());
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.assertShown(StandIn.shownText(panel, "礼物"));
        StandIn.tap(StandIn.shownText(panel, "背包"));
        StandIn.assertShown(StandIn.shownText(panel, "背包空空如也"));
    }
}
