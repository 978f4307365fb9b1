// Stand-in for the JIM (Juggle IM) SDK's constants (com.j.im.JIMConst): connection states and the
// error codes this stand-in answers with.
package com.j.im;

public class JIMConst {
    /** The IM server is not reachable from this build. */
    public static final int ERROR_NOT_AVAILABLE = -1;
    /** The client is not connected. */
    public static final int ERROR_NOT_CONNECTED = -2;
    /** The chat room was not joined. */
    public static final int ERROR_NOT_IN_CHATROOM = -3;

    public enum ConnectionStatus {
        IDLE, CONNECTED, DISCONNECTED, CONNECTING, FAILURE
    }
}
