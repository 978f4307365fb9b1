package com.bm.live2.common.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义扩展配置项
 */
public final class GlideOptions extends RequestOptions {
    /**
     * @see RequestOptions#k(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions k(@Nullable Drawable drawable) {
        return (GlideOptions) super.k(drawable);
    }

    /**
     * @see RequestOptions#l()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions l() {
        return (GlideOptions) super.l();
    }

    /**
     * @see RequestOptions#P()
     */
    @NonNull
    @Override
    public GlideOptions P() {
        return (GlideOptions) super.P();
    }

    /**
     * @see RequestOptions#Q()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions Q() {
        return (GlideOptions) super.Q();
    }

    /**
     * @see RequestOptions#R()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions R() {
        return (GlideOptions) super.R();
    }

    /**
     * @see RequestOptions#S()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions S() {
        return (GlideOptions) super.S();
    }

    /**
     * @see RequestOptions#V(int, int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions V(int width, int height) {
        return (GlideOptions) super.V(width, height);
    }

    /**
     * @see RequestOptions#W(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions W(@DrawableRes int resId) {
        return (GlideOptions) super.W(resId);
    }

    /**
     * @see RequestOptions#X(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions X(@Nullable Drawable drawable) {
        return (GlideOptions) super.X(drawable);
    }

    /**
     * @see RequestOptions#Y(Priority)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions Y(@NonNull Priority priority) {
        return (GlideOptions) super.Y(priority);
    }

    /**
     * @see RequestOptions#d0(Option, Object)
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions d0(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.d0(option, y);
    }

    /**
     * @see RequestOptions#e0(Key)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions e0(@NonNull Key key) {
        return (GlideOptions) super.e0(key);
    }

    /**
     * @see RequestOptions#f0(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions f0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideOptions) super.f0(sizeMultiplier);
    }

    /**
     * @see RequestOptions#g0(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions g0(boolean skipMemoryCache) {
        return (GlideOptions) super.g0(skipMemoryCache);
    }

    /**
     * @see RequestOptions#h0(Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions h0(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.h0(transformation);
    }

    /**
     * @see RequestOptions#l0(Transformation[])
     */
    @SuppressWarnings("unchecked")
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideOptions l0(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideOptions) super.l0(transformations);
    }

    /**
     * @see RequestOptions#m0(boolean)
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    @NonNull
    @CheckResult
    @Override
    public GlideOptions m0(boolean isTransformationRequired) {
        return (GlideOptions) super.m0(isTransformationRequired);
    }

    /**
     * @see RequestOptions#a(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions a(@NonNull BaseRequestOptions<?> o) {
        return (GlideOptions) super.a(o);
    }

    /**
     * @see RequestOptions#b()
     */
    @NonNull
    @Override
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    /**
     * @see RequestOptions#c()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions c() {
        return (GlideOptions) super.c();
    }

    /**
     * @see RequestOptions#clone()
     */
    @CheckResult
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * @see RequestOptions#f(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions f(@NonNull Class<?> clazz) {
        return (GlideOptions) super.f(clazz);
    }

    /**
     * @see RequestOptions#g(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions g(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.g(diskCacheStrategy);
    }

    /**
     * @see RequestOptions#h()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions h() {
        return (GlideOptions) super.h();
    }

    /**
     * @see RequestOptions#i(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions i(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.i(strategy);
    }

    /**
     * @see RequestOptions#j(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions j(@DrawableRes int resourceId) {
        return (GlideOptions) super.j(resourceId);
    }
}
