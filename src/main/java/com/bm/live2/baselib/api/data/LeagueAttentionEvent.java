package com.bm.live2.baselib.api.data;

/**
 * 赛程关注事件
 */
public class LeagueAttentionEvent {
}
