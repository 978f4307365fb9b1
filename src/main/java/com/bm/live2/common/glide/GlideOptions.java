/*
 * Subclass of Glide's RequestOptions whose overrides each call the base method and cast its result
 * back, so a chain of calls keeps the GlideOptions type. The casts hold because the base methods
 * return this object or a clone of it, and a clone keeps the runtime class. GlideRequests copies
 * any plain RequestOptions into a new GlideOptions before installing it as a manager's defaults.
 */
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
     * @see RequestOptions#error(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@Nullable Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    /**
     * @see RequestOptions#fitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    /**
     * @see RequestOptions#lock()
     */
    @NonNull
    @Override
    public GlideOptions lock() {
        // After lock, changing these options throws IllegalStateException unless autoClone is on;
        // clone gives an unlocked copy to change.
        return (GlideOptions) super.lock();
    }

    /**
     * @see RequestOptions#optionalCenterCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterCrop() {
        // Optional variants skip the transformation when none is registered for the decoded
        // resource type instead of failing the load.
        return (GlideOptions) super.optionalCenterCrop();
    }

    /**
     * @see RequestOptions#optionalCenterInside()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    /**
     * @see RequestOptions#optionalFitCenter()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    /**
     * @see RequestOptions#override(int, int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions override(int width, int height) {
        // Fixes the target size in pixels: override(200, 100) decodes for 200 by 100 regardless of
        // the view's size.
        return (GlideOptions) super.override(width, height);
    }

    /**
     * @see RequestOptions#placeholder(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@DrawableRes int resId) {
        return (GlideOptions) super.placeholder(resId);
    }

    /**
     * @see RequestOptions#placeholder(Drawable)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions placeholder(@Nullable Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    /**
     * @see RequestOptions#priority(Priority)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    /**
     * @see RequestOptions#set(Option, Object)
     */
    @NonNull
    @CheckResult
    @Override
    public <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        // The value type must match the option's type parameter; setting the same option again
        // replaces the earlier value.
        return (GlideOptions) super.set(option, y);
    }

    /**
     * @see RequestOptions#signature(Key)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions signature(@NonNull Key key) {
        // The key becomes part of the cache keys, so changing it makes earlier cached results
        // miss.
        return (GlideOptions) super.signature(key);
    }

    /**
     * @see RequestOptions#sizeMultiplier(float)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Scales the target size: 0.5 on a 400 by 300 target loads 200 by 150; values outside 0 to
        // 1 are rejected.
        return (GlideOptions) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * @see RequestOptions#skipMemoryCache(boolean)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions skipMemoryCache(boolean skipMemoryCache) {
        // True keeps the result out of the memory cache; the disk cache still follows
        // diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * @see RequestOptions#transform(Transformation)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * @see RequestOptions#transform(Transformation[])
     */
    @SuppressWarnings("unchecked")
    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // @SafeVarargs is only allowed here because the method is final; the transformations apply
        // in the order given.
        return (GlideOptions) super.transform(transformations);
    }

    /**
     * @see RequestOptions#useAnimationPool(boolean)
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"})
    @NonNull
    @CheckResult
    @Override
    public GlideOptions useAnimationPool(boolean isTransformationRequired) {
        return (GlideOptions) super.useAnimationPool(isTransformationRequired);
    }

    /**
     * @see RequestOptions#apply(BaseRequestOptions)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
        // Copies every value set in o onto this object, overwriting values already set here.
        return (GlideOptions) super.apply(o);
    }

    /**
     * @see RequestOptions#autoClone()
     */
    @NonNull
    @Override
    public GlideOptions autoClone() {
        // Locks the options and makes each later modification work on a fresh clone instead of
        // throwing.
        return (GlideOptions) super.autoClone();
    }

    /**
     * @see RequestOptions#centerCrop()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions centerCrop() {
        // Unlike optionalCenterCrop, the transformation is required, so a resource type with no
        // registered transformation fails the load.
        return (GlideOptions) super.centerCrop();
    }

    /**
     * @see RequestOptions#clone()
     */
    @CheckResult
    @Override
    public GlideOptions clone() {
        // Returns an independent copy that is neither locked nor auto-cloning, so it can be
        // changed freely.
        return (GlideOptions) super.clone();
    }

    /**
     * @see RequestOptions#decode(Class)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions decode(@NonNull Class<?> clazz) {
        // Selects the resource class the decoder must produce.
        return (GlideOptions) super.decode(clazz);
    }

    /**
     * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Decides what the disk cache keeps, such as source data, transformed results, both or
        // nothing.
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * @see RequestOptions#dontAnimate()
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions dontAnimate() {
        // Sets Glide's option that disables GIF animation.
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * @see RequestOptions#downsample(DownsampleStrategy)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    /**
     * @see RequestOptions#error(int)
     */
    @NonNull
    @CheckResult
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        // Drawable resource shown when the load fails.
        return (GlideOptions) super.error(resourceId);
    }
}
