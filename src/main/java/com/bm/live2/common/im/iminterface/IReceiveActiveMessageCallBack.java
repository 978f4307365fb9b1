/*
 * Receives an active-message push as an account and its content string.
 */
package com.bm.live2.common.im.iminterface;

public  interface IReceiveActiveMessageCallBack {
    public void onActiveMessage(String account, String content);
}
