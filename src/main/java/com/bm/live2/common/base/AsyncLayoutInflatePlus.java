package com.bm.live2.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Inflates a layout off the main thread and hands the view to the listener on the main thread.
 * A layout that cannot be inflated in the background (one that needs a Looper) is inflated on the
 * main thread instead.
 */
public class AsyncLayoutInflatePlus {

    public interface OnInflateFinishedListener {
        void onInflateFinished(@NonNull View view, int resId, @Nullable ViewGroup parent);
    }

    private static final ExecutorService INFLATE_THREAD = Executors.newSingleThreadExecutor();

    private final LayoutInflater inflater;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AsyncLayoutInflatePlus(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void inflate(int resId, @Nullable ViewGroup parent, @NonNull OnInflateFinishedListener callback) {
        INFLATE_THREAD.execute(() -> {
            View view = null;
            try {
                view = inflater.inflate(resId, parent, false);
            } catch (RuntimeException e) {
                // Falls back to the main thread below.
            }
            final View inflated = view;
            mainHandler.post(() -> {
                View result = inflated != null ? inflated : inflater.inflate(resId, parent, false);
                callback.onInflateFinished(result, resId, parent);
            });
        });
    }
}
