/*
 * Callback for replies that signal only success or an error code.
 */
package com.j.im.internal.core.network;

public abstract class WebSocketSimpleCallback implements IWebSocketCallback {
    public abstract void onSuccess();
    public abstract void onError(int errorCode);
}
