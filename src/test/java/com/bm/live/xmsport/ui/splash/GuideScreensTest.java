/*
 * Drives two first-run flows through their views. The three-page guide is jumped straight to its
 * last page. There the next button must be visible and the page indicator hidden, and tapping the
 * button must start the main screen and finish the guide. The match guide is opened with type 2 in
 * its intent and advances one page per image tap, recording the page in the image's tag. It must
 * finish on the second tap.
 */
package com.bm.live.xmsport.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bm.live.R;
import com.bm.live.host.StandIn;
import com.bm.live.xmsport.ui.main.BmMainActivity;
import com.bm.live2.information.MatchGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first-run guides: the three-page guide leading to the main screen, the match guide's pages. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    @Test
    public void onTheLastGuidePageTheNextButtonOpensTheMainScreen() {
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        GuideActivity guide = controller.get();
        // Layout gives the ViewPager a size so it builds its pages before the page change.
        StandIn.layOut(guide.getWindow().getDecorView());
        ViewPager pager = guide.findViewById(R.id.guidePager);
        assertEquals(3, pager.getAdapter().getCount());
        // false skips the scroll animation so page 2 is current at once; the idle then runs the
        // page-change work that toggles the button and indicator.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        View next = guide.findViewById(R.id.guideNextStep);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.guide_indicatorLayout).getVisibility());

        StandIn.tap(next);
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(BmMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        controller.destroy();
    }

    @Test
    public void theMatchGuideStepsThroughItsShortSetAndClosesAfterTheLastPage() {
        // With type 2 the test expects a set short enough to close on the second tap, after the
        // tag reads 1.
        Intent intent = new Intent().putExtra("type", 2);
        MatchGuideActivity guide = Robolectric.buildActivity(MatchGuideActivity.class, intent).setup().get();
        View image = guide.findViewById(R.id.iv_img);
        image.performClick();
        assertEquals("1", image.getTag().toString());
        assertFalse(guide.isFinishing());
        image.performClick();
        assertTrue(guide.isFinishing());
    }
}
