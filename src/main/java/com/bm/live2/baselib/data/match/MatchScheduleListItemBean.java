package com.bm.live2.baselib.data.match;

public class MatchScheduleListItemBean {
}
