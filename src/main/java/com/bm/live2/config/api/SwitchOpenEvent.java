package com.bm.live2.config.api;

/**
 * 用于发出事件，以便刷新是否显示的状态。
 */
public class SwitchOpenEvent {
}
