/*
 * Reports the result of an IM operation: success, or failure with an error code.
 */
package com.bm.live2.common.im.iminterface;

public interface ICallback {

    public void onSuccess();

    public void onFail(int errCode);

}
