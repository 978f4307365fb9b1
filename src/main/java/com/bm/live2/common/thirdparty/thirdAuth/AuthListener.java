/*
 * Callback for authorization outcomes, each tagged with the platform code.
 */
package com.bm.live2.common.thirdparty.thirdAuth;

/**
 * 授权接口
 */
public interface AuthListener {

    void onCancel(int from);

    void onFail(int from, int error, String msg);

    void onSuccess(int from, AuthInfo authInfo);
}
