/*
 * Stacks adapter-made rows vertically as a table. A head row may sit at index 0, and an empty view
 * is shown when the adapter has no items. The data set observer calls refreshChildren on every
 * change. That method moves surplus rows into a weakly held recycle list, reuses existing or
 * recycled rows as convert views, and rebinds click listeners so each row reports its adapter
 * position. When divider drawing is on, dispatchDraw strokes a rounded border, a line under each
 * row except the last, and vertical lines at the column edges of the first item row, all in the
 * styled color and width.
 */
package com.bm.live2.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bm.live2.baselib.R;
import com.github.zalsabex.supportappcompat.widget.SkinCompatLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TableList extends SkinCompatLinearLayout {
    private int dividerHeight;
    private int roundRadius;
    private int dividerColor;
    private Path clipPath;
    private RectF clipRect;
    private BaseTableAdapter adapter;
    /**
     * Weak references let detached rows be garbage collected, so a stored entry may yield null,
     * and getView then receives no convert view.
     */
    private List<WeakReference<View>> recycledViews = new ArrayList<>();
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshChildren();
        }
    };
    private boolean drawDivider;
    private boolean emptyViewShown;
    private boolean headViewEnabled;
    private OnItemClickListener onItemClickListener;

    public TableList(Context context) {
        super(context);
        // This constructor reads no attributes, so the dimensions and color stay 0, divider
        // drawing stays off, and clipPath and clipRect stay null.
        setOrientation(VERTICAL);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.TableList);
        // When an attribute is absent, the defaults are 3 and 20 pixels, a black color, and
        // divider drawing off.
        dividerHeight = ta.getDimensionPixelSize(R.styleable.TableList_dividerHeight, 3);
        roundRadius = ta.getDimensionPixelSize(R.styleable.TableList_roundRadius, 20);
        dividerColor = ta.getColor(R.styleable.TableList_dividerColor, Color.BLACK);
        drawDivider = ta.getBoolean(R.styleable.TableList_isDrawDivider, false);
        ta.recycle();
        clipPath = new Path();
        clipRect = new RectF();
    }

    //draw dividers
    private void drawDividers(Canvas canvas) {
        if (getChildCount()==0)
            return;
        // A fully transparent white divider color turns all divider drawing off.
        if (dividerColor == Color.parseColor("#00FFFFFF")){
            return;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        canvas.drawColor(Color.parseColor("#00FFFFFF"));
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dividerHeight);
        paint.setColor(dividerColor);
        paint.setAntiAlias(true);
        //画最外围圆角矩形，左,上,右,下
        float l = getPaddingLeft() + dividerHeight / 2f;
        float t = getPaddingTop() + dividerHeight / 2f;
        float r = width - getPaddingRight() - dividerHeight / 2f;
        float b = height - getPaddingBottom() - dividerHeight / 2f;
        // Insetting each edge by half the stroke width keeps the stroke inside the padding; with
        // dividerHeight 3 and no padding, l is 1.5.
        RectF rectF1 = new RectF(l, t, r, b);
        canvas.drawRoundRect(rectF1, roundRadius, roundRadius, paint);
        float y;
         //画底部横线
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            // y is the row's bottom edge, and the last row is skipped because the border already
            // closes it.
            y = child.getHeight() + child.getY();
            canvas.drawLine(getPaddingLeft(), y, width - getPaddingRight(), y, paint);
        }
        float x;

        // Columns are read only from the first item row, skipping the head, and each vertical line
        // spans the full height, including the head.
        View firstView = getFirstChildView();
         //画项目之间的竖线
        if (firstView != null && firstView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) firstView).getChildCount() - 1; i++) {
                View child = ((ViewGroup) firstView).getChildAt(i);
                x = child.getWidth() + child.getX();
                canvas.drawLine(x, getPaddingTop(), x, height - getPaddingBottom(), paint);
            }
        }
    }

    private View getFirstChildView() {
        return headViewEnabled ? (getChildCount() > 1 ? getChildAt(1) : null) : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private int getHeadHeight() {
        if (!headViewEnabled)
            return 0;
        View head = getChildAt(0);
        return head == null ? 0 : head.getHeight();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers are drawn after the children, so they sit on top of row content.
        super.dispatchDraw(canvas);
        if (drawDivider)
            drawDividers(canvas);
    }

    public void refreshChildren() {
        if (adapter == null)
            return;
        // The empty view replaces all children, and rows removed here do not go into the recycle
        // list.
        if (adapter.getCount() < 1) {
            //no data ,using emptyView
            removeAllViews();
            View emptyView = adapter.getEmptyView(null, this);
            if (emptyView != null) {
                addView(emptyView);
                emptyViewShown = true;
            }
            return;
        } else if (emptyViewShown) {
            // Leaving the empty state removes the empty view first, so it is not taken for a head
            // or item row below.
            removeAllViews();
            emptyViewShown = false;
        }
        headViewEnabled = adapter.hasHeadView();
        // remove surplus children and keep them for reuse
        int childCount = getChildCount();
        // This keeps the head plus one child per item. For example, with 5 children, 3 items and a
        // head, 5 - 4 is 1 and the loop runs while i > 3, removing only index 4; without a head it
        // runs while i > 2, removing indices 4 and 3.
        if (childCount > 0 && childCount - (adapter.getCount() + (headViewEnabled ? 1 : 0)) > 0) {
            for (int i = childCount - 1; i > adapter.getCount() - (headViewEnabled ? 0 : 1); i--) {
                View range = getChildAt(i);
                removeView(range);
                WeakReference<View> weakReference = new WeakReference<>(range);
                if (!recycledViews.contains(weakReference))
                    recycledViews.add(weakReference);
            }
        }
        //setHeadView
        if (headViewEnabled) {
            View headView = getChildAt(0);
            // The adapter gets the current first child as its convert view; returning that same
            // view keeps it in place, and any other view is inserted ahead of it.
            View childHeadview = adapter.getHeadView(headView, this);
            if (childHeadview != null && childHeadview != headView)
                addView(childHeadview, 0);
        }
        //set otherView
        for (int i = 0; i < adapter.getCount(); i++) {
            View childView = getChildAt(headViewEnabled ? i + 1 : i);
            // A row slot with no child takes the first recycled entry, and that entry is removed
            // even when its view has been collected.
            if (childView == null && !recycledViews.isEmpty()) {
                WeakReference<View> reference = recycledViews.get(0);
                if (reference != null)
                    childView = reference.get();
                recycledViews.remove(reference);
            }
            View view = adapter.getView(i, childView, this);
            // A reused child already has a parent and stays where it is; only new or recycled
            // views are added, at the row's slot after the head.
            if (view != null && view.getParent() == null)
                addView(view, headViewEnabled ? i + 1 : i);
        }
        // Click listeners capture each child's position when bound, so they are rebound after rows
        // are added or removed.
        if (onItemClickListener != null)
            setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        // Removing a row shifts the indices of the rows after it, so listeners are rebound with
        // the new positions.
        if (onItemClickListener != null)
            setOnItemClickListener(onItemClickListener);
    }

    public void setAdapter(BaseTableAdapter adapter) {
        if (adapter == null)
            return;
        // Unregistering from the current adapter first lets the same adapter be set twice without
        // a duplicate-registration exception.
        if (dataSetObserver != null && this.adapter != null) {
            try {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        refreshChildren();
    }

    public void setDrawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so an existing listener cannot be cleared this way.
        if (listener == null)
            return;
        this.onItemClickListener = listener;
        for (int i = headViewEnabled ? 1 : 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The head row gets no listener, and item positions count from the first row after it.
            int position = headViewEnabled ? i - 1 : i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(TableList.this, child, position, child.getId());
                }
            });
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
    }

    public TableList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TableList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public interface OnItemClickListener {
        /**
         * @param parent The TableList where the click happened.
         * @param view The view within the TableList that was clicked (this
         *            will be a view provided by the adapter)
         * @param position The position of the view in the adapter.
         * @param id The id of the clicked view.
         */
        void onItemClick(ViewGroup parent, View view, int position, long id);
    }
}
