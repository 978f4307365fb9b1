/*
 * Callback for replies returning a timestamp on success, or an error code.
 */
package com.j.im.internal.core.network;

public abstract class WebSocketTimestampCallback implements IWebSocketCallback {
    public abstract void onSuccess(long timestamp);
    public abstract void onError(int errorCode);
}
