package com.bm.live2.common.widget.sticky;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;

/**
 * A {@link PowerfulStickyDecoration} whose pinned header is a separate view
 * ({@link PowerGroupListener#getStickyView}) with its own height.
 */
public class StickyLyoutDecoration extends PowerfulStickyDecoration {

    private int stickyHeight = -1;

    protected StickyLyoutDecoration(PowerGroupListener listener) {
        super(listener);
    }

    @Override
    protected int stickyHeight() {
        return stickyHeight > 0 ? stickyHeight : groupHeight;
    }

    @Override
    protected View stickyView(int position, RecyclerView parent) {
        View view = listener.getStickyView(position);
        if (view != null) {
            measure(view, parent, stickyHeight());
        }
        return view;
    }

    public static class Builder {
        private final StickyLyoutDecoration decoration;

        private Builder(StickyLyoutDecoration decoration) {
            this.decoration = decoration;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(new StickyLyoutDecoration(listener));
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
            return this;
        }

        public Builder setStickyHeight(int height) {
            decoration.stickyHeight = height;
            return this;
        }

        public Builder setDivideHeight(int height) {
            decoration.divideHeight = height;
            return this;
        }

        public Builder setDivideColor(int color) {
            decoration.divideColor = color;
            return this;
        }

        public Builder setGroupBackground(int color) {
            decoration.groupBackground = color;
            return this;
        }

        public Builder setCacheEnable(boolean enable) {
            decoration.cacheEnable = enable;
            return this;
        }

        public StickyLyoutDecoration build() {
            return decoration;
        }
    }
}
