/*
 * Event whose match id and focus are fixed after construction, while sportType stays a public
 * field that any holder can change.
 */
package com.bm.live2.score.common.event;

/**
 * 比赛收藏（关注）状态变化：focus 1 为已关注，0 为取消。
 */
public class MatchCollectEvent {

    private final int matchId;
    private final int focus;
    public int sportType;

    public MatchCollectEvent(int matchId, int focus, int sportType) {
        this.matchId = matchId;
        this.focus = focus;
        this.sportType = sportType;
    }

    public int getMatchId() {
        return matchId;
    }

    public int getFocus() {
        return focus;
    }
}
