/*
 * Event that carries a single match ID in a public field.
 */
package com.bm.live2.score.common.event;

public class MatchAttentionEvent {
    public int matchId;

    public MatchAttentionEvent(int matchId) {
        this.matchId = matchId;
    }
}
