package com.bm.live1.http;

/**
 * Result of a request whose body is read as text: the body on success, the failure otherwise.
 */
public interface StringHttpCallback {

    void onSuccess(String resp);

    void onError(Exception e);
}
