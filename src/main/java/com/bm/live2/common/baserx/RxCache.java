/*
 * Two RxJava building blocks around ACache: a source that reads one cached object by key, and a
 * mapping step that stores each response under a key and passes it on unchanged. Neither has a
 * constructor, so callers must set the package-private fields before use.
 */
package com.bm.live2.common.baserx;

import android.content.Context;

import com.bm.live2.common.utils.ACache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.io.Serializable;

public class RxCache {

    static class CachedObjectSource implements ObservableOnSubscribe<Object> {
        Context context;
        String key;

        @Override
        public void subscribe( ObservableEmitter<Object> emitter) throws Exception {
            Object mldata = ACache.getInstance(context).getAsObject(key);
            // A null lookup completes the stream with no items.
            if (mldata != null) {
                emitter.onNext(mldata);
            } else {
                emitter.onComplete();
            }
        }

    }

    static class CacheStoringStep implements Function<Object, Object> {
        Context context;
        int cacheTime;
        String key;

        @Override
        public Object apply(Object response) throws Exception {
            // The cast throws ClassCastException for a response that is not Serializable, which
            // fails the stream before anything is stored.
            ACache.getInstance(context).putObject(key, (Serializable) response, cacheTime);
            return response;
        }

    }
}
