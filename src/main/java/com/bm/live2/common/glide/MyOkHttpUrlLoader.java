/*
 * Glide model loader that fetches LoaderUrl models as InputStreams through an OkHttp Call.Factory.
 * The nested Factory keeps the client and, whenever Glide asks, builds a loader sharing it; each
 * load then gets a new OkHttpStreamFetcher for the model.
 */
package com.bm.live2.common.glide;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.InputStream;

import okhttp3.Call;

public class MyOkHttpUrlLoader implements ModelLoader<LoaderUrl, InputStream> {
    /**
     * The default factory for {@link MyOkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<LoaderUrl, InputStream> {
        private final Call.Factory callFactory;

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(@NonNull Call.Factory client) {
            // One client is shared by all loaders this factory builds.
            this.callFactory = client;
        }


        @NonNull
        @Override
        public ModelLoader<LoaderUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            Logan.log("Glide", "build");
            return new MyOkHttpUrlLoader(callFactory);
        }
         /**
         * No op.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final Call.Factory callFactory;

    public MyOkHttpUrlLoader(@NonNull Call.Factory client) {
        this.callFactory = client;

        Logan.log("Glide", "MyOkHttpUrlLoader");
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LoaderUrl model, int width, int height,
                                   @NonNull Options options) {
        Logan.log("Glide", "buildLoadData");
        // The model is the LoadData source key, so disk cache entries are keyed through GlideUrl's
        // cache key, which getCacheKey passes through.
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    @Override
    public boolean handles(@NonNull LoaderUrl model) {
        // Accepts every LoaderUrl, so once registered this loader serves all of them.
        return true;
    }
}
