/*
 * Produces one value of type T and may throw; RxScheduler calls it inside its Observable source.
 */
package com.bm.live2.common.baserx;

public interface OnRxSubListener<T> {
    T onSubThread() throws Exception;
}
