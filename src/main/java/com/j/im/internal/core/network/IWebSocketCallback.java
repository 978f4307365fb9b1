package com.j.im.internal.core.network;

/**
 * WebSocket 回调接口
 */
public interface IWebSocketCallback {
}
