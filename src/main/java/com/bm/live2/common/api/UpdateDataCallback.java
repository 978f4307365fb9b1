/*
 * Callback taking two values of caller-chosen types plus an int position.
 */
package com.bm.live2.common.api;

public interface UpdateDataCallback<T1,T2> {

    void onUpdate(T1 t,T2 t2, int position);

}
