/*
 * ApiCallback that re-posts both outcomes to the main looper, so subclasses' onUISuccess and
 * onUIFailed run on the main thread.
 */
package com.bm.live2.common.callback;

import android.os.Handler;
import android.os.Looper;

public abstract class OnUICallback<T> implements ApiCallback<T> {

    /**
     * Created with each instance; Looper.getMainLooper() lets construction happen on any thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailed(int code, String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // these codes are treated as success without data
                if (code == 200 || code == 100200) {
                    onSuccess(null);
                } else {
                    onUIFailed(code, error);
                }
            }
        });
    }

    @Override
    public void onSuccess(T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUISuccess(data);
            }
        });
    }

    public abstract void onUIFailed(int code, String error);

    public abstract void onUISuccess(T data);
}
