/*
 * Callback that receives a non-null result of type T; RxScheduler observes it on the Android main
 * thread.
 */
package com.bm.live2.common.baserx;

import androidx.annotation.NonNull;

public interface OnRxMainListener<T> {
    void onMainThread(@NonNull T rxBean);
}
