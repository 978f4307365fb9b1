/*
 * Tests when LiveLoginLimitManager shows a MatchLiveLoginDialog, calling pollingCall.onTick by
 * hand with the watched seconds preloaded under HAS_LOOK_TIME and a shown-once flag under
 * HasShowOneTime in AndroidSpUtils. The host is an ImageViewPagerActivity given one image URL.
 * promptShown idles the main looper and looks for a showing prompt among the activity's fragments.
 * The cases are a single prompt once the count passes 120, a prompt held back while the screen is
 * paused, and a prompt at 300 seconds for a guest but not for a logged-in user.
 */
package com.bm.live2.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.baselib.data.UserInfo;
import com.bm.live2.common.dialog.MatchLiveLoginDialog;
import com.bm.live2.common.ui.activity.ImageViewPagerActivity;
import com.bm.live2.common.utils.AndroidSpUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J76: the login prompt after the free watch time of a live stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveLoginLimitManagerTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        LoginManager.logout(); // a guest, whatever an earlier test left
        // ImageViewPagerActivity is started with an IMAGE_URLS list of one URL and used as the
        // FragmentActivity whose fragment manager receives the prompt.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", new ArrayList<>(Collections.singletonList("http://127.0.0.1:1/a.jpg")));
        activity = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        LoginManager.logout();
    }

    /**
     * The main looper is idled first, so a dialog fragment whose show was posted is in the list
     * before it is checked.
     */
    private boolean promptShown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MatchLiveLoginDialog && ((MatchLiveLoginDialog) f).isDialogShowing()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void guestIsPromptedOnceAfter120SecondsAndTheTimeIsKept() {
        // The count starts one second below 120.
        AndroidSpUtils.put("HAS_LOOK_TIME", 119);
        LiveLoginLimitManager manager = new LiveLoginLimitManager(activity, activity.getSupportFragmentManager());

        manager.pollingCall.onTick(1);
        assertFalse(promptShown());
        // Starting from 119, the first tick brings no prompt and the second one does.
        manager.pollingCall.onTick(2);
        assertTrue(promptShown());
        // Showing the prompt sets HasShowOneTime in the same preferences.
        assertTrue(AndroidSpUtils.getBoolean("HasShowOneTime", false));

        manager.dismissAndSave();
        assertFalse(promptShown());
        // 119 plus two ticks gives 121, the count kept by dismissAndSave.
        assertEquals(121, (int) AndroidSpUtils.getInt("HAS_LOOK_TIME", 0));
        manager.pollingCall.onTick(3);
        // With HasShowOneTime already set, a further tick does not show the prompt again.
        assertFalse(promptShown());
    }

    @Test
    public void guestWhoseFreeTimeRunsOutWhileTheScreenIsCoveredIsPromptedOnReturn() {
        AndroidSpUtils.put("HAS_LOOK_TIME", 120);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ImageViewPagerActivity.class);
        intent.putStringArrayListExtra("IMAGE_URLS", new ArrayList<>(Collections.singletonList("http://127.0.0.1:1/a.jpg")));
        // The controller is kept so the test can pause and resume this screen.
        ActivityController<ImageViewPagerActivity> screen = Robolectric.buildActivity(ImageViewPagerActivity.class, intent).setup();
        activity = screen.get();
        LiveLoginLimitManager manager = new LiveLoginLimitManager(activity, activity.getSupportFragmentManager());

        screen.pause(); // covered, e.g. by a system dialog
        // The count is already 120, yet a tick while paused shows nothing.
        manager.pollingCall.onTick(1);
        assertFalse(promptShown());

        screen.resume();
        manager.pollingCall.onTick(2);
        // After resume, the next tick shows the prompt.
        assertTrue(promptShown());
    }

    @Test
    public void after300SecondsGuestIsForcedButLoggedInUserIsNot() {
        AndroidSpUtils.put("HAS_LOOK_TIME", 300);
        // The one-time prompt already counts as shown, so any prompt here comes from the
        // 300-second case.
        AndroidSpUtils.put("HasShowOneTime", true);
        UserInfo user = new UserInfo();
        user.setUid(7L);
        LoginManager.setUserInfo(user);
        LiveLoginLimitManager manager = new LiveLoginLimitManager(activity, activity.getSupportFragmentManager());
        manager.pollingCall.onTick(1);
        // A logged-in user gets no prompt even at 300 seconds.
        assertFalse(promptShown());

        LoginManager.logout();
        manager.pollingCall.onTick(2);
        // The same manager prompts on its next tick once the user is a guest.
        assertTrue(promptShown());
    }
}
