/*
 * Adapts the Java-WebSocket client to one listener: each socket event the library raises (open,
 * text frame, binary frame, close, error) is forwarded with this client as the first argument, so
 * a shared listener can tell which connection fired. With a null listener, events are dropped.
 */
package com.j.im.internal.core.network;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    private final IWebSocketClientListener listener;

    /**
     * Package-private, so only this package creates clients; the listener is fixed for the
     * client's life.
     */
    JWebSocketClient(URI serverUri, IWebSocketClientListener listener) {
        super(serverUri);
        this.listener = listener;
    }

    @Override
    public void onOpen(ServerHandshake serverHandshake) {
        if (listener != null) {
            listener.onOpen(this, serverHandshake);
        }
    }

    @Override
    public void onMessage(String message) {
        if (listener != null) {
            listener.onTextMessage(this, message);
        }
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        if (listener != null) {
            listener.onBytesMessage(this, bytes);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        if (listener != null) {
            listener.onClose(this, code, reason, remote);
        }
    }

    @Override
    public void onError(Exception ex) {
        if (listener != null) {
            listener.onError(this, ex);
        }
    }

    /**
     * Mirrors the library's callbacks one for one; binary frames arrive as the ByteBuffer the
     * library delivered.
     */
    interface IWebSocketClientListener {
        void onError(JWebSocketClient client, Exception ex);

        void onClose(JWebSocketClient client, int code, String reason, boolean remote);

        void onBytesMessage(JWebSocketClient client, ByteBuffer bytes);

        void onTextMessage(JWebSocketClient client, String message);

        void onOpen(JWebSocketClient client, ServerHandshake serverHandshake);
    }
}
