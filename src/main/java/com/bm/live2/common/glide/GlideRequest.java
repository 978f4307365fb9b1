package com.bm.live2.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass,
                 @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> n0(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.n0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> a(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequest<TranscodeType>) super.a(o);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> c() {
        return (GlideRequest<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> d() {
        return (GlideRequest<TranscodeType>) super.d();
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f(@NonNull Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.f(clazz);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest<TranscodeType>) super.g(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> i(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.i(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> j(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.j(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> k(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.k(drawable);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> asDrawable() {
        return (GlideRequest<TranscodeType>) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    protected GlideRequest<File> u0() {
        return new GlideRequest<>(File.class, this).a(RequestBuilder.O);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> D0(
            @Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.D0(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> E0(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.E0(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> F0(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.F0(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> G0(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.G0(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> H0(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.H0(string);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> P() {
        return (GlideRequest<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> Q() {
        return (GlideRequest<TranscodeType>) super.Q();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> R() {
        return (GlideRequest<TranscodeType>) super.R();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> S() {
        return (GlideRequest<TranscodeType>) super.S();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> V(int width, int height) {
        return (GlideRequest<TranscodeType>) super.V(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> W(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.W(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> X(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.X(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> Y(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.Y(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> GlideRequest<TranscodeType> d0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideRequest<TranscodeType>) super.d0(option, y);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> e0(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.e0(key);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> f0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.f0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> g0(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.g0(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public GlideRequest<TranscodeType> O0(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.O0(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> P0(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequest<TranscodeType>) super.P0(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> h0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.h0(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> l0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.l0(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> Q0(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.Q0(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> m0(boolean isTransformationRequired) {
        return (GlideRequest<TranscodeType>) super.m0(isTransformationRequired);
    }

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
