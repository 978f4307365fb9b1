/*
 * Static facade that forwards loads and saves to the strategy held by BFImage.instance; both calls
 * throw NullPointerException until a strategy is set. Loads take options from the builder on
 * BFImage when one is set, otherwise a fresh one from the strategy, and always enable GIF
 * animation before building.
 */
package com.bm.live2.common.glide;

import android.content.Context;
import android.view.View;

import com.bm.live2.common.glide.progress.OnImageListener;
import com.bm.live2.common.glide.progress.OnImageSaveListener;
import com.bm.live2.common.glide.strategy.ImageOptions;
import com.bm.live2.common.glide.strategy.ImageStrategy;

import org.jetbrains.annotations.Nullable;

public final class ImageEngine {

	private static final ImageOptions.Builder getDefaultOptionsBuilder() {
		ImageOptions.Builder builder = BFImage.instance.getOptionsBuilder();
		// Not stored back, so each load without a shared builder starts from the strategy's
		// defaults.
		builder = builder == null ? getStrategy().createOptionsBuilder() : builder;
		return builder;
	}

	private static final ImageStrategy getStrategy() {
		return BFImage.instance.getStrategy();
	}

	public static final void load(@Nullable String url, @Nullable View view, @Nullable OnImageListener callback) {
		getStrategy().loadImage(url, view, callback, getDefaultOptionsBuilder().animateGif(true).build());
	}

	public static final void save(@Nullable Context context, @Nullable String url, @Nullable String savePath, @Nullable OnImageSaveListener callback) {
		getStrategy().saveImage(context, url, savePath, callback);
	}
}
