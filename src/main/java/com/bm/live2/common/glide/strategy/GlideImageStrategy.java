/*
 * Implements ImageStrategy on top of Glide. loadImage chooses a GIF request or a Bitmap request
 * from the model and the animateGif option. It adds thumbnail and listener settings through
 * buildGifRequest or buildBitmapRequest, then applies the caching, placeholder, signature, size
 * and transformation settings from buildRequestOptions before loading into an ImageView. saveImage
 * fetches the model's file through getImageFile on a background thread, copies it into a directory
 * and reports back on the main thread. Failures reach callers as messages through the listeners
 * rather than as exceptions.
 */
package com.bm.live2.common.glide.strategy;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.glide.progress.OnImageSaveListener;
import com.bm.live2.common.glide.transformation.BlurTransformation;
import com.bm.live2.common.glide.transformation.CircleTransformation;
import com.bm.live2.common.glide.transformation.RoundedCornersTransformation;
import com.bm.live2.common.glide.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Glide图片加载框架的实现类
 */
public final class GlideImageStrategy implements ImageStrategy {

    /**
     * Defaults handed to callers are a light grey ColorDrawable placeholder, AUTOMATIC disk cache,
     * NORMAL priority, cross-fade on and GIF animation on; callers chain further settings before
     * build().
     */
    @Override @NotNull public ImageOptions.Builder createOptionsBuilder() {
        return new ImageOptions.Builder().placeholder(new ColorDrawable(Color.parseColor("#F2F2F2")))
                .diskCache(ImageOptions.DiskCache.AUTOMATIC)
                .priority(ImageOptions.LoadPriority.NORMAL)
                .crossFade(true).animateGif(true);
    }

    @Override public void loadImage(@Nullable Object any, @Nullable final View view, @Nullable final OnImageListener imageListener, @NotNull ImageOptions options) {
        // A null view ends the load at once, and the failure text goes out through onPathReady,
        // which this class also uses for error messages.
        if (view == null) {
            if (imageListener != null) {
                imageListener.onPathReady("图片加载失败：any为null或者view为null");
            }
            ImageUtils.logDebug("图片加载失败：any为null或者view为null");
            return;
        }
        final Context context = view.getContext();
        // Glide.with needs a context, so a view without one is reported the same way and nothing
        // is requested.
        if (context == null) {
            if (imageListener != null) {
                imageListener.onPathReady("图片加载失败：context为null");
            }
            ImageUtils.logDebug("图片加载失败：context为null");
            return;
        }
        try {
            // GIF models load as GifDrawable only when animation is enabled; any other model,
            // including a GIF with animateGif off, is decoded as a static Bitmap.
            if (ImageUtils.isGif(any) && options.isAnimateGif()) { // 是gif图并且设置了gif动画
                RequestBuilder<GifDrawable> gifRequest = Glide.with(context).asGif().load(any);
                gifRequest = buildGifRequest(context, any, options, gifRequest, imageListener);
                if (view instanceof ImageView) {
                    // clone() gives a copy of the configured request, so the per-view options are
                    // applied to that copy before it is bound to the ImageView.
                    gifRequest.clone().apply(buildRequestOptions(view, context, any, options)).into((ImageView) view);
                } else {
                    // This exception is caught by the block below, so a view that is not an
                    // ImageView gets a failure message instead of a crash.
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            } else { // 不是gif图或者没有设置gif动画
                RequestBuilder<Bitmap> bitmapRequest = Glide.with(context).asBitmap().load(any);
                bitmapRequest = buildBitmapRequest(context, any, options, bitmapRequest, imageListener);
                if (view instanceof ImageView) {
                    bitmapRequest.clone().apply(buildRequestOptions(view, context, any, options)).into((ImageView) view);
                } else {
                    throw new IllegalStateException("Glide只支持ImageView展示图片");
                }
            }
        } catch (Exception e) {
            // Any exception from building or starting the request lands here: the listener gets
            // the message, and an ImageView shows the configured error resource.
            if (imageListener != null) {
                imageListener.onPathReady("图片加载失败：" + e.getMessage());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setImageResource(options.getErrorId());
            }
        }
    }

    /**
     * onSaveStart fires before any check, so a listener sees the start even when the save is
     * rejected straight away.
     */
    @Override public void saveImage(@Nullable final Context context, @Nullable final Object any, @Nullable final String dirPath, @Nullable final OnImageSaveListener listener) {
        if (listener != null) {
            listener.onSaveStart();
        }
        if (context == null || any == null) {
            ImageUtils.logDebug("图片保存失败：context为null或者any为null");
            if (listener != null) {
                listener.onSaveFailure("图片保存失败：context为null或者any为null");
            }
            return;
        }
        // Without WRITE_EXTERNAL_STORAGE the save stops before any background work is scheduled.
        if (!ImageUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (listener != null) {
                listener.onSaveFailure("图片保存失败：没有储存权限");
            }
            return;
        }
        // Copying runs off the main thread because getImageFile blocks until Glide has the file.
        ImageUtils.runInBackground(new Runnable() {
            @Override public void run() {
                try {
                    // The name is the current time in milliseconds, with .gif for GIF models and
                    // .jpg otherwise.
                    final String fileName = ImageUtils.isGif(any) ? (System.currentTimeMillis() + ".gif") : (System.currentTimeMillis() + ".jpg");
                    // An empty or null dirPath falls back to the image directory from ImageUtils;
                    // a given dirPath gets a separator appended so that the file name can be
                    // concatenated onto it.
                    final String directory = TextUtils.isEmpty(dirPath) ? ImageUtils.getImagesDirPath(context) : (dirPath + File.separator);
                    final File source = getImageFile(context, any);
                    final File target = new File(directory + fileName);
                    final boolean success = ImageUtils.copyFile(source, target);
                    Uri uri = Uri.fromFile(target);
                    // A media scan is broadcast for the target file after the copy attempt.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    // Results are posted to the main thread. With no listener, a successful save
                    // shows a toast naming the directory and a failed one stays silent.
                    ImageUtils.runOnMainThread(new Runnable() {
                        @Override public void run() {
                            if (success) {
                                if (listener == null) {
                                    ImageUtils.showToastOnMainThread(context, "图片已保存至 " + directory, Toast.LENGTH_LONG);
                                } else {
                                    listener.onSaveSuccess(directory, fileName);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onSaveFailure("图片保存失败");
                                }
                            }
                        }
                    });
                } catch (final Exception e) {
                    // Any exception during naming, download or copy is reported as a generic
                    // failure on the main thread, and its message is logged.
                    ImageUtils.runOnMainThread(new Runnable() {
                        @Override public void run() {
                            if (listener != null) {
                                listener.onSaveFailure("图片保存失败");
                            }
                            ImageUtils.logError("图片保存失败:" + e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Turns ImageOptions into Glide RequestOptions. Each call mutates requestOptions in place and
     * its return value is ignored, which is why CheckResult is suppressed.
     */
    @SuppressLint("CheckResult")
    private RequestOptions buildRequestOptions(View view, Context context, Object any, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        // 缓存策略
        DiskCacheStrategy diskCacheStrategy = null;
        // Without storage write permission the configured cache mode is ignored and RESOURCE is
        // used.
        if (ImageUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            int cache = options.getDiskCache().getStrategy();
            // The enum is matched by its int code. For example, DATA (4) maps to
            // DiskCacheStrategy.DATA, while RESOURCE (3) or any unmatched code falls through to
            // DiskCacheStrategy.RESOURCE.
            diskCacheStrategy = (cache == ImageOptions.DiskCache.NONE.getStrategy()) ? DiskCacheStrategy.NONE
                    : (cache == ImageOptions.DiskCache.AUTOMATIC.getStrategy()) ? DiskCacheStrategy.AUTOMATIC
                    : (cache == ImageOptions.DiskCache.DATA.getStrategy()) ? DiskCacheStrategy.DATA
                    : (cache == ImageOptions.DiskCache.ALL.getStrategy()) ? DiskCacheStrategy.ALL : DiskCacheStrategy.RESOURCE;
        } else {
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        }
        requestOptions.diskCacheStrategy(diskCacheStrategy);
        // 请求优先级
        int priority = options.getPriority2().getPriority();
        // Only LOW and HIGH are matched; NORMAL and IMMEDIATE both become Priority.NORMAL.
        requestOptions.priority(priority == ImageOptions.LoadPriority.LOW.getPriority() ? Priority.LOW :
                priority == ImageOptions.LoadPriority.HIGH.getPriority() ? Priority.HIGH : Priority.NORMAL);
        // 跳过内存缓存
        requestOptions.skipMemoryCache(options.isSkipMemoryCache());
        // 设置默认资源或错误资源
        if (options.getPlaceholderId() != 0) {
            // A non-zero resource id takes precedence over a placeholder drawable, and the options
            // builder zeroes the id when it sets a drawable.
            requestOptions.placeholder(options.getPlaceholderId());
        } else if (options.getPlaceholderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceholderDrawable());
        }
        if (options.getErrorId() != 0) {
            // The error image follows the same precedence: resource id first, then drawable.
            requestOptions.error(options.getErrorId());
        } else if (options.getErrorDrawable() != null) {
            requestOptions.error(options.getErrorDrawable());
        }
        // 不使用图片加载动画
        if (options.isNoAnimation()) {
            requestOptions.dontAnimate();
        }
        // 自定义签名key
        if (options.getSignatureKey() != null) {
            requestOptions.signature(new ObjectKey(options.getSignatureKey()));
        } else {
            // Without a custom key the cache signature is the model's string form, so a null model
            // yields the key "null".
            requestOptions.signature(new ObjectKey(String.valueOf(any)));
        }
        // 设置加载图片的尺寸
        if (options.getOverrideSize() != null) {
            ImageOptions.OverrideSize overrideSize = options.getOverrideSize();
            requestOptions.override(overrideSize.getWidth(), overrideSize.getHeight());
        }
        // 设置图片圆形显示
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (options.isCircle()) {
            transformations.add(new CircleTransformation(options.getBorderWidth(), options.getBorderColor()));
        }
        // 设置模糊效果
        if (options.isBlur()) {
            transformations.add(new BlurTransformation(context, options.getBlurRadius(), options.getBlurSampling()));
        }
        // 设置图片圆角显示
        if (options.isRounded()) {
            CenterCrop centerCrop = null;
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // For these four scale types the bitmap is center-cropped before its corners are
                // rounded. Other scale types, and views that are not ImageViews, get rounding
                // alone.
                if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    centerCrop = new CenterCrop();
                }
            }
            if (centerCrop == null) {
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getRoundType()));
            } else {
                transformations.add(centerCrop);
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getRoundType()));
            }
        }
        if (!transformations.isEmpty()) {
            requestOptions.transform(new MultiTransformation<Bitmap>(transformations));
        }
        return requestOptions;
    }

    /**
     * Adds Bitmap-specific transition, thumbnail and listener settings to the request that
     * loadImage created; c is needed only for the thumbnail URL request.
     */
    @SuppressLint("CheckResult")
    private RequestBuilder<Bitmap> buildBitmapRequest(Context c, Object o, ImageOptions options, RequestBuilder<Bitmap> request, final OnImageListener listener) {
        // 淡入动画
        if (options.isCrossFade()) {
            request.transition(BitmapTransitionOptions.withCrossFade());
        }
        // 缩略图比例
        if (options.getThumbnail() > 0.0f) {
            // A ratio above zero also loads a scaled copy as a thumbnail; for example, 0.1 shows a
            // tenth-size version first. The default of 0 leaves this off.
            request.thumbnail(options.getThumbnail());
        }
        // 先显示缩略图，然后显示原始的图片
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            // A non-empty thumbnailUrl adds a thumbnail request loaded from that URL.
            request = request.thumbnail(Glide.with(c).asBitmap().load(options.getThumbnailUrl()));
        }
        // Both callbacks return false so Glide still updates the target itself. A failure passes
        // the GlideException message, or null when there is none, through onPathReady, and a
        // success passes the decoded Bitmap.
        request.listener(new RequestListener<Bitmap>() {
            @Override public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onPathReady(e == null ? null : e.getMessage());
                }
                return false;
            }

            @Override public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onBitmapReady(resource);
                }
                return false;
            }
        });
        return request;
    }

    /**
     * The GIF counterpart of buildBitmapRequest, without the cross-fade transition.
     */
    @SuppressLint("CheckResult")
    private RequestBuilder<GifDrawable> buildGifRequest(Context c, Object o, ImageOptions options, RequestBuilder<GifDrawable> request, final OnImageListener listener) {
        // 缩略图比例
        if (options.getThumbnail() > 0.0f) {
            request.thumbnail(options.getThumbnail());
        }
        // 先显示缩略图，然后显示原始的图片
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            // When a thumbnail URL is set, the request is rebuilt from the model, so the returned
            // request does not carry the thumbnail ratio set above.
            request = Glide.with(c).asGif().load(o).thumbnail(Glide.with(c).asGif().load(options.getThumbnailUrl()));
        }
        request.listener(new RequestListener<GifDrawable>() {
            @Override public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onPathReady(e == null ? null : e.getMessage());
                }
                return false;
            }

            @Override public boolean onResourceReady(@Nullable GifDrawable drawable, @Nullable Object model, @Nullable Target<GifDrawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    // The listener takes a Bitmap, so the GIF's first frame is passed on.
                    listener.onBitmapReady(drawable == null ? null : drawable.getFirstFrame());
                }
                return false;
            }
        });
        return request;
    }

    /**
     * Blocks the calling thread until Glide delivers the model's source file, so it must run off
     * the main thread. On ExecutionException or InterruptedException it prints the stack trace and
     * returns null.
     */
    @NotNull
    public File getImageFile(@NotNull Context context, @Nullable Object model) {
        File file = null;
        try {
            file = Glide.with(context).download(model).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return file;
    }

}
