package com.bm.live2.score.common.event;

public class MatchSettingEvent {
}
