package com.bm.live2.score.log;

/**
 * 记录推送过来的赔率变化
 */
public class PushOddLogBean {
}
