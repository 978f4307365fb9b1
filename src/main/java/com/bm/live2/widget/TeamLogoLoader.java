/*
 * Loads a remote image into one side of a PowerTextView through Glide, with one method per side.
 * Each request is sized to that side's configured drawable width and height. The same mipmap
 * serves as placeholder and error image, and the result goes to a Target tied to that side's
 * view-tag id. The callbacks put the loaded, error or placeholder drawable on the matching side.
 */
package com.bm.live2.widget;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;

public class TeamLogoLoader implements PowerTextView.ImageLoader {
    @Override
    public void loadLeft(String url, PowerTextView textView) {
        // The side's Drawables supply the size, and override makes Glide use it instead of
        // measuring the target.
        PowerTextView.Drawables drawables = textView.getDrawablesLeft();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.n_e)
                .error(R.mipmap.n_e)
                .override(drawables.width, drawables.height);

        Glide.with(textView)
                .load(url)
                .apply(options)
                .into(new Target(textView, R.id.power_drawable_left) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A null error drawable leaves the side's current drawable in place.
                        if (errorDrawable != null) {
                            getView().setDrawableLeft(errorDrawable);
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        // When the request is cleared, the placeholder replaces the image, so the
                        // side does not keep showing the cleared drawable.
                        if (placeholder != null) {
                            getView().setDrawableLeft(placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Logs whether the callback runs on the main thread, then sets the image.
                        Log.e("PowerTextView", "onResourceReady: isMain:" + (Looper.getMainLooper() == Looper.myLooper()));
                        getView().setDrawableLeft(resource);
                    }
                });
    }

    @Override
    public void loadRight(String url, PowerTextView textView) {
        // Same flow as loadLeft, with the right side's size, tag id and setter.
        PowerTextView.Drawables drawables = textView.getDrawablesRight();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.n_e)
                .error(R.mipmap.n_e)
                .override(drawables.width, drawables.height);

        Glide.with(textView)
                .load(url)
                .apply(options)
                .into(new Target(textView, R.id.power_drawable_right) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            getView().setDrawableRight(errorDrawable);
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        if (placeholder != null) {
                            getView().setDrawableRight(placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableRight(resource);
                    }
                });
    }

    @Override
    public void loadBottom(String url, PowerTextView textView) {
        // Same flow as loadLeft, with the bottom side's size, tag id and setter.
        PowerTextView.Drawables drawables = textView.getDrawablesBottom();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.n_e)
                .error(R.mipmap.n_e)
                .override(drawables.width, drawables.height);

        Glide.with(textView)
                .load(url)
                .apply(options)
                .into(new Target(textView, R.id.power_drawable_bottom) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            getView().setDrawableBottom(errorDrawable);
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        if (placeholder != null) {
                            getView().setDrawableBottom(placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableBottom(resource);
                    }
                });
    }

    @Override
    public void loadTop(String url, PowerTextView textView) {
        // Same flow as loadLeft, with the top side's size, tag id and setter.
        PowerTextView.Drawables drawables = textView.getDrawablesTop();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.n_e)
                .error(R.mipmap.n_e)
                .override(drawables.width, drawables.height);

        Glide.with(textView)
                .load(url)
                .apply(options)
                .into(new Target(textView, R.id.power_drawable_top) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (errorDrawable != null) {
                            getView().setDrawableTop(errorDrawable);
                        }
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        if (placeholder != null) {
                            getView().setDrawableTop(placeholder);
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        getView().setDrawableTop(resource);
                    }
                });
    }

    /**
     * Fixes the view and resource types so each load only supplies the callbacks, onLoadFailed and
     * onResourceCleared. Its request is kept under its side's tagId, as PowerImageLoader.Target
     * keeps it, so a load clears the same side's earlier load and leaves the other sides' alone.
     */
    private abstract static class Target extends PowerImageLoader.Target {
        /**
         * The tag id chooses which side's slot on the view holds this request.
         */
        public Target(@NonNull PowerTextView view, int tagId) {
            super(view, tagId);
        }
    }
}
