/*
 * Generic single-method listener that receives one value of type T.
 */
package com.bm.live1.callback;

public interface Callback<T> {
    void onCallback(T data);
}
