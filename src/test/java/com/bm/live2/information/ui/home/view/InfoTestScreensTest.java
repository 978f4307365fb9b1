/*
 * Robolectric tests of two video screens, run without any server. Each test builds its activity,
 * runs the main looper's pending work so that the player can lay out and start, and checks the
 * player's URL and play state. It then drives the pause and the close button in the order each
 * screen needs. The first screen takes its URL from the "url" extra; the second plays a clip URL
 * fixed in its own code.
 */
package com.bm.live2.information.ui.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bm.live2.information.R;
import com.dueeeke.videocontroller.NewsVideoController;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.dueeeke.videoplayer.videoview.DanmukuVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

/** L97, the news test screens: each plays its clip, follows the screen's pause and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class InfoTestScreensTest {

    @Test
    public void theTestPagePlaysTheGivenUrlMutedPausesWithTheScreenAndCloses() {
        // The URL comes in only through the "url" extra; the player must hold it unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("url", "http://video.example/clip.mp4");
        ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class, intent).setup();
        // Runs the tasks posted to the main looper, so that layout and the start of playback have
        // happened before the reads below.
        shadowOf(Looper.getMainLooper()).idle();
        DKVideoView<?> player = screen.get().findViewById(R.id.dkVideoView);
        // Both heights above zero show that the player and the close button were laid out with a
        // size.
        assertTrue(player.getHeight() > 0 && screen.get().findViewById(R.id.rl_finish_av).getHeight() > 0);
        assertEquals("http://video.example/clip.mp4", player.getmUrl());
        assertTrue(player.isMute());
        assertTrue(player.getVideoController() instanceof NewsVideoController);
        assertEquals(DKVideoView.STATE_PLAYING, player.getCurrentPlayState());

        // The activity's pause alone must move the player from playing to paused.
        screen.pause();
        assertEquals(DKVideoView.STATE_PAUSED, player.getCurrentPlayState());
        // performClick runs the close button's listener at once; the activity must then be
        // finishing.
        screen.get().findViewById(R.id.rl_finish_av).performClick();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void theDkVideoTestPagePlaysItsClipAndLeavingItReleasesThePlayer() {
        ActivityController<DKVedioTestActivity> screen = Robolectric.buildActivity(DKVedioTestActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // No extra is given: the URL checked is the one this screen sets itself.
        DanmukuVideoView player = screen.get().findViewById(R.id.videoplayer);
        assertEquals("https://video.example/static/avatar/1d5dcf0c6b5e7104f978b5f21af1dc9e.mp4", player.getmUrl());
        assertEquals(DKVideoView.STATE_PLAYING, player.getCurrentPlayState());

        // Close comes first and the pause after it; by then the player must be back in the idle
        // state.
        screen.get().findViewById(R.id.rl_finish_av).performClick();
        screen.pause();
        assertTrue(screen.get().isFinishing());
        assertEquals(DKVideoView.STATE_IDLE, player.getCurrentPlayState());
        screen.destroy();
    }
}
