/*
 * Builds the test player screen and checks the player view's setup: the URL it holds, the mute
 * flag and the controller type. It then checks that the start button is visible and that the
 * player has a non-zero height. It taps the button and idles the main looper until the player
 * reports the playing state, so the state can change across several queued steps.
 */
package com.bm.live.xmsport.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bm.live.R;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The test player screen: a muted news player on the sample clip, which plays when its start button is tapped. */
@RunWith(RobolectricTestRunner.class)
public class TestPlayerActivityTest {

    @Test
    public void playerHoldsTheSampleClipMutedAndPlaysWhenStartTapped() {
        ActivityController<TestPlayerActivity> screen = Robolectric.buildActivity(TestPlayerActivity.class).setup();
        TestPlayerActivity activity = screen.get();
        DKVideoView<?> player = activity.findViewById(R.id.player);
        assertEquals("http://vfx.mtime.cn/Video/2019/03/18/mp4/190318231014076505.mp4", player.getmUrl());
        assertTrue(player.isMute());
        assertTrue(player.getVideoController() instanceof NewsVideoController);

        assertTrue(activity.findViewById(R.id.start_play).isShown() && player.getHeight() > 0);
        activity.findViewById(R.id.start_play).performClick();
        // At most 20 idles, so a player that never reaches the playing state fails the assertion
        // below instead of looping forever.
        for (int i = 0; i < 20 && player.getCurrentPlayState() != DKVideoView.STATE_PLAYING; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(DKVideoView.STATE_PLAYING, player.getCurrentPlayState());
        screen.destroy();
    }
}
