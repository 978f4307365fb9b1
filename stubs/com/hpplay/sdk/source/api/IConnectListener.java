// Stand-in for the Lebo (Lelink) cast SDK's connect callback (com.hpplay.sdk.source.api).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    int CONNECT_ERROR_FAILED = 212010;
    int CONNECT_INFO_DISCONNECT = 212000;
    int CONNECT_ERROR_IO = 212012;

    /** Connected. */
    void onConnect(LelinkServiceInfo info, int connectStatus);

    /** Disconnected or failed: what and extra codes. */
    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
