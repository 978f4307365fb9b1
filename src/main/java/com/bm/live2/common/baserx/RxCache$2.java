package com.bm.live2.common.baserx;

import android.content.Context;

import com.bm.live2.common.utils.ACache;

import io.reactivex.functions.Function;

import java.io.Serializable;

/**
 * Pass-through step that stores each response under key for cacheTime, then returns it unchanged.
 */
class RxCache$2 implements Function<Object, Object> {
    Context context;
    int cacheTime;
    String key;

    @Override
    public Object apply(Object response) throws Exception {
        // Throws ClassCastException and fails the stream if response is not Serializable.
        ACache.getInstance(context).putObject(key, (Serializable) response, cacheTime);
        return response;
    }

}
