package com.bm.live2.score.log;

/**
 * 记录推送过来的红黄牌信息
 */
public class PushRedAndYellowLogBean {
}
