/*
 * ExpandableListView that draws a pinned copy of the current group's header over the top rows
 * while the list scrolls. On each scroll and layout it maps the first visible flat position to a
 * group and child, asks the adapter for a header state, and then positions and fades the header
 * view; the adapter must also implement HeaderAdapter. dispatchDraw paints the header over the
 * rows. Tapping inside the pinned header collapses the first visible group, and tapping a group
 * row toggles that group.
 */
package com.bm.live2.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.bm.live2.baselib.R;

/**
 * File descripition:   分组列表向上吸顶
 *
 */

public class StickyExpandListview extends ExpandableListView implements AbsListView.OnScrollListener, ExpandableListView.OnGroupClickListener {

    /**
     * The same object as the list adapter, cast in setAdapter; it decides the header's state and
     * content.
     */
    private HeaderAdapter headerAdapter;
    private int headerWidth;
    private int headerHeight;
    private boolean headerVisible;
    /**
     * The last state applied in onLayout; it stays -1 until the first layout with an adapter.
     */
    private int lastHeaderState = -1;
    private View headerView;
    /**
     * Movement in pixels beyond which a touch on the header counts as a drag rather than a tap.
     */
    private int touchSlop = (int) getResources().getDimension(R.dimen.dp_5);
    private float downX;
    private float downY;

    public StickyExpandListview(Context context) {
        super(context);
        registerListeners(); // 注册监听器
    }

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerListeners();
    }

    public StickyExpandListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerListeners();
    }

    /**
     * 分组收起
     */
    private void collapseFirstVisibleGroup() {
        // Packed position of the first visible row. Its group is collapsed and then selected, so
        // the list moves back to that group's row.
        long position = getExpandableListPosition(getFirstVisiblePosition());
        int firstVisibleGroupPos = getPackedPositionGroup(position);
        collapseGroup(firstVisibleGroupPos);
        setSelectedGroup(firstVisibleGroupPos);
    }

    private void registerListeners() {
        setOnScrollListener(this);
        setOnGroupClickListener(this);
    }

    /**
     * Does nothing until a header view and an adapter are set and the adapter has groups. A state
     * other than 0, 1 or 2 leaves headerVisible as it was.
     */
    public void updateHeader(int firstVisibleGroupPos, int firstVisibleChildPos) {
        if (headerView == null || headerAdapter == null || ((ExpandableListAdapter) headerAdapter).getGroupCount() == 0) {
            return;
        }

        int state = headerAdapter.getHeaderState(firstVisibleGroupPos, firstVisibleChildPos);

        int alpha;
        int pushedDistance;

        switch (state) {
            case 0: // GONE
                headerVisible = false;
                break;
            case 1: // VISIBLE
                alpha = 255;

                headerAdapter.configureHeader(headerView, firstVisibleGroupPos, firstVisibleChildPos, alpha);

                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2: // PUSHED UP
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                // This local is the header's laid-out height and hides the field; the layout call
                // below uses the measured field through this.
                int headerHeight = headerView.getHeight();

                // Example: with a 100 px header and the first row's bottom at 60, pushedDistance
                // is -40 and alpha is 255*60/100 = 153. The header then sits 40 px above the top
                // and is partly faded.
                if (bottom < headerHeight) {
                    pushedDistance = bottom - headerHeight;
                    alpha = 255 * (headerHeight + pushedDistance) / headerHeight;
                } else {
                    pushedDistance = 0;
                    alpha = 255;
                }

                headerAdapter.configureHeader(headerView, firstVisibleGroupPos, firstVisibleChildPos, alpha);
                // The header is laid out again only when its offset changes, not on every scroll
                // callback.
                if (headerView.getTop() != pushedDistance) {
                    headerView.layout(0, pushedDistance, headerWidth, this.headerHeight + pushedDistance);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them. This class never adds the header as a
            // child, so it measures and draws it by hand.
            drawChild(canvas, headerView, 0);
        }
    }

    /**
     * Returning true stops the base class from also toggling, so each click toggles the group
     * once.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, final View v, int groupPosition, final long id) {
        if (isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition);
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final long flatPos = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = getPackedPositionGroup(flatPos);
        int childPos = getPackedPositionChild(flatPos);
        // Without an adapter the state equals lastHeaderState, so the reset below is skipped.
        int state = headerAdapter == null ? lastHeaderState : headerAdapter.getHeaderState(groupPos, childPos);
        if (headerView != null && headerAdapter != null && state != lastHeaderState) {
            lastHeaderState = state;
            // When the state changes, the header is put back at the top before updateHeader
            // applies any push offset.
            headerView.layout(0, 0, headerWidth, headerHeight);
        }
        updateHeader(groupPos, childPos);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is measured here against the list's own specs; this is where headerWidth
            // and headerHeight come from.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPos = getPackedPositionGroup(flatPos);
        int childPos = getPackedPositionChild(flatPos);
        updateHeader(groupPos, childPos);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only while the header is pinned: a press inside its measured box is consumed, and a
        // release inside the box within touchSlop of the press counts as a tap. Example: with
        // touchSlop 10 px, a press at (50,20) and release at (56,25) is a tap, while a release at
        // (50,40) is passed on to the list.
        if (headerVisible) {
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    if (downX > headerWidth || downY > headerHeight) {
                        return super.onTouchEvent(ev);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    float upX = ev.getX();
                    float upY = ev.getY();
                    float toucHxDistance = Math.abs(upX - downX);
                    float toucHyDistance = Math.abs(upY - downY);
                    if (upX > headerWidth || upY > headerHeight || toucHxDistance > touchSlop || toucHyDistance > touchSlop) {
                        return super.onTouchEvent(ev);
                    }
                    if (headerView != null) {
                        collapseFirstVisibleGroup();
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
        return super.onTouchEvent(ev);
    }


    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must also implement HeaderAdapter, or this cast throws ClassCastException.
        headerAdapter = (HeaderAdapter) adapter;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // requestLayout leads to onMeasure and onLayout, which size and place the new header.
        requestLayout();
    }

    /**
     * getHeaderState returns 0, 1 or 2 as handled in updateHeader; configureHeader fills the
     * header for a group and child and receives an alpha from 0 to 255.
     */
    public interface HeaderAdapter {

        int getHeaderState(int groupPosition, int childPosition);

        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

    }

}
