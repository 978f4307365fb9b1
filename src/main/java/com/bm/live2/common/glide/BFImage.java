/*
 * Keeps image loading setup in one shared instance: the strategy, an optional options builder and
 * an enabled flag. Setters return the same instance for chaining, and setStrategy must run before
 * getStrategy, which throws NullPointerException while no strategy is set.
 */
package com.bm.live2.common.glide;

import com.bm.live2.common.glide.strategy.ImageOptions;
import com.bm.live2.common.glide.strategy.ImageStrategy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BFImage {

	private ImageStrategy strategy;
	private ImageOptions.Builder optionsBuilder;
	private boolean enabled = true;

	@NotNull
	public final ImageStrategy getStrategy() {
		if (this.strategy == null) {
			throw new NullPointerException("ImageStrategy can not be null,please call ImageGoEngine.setStrategy() first.");
		} else {
			return this.strategy;
		}
	}

	public final boolean isEnabled() {
		return this.enabled;
	}

	@Nullable
	public final ImageOptions.Builder getOptionsBuilder() {
		return this.optionsBuilder;
	}

	private BFImage() {
	}

	@NotNull
	public final BFImage setEnabled(boolean enabled) {
		this.enabled = enabled;
		return this;
	}

	@NotNull
	public final BFImage setStrategy(@NotNull ImageStrategy strategy) {
		this.strategy = strategy;
		return this;
	}

	/**
	 * Built eagerly; the private constructor makes this the only instance.
	 */
	public static final BFImage instance = new BFImage();
}
