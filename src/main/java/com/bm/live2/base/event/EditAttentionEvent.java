package com.bm.live2.base.event;

/**
 * 编辑完成关注事件
 */

public class EditAttentionEvent {
}
