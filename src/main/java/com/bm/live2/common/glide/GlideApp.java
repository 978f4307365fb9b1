/*
 * Returns Glide's request manager for a Context cast to GlideRequests, which only works when Glide
 * creates GlideRequests managers.
 */
package com.bm.live2.common.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Glide 的过渡类
 */
public final class GlideApp {

    private GlideApp() { }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
