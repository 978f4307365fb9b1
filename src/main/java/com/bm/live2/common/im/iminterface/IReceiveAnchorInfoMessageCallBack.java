/*
 * Receives an anchor-info push as an account and its content string.
 */
package com.bm.live2.common.im.iminterface;

public interface IReceiveAnchorInfoMessageCallBack {
    public void onAnchorInfoMessage(String account, String content);
}
