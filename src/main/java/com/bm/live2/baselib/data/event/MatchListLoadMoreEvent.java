package com.bm.live2.baselib.data.event;

/**
 * 拉取更多状态通知
 */
public class MatchListLoadMoreEvent {
}
