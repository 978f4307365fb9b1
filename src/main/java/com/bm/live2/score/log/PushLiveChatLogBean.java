package com.bm.live2.score.log;

/**
 * 记录推送过来的聊天信息
 */
public class PushLiveChatLogBean {
}
