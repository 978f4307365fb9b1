/*
 * Receives an IM gray switch push as room ids and an IM list.
 */
package com.bm.live2.common.im.iminterface;

public interface IReceiveImGraySwitchMessageCallBack {
    public void onImGraySwitchMessage(String roomIds, String imList);
}
