/*
 * Receives a match push as num, code and message strings.
 */
package com.bm.live2.common.im.iminterface;

public interface IReceiveMatchMessageCallBack {
    void onMatchMessage(String num, String code, String message);
}
