/*
 * Forwards an IM operation's result to a LiveDataWrap of Boolean held through a weak reference, so
 * a pending callback does not keep the wrapper alive; once the wrapper is collected, results are
 * dropped.
 */
package com.bm.live2.common.im.iminterface;

import com.bm.live2.common.livedata.LiveDataWrap;

import java.lang.ref.WeakReference;

public class LiveDataICallback implements ICallback {
    WeakReference<LiveDataWrap<Boolean>> wrapRef;

    public LiveDataICallback(LiveDataWrap<Boolean> wrap) {
        wrapRef = new WeakReference<>(wrap);
    }

    @Override
    public void onFail(int errCode) {
        if(wrapRef != null && wrapRef.get() != null){
            wrapRef.get().postError(errCode,"链接失败 ");
        }
    }

    @Override
    public void onSuccess() {
        if(wrapRef != null && wrapRef.get() != null){
            wrapRef.get().postData(true);
        }
    }
}
