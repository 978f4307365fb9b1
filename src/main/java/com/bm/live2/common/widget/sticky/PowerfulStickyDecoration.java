/*
 * Asks the listener for a group name per adapter position. getItemOffsets reserves groupHeight
 * above the first row of each group and divideHeight above the others, and onDrawOver draws group
 * views and dividers into those gaps after the rows. Group views come from the listener, are
 * measured to the list's inner width at groupHeight, and are cached by position unless caching is
 * off; clearCache drops them. The Builder writes the protected fields of the single instance it
 * wraps, and build returns that same instance.
 */
package com.bm.live2.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bm.live2.common.widget.sticky.listener.PowerGroupListener;

/**
 * Item decoration that draws a group view (from a {@link PowerGroupListener}) above the first row
 * of each group and keeps the current group's view pinned at the top of the list; the next group
 * pushes it up as it arrives.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    protected final PowerGroupListener listener;
    protected int groupHeight = 120;
    protected int divideHeight = 0;
    protected int divideColor = 0;
    protected int groupBackground = 0;
    protected boolean cacheEnable = true;
    private final SparseArray<View> viewCache = new SparseArray<>();
    private final Paint groupPaint = new Paint();
    private final Paint dividePaint = new Paint();

    protected PowerfulStickyDecoration(PowerGroupListener listener) {
        this.listener = listener;
    }

    /** Drops the cached group views, e.g. after the data changed. */
    public void clearCache() {
        viewCache.clear();
    }

    /**
     * Negative positions, such as NO_POSITION, and listener exceptions both give null, which means
     * no group, so those rows get no gap or header.
     */
    protected String groupName(int position) {
        if (position < 0) {
            return null;
        }
        try {
            return listener.getGroupName(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Position 0 is always first; a row with a null name never is. For example, names A, A, B make
     * positions 0 and 2 first.
     */
    protected boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String name = groupName(position);
        if (name == null) {
            return false;
        }
        return !name.equals(groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || groupName(position) == null) {
            return;
        }
        // For example, with groupHeight 120 the first row of a group gets a 120 px gap and the
        // others get divideHeight.
        outRect.top = isFirstInGroup(position) ? groupHeight : divideHeight;
    }

    protected View groupView(int position, RecyclerView parent) {
        // The cache is keyed by position, so a view stays tied to that position until clearCache.
        View view = cacheEnable ? viewCache.get(position) : null;
        if (view == null) {
            view = listener.getGroupView(position);
            if (view == null) {
                return null;
            }
            // Measured and laid out once at 0,0; drawView then moves the canvas to place it.
            measure(view, parent, groupHeight);
            if (cacheEnable) {
                viewCache.put(position, view);
            }
        }
        return view;
    }

    /**
     * Subclasses can override this and stickyHeight to pin a different view or height than the
     * inline header.
     */
    protected View stickyView(int position, RecyclerView parent) {
        return groupView(position, parent);
    }

    protected int stickyHeight() {
        return groupHeight;
    }

    protected void measure(View view, RecyclerView parent, int height) {
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // A layout pass is needed so the view's children are positioned before draw.
        view.layout(0, 0, width, height);
    }

    protected void drawView(Canvas c, View view, int left, int top, int right, int height) {
        // The background is painted before the null check, so a group without a view still gets a
        // coloured band.
        if (groupBackground != 0) {
            groupPaint.setColor(groupBackground);
            c.drawRect(left, top, right, top + height, groupPaint);
        }
        if (view == null) {
            return;
        }
        // save and restore keep the translation from leaking into later draws.
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        String pinnedName = null;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            String name = groupName(position);
            if (name == null) {
                continue;
            }
            // The first child with a group supplies the pinned header; later children draw only
            // their own headers or dividers.
            if (i == 0 || pinnedName == null) {
                // the pinned header of the first visible group once its own header scrolls off; pushed up by the next group
                pinnedName = name;
                int height = stickyHeight();
                // The header sits in the gap above the row but no higher than the list top; for
                // example, a child top of 50 with groupHeight 120 gives 0.
                int top = Math.max(0, child.getTop() - groupHeight);
                int nextTop = Integer.MAX_VALUE;
                for (int j = i + 1; j < count; j++) {
                    View next = parent.getChildAt(j);
                    int p = parent.getChildAdapterPosition(next);
                    String n = groupName(p);
                    if (n != null && !n.equals(name)) {
                        // nextTop is where the next group's header begins.
                        nextTop = next.getTop() - groupHeight;
                        break;
                    }
                }
                // Push-up: for example, height 120 with the next header at 80 puts the pinned view
                // at -40, sliding it off the top.
                if (top == 0 && nextTop < height) {
                    top = nextTop - height;
                }
                // The pinned view is drawn while the row's own header gap is cut off at the top or
                // the row is mid-group; otherwise the row's header is drawn in its own gap.
                if (child.getTop() < groupHeight || !isFirstInGroup(position)) {
                    drawView(c, stickyView(position, parent), left, top, right, height);
                } else {
                    drawView(c, groupView(position, parent), left, child.getTop() - groupHeight, right, groupHeight);
                }
            } else if (isFirstInGroup(position)) {
                drawView(c, groupView(position, parent), left, child.getTop() - groupHeight, right, groupHeight);
            } else if (divideHeight > 0 && divideColor != 0) {
                dividePaint.setColor(divideColor);
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
            }
        }
    }

    public static class Builder {
        protected final PowerfulStickyDecoration decoration;

        protected Builder(PowerfulStickyDecoration decoration) {
            this.decoration = decoration;
        }

        /**
         * Starts a builder around a new decoration with the defaults above.
         */
        public static Builder init(PowerGroupListener listener) {
            return new Builder(new PowerfulStickyDecoration(listener));
        }

        public Builder setGroupHeight(int height) {
            decoration.groupHeight = height;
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

        public PowerfulStickyDecoration build() {
            return decoration;
        }
    }
}
