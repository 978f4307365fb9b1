/*
 * Holds the latest event data for each match in one process-wide map keyed by matchId. putEvent
 * replaces any earlier entry for the same match, and getEvent returns null for a match that was
 * never stored.
 */
package com.bm.live2.score.ui.match.manager;

import com.bm.live2.baselib.data.match.MatchEventBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 专门存储比赛事件的数据管理类
 */
public class MatchEventDataManager {
    private static volatile MatchEventDataManager instance;
    private MatchEventDataManager() {
        matchEvents = new ConcurrentHashMap<>();
    }
    private ConcurrentHashMap<Integer, MatchEventBean> matchEvents; // key=matchId

    /**
     * This is double-checked locking: the volatile field lets callers see a fully built instance
     * without taking the lock once it exists.
     */
    public static MatchEventDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchEventDataManager.class) {
                if (instance == null) {
                    instance = new MatchEventDataManager();
                }
            }
        }
        return instance;
    }

    public MatchEventBean getEvent(int matchId) {
        return matchEvents.get(matchId);
    }

    public void putEvent(MatchEventBean event) {
        if (event == null) {
            return;
        }
        matchEvents.put(event.matchId, event);
    }
}
