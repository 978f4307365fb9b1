/*
 * Reports a login result: the account and token on success, else an error code.
 */
package com.bm.live2.common.im.iminterface;

public interface ILoginCallback {

    public void onSuccess(String account, String token);

    public void onFail(int errCode);

}
