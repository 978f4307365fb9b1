package com.bm.live2.base.event;

/**
 * 标示时间到了执行刷新比分数据事件
 */

public class TimeToRefreshScoreDataEvent {
}
