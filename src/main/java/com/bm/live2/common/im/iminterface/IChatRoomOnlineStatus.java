/*
 * Receives a chat room's online value and its join status as integers.
 */
package com.bm.live2.common.im.iminterface;

public interface IChatRoomOnlineStatus {

    public void onlineStatus(int online);

    public void onJoinStatus(int status);

}
