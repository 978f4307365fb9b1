/*
 * A ViewGroup that rebuilds its children from a ListAdapter and flows them in rows. setAdapter
 * registers a DataSetObserver, so each data change rebuilds every tag view through reload.
 * onMeasure and onLayout apply the same wrapping rule: a new line starts when the next child would
 * pass the right padding edge. GONE children are skipped in both passes, and no spacing is added
 * between tags.
 */
package com.bm.live2.information.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * Lays its adapter's tag views out left to right, wrapping to a new line when a row is full;
 * a tap on a tag goes to the OnTagClickListener.
 */
public class FlowTagLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(FlowTagLayout parent, View view, int position);
    }

    private ListAdapter adapter;
    private OnTagClickListener tagClickListener;
    /**
     * A single observer instance is kept so setAdapter can unregister it from the previous
     * adapter.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // This runs for a null adapter too, which clears all tags.
        reload();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    private void reload() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // convertView is always null, so each reload takes brand-new views from the adapter and
        // none are reused.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            // position is captured per view, and reload replaces every view on a data change, so a
            // click reports its index from the latest rebuild.
            child.setOnClickListener(v -> {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(FlowTagLayout.this, child, position);
                }
            });
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width available for tags inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to wrap against, so every child stays on one
        // line.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // The lineWidth > 0 check puts a child wider than the row on a line of its own instead
            // of leaving an empty line. For example, with maxWidth 300 and widths 120, 120 and
            // 100: 240 + 100 > 300, so the third child starts line two, width becomes 240 and
            // height grows by line one's tallest child.
            if (!unbounded && lineWidth > 0 && lineWidth + childWidth > maxWidth) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last line is never closed inside the loop, so its width and height are added here
        // together with the padding.
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize uses the parent's size under EXACTLY and caps the content size under
        // AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right content edge in the view's own coordinates, matching the padding that
        // onMeasure subtracted.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // This is the same rule as in onMeasure: x greater than the left padding means the
            // line already holds a child, so an oversized child is still placed on its own line.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
