/*
 * Opens ImageViewPagerActivity with image URLs under IMAGE_URLS and an optional start index under
 * POSITION. It then checks the ViewPager, its page counter, the PhotoView on each page and the
 * save action. Saving first asks for WRITE_EXTERNAL_STORAGE; once that is granted, it tries to
 * fetch the image and reports the result in a toast. Every URL points at port 1 on the loopback
 * address, so the pictures cannot be fetched, which the third test relies on.
 */
package com.bm.live2.common.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.bm.live.host.StandIn;
import com.bm.live2.baselib.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J73: the full-screen image pager opened with the URLs and position its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewPagerActivityTest {

    @Test
    public void opensAtTheGivenPageFollowsPagingAndAsksToSave() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:1/a.jpg", "http://127.0.0.1:1/b.jpg", "http://127.0.0.1:1/c.jpg")));
        intent.putExtra("POSITION", 1);
        ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        // Idling the main looper lets anything setup posted run before the pager, its adapter and
        // the counter are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_pics);
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The counter shows the 1-based page over the page count. POSITION 1 among 3 URLs reads
        // 2/3, and moving to index 2 below reads 3/3.
        assertEquals("2/3", indicator.getText().toString());
        assertNotNull(pager.getChildAt(0).findViewById(R.id.pv_pic));

        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", indicator.getText().toString());

        // No permission was granted in this test, so the save click ends in a permission request
        // rather than a download.
        activity.findViewById(R.id.tv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void eachPageShowsItsPictureInAPhotoViewUnderTheSaveBar() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.jpg")));
        ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.vp_pics);
        assertTrue(pager.getChildAt(0).findViewById(R.id.pv_pic) instanceof PhotoView);
        // A positive height shows the pager was laid out with room under the save bar instead of
        // being squeezed to nothing.
        assertTrue(pager.getHeight() > 0);
        assertEquals("保存", ((TextView) activity.findViewById(R.id.tv_save)).getText().toString());
    }

    @Test
    public void aSaveWhoseImageCannotBeFetchedSaysItFailed() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Granting the storage permission up front lets the save click go straight to fetching the
        // image.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a.jpg")));
        ImageViewPagerActivity activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tv_save).performClick();
        // The toast comes only after the fetch attempt fails, so StandIn.await polls for it
        // instead of checking once.
        assertTrue(StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
