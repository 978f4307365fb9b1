/*
 * Tests the PIPManager singleton. show moves a started SuperPlayerView into a FloatView attached
 * to a window and stores it under its room id. A start reported through VideoPlayObservable by
 * that same player leaves it active. A start from any other player ends the floating session,
 * drops the stored player, and after an idle detaches it and returns it to the idle state.
 */
package com.bm.live2.common.manager.levitation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.window.FloatView;
import com.dueeeke.videoplayer.observable.VideoPlayObservable;
import com.dueeeke.videoplayer.player.DKVideoView;
import com.tencent.superplayer.SuperPlayerView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J75: the floating (picture-in-picture) player and the one-video-at-a-time rule. */
@RunWith(RobolectricTestRunner.class)
public class PIPManagerTest {

    /** As in a new process: Robolectric ends each test's Application with onTerminate, which destroys the manager. */
    @Before
    public void newProcess() throws Exception {
        Field instance = PIPManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static, so the next getInstance call finds no
        // manager.
        instance.set(null, null);
    }

    @Test
    public void floatingPlayerIsReleasedWhenAnotherVideoStarts() {
        Context context = ApplicationProvider.getApplicationContext();
        PIPManager pip = PIPManager.getInstance();
        SuperPlayerView player = new SuperPlayerView(context);
        player.setUrl("http://127.0.0.1:1/live/a.flv");
        player.start();

        pip.show("room-1", player);
        // Idling lets the FloatView be added to the window before its attachment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pip.isActive());
        assertTrue(player.getParent() instanceof FloatView);
        assertTrue(((FloatView) player.getParent()).isAttachedToWindow());
        assertSame(player, pip.getPlayer("room-1"));

        // The floating player's own start changes nothing.
        VideoPlayObservable.notifyStart(player);
        assertTrue(pip.isActive());

        VideoPlayObservable.notifyStart(new SuperPlayerView(context));
        // Ending the session and dropping the player happen right away during notifyStart.
        assertFalse(pip.isActive());
        assertNull(pip.getPlayer("room-1"));
        // Detaching the player from the FloatView needs this further idle of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(player.getParent());
        // The released player is back in DKVideoView's idle state.
        assertEquals(DKVideoView.STATE_IDLE, player.getCurrentPlayState());
    }
}
