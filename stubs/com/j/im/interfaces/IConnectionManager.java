// Stand-in for the JIM (Juggle IM) SDK's connection manager interface (com.j.im.interfaces).
package com.j.im.interfaces;

import com.j.im.JIMConst;

public interface IConnectionManager {
    void connect(String token);

    void disconnect(boolean receivePush);

    JIMConst.ConnectionStatus getConnectionStatus();

    void addConnectionStatusListener(String key, IConnectionStatusListener listener);

    void removeConnectionStatusListener(String key);

    void setServerAllFailListener(IConnectionServerAllFailListener listener);

    interface IConnectionStatusListener {
        void onStatusChange(JIMConst.ConnectionStatus status, int code, String extra);

        void onDbOpen();

        void onDbClose();
    }

    interface IConnectionServerAllFailListener {
        void onAllServersConnectFail();
    }
}
