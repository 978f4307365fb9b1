/*
 * Loads images from URLs into the left, right, top or bottom drawable slot of a PowerTextView
 * through Glide. Each load method sizes the request to that slot's width and height, adds the
 * optional placeholder, and passes a Target that is bound to the slot's own tag id. When the image
 * is ready, the Target's onResourceReady hands it to the matching setter. When a request is
 * cleared, the placeholder is put back into the slot; failures are only logged.
 */
package com.bm.live2.widget;

import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class PowerImageLoader implements PowerTextView.ImageLoader {

    /**
     * 0 means no placeholder. The value is read when a load starts, so it must be set before
     * calling the load methods.
     */
    private int placeholderResId;

    @Override
    public void loadLeft(String url, PowerTextView ptv) {
        PowerTextView.Drawables drawables = ptv.getDrawablesLeft();
        // override makes Glide size the result to the slot's width and height from
        // getDrawablesLeft. The other three methods do the same with their own slot.
        RequestOptions options = new RequestOptions()
                .override(drawables.width, drawables.height);
        if (placeholderResId != 0) {
            options.placeholder(placeholderResId);
        }
        // Glide.with(ptv) ties the request to the view's lifecycle. The anonymous Target only
        // decides which setter receives the loaded drawable.
        Glide.with(ptv)
                .load(url)
                .apply(options)
                .into(new Target(ptv, R.id.power_drawable_left) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // getView() is the PowerTextView passed to the Target, so the image lands
                        // in the same view whose slot size was read.
                        getView().setDrawableLeft(resource);
                    }
                });
    }

    @Override
    public void loadRight(String url, PowerTextView ptv) {
        PowerTextView.Drawables drawables = ptv.getDrawablesRight();
        RequestOptions options = new RequestOptions()
                .override(drawables.width, drawables.height);
        if (placeholderResId != 0) {
            options.placeholder(placeholderResId);
        }
        Glide.with(ptv)
                .load(url)
                .apply(options)
                .into(new Target(ptv, R.id.power_drawable_right) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableRight(resource);
                    }
                });
    }

    @Override
    public void loadBottom(String url, PowerTextView ptv) {
        PowerTextView.Drawables drawables = ptv.getDrawablesBottom();
        RequestOptions options = new RequestOptions()
                .override(drawables.width, drawables.height);
        if (placeholderResId != 0) {
            options.placeholder(placeholderResId);
        }
        Glide.with(ptv)
                .load(url)
                .apply(options)
                .into(new Target(ptv, R.id.power_drawable_bottom) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableBottom(resource);
                    }
                });
    }

    @Override
    public void loadTop(String url, PowerTextView ptv) {
        PowerTextView.Drawables drawables = ptv.getDrawablesTop();
        RequestOptions options = new RequestOptions()
                .override(drawables.width, drawables.height);
        if (placeholderResId != 0) {
            options.placeholder(placeholderResId);
        }
        Glide.with(ptv)
                .load(url)
                .apply(options)
                .into(new Target(ptv, R.id.power_drawable_top) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableTop(resource);
                    }
                });
    }

    /**
     * Applies to all four slots and to every load started afterwards.
     */
    public void setPlaceholderResId(int placeholderResId) {
        this.placeholderResId = placeholderResId;
    }

    /**
     * 图片加载目标，失败时只记录日志
     */
    abstract static class Target extends ViewTarget<PowerTextView, Drawable> {

        /**
         * The view tag key that holds this slot's current Glide request.
         */
        private final int tagId;

        /**
         * Subclasses supply onResourceReady to choose which slot receives the image. Glide's view
         * targets keep their request under one tag of the view; this one keeps it under its slot's
         * tagId, so a load clears the same slot's earlier load and leaves the other slots' alone.
         */
        public Target(@NonNull PowerTextView view, int tagId) {
            super(view);
            this.tagId = tagId;
        }

        /**
         * Storing the request under the slot's tag, rather than the default tag, is what lets four
         * requests live on one view at once.
         */
        @Override
        public void setRequest(@Nullable Request request) {
            view.setTag(tagId, request);
        }

        @Nullable
        @Override
        public Request getRequest() {
            return (Request) view.getTag(tagId);
        }

        /**
         * Runs the base class's clear handling first, then swaps the placeholder into the slot.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            super.onLoadCleared(placeholder);
            onResourceCleared(placeholder);
        }

        /**
         * Puts the placeholder into the slot when the request is cleared, so the released image is no longer drawn.
         */
        protected void onResourceCleared(@Nullable Drawable placeholder) {
            onResourceReady(placeholder, null);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Nothing is put into the slot on failure, so the slot keeps whatever it showed
            // before, such as the placeholder.
            Log.e("PowerTextView", "图片加载 onLoadFailed: ");
        }
    }
}
