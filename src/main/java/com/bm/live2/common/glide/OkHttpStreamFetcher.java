/*
 * Loads an image over OkHttp for Glide and hands back the response body as a stream, decrypting it
 * first when the request is a LoaderUrl whose position is not -1. Glide calls loadData, which
 * builds the request from the GlideUrl's address and headers, saves the callback and enqueues the
 * call. OkHttp then calls onResponse or onFailure on its own thread, and each reports to that
 * saved callback. cancel may arrive from another thread while the call is in flight, and cleanup
 * afterwards closes the stream and body that onResponse kept in fields.
 */
package com.bm.live2.common.glide;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通过 OkHttp 读取图片流,带加密参数的地址在返回前先解密
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    /**
     * Written by loadData and read by cancel from another thread, hence volatile so cancel sees
     * the call once it exists.
     */
    private volatile Call call;
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    @SuppressWarnings("NullableProblems")
    private InputStream inputStream;
    @SuppressWarnings("NullableProblems")
    private ResponseBody responseBody;
    /**
     * Saved by loadData for the asynchronous OkHttp callbacks; cleanup clears it.
     */
    private DataCallback<? super InputStream> callback;

    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        // Close the stream before the body; either may still be null if onResponse never ran.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public void cancel() {
        // Read the volatile field once so the null check and the cancel act on the same call;
        // cancelling before loadData does nothing.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull final DataCallback<? super InputStream> callback) {
        Logan.log("Glide", "loadData --glideUrl=" + glideUrl);
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        // Each header the GlideUrl carries is copied onto the request.
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        // The callback is stored before enqueue so it is already set when OkHttp calls back on its
        // own thread.
        this.callback = callback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }

        // Network-level failures such as no connection, a timeout or a cancelled call are passed
        // straight to Glide.
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept even for unsuccessful responses so that cleanup closes it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // A successful response without a body throws here; the length lets
            // ContentLengthInputStream check that the stream delivers that many bytes.
            long contentLength = Preconditions.checkNotNull(

                    responseBody).contentLength();
            inputStream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            //1. 将读取inputstream 换成解密
            if (glideUrl instanceof LoaderUrl) {
                try {
                    LoaderUrl mLoaderUrl = (LoaderUrl) glideUrl;
                    // Position -1 means no decryption and the stream goes through unchanged; any
                    // other value reads the whole body into memory and decrypts it.
                    if (mLoaderUrl.getPosition() != -1) {
                        byte[] bytes = ImageDecrypt.decrypt(inputStream, mLoaderUrl.getPosition());
                        if (bytes == null) {
                            // A null result is turned into an exception so it takes the same
                            // failure path as any error thrown by decrypt.
                            throw new IOException("image decryption failed");
                        }
                        // The decrypted bytes replace the network stream; the response body stays
                        // in its field so cleanup still closes it.
                        inputStream = new ByteArrayInputStream(bytes);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Return so that onDataReady is never called after a failure has been
                    // reported.
                    callback.onLoadFailed(e);
                    return;
                }
            }
            callback.onDataReady(inputStream);
        } else {
            // Responses outside 2xx fail with their status code and message, e.g. a 404 gives an
            // HttpException carrying 404.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
