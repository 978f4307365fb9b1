/*
 * Lays out one image view per adapter item in a grid. setAdapter rebuilds every child from the
 * adapter's list, picks the column and row counts, and starts each thumbnail load. onMeasure then
 * sizes the cells from the width, and onLayout places child i at row i / columns, column i %
 * columns. The columns, rows and cell-size fields carry state from setAdapter to measure and from
 * measure to layout. setMaxSize therefore affects only the next setAdapter call, while spacing is
 * read on every measure.
 */
package com.bm.live2.common.widget.multiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows up to {@link #setMaxSize maxSize} images (nine by default) of an adapter in a grid: one
 * image fills the width at 2:3 of it in height, four images form a 2x2 grid, the rest three
 * columns. Images are loaded by the image loader set app-wide, else by Glide.
 */
public class NineGridView extends ViewGroup {

    /** Loads a url into an image view. */
    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);
    }

    /**
     * Static, so one loader is shared by every NineGridView; while it is null, display falls back
     * to Glide.
     */
    private static ImageLoader imageLoader;

    private int maxSize = 9;
    private int spacing;
    private int columns = 3;
    private int rows;
    private int cellWidth;
    private int cellHeight;
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default gap is 3 dp in pixels; for example, density 2 gives 6 px.
        spacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setGridSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        // Old children are removed before the empty check, so a null adapter or an empty list
        // leaves the view gone and childless.
        removeAllViews();
        List<ImageInfo> infos = adapter == null ? null : adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The count is capped at maxSize. For example, 7 images give 3 columns and (7 + 2) / 3 = 3
        // rows, 4 images give 2 columns and 2 rows, and 1 image gives 1 column and 1 row.
        int count = Math.min(infos.size(), maxSize);
        columns = count == 1 ? 1 : (count == 4 ? 2 : 3);
        rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = adapter.generateImageView(getContext());
            // The listener reads this.adapter and its list at tap time, not the captured infos, so
            // a later setAdapter or setImageInfoList changes what the tap reports; the index stays
            // the cell's position in the grid.
            imageView.setOnClickListener(v -> this.adapter.onImageItemClick(getContext(), this, index, this.adapter.getImageInfo()));
            addView(imageView);
            display(imageView, infos.get(i).getThumbnailUrl());
        }
        requestLayout();
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    private void display(ImageView imageView, String url) {
        if (imageLoader != null) {
            imageLoader.onDisplayImage(getContext(), imageView, url);
        } else {
            Glide.with(getContext()).load(url).into(imageView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Cells share the width left after horizontal padding.
        int available = width - getPaddingLeft() - getPaddingRight();
        int height = 0;
        if (getChildCount() > 0) {
            if (getChildCount() == 1) {
                cellWidth = available;
                // A single image fills the width at two thirds of it in height; for example, 300
                // px wide gives 200 px tall.
                cellHeight = available * 2 / 3;
            } else {
                // cells keep the three-column size, so 2x2 grids are not larger than others
                cellWidth = (available - spacing * 2) / 3;
                // Cells are square. For example, 300 px available with a 6 px spacing gives (300 -
                // 12) / 3 = 96 px.
                cellHeight = cellWidth;
            }
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
            // Three rows of 96 px with 6 px gaps give 288 + 12 = 300 px plus vertical padding;
            // with no children the height stays 0.
            height = cellHeight * rows + spacing * (rows - 1) + getPaddingTop() + getPaddingBottom();
        }
        // The width is the measure spec's size whatever its mode.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // In the 2x2 case columns is 2, so cells fill columns 0 and 1 at the three-column size
            // and the third column stays empty.
            int row = i / columns;
            int col = i % columns;
            int left = getPaddingLeft() + col * (cellWidth + spacing);
            int top = getPaddingTop() + row * (cellHeight + spacing);
            child.layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
