package com.bm.live2.common.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void B(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.B(requestOptions);
        } else {
            super.B(new GlideOptions().a(requestOptions));
        }
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> l() {
        return (GlideRequest<Drawable>) super.l();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<GifDrawable> m() {
        return (GlideRequest<GifDrawable>) super.m();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> o(@Nullable Object model) {
        return (GlideRequest<File>) super.o(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<File> p() {
        return (GlideRequest<File>) super.p();
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> t(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.t(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> u(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.u(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> v(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.v(model);
    }

    @NonNull
    @CheckResult
    @Override
    public GlideRequest<Drawable> w(@Nullable String string) {
        return (GlideRequest<Drawable>) super.w(string);
    }
}
