package com.bm.live2.baselib.widget.chat;

/**
 * 用于指定聊天区域的类型
 */
public class ChatInputType {
}
