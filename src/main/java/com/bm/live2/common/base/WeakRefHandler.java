/*
 * Passes each message to onMessageReceived with the weakly held target, and drops it if weakRef
 * was never set or its target is gone. Subclasses must assign weakRef.
 */
package com.bm.live2.common.base;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakRefHandler<T> extends Handler {

    protected WeakReference<T> weakRef;

    @Override
    public void handleMessage(Message msg) {
        if(weakRef == null){
            return;
        }
        T act = weakRef.get();
        if(act == null){
            return;
        }
        onMessageReceived(msg,act);
    }

    protected void onMessageReceived(Message msg,T act){

    }

}
