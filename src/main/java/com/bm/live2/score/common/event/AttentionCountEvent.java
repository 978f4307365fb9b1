/*
 * Mutable event: three public int fields filled by the constructor, which receivers can read or
 * overwrite directly.
 */
package com.bm.live2.score.common.event;

/**
 * 关注数变化：某球类（及联赛，-1 为不分联赛）关注的比赛数量。
 */
public class AttentionCountEvent {

    public int count;
    public int sportType;
    public int leagueId;

    public AttentionCountEvent(int count, int sportType, int leagueId) {
        this.count = count;
        this.sportType = sportType;
        this.leagueId = leagueId;
    }
}
