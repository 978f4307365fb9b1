package com.bm.live2.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.utils.FrameAnimation;
import com.bm.live2.common.glide.ImageEngine;
import com.bm.live2.common.glide.LoaderUrl;
import com.bm.live2.common.glide.UrlHelper;
import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.glide.progress.OnImageSaveListener;
import com.bm.live2.skin.SkinUpdateManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.github.zalsabex.support.content.res.SkinCompatResources;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * Static helpers that route every image load through loadInternal. String URLs may first be
 * resized, either to the view or to given dimensions. Each load ends in a Glide request tied to
 * the given Context.
 */
public class ImgLoadUtil {

    /**
     * 加载图片（带占位图）
     *
     * @param context      上下文
     * @param url          图片地址
     * @param imageView    目标 ImageView
     * @param placeHolderId 占位图资源 ID
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId) {
        // Posted, so the URL is resized to the view's measured size after the view has been laid
        // out.
        loadPosted(context, url, imageView, placeHolderId, null, true);
    }

    /**
     * 加载图片（带尺寸调整）
     *
     * @param context      上下文
     * @param url          图片地址
     * @param imageView    目标 ImageView
     * @param width      重置图片宽度
     * @param height     重置图片高度
     */
    public static void loadResized(Context context, String url, ImageView imageView, int width, int height) {
        // Not posted and not tied to the view: the caller's width and height go straight into the
        // URL.
        String resizedUrl = ImgSizeUtil.resizeUrl(url, width, height);
        loadInternal(context, resizedUrl, imageView, 0, null, true);
    }

    /**
     * 加载图片（带尺寸调整-带占位图）
     *
     * @param context  上下文
     * @param url      图片地址
     * @param imageView 目标 ImageView
     * @param placeHolderId 占位图资源 ID
     * @param width      重置图片宽度
     * @param height     重置图片高度
     */
    public static void loadResizedWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, int width, int height) {
        String resizedUrl = ImgSizeUtil.resizeUrl(url, width, height);
        loadInternal(context, resizedUrl, imageView, placeHolderId, null, true);
    }

    /**
     * 加载图片（自定义选项）
     *
     * @param context        上下文
     * @param url            图片地址
     * @param imageView      目标 ImageView
     * @param placeHolderId  占位图资源 ID
     * @param options        Glide 图片加载选项
     */
    public static void loadWithOptions(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options) {
        loadPosted(context, url, imageView, placeHolderId, options, true);
    }

    /**
     * 确保在 ImageView 的 post 回调中加载图片
     */
    public static void loadPosted(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean requestAnimation) {
        // Nulls are checked before posting. Whether an Activity is finishing is checked only
        // later, when the posted task runs.
        if (context == null || imageView == null) {
            return;
        }
        // The post delays reading the view's width and height until after the pending layout pass.
        // Read earlier, they can be 0, and the URL would ask for w_0,h_0.
        imageView.post(() -> loadSized(url, imageView, context, placeHolderId, options, requestAnimation));
    }

    /**
     * 加载图片（使用默认占位图）
     *
     * @param context     上下文
     * @param url         图片地址
     * @param imageView   目标 ImageView
     */
    public static void loadWithDefaultHolder(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.h_np);
    }

    /**
     * 加载图片（使用默认占位图-设定图片尺寸）
     *
     * @param context  上下文
     * @param url      图片地址
     * @param width    重置图片宽度
     * @param height   重置图片高度
     * @param imageView 目标 ImageView
     */
    public static void loadResizedWithDefaultHolder(Context context, String url, ImageView imageView, int width, int height) {
        loadResizedWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.h_np, width, height);
    }


    /**
     * 加载图片（带模糊效果）
     *
     * @param context      上下文
     * @param url          图片地址
     * @param imageView    目标 ImageView
     * @param radius       模糊半径
     */
    public static void loadBlurred(Context context, String url, ImageView imageView, int radius) {
        // Placeholder id 0 means the callbacks never swap in a skin drawable for this load.
        loadPosted(context, url, imageView, 0, RequestOptions.bitmapTransform(new BlurTransformation(radius)), true);
    }

    /**
     * 加载横屏默认占位图
     *
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     目标 ImageView
     */
    public static void loadHorizontalPlaceholder(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.icon_default_hor);
    }

    /**
     * 加载皮肤默认占位图
     *
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     目标 ImageView
     */
    public static void loadSkinPlaceholder(Context context, String url, ImageView imageView) {
        // The drawable is chosen from the night-mode flag at call time. A later mode switch does
        // not change an image that was already requested.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.icon_default_placeholder_dark);
        } else {
            loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.icon_default_placeholder);
        }
    }

    /**
     * 加载信息球默认占位图
     *
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     目标 ImageView
     */
    public static void loadInfoBallPlaceholder(Context context, String url, ImageView imageView) {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.icon_default_info_ball_dark);
        } else {
            loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.drawable.icon_default_info_ball);
        }
    }

    /**
     * 加载 mipmap 默认占位图
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     目标 ImageView
     */
    public static void loadMipmapPlaceholder(Context context, String url, ImageView imageView) {
        loadWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.mipmap.n_e);
    }

    /**
     * 加载 mipmap 默认占位图
     * @param context       上下文
     * @param url           图片地址
     * @param imageView     目标 ImageView
     * @param width 重设置宽度
     * @param height 重设置高度
     */
    public static void loadResizedMipmapPlaceholder(Context context, String url, ImageView imageView,int width, int height) {
        loadResizedWithPlaceholder(context, url, imageView, com.bm.live2.baselib.R.mipmap.n_e, width, height);
    }



    /**
     * 保存图片
     */
    public static void saveImage(Context context, String path, OnImageSaveListener saveListener) {
        // A null context or an empty path returns without calling saveListener, so the caller gets
        // no callback at all.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        String savePath = com.bm.live2.common.glide.utils.ImageUtils.getImagesDirPath(context);
        ImageEngine.save(context, path, savePath, saveListener);
    }

    /**
     * 判断是否是 Gif 格式的资源
     *
     * @param source 图片资源地址
     * @return boolean
     */
    private static boolean isGifSource(Object source) {
        // Only String sources can count as GIF. LoaderUrl, Uri, File and resource ids always
        // return false.
        if (source instanceof String) {
            String url = (String) source;
            if (url.trim().length() == 0) {
                return false;
            }
            // The query is dropped first, so "a.gif?x=1" counts as a GIF. When a query was
            // present, ".gif" anywhere in the remaining path also counts. Without a query, only
            // the suffix is checked, ignoring case.
            int questionMarkIndex = url.indexOf("?");
            if (questionMarkIndex != -1) {
                url = url.substring(0, questionMarkIndex);
                if (url.toLowerCase().contains(".gif")) {
                    return true;
                }
            }
            return url.toLowerCase().endsWith(".gif");
        }
        return false;
    }

    /**
     * 从数组资源中获取各项的资源 ID
     */
    private static int[] obtainResourceIds(Context context, int resourceId) {
        // Entries that are not resource references become -1. The TypedArray is recycled once
        // every id is copied, and must not be read after that.
        TypedArray resources = context.getResources().obtainTypedArray(resourceId);
        int len = resources.length();
        int[] ids = new int[len];
        for (int i = 0; i < len; i++) {
            ids[i] = resources.getResourceId(i, -1);
        }
        resources.recycle();
        return ids;
    }

    /**
     * 加载图片
     *
     * @param context          上下文
     * @param source           这张图片的源
     * @param imageView        目标 ImageView
     * @param placeHolderId    占位图
     * @param requestOptions   带己定义属性的加载图片选项
     * @param requestAnimation 是否需要添加图片渐变动画
     */
    @SuppressLint("CheckResult")
    private static void loadInternal(Context context, Object source, ImageView imageView,
                                     @DrawableRes int placeHolderId, RequestOptions requestOptions, boolean requestAnimation) {
        if (context == null || imageView == null) {
            return;
        }
        // A finishing Activity gets no new request, so nothing starts for a screen that is
        // closing.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            RequestManager requestManager = Glide.with(context);
            RequestBuilder<Drawable> builder = null;
            if (source instanceof String) {
                String sourceUrl = (String) source;
                // URLs carrying secret parameters are loaded as the LoaderUrl returned by
                // UrlHelper.parseUrl. All other sources go to Glide unchanged.
                if (UrlHelper.hasSecretParams(sourceUrl)) {
                    builder = requestManager.load(UrlHelper.parseUrl(sourceUrl));
                } else {
                    builder = requestManager.load(source);
                }
            } else {
                builder = requestManager.load(source);
            }
            if (builder == null) {
                return;
            }
            // GIFs go straight into the ImageView with only W and j applied. requestOptions, the
            // cross-fade and the skin substitution below are all skipped for them.
            if (isGifSource(source)) {
                builder.placeholder(placeHolderId).error(placeHolderId).into(imageView);
                return;
            }
            // requestOptions are applied before W, j and the transition, so those calls run on top
            // of it.
            if (requestOptions != null) {
                builder.apply(requestOptions);
            }
            builder.placeholder(placeHolderId)
                    .error(placeHolderId);
            if (requestAnimation) {
                // 300 ms cross-fade. With cross-fade enabled, the previous drawable fades out
                // while the new one fades in.
                DrawableTransitionOptions options = DrawableTransitionOptions
                        .withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build());
                builder.transition(options);
            }
            // Captured once, so the callbacks can tell by identity whether Glide delivered this
            // exact drawable rather than a loaded image.
            Drawable placeHolder = builder.getPlaceholderDrawable();
            // The target is a CustomTarget, not the ImageView. Glide therefore loads at original
            // size instead of the view's size. A newer load into the same view does not cancel
            // this one, so whichever callback runs last sets the image.
            builder.into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    if (placeholder != null) {
                        imageView.setImageDrawable(placeholder);
                    }
                }

                // When the request is cleared, the view falls back to the placeholder.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // When the delivered drawable is the captured one, the view gets placeHolderId
                    // re-resolved through SkinCompatResources, so it follows the current skin. Id
                    // 0 skips this.
                    if (placeHolderId != 0 && resource == placeHolder) {
                        imageView.setImageDrawable(SkinCompatResources.getInstance().getSkinDrawable(context, placeHolderId));
                    } else if (transition == null || !transition.transition(resource, new Transition.ViewAdapter() {
                        @Override
                        public View getView() {
                            return imageView;
                        }

                        @Nullable
                        @Override
                        public Drawable getCurrentDrawable() {
                            return imageView.getDrawable();
                        }

                        @Override
                        public void setDrawable(Drawable drawable) {
                            imageView.setImageDrawable(drawable);
                        }
                    })) {
                        imageView.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Same identity check as on success. Any other errorDrawable, including null,
                    // is set as it is; null clears the view.
                    if (placeHolderId != 0 && errorDrawable == placeHolder) {
                        imageView.setImageDrawable(SkinCompatResources.getInstance().getSkinDrawable(context, placeHolderId));
                    } else {
                        imageView.setImageDrawable(errorDrawable);
                    }
                }
            });
        } catch (Exception e) {
            // Any failure while building or starting the request is only printed, and the view
            // stays unchanged.
            e.printStackTrace();
        }
    }


    /**
     * 根据 ImageView 的大小重新设置 URL 并加载图片
     *
     * @param url        图片的源地址
     * @param imageView  目标 ImageView
     * @param context    上下文
     * @param placeHolderId 占位图（如果未成功加载网络图片，则加载此图片）
     * @param options    带己定义属性的加载图片选项
     * @param animation  是否需要添加渐变动画
     */
    private static void loadSized(String url, ImageView imageView, Context context, int placeHolderId, RequestOptions options, boolean animation) {
        // Must run after layout, because before that the view's size is 0. A null or empty url
        // becomes "" and is loaded as it is.
        String resizedUrl = ImgSizeUtil.resizeUrlForView(url, imageView);
        loadInternal(context, resizedUrl, imageView, placeHolderId, options, animation);
    }

    /**
     * 创建帧动画
     *
     * @param context     上下文
     * @param imageView   目标 ImageView
     * @return FrameAnimation 对象
     */
    public static FrameAnimation createFrameAnimation(Context context, ImageView imageView) {
        // Frames are the ids in common_refresh, in array order; non-reference entries are -1. 60
        // and 1 are passed to FrameAnimation unchanged.
        final int[] resIds = obtainResourceIds(context, com.bm.live2.baselib.R.array.common_refresh);
        return new FrameAnimation(imageView, resIds, 60, 1);
    }

    /**
     * 加载图片
     */
    public static void loadUrl(Context context, String url, ImageView imageView, @DrawableRes int placeHolderId, RequestOptions options, boolean animation) {
        if (context == null || imageView == null) {
            return;
        }
        LoaderUrl loaderUrl = null;
        if (!UrlHelper.hasSecretParams(url)) {
            loaderUrl = new LoaderUrl(url);
        } else {
            loaderUrl = UrlHelper.parseUrl(url);
        }
        // When parsing yields null, nothing is loaded and the view keeps its current image.
        if (loaderUrl == null) {
            return;
        }
        // A LoaderUrl is never seen as a GIF, so this always takes the CustomTarget path. No
        // resizing is done.
        loadInternal(context, loaderUrl, imageView, placeHolderId, options, animation);
    }

    /**
     * 加载图片
     *
     * @param url      图片 URL
     * @param imgView  要加载图片的 ImageView
     * @param listener 图片加载监听器
     */
    public static void loadWithListener(String url, ImageView imgView, OnImageListener listener) {
        // No null checks here; all handling is left to ImageEngine.load.
        ImageEngine.load(url, imgView,  listener);
    }

    /**
     * 从资源 ID 加载图片并将其设置到指定的 ImageView。
     *
     * @param context 上下文
     * @param id 图片的资源 ID
     * @param imgView 要设置图片的 ImageView
     */
    public static void loadResource(Context context, @DrawableRes int id, ImageView imgView) {
        // No skin substitution and no cross-fade for resource ids loaded this way.
        loadInternal(context, id, imgView, 0, null, false);
    }

    /**
     * 从资源 ID 加载图片，并指定占位图，然后将其设置到指定的 ImageView。
     *
     * @param context           上下文
     * @param id                图片的资源 ID
     * @param imgView           要设置图片的 ImageView
     * @param placeHoldResId    占位图的资源 ID
     */
    public static void loadResourceWithPlaceholder(Context context, @DrawableRes int id, ImageView imgView, @DrawableRes int placeHoldResId) {
        loadInternal(context, id, imgView, placeHoldResId, null, true);
    }

    /**
     * 从 Uri 加载图片，并指定占位图，然后将其设置到指定的 ImageView。
     *
     * @param context           上下文
     * @param uri               图片的 Uri
     * @param imgView           要设置图片的 ImageView
     * @param placeHoldResId    占位图的资源 ID
     */
    public static void loadUri(Context context, Uri uri, ImageView imgView, int placeHoldResId) {
        loadInternal(context, uri, imgView, placeHoldResId, null, true);
    }

    /**
     * 从文件加载图片，并指定占位图，然后将其设置到指定的 ImageView。
     *
     * @param context           上下文
     * @param file              图片的文件
     * @param imgView           要设置图片的 ImageView
     * @param placeHoldResId    占位图的资源 ID
     */
    public static void loadFile(Context context, File file, ImageView imgView, int placeHoldResId) {
        loadInternal(context, file, imgView, placeHoldResId, null, true);
    }

    /**
     * 加载图片（无占位图）
     *
     * @param context    上下文
     * @param url        图片 URL
     * @param imageView  目标 ImageView
     */
    public static void loadWithoutPlaceholder(Context context, String url, ImageView imageView) {
        // Not posted and not resized, with no skin substitution and no cross-fade.
        loadInternal(context, url, imageView, 0, null, false);
    }

    /**
     * 加载图片（带占位图）
     *
     * @param context     上下文
     * @param url         图片 URL
     * @param imageView   目标 ImageView
     * @param placeHoldId 占位图的资源 ID
     */
    public static void loadWithPlaceholderId(Context context, String url, ImageView imageView, int placeHoldId) {
        // Not posted: the URL is used as given, without resizing to the view.
        loadInternal(context, url, imageView, placeHoldId, null, true);
    }

    /**
     * 加载默认图片
     *
     * @param context       上下文
     * @param url           图片 URL
     * @param imageView     目标 ImageView
     */
    public static void loadDefault(Context context, String url, ImageView imageView) {
        // Posted and resized to the view. Placeholder id 0 means nothing is substituted.
        loadPosted(context, url, imageView, 0, null, true);
    }

    /**
     * 加载图片（使用 mipmap 默认占位图）
     *
     * @param context       上下文
     * @param url           图片 URL
     * @param imageView     目标 ImageView
     */
    public static void loadMipmapDefault(Context context, String url, ImageView imageView) {
        loadInternal(context, url, imageView, com.bm.live2.baselib.R.mipmap.h_j, null, true);
    }

    /**
     * The loadWithHolder methods differ only in the drawable passed. All load the URL unresized,
     * with a cross-fade.
     */
    public static void loadWithHolder1o(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_1o);
    }

    public static void loadWithHolderNp(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_np);
    }

    public static void loadWithHolder1g(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_1g);
    }

    public static void loadWithHolder1y(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_1y);
    }

    public static void loadWithHolder1p(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_1p);
    }

    public static void loadWithHolder19(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_19);
    }

    public static void loadWithHolder18(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_18);
    }

    public static void loadWithHolder1t(Context context, String url, ImageView imageView){
        loadWithPlaceholderId(context, url, imageView, com.bm.live2.baselib.R.drawable.h_1t);
    }
    /**
     * 加载模糊背景图片
     *
     * @param context    上下文
     * @param url        图片 URL
     * @param imageView  目标 ImageView
     */
    public static void loadBlurredBackground(Context context, String url, ImageView   imageView) {
        // An empty url returns before anything is posted, so the view keeps its current image.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Two columns with three 12 dp gaps. On a 1080 px screen with dpToPx(12.0F) = 36, (1080 -
        // 3 × 36) / 2 = 486 px.
        int imgWidth = (DisplayUtil.getScreenWidth(context) - (DisplayUtil.dpToPx(12.0F) * 3))/2;
        RequestOptions options;
        // The two branches differ only in the drawable given to W and j; the blur and the color
        // filter are identical.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            options =RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 2), new ColorFilterTransformation(0x29000000)))
                    .placeholder(com.bm.live2.baselib.R.drawable.icon_default_hor_dark)
                    .error(com.bm.live2.baselib.R.drawable.icon_default_hor_dark)
                    .override(imgWidth,DisplayUtil.dpToPx(imgWidth));

        }else {

            options = RequestOptions
                    .bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 2), new ColorFilterTransformation(0x29000000)))
                    .placeholder(com.bm.live2.baselib.R.drawable.icon_default_hor)
                    .error(com.bm.live2.baselib.R.drawable.icon_default_hor)
                    .override(imgWidth,DisplayUtil.dpToPx(imgWidth));
        }
        // Placeholder id 0 is passed separately, so the callbacks never swap in a skin drawable
        // for this load.
        loadPosted(context, url, imageView, 0, options, true);
    }

    /**
     * 加载图片并设置圆角
     *
     * @param context          上下文
     * @param url     图片地址
     * @param imgView          目标 ImageView
     * @param holder   默认图片
     * @param radius         圆角半径
     * @param requestAnimation 是否需要添加渐变动画
     */
    public static void loadRounded(Context context, String url, ImageView  imgView,  @DrawableRes int holder,int  radius, boolean requestAnimation) {
        // imgView is read here before any null check, so a null view throws instead of being
        // ignored as it would be in loadPosted.
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        // For CENTER_CROP views, the options are rebuilt through l0 with CenterCrop ahead of
        // roundedCorners. Other scale types get rounding only.
        if (imgView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            requestOptions = requestOptions.transform(new CenterCrop(), roundedCorners);
        }
        loadPosted(context, url, imgView, holder, requestOptions, requestAnimation);
    }

    /*
     * The loaders under the names the other screens call them by. Each hands on to the loader
     * above that does the same job (same placeholder, resizing and fade).
     */

    /** A picture with no placeholder of its own, faded in (loadDefault). */
    public static void loadImage(Context context, String url, ImageView imageView) {
        loadDefault(context, url, imageView);
    }

    /** A picture shown over the given placeholder (loadWithPlaceholderId). */
    public static void loadImage(Context context, String url, ImageView imageView, int placeHolderId) {
        loadWithPlaceholderId(context, url, imageView, placeHolderId);
    }

    /** A picture resized to width x height over the default placeholder. */
    public static void loadImage(Context context, String url, ImageView imageView, int width, int height) {
        loadResizedWithDefaultHolder(context, url, imageView, width, height);
    }

    /** A picture into a view that is an ImageView; any other view is left as it is. */
    public static void loadImage(Context context, String url, View view) {
        if (view instanceof ImageView) {
            loadDefault(context, url, (ImageView) view);
        }
    }

    /** A picture loaded by an Activity (loadDefault). */
    public static void loadImage(Activity activity, String url, ImageView imageView) {
        loadDefault(activity, url, imageView);
    }

    /** A picture whose local path is reported to the listener (loadWithListener). */
    public static void loadImage(String url, ImageView imageView, OnImageListener listener) {
        loadWithListener(url, imageView, listener);
    }

    /** A picture resized to width x height over the default placeholder. */
    public static void loadImageWithSize(Context context, String url, ImageView imageView, int width, int height) {
        loadResizedWithDefaultHolder(context, url, imageView, width, height);
    }

    /** A picture resized to width x height over the default placeholder. */
    public static void loadWithSize(Context context, String url, ImageView imageView, int width, int height) {
        loadResizedWithDefaultHolder(context, url, imageView, width, height);
    }

    /** A picture resized to width x height (loadResized). */
    public static void loadResizedImage(Context context, String url, ImageView imageView, int width, int height) {
        loadResized(context, url, imageView, width, height);
    }

    /** A picture resized to width x height over the given placeholder. */
    public static void loadResizedImage(Context context, String url, ImageView imageView, int placeHolderId, int width, int height) {
        loadResizedWithPlaceholder(context, url, imageView, placeHolderId, width, height);
    }

    /** An avatar over the mipmap default head (loadMipmapDefault). */
    public static void loadAvatar(Context context, String url, ImageView imageView) {
        loadMipmapDefault(context, url, imageView);
    }

    /** An avatar over the given placeholder. */
    public static void loadAvatar(Context context, String url, ImageView imageView, int placeHolderId) {
        loadWithPlaceholderId(context, url, imageView, placeHolderId);
    }

    /** An avatar into a view that is an ImageView; any other view is left as it is. */
    public static void loadAvatar(Context context, String url, View view) {
        if (view instanceof ImageView) {
            loadMipmapDefault(context, url, (ImageView) view);
        }
    }

    /** An avatar over the given placeholder (loadWithPlaceholderId). */
    public static void displayAvatar(Context context, String url, ImageView imageView, int placeHolderId) {
        loadWithPlaceholderId(context, url, imageView, placeHolderId);
    }

    /** A round picture over the default placeholder. */
    public static void displayImg2(Context context, String url, ImageView imageView) {
        loadWithDefaultHolder(context, url, imageView);
    }

    /** A head image over the mipmap default head. */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        loadMipmapDefault(context, url, imageView);
    }

    /** An article picture over the skin's placeholder. */
    public static void loadArticleImage(Context context, String url, ImageView imageView) {
        loadSkinPlaceholder(context, url, imageView);
    }

    /** A video cover over the horizontal placeholder. */
    public static void loadVideoCover(Context context, String url, ImageView imageView) {
        loadHorizontalPlaceholder(context, url, imageView);
    }

    /** A frame of a video over the horizontal placeholder. */
    public static void loadVideoFrame(Context context, String url, ImageView imageView) {
        loadHorizontalPlaceholder(context, url, imageView);
    }

    /** A team logo over the logo placeholder (loadWithHolder1t). */
    public static void loadTeamLogo(Context context, String url, ImageView imageView) {
        loadWithHolder1t(context, url, imageView);
    }

    /** A logo over the logo placeholder (loadWithHolder1t). */
    public static void loadLogo(Context context, String url, ImageView imageView) {
        loadWithHolder1t(context, url, imageView);
    }

    /** The same as loadWithHolder1t. */
    public static void loadWithHolder_1_t(Context context, String url, ImageView imageView) {
        loadWithHolder1t(context, url, imageView);
    }

    /** loadWithHolder1t into a view that is an ImageView; any other view is left as it is. */
    public static void loadWithHolder_1_t(Context context, String url, View view) {
        if (view instanceof ImageView) {
            loadWithHolder1t(context, url, (ImageView) view);
        }
    }

    /** A blurred background picture (loadBlurredBackground). */
    public static void loadBackgroundImage(Activity activity, String url, ImageView imageView) {
        loadBlurredBackground(activity, url, imageView);
    }

    /** A drawable resource (loadResource). */
    public static void loadDrawable(Context context, int resId, ImageView imageView) {
        loadResource(context, resId, imageView);
    }
}
