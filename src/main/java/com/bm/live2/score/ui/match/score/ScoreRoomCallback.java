/*
 * Abstract ICallback base that stores the room id passed to its constructor; subclasses supply the
 * callback methods.
 */
package com.bm.live2.score.ui.match.score;

import com.bm.live2.common.im.iminterface.ICallback;

public abstract class ScoreRoomCallback implements ICallback {
    private String roomId;

    public ScoreRoomCallback(String roomId) {
        this.roomId = roomId;
    }
}
