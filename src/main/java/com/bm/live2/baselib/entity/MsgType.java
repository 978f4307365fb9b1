package com.bm.live2.baselib.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The chat message types (ChatMsgBody.msgType) that the chat rooms know how to show. The chat
 * managers drop any incoming message whose type is not in toArray(); a null list would let every
 * type through.
 */
public final class MsgType {
    /** Ordinary text. */
    public static final int TYPE_TEXT = 0;
    /** A red-packet / lottery (bt) round was announced. */
    public static final int TYPE_BT_INFO = 20;
    /** The result of a bt round. */
    public static final int TYPE_BT_RESULT = 21;
    /** A bt round changed its state. */
    public static final int TYPE_BT_STATUS_CHANGE = 22;

    private static final List<Integer> SUPPORTED = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
            0, 1, 2, 4, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            100, 101, 102, 103, 104, 105, 106, 115)));

    private MsgType() {
    }

    /** Every message type the chat handles (read-only). */
    public static List<Integer> toArray() {
        return SUPPORTED;
    }
}
