/*
 * Receives the IM user's online state as a single integer.
 */
package com.bm.live2.common.im.iminterface;

public interface IIMUserOnlineStatus {

    public void onimlineStatus(int online);

}
