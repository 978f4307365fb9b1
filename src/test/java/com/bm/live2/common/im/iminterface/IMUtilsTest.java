/*
 * Tests the chat-room bookkeeping of the IMUtils singleton after initClient with
 * ThirdImClient.RongYunIM, a client that cannot connect here. The shared callback appends "ok" or
 * "fail <code>" to results. A join fails with -2, yet isInRoom stays true until leaveChatRoom.
 * With GrayImHelper's active type set to "2", the client is not ready and a join calls back
 * neither way but still records the room. tearDown resets the active type and removes "room-1",
 * because both singletons outlive each test.
 */
package com.bm.live2.common.im.iminterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bm.live2.common.im.GrayImHelper;
import com.bm.live2.common.im.ThirdImClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** K83: chat-room joins through the IM abstraction, with the stand-in IM that can't connect here. */
@RunWith(RobolectricTestRunner.class)
public class IMUtilsTest {

    private final List<String> results = new ArrayList<>();

    private final ICallback callback = new ICallback() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onFail(int errCode) {
            results.add("fail " + errCode);
        }
    };

    @After
    public void tearDown() {
        GrayImHelper.getInstance().setActiveType(null);
        // removeRoom clears "room-1", which the second test leaves recorded because it never
        // leaves the room.
        IMUtils.getInstance().removeRoom("room-1");
    }

    @Test
    public void joinFailsNotConnectedButTheRoomIsKeptUntilLeft() {
        IMUtils im = IMUtils.getInstance();
        im.initClient(ThirdImClient.RongYunIM, ApplicationProvider.getApplicationContext());

        im.joinChatRoom("room-1", 10, callback);
        // The failure is delivered through the main looper, so idling is needed before reading
        // results.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail -2", results.get(0));
        // The failed join still leaves the room recorded, and only leaveChatRoom clears it.
        assertTrue(im.isInRoom("room-1"));

        im.leaveChatRoom("room-1", callback);
        assertFalse(im.isInRoom("room-1"));
    }

    @Test
    public void activeType2SendsNoJoin() {
        IMUtils im = IMUtils.getInstance();
        im.initClient(ThirdImClient.RongYunIM, ApplicationProvider.getApplicationContext());
        GrayImHelper.getInstance().setActiveType("2");

        assertFalse(im.isClientReady());
        im.joinChatRoom("room-1", 10, callback);
        shadowOf(Looper.getMainLooper()).idle();
        // No callback fired even after idling: with active type "2" the join reports nothing, yet
        // it still records the room.
        assertTrue(results.isEmpty());
        assertTrue(im.isInRoom("room-1"));
    }
}
