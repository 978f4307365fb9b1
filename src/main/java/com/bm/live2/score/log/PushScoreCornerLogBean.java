package com.bm.live2.score.log;

/**
 * 记录推送过来的得分和角球
 */
public class PushScoreCornerLogBean {
}
