/*
 * Immutable event: a setting key string and a sport type, set once by the constructor and exposed
 * only through getters.
 */
package com.bm.live2.score.common.event;

/**
 * 比分设置变更事件：key 为改动的设置项，sportType 为球类（1 足球、2 篮球 ...）。
 */
public class MatchSettingEvent {

    private final String key;
    private final int sportType;

    public MatchSettingEvent(String key, int sportType) {
        this.key = key;
        this.sportType = sportType;
    }

    public String getKey() {
        return key;
    }

    public int getSportType() {
        return sportType;
    }
}
