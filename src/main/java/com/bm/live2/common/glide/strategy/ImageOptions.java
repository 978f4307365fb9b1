/*
 * Holds the settings a single image load is built from: disk cache mode, priority, placeholder and
 * error images, animation flags, signature key, target size, circle, rounded and blur effects, and
 * thumbnails. Instances come from Builder, which fills one object in place and returns it from
 * build(). GlideImageStrategy reads the getters to configure a Glide request. Both enums carry int
 * codes that are compared directly instead of using ordinals.
 */
package com.bm.live2.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.bm.live2.common.glide.utils.RoundType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageOptions {

    // 硬盘图片缓存类型
    public enum DiskCache {

        /**
         * The codes must stay distinct, because GlideImageStrategy tells cache modes apart by
         * comparing these ints.
         */
        NONE(1),       // 不缓存
        AUTOMATIC(2),
        RESOURCE(3),
        DATA(4),       // 只保存原图
        ALL(5);        // 保存网络资源的原图和采样图

        private final int strategy;

        DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public final int getStrategy() {
            return strategy;
        }

    }

    public enum LoadPriority {

        /**
         * GlideImageStrategy maps LOW and HIGH by these codes and treats every other code as
         * normal priority.
         */
        LOW(1),
        NORMAL(2),
        HIGH(3),
        IMMEDIATE(4);

        private final int priority;

        LoadPriority(int priority) {
            this.priority = priority;
        }

        public final int getPriority() {
            return priority;
        }

    }

    /**
     * When the options hold one, GlideImageStrategy passes its width and height to Glide's
     * override.
     */
    public static final class OverrideSize {

        private int width;
        private int height;

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }

    }

    public static final class Builder {

        /**
         * This is the single options object the builder mutates. build() returns the object
         * itself, so builder calls made after build() still change the returned options.
         */
        private final ImageOptions options;

        public Builder() {
            options = new ImageOptions();
        }

        @NotNull
        public final ImageOptions build() {
            return options;
        }

        @NotNull
        public final Builder animateGif(boolean animate) { // 设置是否播放Gif动画
            options.setAnimateGif(animate);
            return this;
        }

        @NotNull
        public final Builder crossFade(boolean crossFade) { // 设置是否使用淡入效果
            options.setCrossFade(crossFade);
            return this;
        }

        @NotNull
        public final Builder diskCache(@NotNull DiskCache diskCache) { // 设置硬盘图片缓存类型
            options.setDiskCache(diskCache);
            return this;
        }

        @NotNull
        public final Builder placeholder(@Nullable Drawable placeholder) { // 设置占位图
            // A null drawable is ignored and keeps the current placeholder. A non-null one
            // replaces it and zeroes placeholderId, so the drawable is used by GlideImageStrategy.
            if (placeholder != null) {
                options.setPlaceholderDrawable(placeholder);
                options.setPlaceholderId(0);
            }
            return this;
        }

        @NotNull
        public final Builder priority(@NotNull LoadPriority priority) { // 设置图片加载优先级
            options.setPriority(priority);
            return this;
        }

    }

    /**
     * Private, so instances are created through Builder.
     */
    private ImageOptions() {
    }

    private Drawable placeholderDrawable;        // 默认显示图
    private Drawable errorDrawable;              // 错误显示图

    /**
     * A value of 0 means unset, and GlideImageStrategy then falls back to the matching drawable.
     */
    private int placeholderId;                   // 默认显示图
    private int errorId;                         // 错误显示图

    /**
     * Both default to true, and the builder from GlideImageStrategy sets them to true again
     * explicitly.
     */
    private boolean crossFade = true;            // 淡入效果
    private boolean animateGif = true;           // 加载Gif动画
    private boolean skipMemoryCache;             // 跳过内存缓存

    @NotNull private DiskCache diskCache = DiskCache.AUTOMATIC;          // 存储策略
    @NotNull private LoadPriority priority = LoadPriority.NORMAL;        // 加载优先级

    private boolean noAnimation;                 // 无图片显示动画
    private OverrideSize overrideSize;           // 加载图片的尺寸

    /**
     * When null, GlideImageStrategy uses the model's string form as the cache signature.
     */
    private String signatureKey;                 // 自定义签名key
    private boolean circle;
    private boolean rounded;                     // 圆角的图片
    private int cornerRadius;                    // 图片圆角半径
    private int borderWidth;                     // 图片边框宽度
    private int borderColor;                     // 图片边框颜色

    private RoundType roundType = RoundType.ALL;  // 图片圆角的显示类型
    private boolean blur;                        // 模糊效果
    /**
     * These defaults are passed to BlurTransformation when blur is enabled.
     */
    private int blurRadius = 25;                 // 模糊半径
    private int blurSampling = 25;               // 模糊抽样
    /**
     * Ratio for a scaled thumbnail; 0 leaves it off, since only values above zero are applied.
     */
    private float thumbnail;                     // 缩略图比例
    private String thumbnailUrl;                 // 缩略图的url

    @Nullable
    public final Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public final void setPlaceholderDrawable(@Nullable Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    public final int getPlaceholderId() {
        return placeholderId;
    }

    public final void setPlaceholderId(int placeHolderId) {
        this.placeholderId = placeHolderId;
    }

    @NotNull
    public final DiskCache getDiskCache() {
        return diskCache;
    }

    @NotNull public final LoadPriority getPriority2() {
        return priority;
    }

    public final void setPriority(@NotNull LoadPriority loadPriority) {
        this.priority = loadPriority;
    }

    public final boolean isNoAnimation() {
        return noAnimation;
    }

    @Nullable
    public final OverrideSize getOverrideSize() {
        return overrideSize;
    }

    @Nullable
    public final String getSignatureKey() {
        return signatureKey;
    }

    public final boolean isCircle() {
        return circle;
    }

    public final boolean isRounded() {
        return rounded;
    }

    public final int getCornerRadius() {
        return cornerRadius;
    }

    public final int getBorderWidth() {
        return borderWidth;
    }

    public final int getBorderColor() {
        return borderColor;
    }

    @NotNull
    public final RoundType getRoundType() {
        return roundType;
    }

    public final boolean isBlur() {
        return blur;
    }

    public final int getBlurRadius() {
        return blurRadius;
    }

    public final int getBlurSampling() {
        return blurSampling;
    }

    public final float getThumbnail() {
        return thumbnail;
    }

    @Nullable
    public final String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public final boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public final void setDiskCache(@NotNull DiskCache diskCache) {
        this.diskCache = diskCache;
    }

    public final void setCrossFade(boolean crossFade) {
        this.crossFade = crossFade;
    }

    public final void setAnimateGif(boolean animate) {
        this.animateGif = animate;
    }

    public final boolean isCrossFade() {
        return crossFade;
    }

    public final boolean isAnimateGif() {
        return animateGif;
    }

    @Nullable
    public final Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public final int getErrorId() {
        return errorId;
    }

}
